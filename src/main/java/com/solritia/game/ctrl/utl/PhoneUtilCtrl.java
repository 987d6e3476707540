/*
 * Reads device, network, SIM and package facts through Android system services and the
 * PackageManager, each in a separate static method that takes a Context. getSimType sorts the
 * subscriber ID by prefix into the SIM_TYPE constants, which callers compare against to choose a
 * billing path. Most getters pass their result to logD before returning. getVersionName,
 * getVersionCode and getAppxmlMeta turn lookup failures into empty strings instead of exceptions.
 * No state is kept between calls beyond the static constant fields.
 */
package com.solritia.game.ctrl.utl;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

public class PhoneUtilCtrl {
	private static String TAG = "PhoneUtilCtrl";
	
	/**
	 * Return codes of getSimType; a result of -1 there means no subscriber ID or no matching
	 * prefix.
	 */
	public static int SIM_TYPE_CNMOBILE = 0;// "中国移动";
	public static int SIM_TYPE_CNUION = 1;// "中国联通"
	public static int SIM_TYPE_CNTELT = 2;// "中国电信"

	/**
	 * Selectors for getPhoneInfo; there is no value 2, and PHONE_IMEI and PHONE_DEVICEID read the
	 * same identifier.
	 */
	public static int PHONE_IMEI = 0;
	public static int PHONE_DEVICEID = 1;
	public static int PHONE_IMSI = 3;
	
    /**
     * True only when there is an active network that is both available and connected or
     * connecting; with no active network the result is false.
     */
    public static boolean isNetworkAvailable(Context context)
    {
        ConnectivityManager connManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Unlike isNetworkAvailable, this scans every network the ConnectivityManager reports and
     * stops at the first one in state CONNECTED. A network that is still connecting does not
     * count, and a null service or array leaves the result false.
     */
    public static boolean isNetworkConnecting(Context context) 
    {
    	boolean netconnect = false;
    	ConnectivityManager connectivity = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
    	if (connectivity != null) 
    	{
    		NetworkInfo[] info = connectivity.getAllNetworkInfo();
    		if (info != null) 
    		{
    			for (int i = 0; i < info.length; i++) 
    			{
    				if (info[i].getState() == NetworkInfo.State.CONNECTED) 
    				{
    					netconnect = true;
    					break;
    				}
    			}
    		}
    	}

    	return netconnect;
    }
    
	/**
	 * Classifies the SIM by the first five digits of its subscriber ID. For example, an IMSI
	 * beginning 46001 yields SIM_TYPE_CNUION (1), while a null ID or an unlisted prefix leaves -1.
	 */
	public static int getSimType(Context context) {
		TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String imsi = telManager.getSubscriberId();

		int ret = -1;
		if (imsi != null) {
			if (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007")) {
				// 因为移动网络编号46000下的IMSI已经用完，所以虚拟了一个46002编号，134/159号段使用了此编号
				// 中国移动
                ret = SIM_TYPE_CNMOBILE;
			} else if (imsi.startsWith("46001") || imsi.startsWith("46006")) {
				// 中国联通
                ret = SIM_TYPE_CNUION;
			} else if (imsi.startsWith("46003") || imsi.startsWith("46005")) {
				// 中国电信
                ret = SIM_TYPE_CNTELT;
			}
		}
		return ret;
	}

	// 获取SIM卡IMSI
    public static String getSimImsi(Context context) {
        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Reads the subscriber ID twice, once for the log and once for the return value.
        logD(TAG,"imsi="+telManager.getSubscriberId());

        return telManager.getSubscriberId();
    }

    // 输出SIM卡IMSI
    public static void getSimBelong(Context context) {
		// Only reads the subscriber ID and passes it to logD; nothing is returned.
		TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String imsi = telManager.getSubscriberId();
		logD(TAG, "imsi = "+imsi);
	}

    // 获取应用程序名称
    public static String getAppName(Context context) {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            // Resolves the label through the application context's PackageManager for this app's
            // own package name.
            packageManager = context.getApplicationContext()
                    .getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(
                    context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }
        String applicationName = (String) packageManager
                .getApplicationLabel(applicationInfo);

        logD(TAG, "applicationName = " + applicationName);
        return applicationName;
    }

    // 版本名:
    public static String getVersionName(Context context) {
        // Returns the manifest versionName, or an empty string when the package info lookup fails.
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String version = "";
        if (packInfo != null) {
            version = packInfo.versionName;
        }
        logD(TAG, "applicationName = " + version);

        return version;
    }

    // 版本号:
    public static String getVersionCode(Context contxt) {
        String versionCode = "";
        try {
            // The integer versionCode becomes text by concatenation with an empty string; on
            // lookup failure the result stays empty.
            versionCode = contxt.getPackageManager()
                    .getPackageInfo(contxt.getPackageName(), 0).versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        logD(TAG, "versionCode=" + versionCode);
        return versionCode;
    }

    // 获取Appkey,SC值等appxml参数
    public static String getAppxmlMeta(Context context, String meta){
        // Stays empty when context is null or the lookup throws, including the case where the
        // manifest has no meta-data bundle. A key that is missing from an existing bundle gives
        // null from Bundle.getString instead.
        String meta_data = "";
        if(context == null){
            logD(TAG, "applicationName = " + meta_data);
        }else{
            try
            {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                meta_data = info.metaData.getString(meta);
            }
            catch( Exception e )
            {
                e.printStackTrace();
            }

            logD(TAG, "applicationName = " + meta_data);
        }

        return meta_data;
    }

    // 获取apk包名
    public static String getAppPackageName(Context contxt){
        String Package = contxt.getPackageName();

        logD(TAG, "package = " + Package);
        return Package;
    }

    /**
     * Returns one identifier chosen by phone_type, or an empty string for an unmatched selector or
     * a missing TelephonyManager. Only the IMEI branch sets a log prefix; the others log with
     * "---".
     */
    public static String getPhoneInfo(Context contxt, int phone_type) {
        String ret = "";
        String log_type = "---";

        TelephonyManager tm = (TelephonyManager) contxt.getSystemService(Context.TELEPHONY_SERVICE);
        if(tm != null) {
            if (phone_type == PHONE_IMEI) {
                ret = tm.getDeviceId();
                log_type = "IMEI=";

            }else if (phone_type == PHONE_DEVICEID) {
                ret = tm.getDeviceId();
            }else if (phone_type == PHONE_IMSI) {
                ret = tm.getSubscriberId();
            }

            logD(TAG, log_type + ret);
        }
        return ret;
    }

    //=========================================
    // 获取电话号码信息
    public static String getPhoneNumber(Context contxt) {
        // Any exception from the service or the number lookup, such as a missing permission, is
        // caught and turned into an empty string.
        String NativePhoneNumber;
        try  {
            TelephonyManager telephonyManager = (TelephonyManager)contxt.getSystemService(Context.TELEPHONY_SERVICE);
            NativePhoneNumber = telephonyManager.getLine1Number();

            logD(TAG, "获取本机手机号码="+NativePhoneNumber);
        }
        catch (Exception e)  {
            logD(TAG, "获取号码失败!");
            NativePhoneNumber="";
        }
        return NativePhoneNumber;
    }

    /**
     * Shared log helper used across the payment code. Output depends on the local blog flag, which
     * is false here, so as written these calls emit nothing.
     */
    public static void logD(String tag, String msg)
    {
        boolean blog = false;
        if(blog){
            Log.d(tag, msg);
        }
    }
}
