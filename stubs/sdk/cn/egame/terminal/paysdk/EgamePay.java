/*
 * Stand-in for China Telecom's billing SDK (not served by any registry): it charges nothing and
 * answers every payment as failed, unless a test's own call to setTestAnswer says otherwise.
 */
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

public class EgamePay {
	private static String TAG = "EgamePay";
	private static String testAnswer = null;

	public static void init(Activity activity) {
		Log.i(TAG, "init");
	}

	/**
	 * For tests only: "paid" or "cancelled" for the next payment; anything else fails.
	 */
	public static void setTestAnswer(String answer) {
		testAnswer = answer;
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		String answer = testAnswer;
		testAnswer = null;
		Log.i(TAG, "pay " + params + " answer=" + answer);
		if ("paid".equals(answer)) {
			listener.paySuccess(params);
		} else if ("cancelled".equals(answer)) {
			listener.payCancel(params);
		} else {
			// The error code here is always -1, whereas the Egame SDK reports the code of the
			// actual failure.
			listener.payFailed(params, -1);
		}
	}
}
