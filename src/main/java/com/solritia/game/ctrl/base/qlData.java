/*
 * Holds the fields ContrlCenter parses from an accepted reply, each kept as the server's string.
 */
package com.solritia.game.ctrl.base;

class qlData {
	
	public String status;
	public String openLQ;
	public String LQnum;
	public String CLnum;
	public String hour;
	public String WYPay;
	public String WYPLevel;
	public String BFGPay;
	public String BFGLevel;
}
