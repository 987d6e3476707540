/*
 * Stand-in for the online parameters' agent (not served by any registry): the parameters are
 * those of online.properties beside it.
 */
package com.umeng.onlineconfig;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.json.JSONObject;

public class OnlineConfigAgent {
	private static String TAG = "OnlineConfigAgent";
	private static OnlineConfigAgent instance = new OnlineConfigAgent();
	private Properties params = new Properties();
	private UmengOnlineConfigureListener listener = null;

	public static OnlineConfigAgent getInstance() {
		return instance;
	}

	public void updateOnlineConfig(Context context) {
		try (InputStream in = OnlineConfigAgent.class.getResourceAsStream("online.properties")) {
			params.load(in);
		} catch (IOException e) {
			Log.w(TAG, "online.properties: " + e);
		}
		if (listener != null) {
			// The listener hears at once, inside this call, whereas UMeng's agent fetches the
			// parameters from its server and answers later.
			listener.onDataReceived(new JSONObject(params));
		}
	}

	public void setDebugMode(boolean debug) {
		Log.i(TAG, "setDebugMode " + debug);
	}

	public void setOnlineConfigListener(UmengOnlineConfigureListener l) {
		listener = l;
	}

	public void removeOnlineConfigListener() {
		listener = null;
	}

	public String getConfigParams(Context context, String key) {
		return params.getProperty(key, "");
	}
}
