/*
 * Checks startup under Robolectric: the splash hands over to MainGame, and the delayed SDK init
 * answer reaches the game through ShadowResponseSDK, including when the game asked before the
 * answer came.
 */
package com.dalrevex.hjfy.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.common.sdk.jni.RequestSDK;
import com.quicksdk.Sdk;

import org.cocos2dx.lib.ShadowResponseSDK;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainGameTest {

	@Test
	public void splashStartsMainGameAndFinishes() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Runs main-looper tasks due within two seconds, so the splash's delayed hand-over can
		// fire.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainGame.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void initWaitsForTheSdkThenAnswersOnce() throws Exception {
		Launch.start();
		RequestSDK.init("");
		// The SDK answers 500 ms after MainGame asked, so this request gets no event yet.
		// MainGame.setInitResult sends it once the answer is in.
		assertEquals(Collections.emptyList(), ShadowResponseSDK.messages);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(1, MainGame.initResult);
		assertEquals(Arrays.asList("{\"event\":\"initSucess\",\"provider\":\"quick\"}"), ShadowResponseSDK.messages);
	}

	@Test
	public void initWithEmptyProductCodeFails() throws Exception {
		MainGame game = Launch.start();
		// Two answers are now queued: the launch's success and this call's failure. After the
		// second, initResult ends at 0.
		Sdk.getInstance().init(game, "", "productkey");
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		RequestSDK.init("");
		assertEquals(0, MainGame.initResult);
		assertEquals(Arrays.asList("{\"event\":\"initFailed\",\"provider\":\"quick\"}"), ShadowResponseSDK.messages);
	}

	@Test
	public void providerCarriesTheChannelType() throws Exception {
		Launch.start();
		// Waiting first lets init load the channel settings before the provider is asked for.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		RequestSDK.initSdkProvider("");
		assertEquals(Arrays.asList("{\"event\":\"initSdkProvider\",\"channelId\":1,\"provider\":\"quick\"}"),
				ShadowResponseSDK.messages);
	}
}
