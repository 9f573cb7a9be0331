/*
 * OkHttp callback that parses a response shaped as BaseResultBean wrapping a list of strings and
 * saves that list as the user's permissions through UserStore. Only a code of "1" with a non-empty
 * list is stored, re-encoded as a JSON array string. Every other outcome, including an empty body,
 * a parse error and a network failure, stores an empty string instead.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.example.pklibrary.bean.BaseResultBean;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.util.UserStore;

public final class JsonResponseCallback implements okhttp3.Callback {
	
	public final Context context;
	
	public JsonResponseCallback(Context context) {
		this.context = context;
	}
	
	@Override
	public final void onResponse(@NotNull okhttp3.Call call, @NotNull okhttp3.Response response) {
		// Stays empty unless every check below passes, so any early exit clears the stored
		// permissions.
		String result = "";
		try {
			try {
				okhttp3.ResponseBody body = response.body();
				// A null body is treated the same as an empty one, and both skip parsing.
				String json = body != null ? body.string() : null;
				System.out.println("\nurl:" + call.request().url() + " \n json:" + json);
				if (json != null && json.length() != 0) {
					// Builds the generic type BaseResultBean<List<String>> at runtime so Moshi
					// parses the data field as a string list.
					ParameterizedType type = Types.newParameterizedType(BaseResultBean.class, Types.newParameterizedType(List.class, String.class));
					JsonAdapter<BaseResultBean<List<String>>> adapter = JsonUtil.moshi.adapter(type);
					BaseResultBean<List<String>> value = null;
					try {
						value = adapter.fromJson(json);
					} catch (Exception e) {
						System.out.println("################################################");
						e.printStackTrace();
						System.out.println("################################################");
					}
					// TextUtils.equals accepts a null code, which simply counts as failure.
					if (value != null && TextUtils.equals(value.getCode(), "1")) {
						List<String> list = value.getData();
						if (list != null && !list.isEmpty()) {
							// For example, data ["a","b"] is stored as the string ["a","b"].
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
			UserStore.setUserPermissions(context, "");
			throw th;
		}
		UserStore.setUserPermissions(context, result);
	}
	
	@Override
	public final void onFailure(@NotNull okhttp3.Call call, @NotNull IOException e) {
		String url = String.valueOf(call.request().url());
		e.printStackTrace();
		System.out.println("\nurl:" + url + " \n e:" + kotlin.Unit.INSTANCE);
		try {
			System.out.println("################################################");
			e.printStackTrace();
			System.out.println("################################################");
			call.cancel();
		} catch (Exception e2) {
			System.out.println("################################################");
			e2.printStackTrace();
			System.out.println("################################################");
		} finally {
			// Permissions are cleared whether or not cancelling the call threw.
			UserStore.setUserPermissions(context, "");
		}
	}
}
