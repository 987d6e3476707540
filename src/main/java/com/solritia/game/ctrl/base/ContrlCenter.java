/*
 * Static hub for the server-driven control data. init creates the qlData holder, then GameLogin,
 * which may at once post a login request on the handler, and then SDKUpdate. Both helpers build
 * their URLs from httpParam and pass replies to saveData. saveData keeps only replies whose status
 * is "1", and getData returns that raw text. btnDownUpdate reports charge results through
 * SDKUpdate. init must come before saveData and btnDownUpdate, since both use objects it creates.
 */
package com.solritia.game.ctrl.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.solritia.game.ctrl.utl.LogDebug;
import com.solritia.game.ctrl.utl.PhoneUtilCtrl;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ContrlCenter {
	
	public static String cusid = "qqgj";
	private static qlData _data = null;
	private static String TAG = "_Contant";
	private static Activity _mActivity = null;
	private static Handler _handler = null;
	private static String _dataString = "";
	public static int TYPE_LOGIN = 1;
	public static int TYPE_UPDATE = 2;
	private static GameLogin _gamelogin = null;
	private static SDKUpdate _sdkupdate = null;
	private static boolean bUmengdata = false;
	private static String _channel = "";
	public static int PAY_WYPay = 0;
	public static int PAY_BFGPay = 1;
	public static int PAY_NomPay = 2;
	
	public static void init(Activity a, Handler handler, String agent)
	{
		_mActivity = a;
		_handler = handler;
		_data = new qlData();
		_gamelogin = new GameLogin();
		_gamelogin.init(_mActivity, _handler);
		_sdkupdate = new SDKUpdate();
		_sdkupdate.init(_mActivity, _handler);
		_channel = agent;
	}
	
	public static Map<String, String> httpParam(Activity act)
	{
		Map<String, String> param = new HashMap<String, String>();
		String deviceid = PhoneUtilCtrl.getPhoneInfo(act, PhoneUtilCtrl.PHONE_DEVICEID);
		String imsi = PhoneUtilCtrl.getPhoneInfo(act, PhoneUtilCtrl.PHONE_IMSI);
		// This overwrites the public cusid with the UMENG_CHANNEL meta value on each call, so
		// "qqgj" lasts only until the first request.
		cusid = getCusid(act);
		//获取版本号
		String version = PhoneUtilCtrl.getVersionCode(act);
		
		param.put("deviceId", deviceid);
		param.put("imsi", imsi);
		param.put("cusid", cusid);
		param.put("channel", _channel);
		param.put("versionCode", version);
		return param;
	}
	
	private static String getCusid(Activity act)
	{
		return PhoneUtilCtrl.getAppxmlMeta(act, "UMENG_CHANNEL");
	}
	
	/**
	 * Adds to and returns the caller's own map, so any same-named key the caller set is replaced.
	 */
	public static Map<String, String> httpParam(Map<String, String> param, Activity act)
	{
		String deviceid = PhoneUtilCtrl.getPhoneInfo(act, PhoneUtilCtrl.PHONE_DEVICEID);
		String imsi = PhoneUtilCtrl.getPhoneInfo(act, PhoneUtilCtrl.PHONE_IMSI);
		cusid = getCusid(act);
		String version = PhoneUtilCtrl.getVersionCode(act);
		
		param.put("deviceId", deviceid);
		param.put("imsi", imsi);
		param.put("cusid", cusid);
		param.put("channel", _channel);
		param.put("versionCode", version);
		return param;
	}
	
	@SuppressLint("NewApi")
	public static void saveData(String data, boolean bmethodSDKUpdate) throws JSONException
	{
		if(data.isEmpty())
		{
			return ;
		}
		// Text that is not JSON, or a reply missing any of the read keys, throws JSONException to
		// the caller.
		JSONObject  jsonobject = new JSONObject(data);
		LogDebug.LogD(TAG, data);
		String ret_status = jsonobject.getString("status");
		// Any status other than "1" leaves the earlier _data and _dataString unchanged.
		if (ret_status == null || !ret_status.equals("1"))
		{
			LogDebug.LogD(TAG, "no use data!!!!");
			return;
		}
		
		_data.status = jsonobject.getString("status");
	
		_data.openLQ = jsonobject.getString("openLQ");
		
		_data.LQnum = jsonobject.getString("LQnum");
		_data.CLnum = jsonobject.getString("CLnum");
		_data.hour = jsonobject.getString("hour");
		
		_data.WYPay = jsonobject.getString("WYPay");
		_data.WYPLevel =jsonobject.getString("WYPLevel");
		_data.BFGPay =	 jsonobject.getString("BFGPay");
		_data.BFGLevel =  jsonobject.getString("BFGLevel");
		// The raw text is stored only after every field has been read, so getData returns the last
		// fully accepted reply.
		_dataString = data;
		LogDebug.LogD(TAG, "status=" + _data.status 
				+ ",openLQ=" + _data.openLQ
				+ ",LQnum=" + _data.LQnum
				+ ",CLnum=" + _data.CLnum
				+ ",hour=" + _data.hour
				+ ",WYPay=" + _data.WYPay
				+ ",WYPLevel=" + _data.WYPLevel
				+ ",BFGPay=" + _data.BFGPay
				+ ",BFGLevel=" + _data.BFGLevel);
		
		// Only SDKUpdate passes true, so message 10001 with the raw JSON follows charge reports
		// and not the login reply.
		if (bmethodSDKUpdate)
		{
			sendHandlerMessage(10001, data);
		}
	}
	
	private static void sendHandlerMessage(int msgcode, Object msgobj)
	{
		if (_handler != null)
		{
			Message msg = new Message();
			msg.what = msgcode;
			msg.obj = msgobj;
			_handler.sendMessage(msg);
		}
	}
	
	/**
	 * The type argument is ignored. Returns "" until a reply with status "1" has been saved.
	 */
	public static String getData(int type)
	{
		LogDebug.LogD(TAG, "ctoString=" + _dataString);
		return _dataString;
	}

	public static void btnDownUpdate(int button_type, String chargeResult, String price, String payMethod, String chargeEnter, String resultMsg)
	{
		try {
			
			// chargeType is fixed to "1", and button_type becomes text. resultMsg is URL-encoded
			// as UTF-8, so "a b" becomes "a+b". UTF-8 is a required charset, so the catch is not
			// expected to run.
			_sdkupdate.payUpdate(button_type+"", payMethod, chargeEnter, "1",  price,  chargeResult,   URLEncoder.encode(resultMsg, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds JSON text by hand. All values except hour go in unquoted, and hour goes last in
	 * quotes. For example, status 1 and hour 3 give {"status":1,...,"hour":"3"}. Key order follows
	 * HashMap iteration.
	 */
	private static String ctoString()
	{
		String sq = "\"";
		Map<String, String> paramView = new HashMap<String, String>();
		paramView.put("status", _data.status);
		paramView.put("openLQ", _data.openLQ);
		paramView.put("LQnum", _data.LQnum);
		paramView.put("CLnum", _data.CLnum);
		
		paramView.put("WYPay", _data.WYPay);
		paramView.put("WYPLevel", _data.WYPLevel);
		paramView.put("BFGPay", _data.BFGPay);
		paramView.put("BFGLevel", _data.BFGLevel);
			
		String sdata = "{";
		for(Map.Entry<String, String> entry : paramView.entrySet()) 
		{
			sdata += sq + entry.getKey() + sq + ":" + entry.getValue() + ",";
		}
		sdata += sq  + "hour"  + sq+ ":" + sq + _data.hour +  sq + "}";
		LogDebug.LogD(TAG, "ctoString=" + sdata);
		return sdata;
	}

}
