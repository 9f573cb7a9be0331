/*
 * Handles a dialog result by logging the user out. When the result equals the fixed literal, it
 * shows loading and posts an empty form to the logout endpoint through the shared OkHttp client.
 * The user model then handles the reply under the tag "logout". Any other result, null included,
 * does nothing.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;
import app.callback.DialogCallback;
import network.ApiRequest;
import app.model.UserModel;
import com.example.pklibrary.activity.UserActivity;
import com.example.pklibrary.base.BaseModel;
import org.jetbrains.annotations.Nullable;

import java.util.Objects;

public final class LogoutCallback implements DialogCallback {
    public final UserActivity activity;

    public LogoutCallback(UserActivity userActivity) {
        this.activity = userActivity;
    }

    @Override
    public final void onResult(@Nullable String result) {
        try {
            // areEqual treats a null result as a mismatch rather than throwing.
            if (Intrinsics.areEqual(result, "\u786e\u5b9a")) {
                this.activity.showLoading();
                BaseModel model = (UserModel) UserActivity.viewModelOf(this.activity).model;
                Objects.requireNonNull(model);
                okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
                okhttp3.FormBody.Builder formBuilder = new okhttp3.FormBody.Builder();
                // The count in this message is computed as 0 + 1, so it always reads 1.
                String message = "HttpUtil.Builder \u521d\u59cb\u5316" + (0 + 1) + '\u6b21';
                System.out.println((Object) message);
                requestBuilder.url(new StringBuilder().append("http://quiz.example/").append("api/sys/pk/anon/logout").toString());
                okhttp3.OkHttpClient client = ApiRequest.client;
                // The shared client must be set up before a logout is sent. Otherwise this throws,
                // and sneakyThrow passes the exception up unchanged.
                if (client == null) {
                    throw new Exception("the HttpClient is not init");
                }
                Objects.requireNonNull(formBuilder);
                requestBuilder.method("POST", formBuilder.build());
                // The reply is handled by the model under the "logout" tag, not by this callback.
                model.requestString(client.newCall(requestBuilder.build()), "logout");
            }
        } catch (Throwable thrown) {
            // Every Throwable, checked or not, is rethrown as it is. The RuntimeException return
            // type only lets the throw statement compile.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
