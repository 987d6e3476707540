/*
 * Stand-in for the billing helper library the three billing SDKs report to (not served by any
 * registry): it only logs what it is told.
 */
package com.lylib;

import android.app.Activity;
import android.util.Log;

public class OBilling {
	private static String TAG = "OBilling";

	public static void init(Activity activity) {
		Log.i(TAG, "init");
	}

	public static void startBilling(Activity activity) {
		Log.i(TAG, "startBilling");
	}

	public static void rc(int resultCode, String billingIndex) {
		Log.i(TAG, "rc " + resultCode + " " + billingIndex);
	}
}
