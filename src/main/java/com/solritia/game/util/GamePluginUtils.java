/*
 * Holds global public static settings, each a group of option constants with a CURRENT field
 * preset to one of them, plus a debug log helper gated by a private flag.
 */
package com.solritia.game.util;

import android.util.Log;

public class GamePluginUtils {
	private static boolean blog = true;
	
	public static String GAME_CONTROL_ONLINE = "online";
	public static String GAME_CONTROL_OFFLINE = "offline";
	public static String GAME_CONTROL_HBONLINE = "hbonline";
	
	/**
	 * None of these fields are final, so other code can reassign the CURRENT values at runtime.
	 */
	public static String GAME_CONTROL_CURRENTS = GAME_CONTROL_ONLINE;	
	
	public static int PAY_SDK = 0,PAY_SUCCESS = 1,PAY_FAILE = -1;
	public static int PAY_CURRENT = PAY_SDK;
	
	public static int UMENG_ON = 1,UMENG_OFF = -1;
	public static int UMENG_CURRNT = UMENG_ON;
	
	public static String EXIT_GAME_TYPE_NORMAL = "0",EXIT_GAME_TYPE_SDK = "1";
	public static String EXIT_GAME_TYPE_CURRENT = EXIT_GAME_TYPE_NORMAL;
	
	public static String PAY_LOADING_OFF = "0",PAY_LOADING_ON = "1";
	public static String PAY_LOADING_CURRENT = PAY_LOADING_OFF;
	
	/**
	 * Logs at debug level only while blog is true, and blog starts true.
	 */
	public static void Log(String tag,String msg){
		if(blog)
			Log.d(tag, msg);
	}
}
