/*
 * Plain holder of one item's id, name, price, description and fee code, all kept as strings.
 */
package com.solritia.game.payment;

/**
 * One item of the payment catalogue that Payments keeps by key.
 */
class ments {
	String payid;
	String payname;
	String price;
	String payDec;
	String feeCode;
}
