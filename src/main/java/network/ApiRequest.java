package network;

import com.blankj.utilcode.util.Utils;
import com.example.pklibrary.R;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Builds the app's requests: a form POST to a path under the base URL (the base_url setting) or
 * to a full URL, sent by the shared client, whose cookie jar keeps the session.
 */
public final class ApiRequest {
    public static final ApiCache cache = new ApiCache();
    public static final ApiCache sessionCache = cache;
    public static final OkHttpClient client = new OkHttpClient.Builder().cookieJar(cache).build();
    public static final OkHttpClient httpClient = client;
    public static final OkHttpClient okHttpClient = client;

    /** Collects the URL and the form fields; build() makes the call on the shared client. */
    public static class Builder {
        private final Request.Builder request = new Request.Builder();
        private final FormBody.Builder form = new FormBody.Builder();

        public Builder() {
            System.out.println("HttpUtil.Builder 初始化1次");
        }

        public Builder url(String url) {
            request.url(url.startsWith("http") ? url : Utils.getApp().getString(R.string.base_url) + url);
            return this;
        }

        public Builder path(String path) {
            return url(path);
        }

        public Builder setUrl(String url) {
            return url(url);
        }

        public Builder addParam(String name, Object value) {
            form.add(name, String.valueOf(value));
            return this;
        }

        public Builder param(String name, Object value) {
            return addParam(name, value);
        }

        public Builder add(String name, Object value) {
            return addParam(name, value);
        }

        public Call build() {
            request.method("POST", form.build());
            return client.newCall(request.build());
        }
    }

    public static final class ApiRequestBuilder extends Builder {
    }
}
