package com.quicksdk.notifier;

/**
 * Stand-in for QuickSDK's init answer.
 */
public interface InitNotifier {
	void onSuccess();

	void onFailed(String message, String trace);
}
