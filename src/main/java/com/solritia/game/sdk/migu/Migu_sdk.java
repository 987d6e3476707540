/*
 * Wraps the GameInterface billing SDK for the game. init stores the activity and handler, reads
 * the channel file and can start the SDK. payments launches a purchase. Its callback, like the
 * exit dialog, reports back by posting Message objects with fixed what codes to the stored
 * handler.
 */
package com.solritia.game.sdk.migu;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.cmgame.billing.api.GameInterface;

import com.lylib.OBilling;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class Migu_sdk {
	static Activity _mActivity = null;
	private static Handler _handler = null;
	private static String _paycode = "";
	private static boolean bOtherpay = false;
	
	/**
	 * Guards initSDK so GameInterface.initializeApp and OBilling.init run only on the first call,
	 * whether that call comes from init or from payments.
	 */
	static boolean _bInit = false;
	
	public static void init(Activity activity,Handler handler,boolean init){
		_mActivity = activity;
		_handler = handler;
		
		try {
			// Read or parse failures are only printed, so init still goes on to the initSDK step.
			ReadMiguChannel.getMiguChannel(_mActivity, "CHANNEL/channel.xml");
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Passing false defers SDK startup; payments then calls initSDK itself before billing.
		if(init)
			initSDK();
	}
	
	public static void initSDK(){
		if(!_bInit){
			_bInit = true;
			GameInterface.initializeApp(_mActivity);
			OBilling.init(_mActivity);
		}
	}
	
	private static void LogD(String tag,String msg){
	}
	
	private static String getCurrentProcess(Context ctx){
		ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
		for(ActivityManager.RunningAppProcessInfo mProcess : manager.getRunningAppProcesses()){
			if (mProcess.pid == android.os.Process.myPid())
				return mProcess.processName;
		}
		
		return null;
	}
	
	static void sendResultMessage(Object message,int result_code)
	{
		// Without a handler from init, the result is dropped.
		if (null != _handler) {
			Message msg = new Message();
			msg.obj = message;
			msg.what = result_code;
			_handler.sendMessage(msg);
		}
	}
	
	private static GameInterface.IPayCallback billingCallback = new GameInterface.IPayCallback() {
		@Override
		public void onResult(int resultCode, String billingIndex, Object arg) {
			OBilling.rc(resultCode, billingIndex);
			// Result code 1 maps to what 100 and code 3 to 110. Any other code gives 101 carrying
			// the stored pay code when the last payment was flagged otherpay, otherwise 111 with a
			// "migu:" string. For example, code 2 without otherpay posts "migu:2" as 111.
			switch (resultCode) {
			case 1:
				sendResultMessage("migu:" + resultCode, 100);
				break;
				
			case 3:
				sendResultMessage("migu:" + resultCode, 110);
				break;
				
			default:
				if(bOtherpay)
					sendResultMessage(_paycode, 101);
				else
					sendResultMessage("migu:" + resultCode, 111);
				break;
			}
		}
	};
	
	public static void payments(String payCode,boolean otherpay){
		LogD("__migu__", ":::::" + payCode);
		// These are kept in shared static fields because the callback reads them later, so a
		// second payment started before the first reports overwrites them.
		_paycode = payCode;
		bOtherpay = otherpay;
		LogD("__migu__", payCode);
		if(!_bInit)
			initSDK();

        //Call the payment method.
		OBilling.startBilling(_mActivity);
        GameInterface.doBilling(_mActivity, true, true,
        		payCode,
        		null, billingCallback);
	}
	
	//exit game
	public static void exitGame(){
        // GameInterface.exit is posted to the UI thread, so exitGame can be called from any
        // thread.
        _mActivity.runOnUiThread(new Runnable() {
			/**
			 * Opens the SDK's exit dialog; the callback below hears the player's choice.
			 */
			@Override
			public void run() {
				GameInterface.exit(_mActivity, new GameInterface.GameExitCallback() {
					@Override
					public void onCancelExit() {
					}

					@Override
					public void onConfirmExit() {
						// Only confirmation posts a message (what 1002); cancelling posts nothing.
						sendResultMessage("exitSystem", 1002);
					}
				});
			}
		});
	}
	
	public static String getChannel(){
		return ReadMiguChannel.getChannelId();
	}
}
