/*
 * Handles the HTTP response of a login request made from WXPayEntryActivity, following the same
 * flow as WxLoginCallback. The body is parsed with Moshi into BaseResultBean<UserInfoBean>, and
 * the code is reduced to resultSuccess, which finally acts on. Code "1" persists the user, toasts
 * success, enqueues a POST via ApiRequest.client and sets result 1031. Code "1091" posts the
 * bind-phone screen to the UI thread, and other outcomes toast failure; the activity is then
 * finished. onFailure toasts a network error and finishes.
 */
package app.wxcallback;

import android.content.Intent;
import android.text.TextUtils;

import com.example.pklibrary.activity.BindPhoneActivity;
import com.example.pklibrary.bean.BaseResultBean;
import com.example.pklibrary.bean.UserInfoBean;
import com.example.pktest.wxapi.WXPayEntryActivity;
import com.squareup.moshi.JsonAdapter;

import network.ApiRequest;
import com.squareup.moshi.Types;
import app.util.EmptyCallback;
import app.util.JsonUtil;
import app.util.ToastUtils;
import app.util.UserStore;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class WxPayLoginCallback implements Callback {
    /**
     * Target of toasts, source of the Application context for UserStore, and the screen finished
     * after every handled response.
     */
    public final WXPayEntryActivity activity;

    public WxPayLoginCallback(final WXPayEntryActivity activity) {
        this.activity = activity;
    }

    /**
     * Launches BindPhoneActivity with the companion's bundle() extras. onResponse is on an OkHttp
     * worker thread, so the launch is posted through runOnUiThread.
     */
    public static void openBindPhone(final WXPayEntryActivity activity) {
        final Intent intent = new Intent(activity, BindPhoneActivity.class);
        intent.putExtras(BindPhoneActivity.Companion.bundle());
        activity.startActivity(intent);
    }

    @Override
    public final void onResponse(@NotNull final Call call, @NotNull final Response response) {
        // Holds "1" on success, "1091" for the bind-phone path, or stays null for an empty body, a
        // parse error, an unrecognised code or a thrown exception.
        String resultSuccess = null;
        try {
            final ResponseBody body = response.body();
            // The body is consumed by string() here, so it is read only once; a null body skips
            // parsing entirely.
            final String json = (body == null) ? null : body.string();
            System.out.println("\nurl:" + call.request().url() + " \n json:" + ((Object) json));
            if (json != null && json.length() != 0) {
                //登陆
                final ParameterizedType type = Types.newParameterizedType(BaseResultBean.class, UserInfoBean.class);
                // Building BaseResultBean<UserInfoBean> at runtime gives Moshi the element type
                // for data.
                final JsonAdapter<BaseResultBean<UserInfoBean>> adapter = JsonUtil.moshi.adapter(type);
                BaseResultBean<UserInfoBean> beanOrg = null;
                try {
                    beanOrg = adapter.fromJson(json);
                } catch (Exception e) {
                    System.out.println("################################################");
                    e.printStackTrace();
                    System.out.println("################################################");
                }
                // The early return still passes through finally with resultSuccess null, producing
                // the failure toast and finish().
                if (beanOrg==null){
                    return;
                }
                if (TextUtils.equals(beanOrg.getCode(), "1")) {
                    // The returned user is written through the Application context, independent of
                    // this activity's lifetime.
                    UserStore.INSTANCE.saveUserInfo(activity.getApplication(), beanOrg.getData());
                    resultSuccess = "1";
                } else if (TextUtils.equals(beanOrg.getCode(), "1091")) {
                    resultSuccess = "1091";
                }
            }
        } catch (Exception e) {
            System.out.println("################################################");
            e.printStackTrace();
            System.out.println("################################################");
        } finally {
            // Decisions are made in finally, so early returns and caught exceptions reach the same
            // branching.
            if (Objects.equals(resultSuccess, "1")) {
                ToastUtils.show(activity, "登陆成功");
                Request.Builder requestBuilder = new Request.Builder();
                FormBody.Builder formBuilder = new FormBody.Builder();
                System.out.println("HttpUtil.Builder 初始化" + (0 + 1) + '次');
                requestBuilder.url("http://api.example/" + "api/doufa/userTemplate/sysTemplate");
                OkHttpClient client = ApiRequest.client;
                // A null shared client makes sneakyThrow rethrow a checked Exception out of
                // onResponse, so setResult and finish() are skipped.
                if (client == null) {
                    throw sneakyThrow(new Exception("the HttpClient is not init"));
                }
                requestBuilder.method("POST", formBuilder.build());
                // Enqueued and not awaited; EmptyCallback receives the result, and the flow
                // continues immediately.
                client.newCall(requestBuilder.build()).enqueue(new EmptyCallback());
                // 1031 is the result code the caller receives on successful login.
                activity.setResult(1031);
            } else if (Objects.equals(resultSuccess, "1091")) {
                activity.runOnUiThread(() -> openBindPhone(activity));
            } else {
                ToastUtils.show(activity, "登陆失败，请稍候再试");
            }
            // Runs after success, bind-phone and failure alike, on the OkHttp thread.
            activity.finish();
        }
    }

    @Override
    public final void onFailure(@NotNull final Call call, @NotNull final IOException e) {
        final String url = call.request().url() + "";
        e.printStackTrace();
        System.out.println("\nurl:" + url + " \n e:" + kotlin.Unit.INSTANCE);
        try {
            System.out.println("################################################");
            e.printStackTrace();
            System.out.println("################################################");
            // Wrapped in try so a cancel() failure still reaches the toast and finish() in
            // finally.
            call.cancel();
        } catch (final Exception ex) {
            System.out.println("################################################");
            ex.printStackTrace();
            System.out.println("################################################");
        } finally {
            ToastUtils.show(activity, "网络故障，请稍候再试");
            activity.finish();
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast to T, inferred as RuntimeException by the caller, lets a checked
        // exception propagate without a throws clause.
        throw (T) thrown;
    }
}
