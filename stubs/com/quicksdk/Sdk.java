package com.quicksdk;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.quicksdk.utility.AppConfig;

/**
 * Stand-in for QuickSDK's init: answers half a second later on the main looper, failing on an empty product
 * code or key, else reading the channel settings from the app's meta-data.
 */
public class Sdk {
	private static final Sdk instance = new Sdk();

	public static Sdk getInstance() {
		return instance;
	}

	public void init(final Activity activity, final String productCode, final String productKey) {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

			@Override
			public void run() {
				if (TextUtils.isEmpty(productCode) || TextUtils.isEmpty(productKey)) {
					QuickSDK.getInstance().initNotifier.onFailed("product code or key is empty", "");
					return;
				}
				try {
					Extend.getInstance().settings = activity.getPackageManager().getApplicationInfo(
							activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
				} catch (PackageManager.NameNotFoundException e) {
					QuickSDK.getInstance().initNotifier.onFailed(e.getMessage(), "");
					return;
				}
				AppConfig.getInstance().productCode = productCode;
				QuickSDK.getInstance().initNotifier.onSuccess();
			}
		}, 500L);
	}
}
