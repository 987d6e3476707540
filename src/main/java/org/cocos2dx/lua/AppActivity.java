/*
 * The game's activity keeps itself in a static field and passes each lifecycle step to PaySDK and
 * then UMengSDK. That static field lets getIMEI read the device id for callers that have no
 * context.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.ralvidex.sdk.PaySDK;
import com.ralvidex.sdk.UMengSDK;
import com.solritia.game.ctrl.utl.PhoneUtilCtrl;

public class AppActivity extends Activity {
	private static AppActivity _instance = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the SDKs start and never cleared, so getIMEI(null) works from here on.
		_instance = this;
		PaySDK.init(this);
		UMengSDK.init(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		PaySDK.onResume(this);
		UMengSDK.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		PaySDK.onPause(this);
		UMengSDK.onPause(this);
	}
	
	@Override
	protected void onDestroy() {
		// The SDKs are shut down before super.onDestroy, while the activity is still alive.
		PaySDK.onDestroy(this);
		UMengSDK.onDestroy(this);
		super.onDestroy();
	}
	
	// A null context reads the IMEI through the running activity.
	public static String getIMEI(Context context) {
		return PhoneUtilCtrl.getPhoneInfo(context != null ? context : _instance, PhoneUtilCtrl.PHONE_IMEI);
	}
}
