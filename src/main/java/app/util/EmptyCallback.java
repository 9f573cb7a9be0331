/*
 * OkHttp callback that ignores the outcome: a response is closed at once so its connection is
 * released, and failures are dropped without any action.
 */
package app.util;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public final class EmptyCallback implements okhttp3.Callback {
	@Override
	public final void onResponse(@NotNull okhttp3.Call call, @NotNull okhttp3.Response response) {
		response.close();
	}
	
	@Override
	public final void onFailure(@NotNull okhttp3.Call call, @NotNull IOException e) {
	}
}
