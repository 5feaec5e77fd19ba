package com.quicksdk.utility;

/**
 * Stand-in for QuickSDK's app settings: the product code that the SDK's init kept.
 */
public class AppConfig {
	private static final AppConfig instance = new AppConfig();
	public String productCode;

	public static AppConfig getInstance() {
		return instance;
	}

	public String getProductCode() {
		return productCode;
	}
}
