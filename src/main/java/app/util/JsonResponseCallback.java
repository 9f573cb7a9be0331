package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.example.pklibrary.bean.BaseResultBean;
import com.squareup.moshi.JsonAdapter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.util.UserStore;

/**
 * Callback that saves the user's permission list from a response; every outcome overwrites the
 * stored value.
 */
public final class JsonResponseCallback implements ob.e_2 {
	
	public final Context context;
	
	public JsonResponseCallback(Context context) {
		this.context = context;
	}
	
	/**
	 * Only a result with code "1" and a non-empty list stores that list, re-encoded as JSON. A
	 * null or empty body, a parse failure or any other code stores an empty string.
	 */
	@Override
	public final void a(@NotNull ob.d_2 call, @NotNull ob.b0_2 response) {
		String result = "";
		try {
			try {
				ob.d0_2 body = response.j;
				String json = body != null ? body.l() : null;
				System.out.println("\nurl:" + ((ob.w_2) call).d.a + " \n json:" + json);
				if (json != null && json.length() != 0) {
					ParameterizedType type = b7.i_2.e(BaseResultBean.class, b7.i_2.e(List.class, String.class));
					JsonAdapter<BaseResultBean<List<String>>> adapter = JsonUtil.moshi.adapter(type);
					BaseResultBean<List<String>> value = null;
					// A parse failure is logged and value stays null, so the permissions are
					// cleared.
					try {
						value = adapter.fromJson(json);
					} catch (Exception e) {
						System.out.println("################################################");
						e.printStackTrace();
						System.out.println("################################################");
					}
					if (value != null && TextUtils.equals(value.getCode(), "1")) {
						List<String> list = value.getData();
						if (list != null && !list.isEmpty()) {
							result = JsonUtil.toJson(JsonUtil.moshi.adapter(List.class), list);
						}
					}
				}
			} catch (Exception e) {
				System.out.println("################################################");
				e.printStackTrace();
				System.out.println("################################################");
			}
		} catch (Throwable th) {
			// Exceptions are caught above, so only Errors get here; permissions are still cleared
			// before rethrowing.
			UserStore.setUserPermissions(context, "");
			throw th;
		}
		UserStore.setUserPermissions(context, result);
	}
	
	/**
	 * On a network failure the call is cancelled and permissions are always cleared in finally,
	 * even if cancel throws.
	 */
	@Override
	public final void b(@NotNull ob.d_2 call, @NotNull IOException e) {
		String url = String.valueOf(((ob.w_2) call).d.a);
		e.printStackTrace();
		System.out.println("\nurl:" + url + " \n e:" + g8.g_2.a);
		try {
			System.out.println("################################################");
			e.printStackTrace();
			System.out.println("################################################");
			((ob.w_2) call).cancel();
		} catch (Exception e2) {
			System.out.println("################################################");
			e2.printStackTrace();
			System.out.println("################################################");
		} finally {
			UserStore.setUserPermissions(context, "");
		}
	}
}
