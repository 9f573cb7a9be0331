/*
 * Saves a MineTokenBean into the "token" SharedPreferences file by Java-serializing it,
 * Base64-encoding the bytes and storing the text under key TOKEN. The bean must be Serializable,
 * or writeObject throws an IOException that is logged like any other and leaves the stored value
 * unchanged. Both streams are closed on every path.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.example.pklibrary.bean.MineTokenBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import org.jetbrains.annotations.NotNull;

public final class TokenStore {
	public static final void saveToken(@NotNull Context context, @NotNull final MineTokenBean value) {
		// Mode 0 is MODE_PRIVATE.
		SharedPreferences sp = context.getSharedPreferences("token", 0);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos = null;
		try {
			oos = new ObjectOutputStream(baos);
			oos.writeObject(value);
			// Flag 0 is Base64.DEFAULT, which wraps long output with line breaks; the output is
			// ASCII, so decoding it as UTF-8 keeps it intact.
			byte[] bytes = Base64.encode(baos.toByteArray(), 0);
			String s = new String(bytes, kotlin.text.Charsets.UTF_8);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("TOKEN", s);
			// commit writes synchronously and blocks the calling thread until the preferences file
			// is saved.
			editor.commit();
			try {
				baos.close();
				oos.close();
			} catch (IOException e) {
				System.out.println("################################################");
				e.printStackTrace();
				System.out.println("################################################");
			}
		} catch (IOException e2) {
			System.out.println("################################################");
			e2.printStackTrace();
			System.out.println("################################################");
			try {
				baos.close();
				// oos is still null if the ObjectOutputStream constructor itself failed.
				if (oos != null) {
					oos.close();
				}
			} catch (IOException e3) {
				System.out.println("################################################");
				e3.printStackTrace();
				System.out.println("################################################");
			}
		} catch (Throwable th) {
			try {
				baos.close();
				if (oos != null) {
					oos.close();
				}
			} catch (IOException e3) {
				System.out.println("################################################");
				e3.printStackTrace();
				System.out.println("################################################");
			}
			throw th;
		}
	}
}
