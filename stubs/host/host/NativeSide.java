/*
 * Stand-in for the game's native side (its Lua code and libraries are not part of this project):
 * Robolectric shadows that receive the app's native callbacks, print each one and keep it.
 */
package host;

import com.ralvidex.sdk.PaySDK;
import com.ralvidex.sdk.UMengSDK;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public class NativeSide {
	public static final List<String> calls = new ArrayList<String>();

	static void record(String call) {
		System.out.println("native: " + call);
		calls.add(call);
	}

	@Implements(PaySDK.class)
	public static class Pay {
		@Implementation
		protected static void nativepayback(String name, String type, String id) {
			record("nativepayback(" + name + ", " + type + ", " + id + ")");
		}
	}

	@Implements(UMengSDK.class)
	public static class UMeng {
		@Implementation
		protected static void nativeUmengback(String key, String value) {
			record("nativeUmengback(" + key + ", " + value + ")");
		}
	}
}
