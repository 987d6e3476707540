/*
 * Stand-in for the online parameters' listener (not served by any registry).
 */
package com.umeng.onlineconfig;

import org.json.JSONObject;

public interface UmengOnlineConfigureListener {
	void onDataReceived(JSONObject data);
}
