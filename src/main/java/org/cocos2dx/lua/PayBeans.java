/*
 * Parses a payment-order JSON string into one shared PayBeans instance whose string fields callers
 * read through getters. resolve fills the static instance obtained from init, overwriting only
 * keys present in the JSON, so fields missing from a later string keep their earlier values. On a
 * parse error resolve returns null, while the shared instance stays reachable through getBean.
 */
package org.cocos2dx.lua;

import org.json.JSONException;
import org.json.JSONObject;

public class PayBeans {
	/**
	 * Shared instance created lazily by init; after setBean(null) the next resolve creates a fresh
	 * one.
	 */
	private static PayBeans bean;
	private String tradeID;
	private String extraInfo;
	private String ptID;
	private String gold;
	private String description;
	private String callBackUrl;
	private String itemName;
	private String unitPrice;
	private String count;

	public static PayBeans resolve(String mStr) {
		PayBeans payBeans = init();
		JSONObject jsonObj;
		try {
			jsonObj = new JSONObject(mStr);
			// Each key is optional: {"gold":"10"} updates only gold and leaves every other field
			// as it was.
			if (jsonObj.has("tradeID")) {
				// getString coerces non-string values, so a numeric unitPrice of 6 is stored as
				// "6".
				payBeans.tradeID = jsonObj.getString("tradeID");
			}
			if (jsonObj.has("extraInfo")) {
				payBeans.extraInfo = jsonObj.getString("extraInfo");
			}
			if (jsonObj.has("callBackUrl")) {
				payBeans.callBackUrl = jsonObj.getString("callBackUrl");
			}
			if (jsonObj.has("ptID")) {
				payBeans.ptID = jsonObj.getString("ptID");
			}
			if (jsonObj.has("itemName")) {
				payBeans.itemName = jsonObj.getString("itemName");
			}
			if (jsonObj.has("unitPrice")) {
				payBeans.unitPrice = jsonObj.getString("unitPrice");
			}
			if (jsonObj.has("count")) {
				payBeans.count = jsonObj.getString("count");
			}
			if (jsonObj.has("gold")) {
				payBeans.gold = jsonObj.getString("gold");
			}
			if (jsonObj.has("description")) {
				payBeans.description = jsonObj.getString("description");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Null tells the caller the string was not valid JSON; the shared bean is not cleared.
			payBeans = null;
		}
		return payBeans;
	}
	
	/**
	 * Creates the instance on first use and returns that same object on every later call.
	 */
	private static PayBeans init(){
		if (bean == null) {
			bean = new PayBeans();
		} 
		return bean;
	}

	public String getTradeID() {
		return tradeID;
	}

	public void setTradeID(String tradeID) {
		this.tradeID = tradeID;
	}

	public String getExtraInfo() {
		return extraInfo;
	}

	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	public String getPtID() {
		return ptID;
	}

	public void setPtID(String ptID) {
		this.ptID = ptID;
	}

	public String getGold() {
		return gold;
	}

	public void setGold(String gold) {
		this.gold = gold;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Returns the instance last filled by resolve or set by setBean, or null before either has
	 * run.
	 */
	public static PayBeans getBean() {
		return bean;
	}

	public static void setBean(PayBeans bean) {
		PayBeans.bean = bean;
	}

	public String getCallBackUrl() {
		return callBackUrl;
	}

	public void setCallBackUrl(String callBackUrl) {
		this.callBackUrl = callBackUrl;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(String unitPrice) {
		this.unitPrice = unitPrice;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}
}
