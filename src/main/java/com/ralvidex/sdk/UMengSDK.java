/*
 * Static facade over the analytics, game-statistics and online-config agents, called by game code
 * with plain strings and numbers. init stores the activity used by later calls, registers a
 * logging-only config listener and refreshes online config. getOnlineConfig answers a key from
 * local plugin values, opens the dialer for one key, reads online config when it is enabled, or
 * answers empty; every answer goes back through nativeUmengback under the same key.
 */
package com.ralvidex.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.solritia.game.ctrl.base.ContrlCenter;
import com.solritia.game.ctrl.utl.PhoneUtilCtrl;
import com.solritia.game.util.GamePluginUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.umeng.onlineconfig.UmengOnlineConfigureListener;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lua.AppActivity;
import org.json.JSONObject;

public class UMengSDK {
	 private static Activity _mActivity=null;
	 private static String TAG="umengsdk";
	 private static String TAGParams="umengParams";
	 /**
	  * Must run before getOnlineConfig, onEvent or getUmengOnline, which all use _mActivity.
	  */
	 public static void init(Activity activity){
		 _mActivity=activity;
		 UMGameAgent.init(_mActivity);
		 MobclickAgent.updateOnlineConfig(activity);  
		 setOnlineConfigureListener(true);
		 OnlineConfigAgent.getInstance().updateOnlineConfig(_mActivity);
		 UMGameAgent.setDebugMode(false);
	     MobclickAgent.setDebugMode(false);
	     OnlineConfigAgent.getInstance().setDebugMode(false);
	 }
	   /**
	    * Forwards lifecycle so the agent can measure sessions; onDestroy below does nothing.
	    */
	   public static void onResume(Context c){
		   UMGameAgent.onResume(c);
	   }

	    public static void onPause(Context c){
		   UMGameAgent.onPause(c);
	    }

	   public static void onDestroy(Context c){
		 
	   }
	   /**
	    * puid is ignored; the account id passed is AppActivity.getIMEI(null).
	    */
	   public static void onProfileSignIn(String puid,String pchannel){
		   UMGameAgent.onProfileSignIn(AppActivity.getIMEI(null), pchannel);
	   }
	   public static void onProfileSignOff(){
		   GamePluginUtils.Log("UMENG", "onProfileSignOff");
		   UMGameAgent.onProfileSignOff();
	   }
	   public static void setPlayerLevel(String level){
		   GamePluginUtils.Log("UMENG", level);
		   // level must be decimal text, e.g. "12" gives 12; anything else makes parseInt throw
		   // NumberFormatException out of this call.
		   UMGameAgent.setPlayerLevel(Integer.parseInt(level));
	   }
	   public static void startLevel(String level){
		   GamePluginUtils.Log("UMENG", level);
		   UMGameAgent.startLevel(level);
	   }
	   public static void failLevel( String level){
		   GamePluginUtils.Log("UMENG", level);
		   UMGameAgent.failLevel(level);
	   }
	   public static void finishLevel(String level){
		   GamePluginUtils.Log("UMENG", level);
		   UMGameAgent.finishLevel(level);
	   }
	   /**
	    * Logs the arguments, then hands them unchanged to the agent; use, bonus and pay below
	    * follow the same pattern.
	    */
	   public static void buy(String name,int count,double price){
		   GamePluginUtils.Log("UMENG", String.format("name %s  count  %d  price  %f",name,count,price));
		   UMGameAgent.buy(name, count, price);
	   }
	   public static void use(String name,int count,double price){
		   GamePluginUtils.Log("UMENG", String.format("name %s  count  %d  price  %f",name,count,price));
		   UMGameAgent.use(name, count, price);
	   }
	   public static void bonus(String name,int count,double price,int trigger){
		   GamePluginUtils.Log("UMENG", String.format("name %s  count  %d  price  %f  trigger  %d",name,count,price,trigger));
		   UMGameAgent.bonus(name, count, price, trigger);
	   }
	   public static void pay(int money,String name,int count,double price,int channel){
		   GamePluginUtils.Log("UMENG", String.format("money %d name %s  count  %d  price  %f  channel  %d",money,name,count,price,channel));
		   UMGameAgent.pay(money, name, count, price, channel);
	   }
	   /**
	    * The map has a single entry, so the event carries one attribute named code, e.g.
	    * onEvent("x","7") sends {code=7}.
	    */
	   public static void onEvent(String id,String code){
		   GamePluginUtils.Log("UMENG", String.format("id %s  code  %s",id,code));
		   Map<String, String> map = new HashMap<String, String>();
	       map.put("code", code);
	       UMGameAgent.onEvent(_mActivity, id, map);
	   }
	   public static  native void nativeUmengback(String key,String value);
	   /**
	    * true installs configureListener; false removes whatever listener is currently set.
	    */
	   public static void setOnlineConfigureListener(boolean binclude) {
	        if (binclude) {
	            OnlineConfigAgent.getInstance().setOnlineConfigListener(configureListener);
	        } else {
	            OnlineConfigAgent.getInstance().removeOnlineConfigListener();
	        }
	    }
	    /**
	     * 实现线上参数回调函数(可选)
	     */
	    static final UmengOnlineConfigureListener configureListener = new UmengOnlineConfigureListener() {
	        // Only logs the received JSON; values are read later by key in getUmengOnline.
	        @Override
	        public void onDataReceived(JSONObject data) {
	            GamePluginUtils.Log("UMENGCON",data.toString());
	        }
	    };
	
	  /**
	   * Keys are matched exactly, and the fixed keys are checked before the UMENG_CURRNT flag, so
	   * they never reach online config. "play_phone" sends no reply at all; an unknown key while
	   * online config is off is answered with "".
	   */
	  public static void getOnlineConfig(String KeyParameter){
		   if (KeyParameter.equals("game_control")){
			   umengBack(KeyParameter,GamePluginUtils.GAME_CONTROL_CURRENTS);
		   }else if(KeyParameter.equals("exittype")){
			   umengBack(KeyParameter,GamePluginUtils.EXIT_GAME_TYPE_CURRENT);		
		   }else if(KeyParameter.equals("loading")){
			   umengBack(KeyParameter,GamePluginUtils.PAY_LOADING_CURRENT);
		   }else if(KeyParameter.equals("versionName")){
			   umengBack(KeyParameter,PhoneUtilCtrl.getVersionName(_mActivity));
		   }else if(KeyParameter.equals("qlnetparam")){
			   umengBack(KeyParameter,ContrlCenter.getData(ContrlCenter.TYPE_LOGIN));
		   }else if(KeyParameter.equals("play_phone")){
			   // ACTION_DIAL only opens the dialer with the number filled in; the user still has
			   // to place the call.
			   Intent intent=new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+"12345678900"));
			   intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			   _mActivity.startActivity(intent);
		   }else if(GamePluginUtils.UMENG_CURRNT==GamePluginUtils.UMENG_ON){
			   getUmengOnline(KeyParameter);
		   }else{
			   umengBack(KeyParameter,"");
		   }
	   }
	  /**
	   * For "qudaoPay" the lookup key is the manifest UMENG_CHANNEL meta value plus "_1", e.g.
	   * channel abc gives abc_1; any other name is used as the key directly.
	   */
	  public static void getUmengOnline(String cname){
		    OnlineConfigAgent.getInstance().updateOnlineConfig(_mActivity);
		    String StrParams="";
		    PhoneUtilCtrl.logD(TAG, "获取友盟参数"+cname);
		    if(cname.equals("qudaoPay")){
				 StrParams=OnlineConfigAgent.getInstance().getConfigParams(_mActivity,PhoneUtilCtrl.getAppxmlMeta(_mActivity,"UMENG_CHANNEL")+"_1");
				 PhoneUtilCtrl.logD(TAG, "获取友盟支付控制参数="+StrParams);
			}else {
				StrParams=OnlineConfigAgent.getInstance().getConfigParams(_mActivity,cname);
			}
			 GamePluginUtils.Log(TAG, "key = "+cname+",value="+StrParams);
		   // Without a network the reply is "" whatever value was read.
		   if(!PhoneUtilCtrl.isNetworkAvailable(_mActivity)){
			   StrParams="";
		   }
		   umengBack(cname,StrParams);
	  }
	  private  static void umengBack(String key,String value){
		   nativeUmengback(key,value);
	  }
	  /**
	   * Sends through the same native callback as umengBack, but is public and also writes the
	   * pair to the debug log.
	   */
	  public static void netParamsBack(String key,String value){
		  Log.d("Gameactivity","key="+key+",value="+value);
		  nativeUmengback(key, value);
	  }
}
