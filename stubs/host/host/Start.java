/*
 * The start: runs the app in Robolectric as Android would (the application from the manifest, then
 * AppActivity), with the SIM given by -Dimsi and -DdeviceId, then plays the game's part. Each line
 * of standard input names a class, one of its static methods and the arguments, e.g.
 *   com.ralvidex.sdk.PaySDK pay buy_diamond 3 35
 * or "press <button>" for the open dialog. After each line it prints what came back.
 */
package host;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.Button;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

import org.cocos2dx.lua.AppActivity;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Start {

	public static void main(String[] args) {
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		Result result = JUnitCore.runClasses(Start.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		ControlServer.start();
		TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setSubscriberId(System.getProperty("imsi"));
		shadowOf(tm).setDeviceId(System.getProperty("deviceId"));
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
		AppActivity activity = controller.get();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; ) {
			String[] words = line.trim().split("\\s+");
			try {
				if (words[0].equals("press")) {
					press(line.trim().substring(6));
				} else if (words.length > 1) {
					call(words);
				}
			} catch (Exception e) {
				System.out.println("error: " + e);
			}
			shadowOf(activity.getMainLooper()).idle();
			for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
				System.out.println("started: " + intent);
			}
			AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			if (dialog != null && dialog.isShowing()) {
				System.out.println("dialog: " + shadowOf(dialog).getMessage() + " ["
						+ dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "] ["
						+ dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
			}
		}
		controller.pause().stop().destroy();
	}

	private static void call(String[] words) throws Exception {
		for (Method method : Class.forName(words[0]).getMethods()) {
			Class<?>[] types = method.getParameterTypes();
			if (method.getName().equals(words[1]) && types.length == words.length - 2) {
				Object[] args = new Object[types.length];
				for (int i = 0; i < types.length; i++) {
					String word = words[i + 2];
					args[i] = types[i] == int.class ? Integer.valueOf(word)
							: types[i] == double.class ? Double.valueOf(word)
							: types[i] == boolean.class ? Boolean.valueOf(word) : word;
				}
				Object back = method.invoke(null, args);
				if (method.getReturnType() != void.class) {
					System.out.println("returned: " + back);
				}
				return;
			}
		}
		System.out.println("no such method: " + words[1] + " with " + (words.length - 2) + " arguments");
	}

	private static void press(String text) {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		for (int which : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE }) {
			Button button = dialog == null ? null : dialog.getButton(which);
			if (button != null && button.getText().toString().equals(text)) {
				button.performClick();
				return;
			}
		}
		System.out.println("no button: " + text);
	}
}
