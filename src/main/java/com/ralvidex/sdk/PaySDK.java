/*
 * Static bridge between the game and the payment utilities: init stores the activity that every
 * later call uses, and pay records the purchase in one shared payinfo before posting work to the
 * UI thread. There a plugin flag picks a real payment or an immediate success or failure result,
 * and payback reports the stored name, status and id to native code as strings.
 */
package com.ralvidex.sdk;

import android.app.Activity;
import android.content.Context;

import com.solritia.game.ctrl.utl.PhoneUtilCtrl;
import com.solritia.game.payment.PayUtils;
import com.solritia.game.payment.Payments;
import com.solritia.game.util.GamePluginUtils;

public class PaySDK {
	 public static Activity _mActivity;
	 private static String TAG="paysdk";
	 public static void init(Activity activity){
		 _mActivity=activity;
		 Payments.init();
		 PayUtils.init(_mActivity); 
	}
		public static Activity getActivity(){
			if(_mActivity!=null){
				return _mActivity;
			}else{
				return null;
			}
		}
		

	   public static void onResume(Context c){
		    
	   }

	    public static void onPause(Context c){
	     
	    }

	   public static void onDestroy(Context c){
		 
	   }
	   public static int getSiminfo(){
	    	return PhoneUtilCtrl.getSimType(_mActivity);
	    }
	    public static void  exitGame(){
			  if(GamePluginUtils.EXIT_GAME_TYPE_CURRENT==GamePluginUtils.EXIT_GAME_TYPE_SDK){
			  	PayUtils.exitGame(_mActivity);
			  }else{
			  	PayUtils.exitGame(_mActivity);
			  }
	    }
	    public static class payinfo{
	    	public String _name;
	    	public int _id;
	    	public int _type;
	    }
	    public static payinfo _mPayinfo=new payinfo();
		/**
		 * init must have run first, since _mActivity is dereferenced here; a second pay before the
		 * first result overwrites _mPayinfo, so payback then reports the latest item.
		 */
		public static void pay(String name, int id,int type) {
		 	_mPayinfo._name=name;
			_mPayinfo._id=id;
			_mPayinfo._type=type;
			 _mActivity.runOnUiThread(new Runnable(){
		          @Override
		          public void run() {
		        	  // If PAY_CURRENT matches none of the three values, nothing runs and no
		        	  // native callback is ever made for this purchase.
		        	  if(GamePluginUtils.PAY_CURRENT==GamePluginUtils.PAY_SDK){
		        		  	payments(_mPayinfo._id, _mPayinfo._type); 
		        	  }else if(GamePluginUtils.PAY_CURRENT==GamePluginUtils.PAY_SUCCESS){
		        		  		payback(true); 
		        	  }else if(GamePluginUtils.PAY_CURRENT==GamePluginUtils.PAY_FAILE){
		        		  payback(false); 
		        	  }	
		          }
			 });
		}
		  
	  private static void payments(int payid,int buttontype){
		    PayUtils.payments(payid+"",buttontype);
	  	}
	   
	  /**
	   * Status is sent as the text "true" or "false" and the id as decimal text, e.g. id 5 becomes
	   * "5".
	   */
	  public  static void payback(boolean bsuc){
			 if(bsuc){  
					nativepayback(_mPayinfo._name,"true",_mPayinfo._id+"");
					GamePluginUtils.Log(TAG,"call back success!!!!!!!!!!");  
			 }else{								   
				 nativepayback(_mPayinfo._name,"false",_mPayinfo._id+"");
				 GamePluginUtils.Log(TAG,"pay faile !!!!!!!!!!!!!");  
			 }
	 }
		  
		  
	    public static  native void nativepayback(String name,String type,String id);
	
}
