/*
 * Payment request data kept as strings, with a check for the fields an order needs.
 */
package com.brinevia.sdk.pojo;

import android.text.TextUtils;

public class PayParams {
	/**
	 * The amount is text; its numeric form is checked only in paramsCheck.
	 */
	private String amount;
	private String productId;
	private String productName;
	private String serverId;
	private String extra;
	private String currency;
	private String realQuantity;
	private String rate;

	/**
	 * True when amount, product id, product name and server id are given and the amount is a
	 * number above 0.
	 */
	public boolean paramsCheck() {
		// TextUtils.isEmpty treats null and "" alike, so an unset field fails the check.
		if (TextUtils.isEmpty(amount) || TextUtils.isEmpty(productId)
				|| TextUtils.isEmpty(productName) || TextUtils.isEmpty(serverId)) {
			return false;
		}
		try {
			// "0.01" and "6" pass. "0" and "-6" parse but are not above 0, so they fail. "six"
			// throws NumberFormatException, so it also fails.
			return Double.parseDouble(amount) > 0;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getRealQuantity() {
		return realQuantity;
	}

	public void setRealQuantity(String realQuantity) {
		this.realQuantity = realQuantity;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}
}
