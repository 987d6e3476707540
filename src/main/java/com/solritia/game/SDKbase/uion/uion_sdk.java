/*
 * Starts a carrier payment for a pay code and turns the result status into a message posted to the
 * handler given at init, so results arrive on that handler's thread.
 */
package com.solritia.game.SDKbase.uion;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.lylib.OBilling;
import com.unicom.dcLoader.Utils;

public class uion_sdk {
	private static Activity _activity=null;
	private static Handler _handler=null;
	private static  String _paycode="";
	private static boolean botherPay=false; 
	public static void init(Activity activity,Handler handler){
		_activity=activity;
		_handler=handler;
		initSDK();
	}
	private  static void initSDK(){	 
	}
    /**
     * With no handler set, results are silently dropped.
     */
    private static void sendResultMessage(Object obj, int type) {
		if(_handler!=null){
			Message mes=new Message();
			mes.obj=obj;
			mes.what=type;
			_handler.sendMessage(mes);
		}
	}
    /**
     * Code and flag live in static fields read by the listener, so a newer payments call changes
     * what an older pending result reports.
     */
    public static void payments(String paycode,boolean bother){  
    	_paycode=paycode;
    	botherPay=bother;
    	Utils instances=Utils.getInstances();
    	Utils.UnipayPayResultListener listener=new Utils.UnipayPayResultListener() {
			@Override
			public void PayResult(String Code, int Status, int Extra,
					String Result) {  
				// Status 1 gives what 100, status 3 gives 110; 2 and any other status give 101
				// with the pay code when botherPay is set, else 111 with the result text.
				switch(Status){
				case 1:
					sendResultMessage("lingtong="+Result, 100); 
					break;
				case 2:
					if(botherPay){
						sendResultMessage(_paycode, 101);
					}else{
						sendResultMessage("lingtong="+Result, 111); 
					}
					break;
				case 3:   //3 表示取消
					sendResultMessage("lingtong:取消支付", 110);
					break;
				default:
					if(botherPay){
						sendResultMessage(_paycode, 101);
					}else{
						sendResultMessage("lingtong="+Result, 111); 
					}   
					break;
				}
			}
		};
    	OBilling.startBilling(_activity);
    	instances.pay(_activity, paycode, listener);
    }
}
