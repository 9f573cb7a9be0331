/*
 * Acts as a confirmation dialog listener that logs the user out. On confirm it shows the
 * MineFragment loading state, builds a POST to the logout endpoint with the shared OkHttp client,
 * and hands the call to the view model's model under the "logout" tag. Cancel does nothing, and
 * any failure propagates out of onConfirm unchanged.
 */
package app.ui.listeners;

import network.ApiRequest;

import com.example.pklibrary.base.BaseModel;
import com.example.pklibrary.fragment.MineFragment;
import com.example.pklibrary.utils.DialogUtil;

/**
 * LogoutTask — 确认登出后发起登出请求。
 */
public final class LogoutTask implements DialogUtil.DialogListener {

    public final MineFragment fragment;

    public LogoutTask(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void cancel() {
    }

    @Override
    public void onConfirm() {
        try {
            ((MineFragment) fragment).showLoading();
            BaseModel model = MineFragment.viewModelOf(((MineFragment) fragment)).model;
            okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
            okhttp3.FormBody.Builder formBuilder = new okhttp3.FormBody.Builder();
            String initMessage = "HttpUtil.Builder 初始化" + (0 + 1) + '次';
            System.out.println((Object) initMessage);
            requestBuilder.url(new StringBuilder().append("http://api.example/").append("api/sys/pk/anon/logout").toString());
            okhttp3.OkHttpClient client = ApiRequest.client;
            // The shared client must be initialized before confirm; otherwise this Exception is
            // raised and the catch below passes it on unchanged.
            if (client == null) {
                throw new Exception("the HttpClient is not init");
            }
            // An empty form body is supplied because OkHttp rejects a POST without a body.
            requestBuilder.method("POST", formBuilder.build());
            model.requestString(client.newCall(requestBuilder.build()), "logout");
        } catch (Throwable thrown) {
            // rethrow always throws, so the throw here exists only to satisfy Java's control flow
            // rules and is never reached.
            throw rethrow(thrown);
        }
    }

    // 原样抛出受检异常，无需在方法签名中声明
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
