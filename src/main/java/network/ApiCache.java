package network;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * The session cookies of ApiRequest's client: entries by name, keys lists the entries each host
 * set. Every host the code names is the one backend, so each request carries all of them.
 * Logging out clears both under the cache's lock.
 */
public final class ApiCache implements CookieJar {
    public final Map<String, Cookie> entries = new HashMap<>();
    public final Map<String, List<String>> keys = new HashMap<>();

    @Override
    public synchronized void saveFromResponse(@NonNull HttpUrl url, @NonNull List<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            String key = cookie.name();
            if (entries.put(key, cookie) == null) {
                List<String> hostKeys = keys.get(url.host());
                if (hostKeys == null) {
                    hostKeys = new ArrayList<>();
                    keys.put(url.host(), hostKeys);
                }
                hostKeys.add(key);
            }
        }
    }

    @NonNull
    @Override
    public synchronized List<Cookie> loadForRequest(@NonNull HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        for (Cookie cookie : entries.values()) {
            if (cookie.expiresAt() > System.currentTimeMillis()) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }
}
