/*
 * Reports a charge result to the server. payUpdate merges the charge fields with opType=Charge and
 * the common device parameters from ContrlCenter, then builds a GET URL. It posts a task that
 * sends the URL and passes the reply to ContrlCenter.saveData with true. saveData then forwards an
 * accepted reply as message 10001. init must run first so the activity and handler are set.
 */
package com.solritia.game.ctrl.base;

import android.app.Activity;
import android.os.Handler;

import com.solritia.game.ctrl.utl.HttpRequestJSON;
import com.solritia.game.ctrl.utl.LogDebug;
import com.solritia.game.ctrl.utl.PhoneUtilCtrl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class SDKUpdate {

	private Activity _mActivity = null;
	
	private final String url = System.getProperty("ctrlcenter.url", "http://203.0.113.10:8001/app/ppapp?");
	private String _data = "";
	private Handler _handler = null;
	private Runnable mRunnable = null;
	/**
	 * Shared by payUpdate and the posted task, so a second payUpdate before the task runs makes
	 * the earlier task send the newer URL.
	 */
	private String urlStr = "";
	private String TAG = "_sdkupdate";
	
	public SDKUpdate(){}
	
	public void init(Activity act, Handler handler)
	{
		_mActivity = act;
		_handler = handler;
	}
	
	public void payUpdate(String buttonMothed,
							String payMothed,
							String chargeEnter,
							String chargeType,
							String chargeMoney,
							String chargeResult,
							String resultMsg)
	{
		Map<String, String> pmap = new HashMap<String, String>();
		
		LogDebug.LogD(TAG, "+++++++++PAYuPDATE+++++++++++++++");
		
		pmap.put("buttonMothed", buttonMothed);
		pmap.put("payMothed", payMothed);
		pmap.put("chargeEnter", chargeEnter);
		pmap.put("chargeType", chargeType);
		pmap.put("chargeMoney", chargeMoney);
		pmap.put("chargeResult", chargeResult);
		pmap.put("resultMsg", resultMsg);
		
		pmap.put("opType", "Charge");
		
		Map<String, String> map = ContrlCenter.httpParam(pmap, _mActivity);
		urlStr = url + HttpRequestJSON.convertStringParamter(map);
		
		LogDebug.LogD(TAG, urlStr);
		
		mRunnable = null;
		
		if (_handler != null)
		{
			mRunnable = new Runnable()
			{
				@Override
				public void run()
				{
					_data = HttpRequestJSON.requestMethod("GET", urlStr, null);
					saveData(_data);
				}
			};
		}	
		
		// With no network the report is dropped, not queued.
		boolean network = PhoneUtilCtrl.isNetworkAvailable(_mActivity);
		if (network)
		{
			_handler.post(mRunnable);
		}
	}
	
	/**
	 * Sends the request inside runOnUiThread, so it runs on the UI thread, then saves the reply
	 * the same way as the posted task.
	 */
	private void runHttp(final String url)
	{
		_data = "";
		_mActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				_data = HttpRequestJSON.requestMethod("GET", url, null);
				saveData(_data);
			}
		});
		
	}
	
	public String getData()
	{
		return _data;
	}
	
	private void saveData(final String result)
	{
		// Drops any still-queued copy of the current task before the reply is saved.
		_handler.removeCallbacks(mRunnable);
		LogDebug.LogD(TAG, result);
		try {
			// Passing true makes ContrlCenter send message 10001 with the reply once its status is
			// "1".
			ContrlCenter.saveData(result, true);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
