/*
 * Stand-in for China Unicom's billing SDK (not served by any registry): it charges nothing and
 * answers every payment as failed, unless a test's own call to setTestAnswer says otherwise.
 */
package com.unicom.dcLoader;

import android.app.Activity;
import android.util.Log;

public class Utils {
	private static String TAG = "UnicomUtils";
	private static Utils instance = new Utils();
	private static String testAnswer = null;

	public interface UnipayPayResultListener {
		// Status: 1 paid, 2 failed, 3 cancelled.
		void PayResult(String code, int status, int extra, String result);
	}

	public static Utils getInstances() {
		return instance;
	}

	/**
	 * For tests only: "paid" or "cancelled" for the next payment; anything else fails.
	 */
	public static void setTestAnswer(String answer) {
		testAnswer = answer;
	}

	public void pay(Activity activity, String payCode, UnipayPayResultListener listener) {
		String answer = testAnswer;
		testAnswer = null;
		int status = "paid".equals(answer) ? 1 : "cancelled".equals(answer) ? 3 : 2;
		Log.i(TAG, "pay payCode=" + payCode + " status=" + status);
		listener.PayResult(payCode, status, 0, "" + status);
	}
}
