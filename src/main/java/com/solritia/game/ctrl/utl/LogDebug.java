/*
 * Gates Android debug logging behind a static flag that defaults off.
 */
package com.solritia.game.ctrl.utl;

import android.util.Log;

public class LogDebug {
	
	private static boolean bDebug = false;

	public static void LogD(String tag, String msg) {
		if(bDebug){
			Log.d(tag, msg);
		}
	}
}
