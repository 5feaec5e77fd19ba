/*
 * Answers channel questions from a Bundle that Sdk.init replaces with the app's meta-data.
 */
package com.quicksdk;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import java.util.Arrays;

/**
 * Stand-in for QuickSDK's channel questions, answered from the channel settings that init read.
 */
public class Extend {
	private static final Extend instance = new Extend();
	Bundle settings = new Bundle();

	public static Extend getInstance() {
		return instance;
	}

	public int getChannelType() {
		return settings.getInt("channel_type");
	}

	public String getExtrasConfig(String key) {
		Object value = settings.get(key);
		return value == null ? null : value.toString();
	}

	public boolean isFunctionSupported(int code) {
		return Arrays.asList(settings.getString("supported_functions", "").split(","))
				.contains(String.valueOf(code));
	}

	public String callFunction(Activity activity, int code) {
		if (!isFunctionSupported(code)) {
			return null;
		}
		Log.i("Extend", "callFunction " + code);
		return "";
	}
}
