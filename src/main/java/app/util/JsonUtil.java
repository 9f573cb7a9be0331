package app.util;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.lang.reflect.Type;

/**
 * JSON for the whole app: the shared Moshi (MoshiHolder's) and toJson through a given adapter.
 */
public final class JsonUtil {
    public static final JsonUtil INSTANCE = new JsonUtil();
    public static final Moshi moshi = MoshiHolder.moshi;
    public static final Moshi jsonType = moshi;
    public static final Moshi parser = moshi;
    public static final Moshi factory = moshi;
    public static final Moshi adapterFactory = moshi;
    public static final Moshi converter = moshi;

    public static <T> String toJson(JsonAdapter<T> adapter, T value) {
        return adapter.toJson(value);
    }

    /** Adapters by type. */
    public static final class JsonType {
        public static <T> JsonAdapter<T> of(Type type) {
            return moshi.adapter(type);
        }
    }
}
