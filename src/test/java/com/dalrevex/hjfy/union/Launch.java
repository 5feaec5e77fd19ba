package com.dalrevex.hjfy.union;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.common.sdk.jni.RequestSDK;

import org.cocos2dx.lib.ShadowResponseSDK;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app under Robolectric, the Android host here, as the README's start command does; its
 * name is outside the test suite's pattern, so only that command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	/** The host's part: the launcher activity, the end of its splash, then the activity it asked for. */
	public static MainGame start() throws Exception {
		// A fresh process: clear what earlier runs in this sandbox left behind.
		ShadowResponseSDK.messages.clear();
		// These statics keep their values between runs in one JVM; -1 and false are their starting
		// values.
		MainGame.initResult = -1;
		RequestSDK.bInitRequst = false;

		Context app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The splash class is read from the manifest's launcher entry, so nothing here names it.
		Class<? extends Activity> splashClass = Class.forName(launcher.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity splash = Robolectric.buildActivity(splashClass, launcher).setup().get();
		// Two seconds covers the stub splash's one-second delay before it starts the next
		// activity.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		// Built from the intent the splash sent, so MainGame gets its extras.
		return Robolectric.buildActivity(MainGame.class, next).setup().get();
	}

	@Test
	public void run() throws Exception {
		start();
		// Past the stub init's half-second delay, so the SDK has answered before the calls below.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// What the Lua game calls at start.
		RequestSDK.initSdkProvider("");
		RequestSDK.init("");
		RequestSDK.login("");
		ShadowLooper.idleMainLooper();
		for (String event : ShadowResponseSDK.messages) {
			System.out.println("event: " + event);
		}
	}
}
