/*
 * Sends JSON event strings back to native code. callback posts each string to the Cocos2d-x GL
 * thread, where the native sdkCallback receives it, so setGameActivity must run first.
 */
package com.common.sdk.jni;

import org.cocos2dx.lib.Cocos2dxActivity;

public class ResponseSDK {

	private static Cocos2dxActivity sGameActivity;
	public static void setGameActivity(Cocos2dxActivity gameActivity) {
		sGameActivity = gameActivity;
	}

	static public native void sdkCallback(String msg);
	
	public static void callback (final String msg) {
		sGameActivity.runOnGLThread(new Runnable() {

			@Override
			public void run() {
				sdkCallback(msg);
			}
		});
	}
}
