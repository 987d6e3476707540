/*
 * Loads a native library at startup, but only in the process whose name equals the package name,
 * i.e. the main process; load errors are caught and ignored so startup still completes.
 */
package com.ralvidex.sdk;

import android.app.ActivityManager;
import android.content.Context;

import com.unicom.shield.UnicomApplicationWrapper;

import java.util.List;

public class MyApplication extends UnicomApplicationWrapper {
	@Override
	public void onCreate() {
		super.onCreate();
		if (getApplicationInfo().packageName.equals(getCurrentProcess(this)))
		{
			try {
				System.loadLibrary("megjb");
			}catch(Exception | UnsatisfiedLinkError e){
				
			}
		}
	}

	/**
	 * Returns null when no running entry has this process's pid, which makes the check in onCreate
	 * false so the library is not loaded.
	 */
	private String getCurrentProcess(Context context) {
		ActivityManager am = (ActivityManager) context.
				getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();

		for (ActivityManager.RunningAppProcessInfo process : list) {
			if (process.pid == android.os.Process.myPid())
				return process.processName;
		}
		return null;
	}
}
