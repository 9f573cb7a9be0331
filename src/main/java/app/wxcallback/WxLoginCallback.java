/*
 * Handles the HTTP response of a login request made from WXEntryActivity. The body is parsed with
 * Moshi into BaseResultBean<UserInfoBean>, and the server code is reduced to resultSuccess, which
 * the finally block acts on. Code "1" saves the user, shows a success toast, fires a POST through
 * the shared ApiRequest.client and sets result 1031. Code "1091" opens BindPhoneActivity on the UI
 * thread, and anything else shows a failure toast; the activity is then finished. onFailure shows
 * a network-error toast and finishes.
 */
package app.wxcallback;

import android.content.Intent;
import android.text.TextUtils;

import com.example.pklibrary.activity.BindPhoneActivity;
import com.example.pklibrary.bean.BaseResultBean;
import com.example.pklibrary.bean.UserInfoBean;
import com.example.pktest.wxapi.WXEntryActivity;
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

public final class WxLoginCallback implements Callback {
    public final WXEntryActivity activity;

    public WxLoginCallback(final WXEntryActivity activity) {
        this.activity = activity;
    }

    /**
     * onResponse runs on an OkHttp background thread, so it posts this call through runOnUiThread
     * rather than starting the activity directly.
     */
    public static void openBindPhone(final WXEntryActivity activity) {
        final Intent intent = new Intent(activity, BindPhoneActivity.class);
        intent.putExtras(BindPhoneActivity.Companion.bundle());
        activity.startActivity(intent);
    }

    @Override
    public final void onResponse(@NotNull final Call call, @NotNull final Response response) {
        // Carries the outcome from try into finally. It is "1" for success, "1091" for the
        // bind-phone path, or null for an empty body, a parse failure, an unknown code or an
        // exception.
        String resultSuccess = null;
        try {
            final ResponseBody body = response.body();
            final String json = (body == null) ? null : body.string();
            System.out.println("\nurl:" + call.request().url() + " \n json:" + ((Object) json));
            if (json != null && json.length() != 0) {
                //登陆
                final ParameterizedType type = Types.newParameterizedType(BaseResultBean.class, UserInfoBean.class);
                // The parameterized type lets Moshi deserialize data as UserInfoBean; a raw
                // BaseResultBean adapter could not.
                final JsonAdapter<BaseResultBean<UserInfoBean>> adapter = JsonUtil.moshi.adapter(type);
                BaseResultBean<UserInfoBean> beanOrg = null;
                try {
                    beanOrg = adapter.fromJson(json);
                } catch (Exception e) {
                    System.out.println("################################################");
                    e.printStackTrace();
                    System.out.println("################################################");
                }
                // Returning here still runs finally with resultSuccess null, so an unparseable
                // body ends in the failure toast and finish().
                if (beanOrg==null){
                    return;
                }
                if (TextUtils.equals(beanOrg.getCode(), "1")) {
                    // Saved under the Application context rather than the activity, which is
                    // finished at the end of this method.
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
            // All user-visible reactions live in finally, so they run whether the try block
            // completed, returned early or threw.
            if (Objects.equals(resultSuccess, "1")) {
                ToastUtils.show(activity, "登陆成功");
                Request.Builder requestBuilder = new Request.Builder();
                FormBody.Builder formBuilder = new FormBody.Builder();
                System.out.println("HttpUtil.Builder 初始化" + (0 + 1) + '次');
                requestBuilder.url("http://api.example/" + "api/doufa/userTemplate/sysTemplate");
                OkHttpClient client = ApiRequest.client;
                // If the shared client was never set, sneakyThrow raises the checked Exception out
                // of onResponse without a throws clause. setResult and finish() below are then not
                // reached.
                if (client == null) {
                    throw sneakyThrow(new Exception("the HttpClient is not init"));
                }
                requestBuilder.method("POST", formBuilder.build());
                // The request is enqueued with EmptyCallback and not awaited, so finishing the
                // activity does not depend on it.
                client.newCall(requestBuilder.build()).enqueue(new EmptyCallback());
                // Result 1031 tells the launching activity that login succeeded.
                activity.setResult(1031);
            } else if (Objects.equals(resultSuccess, "1091")) {
                activity.runOnUiThread(() -> openBindPhone(activity));
            } else {
                ToastUtils.show(activity, "登陆失败，请稍候再试");
            }
            // On the success, bind-phone and failure paths alike, the activity is finished from
            // the OkHttp thread.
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
            // Inside try so an exception from cancel() cannot skip the toast and finish() in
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
        // T is inferred as RuntimeException at the call site and the cast is erased, so a checked
        // exception escapes undeclared. The RuntimeException return type only lets callers write
        // throw sneakyThrow(...) to end a branch.
        throw (T) thrown;
    }
}
