/*
 * Mutable record of the purchase in progress. PayUtils holds one instance: it fills the pay code
 * and button type in payments, sets the pay method while routing, and reads all three back when it
 * reports a result. The pay method starts equal to PAY_NORMAL and keeps its last value between
 * purchases until it is set again.
 */
package com.solritia.game.payment;

class upInfo {
    private boolean _bWYsdk = false;
    private boolean _bfgsdk = false;

    private String _payMethod = "NomPay";

    public String PAY_NORMAL = "NomPay";
    public String PAY_WY = "WYPay";
	public String PAY_BFG = "BFGPay";
		
	String _paycode;
    int _buttontype = 0;

    public void setWYSDK(boolean wySDK) {
        _bWYsdk = wySDK;
    }
    public boolean getWYSDK() {
        return _bWYsdk;
    }

    public void setBFGSDK(boolean bfgSDK) {
    	_bfgsdk = bfgSDK;
    }
    public boolean getBFGSDK() {
        return _bfgsdk;
    }

    public void setPayMethod(String method){
        _payMethod = method;
    }
    public String getPayMethod(){
        return _payMethod;
    }

    public void setButtonType(int type){
    	_buttontype = type;
    }
    public int getButtonType(){
    	return _buttontype;
    }

    public void setPaycode(String code) {
    	_paycode = code;
    }
    public String getPaycode() {
    	return _paycode;
    }
}
