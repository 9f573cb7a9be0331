package app.util;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

/**
 * Callback that ignores both the response and the failure.
 */
public final class EmptyCallback implements ob.e_2 {
	@Override
	public final void a(@NotNull ob.d_2 call, @NotNull ob.b0_2 response) {
	}
	
	@Override
	public final void b(@NotNull ob.d_2 call, @NotNull IOException e) {
	}
}
