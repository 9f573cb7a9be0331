package support;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.Observer;

import app.util.UserStore;
import app.viewmodel.LoginViewModel2;

import network.ApiRequest;

import com.example.pklibrary.PkApplication;
import com.example.pklibrary.enum_.LoginType;
import com.example.pklibrary.fragment.HomeFragment;
import com.example.pklibrary.utils.WxUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import pay.WxPayHelper;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * What the job tests share: waiting for the stand-in's answers (OkHttp answers on its own threads,
 * LiveData and the screens on the main looper) and a freshly registered, logged-in user.
 */
public final class Jobs {
    private static final AtomicInteger USERS = new AtomicInteger();

    private Jobs() {
    }

    /**
     * Puts back the state a new process starts with. The app's singletons outlive Robolectric's
     * fresh application for each test: the stored user's preferences, the session cookie, the
     * session flags and the WeChat registration.
     */
    public static void newProcess() {
        UserStore.sharedPrefs = null;
        ApiRequest.cache.entries.clear();
        PkApplication.token = null;
        PkApplication.needRenew = false;
        PkApplication.Companion.setMasksEnabled(true);
        HomeFragment.sHasPendingTemplate = false;
        WxUtil.api = null;
        WxPayHelper.instance = null;
        PkApplication.isLogin = UserStore.INSTANCE.getUserInfo(RuntimeEnvironment.getApplication()) != null;
        PkApplication.ztms = UserStore.INSTANCE.getUserZtms(RuntimeEnvironment.getApplication());
    }

    /** Whether a request went to the real OpenSDK, which refuses it here (WeChat isn't installed). */
    public static boolean sentToWeChat() {
        return ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(log -> log.msg.startsWith("sendReq"));
    }

    /** Runs the main looper until done holds; fails after 15 s. */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for the app");
    }

    /** A phone number the stand-in has not seen in this run: its first SMS login registers it. */
    public static String newPhone() {
        return String.format("139%04d%04d", System.currentTimeMillis() % 10000, USERS.incrementAndGet());
    }

    /**
     * Logs a new user in by SMS code through the app's own login view model (the stand-in's code is
     * the phone's last six digits) and returns the phone.
     */
    public static String login() {
        String phone = newPhone();
        LoginViewModel2 viewModel = new LoginViewModel2(RuntimeEnvironment.getApplication());
        boolean[] sent = {false};
        Observer<Boolean> smsObserver = ok -> sent[0] = Boolean.TRUE.equals(ok);
        viewModel.smsFlagData.observeForever(smsObserver);
        viewModel.sendLoginSmsCode(phone);
        idleUntil(() -> sent[0]);
        viewModel.login(phone.substring(phone.length() - 6), phone, LoginType.SMS_CODE);
        // isLogin may still hold an earlier test's login (UserStore keeps its preferences object)
        idleUntil(() -> viewModel.userInfoData.getValue() != null && PkApplication.isLogin);
        assertTrue(PkApplication.isLogin);
        return phone;
    }

    /** Waits until the screen has started another activity and returns its intent. */
    public static Intent nextStarted(Activity activity) {
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Posts to the stand-in through the app's own client, so with the session of the user logged
     * in (data, if not null, as the form field `data`), and returns the answer's body.
     */
    public static String post(String path, String data) {
        ApiRequest.Builder builder = new ApiRequest.Builder().url(path);
        if (data != null) {
            builder.addParam("data", data);
        }
        try (okhttp3.Response response = builder.build().execute()) {
            return response.body().string();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
