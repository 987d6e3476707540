/*
 * Starts carrier payments and reports their outcome to the game as Handler messages. init must run
 * first: it stores the activity and handler and initialises both EgamePay and OBilling, and
 * payments reads the stored activity. Each payment sends one of these codes back: 100 for success,
 * 110 for cancel, 111 for failure, or 101 carrying the pay code when failure follows a call with
 * bother set.
 */
package com.solritia.game.SDKegame.egame;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.lylib.OBilling;

import java.util.HashMap;
import java.util.Map;

public class Egame_sdk {

	private static Activity _activity = null;
	private static Handler _handler = null;
	/**
	 * Static, so a later payments call replaces this before an earlier listener reports its
	 * failure.
	 */
	private static boolean bOtherpay = false;
	private static String _paycode= "";
	private static String TAG = "__EGAME__";
	
	public static void init(Activity a, Handler handler)
	{
		_activity = a;
		_handler = handler;
		initSDK();
	}
	
	private static void initSDK()
	{
		EgamePay.init(_activity);
		OBilling.init(_activity);
	}
	
	/**
	 * Results are dropped when init has not supplied a handler.
	 */
	private static void sendResultMessage(Object msgObj, int msgWhat)
	{
		if (_handler != null)
		{
			Message msg = new Message();
			msg.obj = msgObj;
			msg.what = msgWhat;
			_handler.sendMessage(msg);
		}
	}
	
	public static void payments(String egameID, boolean bother)
	{
		bOtherpay = bother;
		_paycode = egameID;
		HashMap<String, String> payParams = new HashMap<String, String>();
		// The pay code goes in as the toolsAlias, and sms is asked for as the priority route.
		payParams.put("toolsAlias", egameID);
		payParams.put("priority", "sms");
		
		LogD(TAG, ".....payCode = " + egameID);
		EgamePayListener mListener= new EgamePayListener() {			
			@Override
			public void payCancel(Map<String, String> arg0) { sendResultMessage("dianxin:cancel", 110); }			
			@Override
			public void payFailed(Map<String, String> arg0, int arg1) {  if (bOtherpay) sendResultMessage(_paycode, 101); else sendResultMessage("dianxin:fail", 111); }			
			@Override
			public void paySuccess(Map<String, String> arg0) { sendResultMessage("dianxin:success", 100); }			
		};
		
		// OBilling is started with the same activity, but only EgamePay reports back through the
		// listener.
		OBilling.startBilling(_activity);
		EgamePay.pay(_activity, payParams, mListener);
			
	}
	
	// logging is disabled
	private static void LogD(String tag, String msg)
	{
	}

}
