package org.cocos2dx.lib;

import android.util.Log;

import com.common.sdk.jni.ResponseSDK;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the engine's native side of ResponseSDK.sdkCallback, which hands each event to the
 * Lua game: a Robolectric shadow that keeps the events in order and logs each.
 */
@Implements(ResponseSDK.class)
public class ShadowResponseSDK {
	/**
	 * Kept across calls; this shadow never clears it.
	 */
	public static final List<String> messages = new ArrayList<String>();

	@Implementation
	protected static void sdkCallback(String msg) {
		messages.add(msg);
		Log.i("sdkCallback", msg);
	}
}
