package com.dalrevex.hjfy.union;

import android.os.Bundle;

import com.common.sdk.jni.RequestSDK;
import com.common.sdk.jni.ResponseSDK;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.notifier.InitNotifier;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: hands itself to the SDK bridge and starts the channel SDK's init.
 */
public class MainGame extends Cocos2dxActivity {
	// The game's registration values with the channel SDK.
	private static final String PRODUCT_CODE = "productcode";
	private static final String PRODUCT_KEY = "productkey";

	/** The SDK's init answer: -1 not answered yet, 0 failed, 1 succeeded. */
	public static int initResult = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RequestSDK.setGameActivity(this);
		ResponseSDK.setGameActivity(this);
		// Set before init below, so that an answer, even one given at once, finds the notifier.
		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {

			@Override
			public void onSuccess() {
				setInitResult(1);
			}

			@Override
			public void onFailed(String message, String trace) {
				setInitResult(0);
			}
		});
		Sdk.getInstance().init(this, PRODUCT_CODE, PRODUCT_KEY);
	}

	private static void setInitResult(int result) {
		// Held on RequestSDK.class so that storing the result and checking bInitRequst happen as
		// one step for any code that takes the same lock.
		synchronized (RequestSDK.class) {
			initResult = result;
			// The game asked before the SDK answered: send it the event now.
			if (RequestSDK.bInitRequst) {
				RequestSDK.init("");
			}
		}
	}
}
