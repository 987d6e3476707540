/*
 * Stand-in for China Mobile's billing SDK (not served by any registry): it charges nothing and
 * answers every billing as failed, unless a test's own call to setTestAnswer says otherwise.
 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

public class GameInterface {
	private static String TAG = "GameInterface";
	private static String testAnswer = null;

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object arg);
	}

	public interface GameExitCallback {
		void onConfirmExit();
		void onCancelExit();
	}

	public static void initializeApp(Activity activity) {
		Log.i(TAG, "initializeApp");
	}

	/**
	 * For tests only: "paid" or "cancelled" for the next billing; anything else fails.
	 */
	public static void setTestAnswer(String answer) {
		testAnswer = answer;
	}

	// Result codes: 1 paid, 3 cancelled, 2 failed.
	public static void doBilling(Activity activity, boolean useSms, boolean repeated, String payCode,
			String cpParam, IPayCallback callback) {
		String answer = testAnswer;
		testAnswer = null;
		int resultCode = "paid".equals(answer) ? 1 : "cancelled".equals(answer) ? 3 : 2;
		Log.i(TAG, "doBilling payCode=" + payCode + " result=" + resultCode);
		// The callback runs at once inside doBilling with nothing shown, whereas the billing SDK
		// asks the player first and calls back later.
		callback.onResult(resultCode, payCode, null);
	}

	public static void exit(Context context, final GameExitCallback callback) {
		new AlertDialog.Builder(context)
				.setMessage("Exit the game?")
				.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onConfirmExit();
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onCancelExit();
					}
				})
				.show();
	}
}
