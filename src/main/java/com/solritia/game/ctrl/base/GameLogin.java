/*
 * Fetches the control data at startup. init posts a task to the handler only when the network is
 * available. The task builds a GET URL from ContrlCenter.httpParam plus opType=login, sends it,
 * and hands the body to ContrlCenter.saveData with false, so no message follows. The request runs
 * on whichever thread the handler belongs to.
 */
package com.solritia.game.ctrl.base;

import android.app.Activity;
import android.os.Handler;

import com.solritia.game.ctrl.utl.HttpRequestJSON;
import com.solritia.game.ctrl.utl.LogDebug;
import com.solritia.game.ctrl.utl.PhoneUtilCtrl;

import java.util.Map;

import org.json.JSONException;

public class GameLogin {
	
	private Activity _mActivity = null;
	private String TAG = "GameLogin";
	
	/**
	 * The system property ctrlcenter.url overrides the default. The trailing "?" lets the encoded
	 * parameters append directly.
	 */
	private final String url = System.getProperty("ctrlcenter.url", "http://203.0.113.10:8001/app/ppapp?");
	private String _data = "";
	public boolean _data_geted = false;
	private Runnable mRunnable = null;
	private Handler _handler = null;
	
	public GameLogin(){}
	
	public void init(Activity act, Handler handler)
	{
		_mActivity = act;
		_handler = handler;
		mRunnable = new Runnable()
		{
			@Override
			public void run()
			{
				
				login();
			}
		};
		
		// Without a network the login is never posted and is not retried here.
		boolean network = PhoneUtilCtrl.isNetworkAvailable(_mActivity);
		if (network)
		{
			_handler.post(mRunnable);
		}
	}
	
	private void login()
	{
		Map<String, String> map = ContrlCenter.httpParam(_mActivity);
		map.put("opType", "login");
		String urlself = url + HttpRequestJSON.convertStringParamter(map);
		
		LogDebug.LogD(TAG, urlself);
		
		login_login(urlself);
	}
		
	private void login_login(final String urls)
	{
		_data = "";
		
		_data = HttpRequestJSON.requestMethod("GET", urls, null);
		
		saveLogin(_data);
	
	}
	
	public String getData()
	{
		return _data;
	}
	
	private void saveLogin(final String datas)
	{
		// Removes any still-queued copy of the task so the login is not sent twice.
		_handler.removeCallbacks(mRunnable);
		
		try {
			ContrlCenter.saveData(datas, false);
		} catch (JSONException e) {
			// A malformed reply is logged and swallowed, and the earlier data stays in place.
			LogDebug.LogD(TAG, "error=" + e.toString());
			e.printStackTrace();
		}
	}
	
}
