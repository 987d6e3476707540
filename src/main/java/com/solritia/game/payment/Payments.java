/*
 * Holds the billing catalogue: a static map from a channel-prefixed key such as "uion_4" to an
 * entry with payid, internal name, price, description and SDK fee code. init must be called before
 * getPayItem, since the map starts empty and lookups on it return empty strings. getPrice and
 * getPayidCanUse work from the bare numeric pay code with switches instead of the map. The two
 * button helpers split a numeric button type into its leading digit and the rest, for reporting.
 */
package com.solritia.game.payment;

import com.ralvidex.sdk.PaySDK;
import com.solritia.game.ctrl.utl.PhoneUtilCtrl;
import com.solritia.game.util.GamePluginUtils;

import java.util.HashMap;
import java.util.Map;

public class Payments {
	
	private static Map<String, ments> _map = new HashMap<String, ments>();
	
	/**
	 * Field selectors accepted as getPayItem's second argument.
	 */
	public static String PAY_ID = "payid";
	public static String PAY_NAME = "payname";
	public static String PAY_PRICE = "price";
	public static String PAY_DEC = "payDec";
	public static String PAY_FEECODE = "payCode";
	
	public static void init(){
		// Clearing first lets init run again without stale entries. Item 1's price is computed
		// once here, so a later change of SIM type or game mode does not reach the map, though
		// getPrice still follows it.
		_map.clear();
		
		_map.put("migu_1",newMents("1",	"buy_playgift",	getPlaygiftPrice(), "闯关礼包","005"));
		_map.put("migu_2",newMents("2",	"buy_toolgift",	"20", "道具礼包","006"));
		_map.put("migu_3",newMents("3",	"buy_diamond_1","20", "购买钻石500","008"));
		_map.put("migu_4",newMents("4",	"buy_diamond_2","14", "购买钻石200","004"));
		_map.put("migu_5",newMents("5",	"buy_diamond_3","10", "购买钻石140","003"));
		_map.put("migu_6",newMents("6",	"buy_diamond_4","4", "购买钻石40","001"));
		_map.put("migu_7",newMents("7",	"buy_yhgift",	"0.1", "优惠礼包","007"));
		
		_map.put("uion_1",newMents("1",	"buy_playgift",	getPlaygiftPrice(), "闯关礼包","009"));
		_map.put("uion_2",newMents("2",	"buy_toolgift",	"20", "道具礼包","015"));
		_map.put("uion_3",newMents("3",	"buy_diamond_1","20", "钻石x500","013"));
		_map.put("uion_4",newMents("4",	"buy_diamond_2","14", "钻石x200","012"));
		_map.put("uion_5",newMents("5",	"buy_diamond_3","10", "钻石x140","011"));
		_map.put("uion_6",newMents("6",	"buy_diamond_4","4", "钻石x40", "005"));
		_map.put("uion_7",newMents("7",	"buy_yhgift",	"0.1", "优惠礼包","014"));
		
		_map.put("189_1",newMents("1",	"buy_playgift",	getPlaygiftPrice(), "闯关礼包","TOOL9"));
		_map.put("189_2",newMents("2",	"buy_toolgift",	"20", "道具礼包","TOOL15"));
		_map.put("189_3",newMents("3",	"buy_diamond_1","20", "钻石x500","TOOL13"));
		_map.put("189_4",newMents("4",	"buy_diamond_2","14", "钻石x200","TOOL12"));
		_map.put("189_5",newMents("5",	"buy_diamond_3","10", "钻石x140","TOOL11"));
		_map.put("189_6",newMents("6",	"buy_diamond_4","4", "钻石x40", "TOOL5"));
		_map.put("189_7",newMents("7",	"buy_yhgift",	"0.1", "优惠礼包","TOOL14"));
	}
	
	/**
	 * Offline mode costs "30" whatever the SIM; otherwise a SIM_TYPE_CNTELT SIM gives "19" and any
	 * other SIM gives "29".
	 */
	private static String getPlaygiftPrice(){
		String price = "29";
		if(GamePluginUtils.GAME_CONTROL_CURRENTS == GamePluginUtils.GAME_CONTROL_OFFLINE){
			// 单机版
			price = "30";
		}else{
		
			if(PhoneUtilCtrl.getSimType(PaySDK.getActivity()) == PhoneUtilCtrl.SIM_TYPE_CNTELT){
				price = "19";
			}else{
				price = "29";
			}
		
		}
		
		return price;
	}
	
	/**
	 * An empty payid gives "", and non-numeric text makes Integer.parseInt throw. Codes 8 and 9
	 * have prices here although init adds no map entries for them; any other number gives "".
	 */
	public static String getPrice(String payid){
		String price = "";
		
		if(payid.isEmpty()){
			return price;
		}
		
		switch (Integer.parseInt(payid)) {
		case 1:
			price =  getPlaygiftPrice();
			break;
		case 2:
			price = "20";
			break;
		case 3:
			price = "20";
			break;
		case 4:
			price = "14";
			break;
		case 5:
			price = "10";
			break;
		case 6:
			price = "4";
			break;
		case 7:
			price = "0.1";
			break;
		case 8:
			price = "20";
			break;
		case 9:
			price = "20";
			break;
		default:
			break;
		}
		
		return price;
	}
	
	private static ments newMents(String payid,
			String payname,
			String price,
			String payDec,
			String feeCode){
		
		ments mm = new ments();
		
		mm.payid = payid;
		mm.payname = payname;
		mm.price = price;
		mm.payDec = payDec;
		mm.feeCode = feeCode;
		
		return mm;
	}
		
	/**
	 * Returns "" when the key is not in the map or when value is none of the PAY_ selectors.
	 */
	public static String getPayItem(String key, String value){
		String ret = "";
		
		ments mm = _map.get(key);
		if(mm != null){
			if (value.equals(PAY_ID)){
				ret = mm.payid;
			}else if (value.equals(PAY_NAME)){
				ret = mm.payname;
			}else if (value.equals(PAY_DEC)){
				ret = mm.payDec;
			}else if (value.equals(PAY_PRICE)){
				ret = mm.price;
			}else if (value.equals(PAY_FEECODE)){
				ret = mm.feeCode;
			}
		}
		
		return ret;
	}
	
	/**
	 *	计费点是否可用：
	 *
	 *	返回值：false表示不可用。
	 *	返回值：true表示可用。 
	 * 
	 */
	public static boolean getPayidCanUse(String payid){
		// True exactly for 1 through 9; because of the parse, null or non-numeric input throws
		// instead of returning false.
		boolean used = false;
		
		switch (Integer.parseInt(payid)) {
		case 1:
			used = true;
			break;
		case 2:
			used = true;
			break;
		case 3:
			used = true;
			break;
		case 4:
			used = true;
			break;
		case 5:
			used = true;
			break;
		case 6:
			used = true;
			break;
		case 7:
			used = true;
			break;
		case 8:
			used = true;
			break;
		case 9:
			used = true;
			break;
		default:
			used = false;
			break;
		}
		
		return used;
	}
	// 按钮类型首位数字减一，不大于0时为0（不大于10的按钮类型按11处理）
	static public int getButtonType(int buttonType){
		// Worked values: 45 gives "45", first digit 4, result 3. 123 gives 1, which drops to 0. 7
		// is replaced by 11, first digit 1, result 0.
		int ret = Integer.parseInt(String.valueOf(buttonType<=10 ? 11:buttonType).substring(0, 1));
		
		if( --ret <= 0){
			return 0;
		}
		
		return ret;
	}
	// 按钮类型首位之后的数字
	static public String getChargeEnter(int buttonType){
		// Uses the same substitution as getButtonType: 45 gives "5", 123 gives "23", and any value
		// up to 10 gives "1".
		String bt = String.valueOf(buttonType <= 10 ? 11:buttonType);
	
		return bt.substring(1,bt.length());	
	}
}
