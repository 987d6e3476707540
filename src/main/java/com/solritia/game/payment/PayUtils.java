/*
 * Routes in-game purchases to a carrier billing SDK chosen by SIM type and relays the results back
 * to the game and to a reporting service. init must run first: it stores the Activity, builds the
 * Handler that the SDKs post results to, then initialises the SDKs. payments records the pay code
 * and button type in the shared upInfo instance. The Handler later reads them back in upServer
 * when a result message arrives, so each result is attributed to the most recent purchase.
 */
package com.solritia.game.payment;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.ralvidex.sdk.PaySDK;
import com.ralvidex.sdk.UMengSDK;
import com.solritia.game.SDKbase.uion.uion_sdk;
import com.solritia.game.SDKegame.egame.Egame_sdk;
import com.solritia.game.ctrl.base.ContrlCenter;
import com.solritia.game.ctrl.utl.PhoneUtilCtrl;
import com.solritia.game.sdk.migu.Migu_sdk;

public class PayUtils {
	private static Activity _mActivity = null;
	private static Handler _handler = null;
		
	private static String TAG = "__pAYutils_";
	
	private static upInfo _upinfo = new upInfo();
	
	static public void init(Activity activity) {

		_mActivity = activity;
		
		// Handler() binds to the calling thread's Looper, so init must run on a thread that has
		// one, and result messages are processed on that thread.
		_handler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{				
				// Codes 100, 110 and 111 report success, cancel and failure to the game, then to
				// the server with results 1, 0 and 2. For these codes and for 10001, msg.obj must
				// be a String or null.
				switch (msg.what)
				{					
				case 100: // 支付成功
					PhoneUtilCtrl.logD(TAG, "支付返回!!!!!");

					payBack("true");
					
					upServer(1, (String)msg.obj);
					break;

				case 110: // 取消支付
					PhoneUtilCtrl.logD(TAG,"取消支付");
					
					payBack("false");
					
					upServer(0, (String)msg.obj);
					break;

				case 111: // 支付失败
					PhoneUtilCtrl.logD(TAG,"支付失败");
					
					payBack("false");

					upServer(2, (String)msg.obj);
					break;
					
				/**
				 * 第三方方式
				 */
				case 101: // 第三方支付
					PhoneUtilCtrl.logD(TAG,"第三方支付！！！");
					
					otherPay(_upinfo.getPaycode());// 不支持
					break;

				case 102:
					PhoneUtilCtrl.logD(TAG,"退出游戏？？？？？？");
					
					break;

				case 1002: // 退出游戏
					exitGameSystem();
					break;
					
				case 10001:
					UMengSDK.nativeUmengback("qlnetparam", (String)msg.obj);

					break;
				}
			}
		};
		
		// Runs after _mActivity and _handler are assigned, because initSDK passes those statics to
		// the carrier SDKs.
		initSDK(activity,_handler);
		
	}
	
	static private void payBack(String bpay) {	
		if(bpay.equals("true")){
			PaySDK.payback(true);
		}else{
			PaySDK.payback(false);
		}
	}
	
	// 支付初始化
	static private void initSDK(Activity activity, Handler handler){	
		/*
		 * 咪咕 sdk init
		 */
		Migu_sdk.init(activity,handler,true);

		ContrlCenter.init(activity, handler,Migu_sdk.getChannel());
		
		// At most one extra carrier SDK is initialised; other SIM types rely on Migu_sdk alone.
		if(PhoneUtilCtrl.getSimType(_mActivity) == PhoneUtilCtrl.SIM_TYPE_CNTELT) {
			/*
			 * 天翼 sdk init
			 */
			Egame_sdk.init(_mActivity,_handler);
			
		}else if(PhoneUtilCtrl.getSimType(_mActivity) ==  PhoneUtilCtrl.SIM_TYPE_CNUION) {
			/*
			 * 联动 sdk init
			 */
			uion_sdk.init(_mActivity,_handler);
		}
	}
	
	// 进行支付：支付代码，按钮类型
	static public void payments(String paycode,int buttontype) {
		
		_upinfo.setButtonType(buttontype);
		_upinfo.setPaycode(paycode);
		
		// With no recognised SIM the purchase fails at once, and no server report is sent, since
		// reports come only from the Handler.
		if (PhoneUtilCtrl.getSimType(_mActivity) == -1 ) {
			payBack("false");
		}else{
			/*
			 * 支付代码：paycode
			 * 按钮类型：buttontype
			 * paycode == 8 or paycode == 9表示 "移动wy" or "移动bfg"
			 * 
			 * 其他则为正常计费点
			 */
			if(paycode.equals("8") || paycode.equals("9")){
				payYUN(paycode);
			}else{
				// 正常支付
				normalPay();
			}
		}
	}
	
	static private void normalPay(){
		_upinfo.setPayMethod(_upinfo.PAY_NORMAL);
		
		String paycode = _upinfo.getPaycode();
		
		// The pay code gets the channel prefix used as a Payments key. For example, paycode "3" on
		// a SIM_TYPE_CNMOBILE SIM looks up "migu_3" and passes fee code "008"; a key that is
		// absent yields an empty fee code.
		if (PhoneUtilCtrl.getSimType(_mActivity) == PhoneUtilCtrl.SIM_TYPE_CNTELT) {
			Egame_sdk.payments(Payments.getPayItem("189_"+paycode, Payments.PAY_FEECODE),false);
		}else if(PhoneUtilCtrl.getSimType(_mActivity) ==  PhoneUtilCtrl.SIM_TYPE_CNUION) {
			uion_sdk.payments(Payments.getPayItem("uion_"+paycode, Payments.PAY_FEECODE),false);
		}else{
			Migu_sdk.payments(Payments.getPayItem("migu_"+paycode, Payments.PAY_FEECODE),false);
		} 

	}
	
	/**
	 * Codes "8" and "9" only record PAY_WY or PAY_BFG and return when the matching upInfo flag is
	 * set; otherwise they fall through to normalPay.
	 */
	static private void payYUN(String paycode){
		if(paycode.equals("8")){  // 移动wy
			if(_upinfo.getWYSDK()){
				_upinfo.setPayMethod(_upinfo.PAY_WY);
				return;
			}
		}else if(paycode.equals("9")){  //移动bfg
			if(_upinfo.getBFGSDK()){
				_upinfo.setPayMethod(_upinfo.PAY_BFG);
				return;
			}
		}
		
		// 正常计费
		normalPay();
	}
	
	// chargeResult 0:取消支付  1:支付成功  2:支付失败
	static private void upServer(int chargeResult,String errMsg) {
		// Reads the pay code from the last payments call, so payments must have run before any
		// result arrives, because Integer.parseInt needs a number. Codes outside 1 to 9 are not
		// reported.
		if(Payments.getPayidCanUse(_upinfo.getPaycode()) == false ){
			PhoneUtilCtrl.logD(TAG, "no used paycode = "+_upinfo.getPaycode());
			return;
		}
		
		String price = Payments.getPrice(_upinfo.getPaycode());

		// Example: buttonType 35 reports button type 2 and charge entry "5".
		ContrlCenter.btnDownUpdate(Payments.getButtonType(_upinfo.getButtonType()),
				""+chargeResult,  price,
				_upinfo.getPayMethod(),  Payments.getChargeEnter(_upinfo.getButtonType()), errMsg);
	}
	
	static private void otherPay(String payid){
	
	}

	/**
	 *	退出游戏系统： 
	 **/
	static private void exitGameSystem(){
		// The exit event is sent and the Activity finished only after init has stored one; the
		// process ends in either case.
		if(_mActivity != null){
			UMengSDK.nativeUmengback("exit_game", "exit_game");
			_mActivity.finish();
		}
		System.exit(0);
	}

	static public void exitGame(Activity activity) {
		Migu_sdk.exitGame();

	}
	
	static public void onDestory(){
	}
}
