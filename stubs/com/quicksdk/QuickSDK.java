/*
 * Keeps the game's init, login and pay notifiers for Sdk, User and Payment to call.
 */
package com.quicksdk;

import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.PayNotifier;

/**
 * Stand-in for QuickSDK's entry point: keeps the game's notifiers for the other stand-ins.
 */
public class QuickSDK {
	private static final QuickSDK instance = new QuickSDK();
	InitNotifier initNotifier;
	LoginNotifier loginNotifier;
	PayNotifier payNotifier;

	public static QuickSDK getInstance() {
		return instance;
	}

	public void setInitNotifier(InitNotifier notifier) {
		initNotifier = notifier;
	}

	public void setLoginNotifier(LoginNotifier notifier) {
		loginNotifier = notifier;
	}

	public void setPayNotifier(PayNotifier notifier) {
		payNotifier = notifier;
	}
}
