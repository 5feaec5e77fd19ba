/*
 * Checks three helpers: the progress dialog, the splash screen base class, and the parsing of pay
 * parameters. The splash is tested through a subclass that only counts its jumps. The pay
 * parameters are parsed into one shared bean that later parses overwrite key by key.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fennelin.worldwarii.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LuaPartsTest {

	/** The caller's part: a splash screen that goes on to the game. */
	public static class GameSplash extends BaseSplashActivity {
		/**
		 * Counts calls instead of starting another activity, so the test can check that exactly
		 * one jump happened.
		 */
		int jumps;

		@Override
		public void jumpToGameActivity() {
			jumps++;
		}
	}

	@Test
	public void progressDialogShowsCappedProgressAndMaskedTips() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MyProgressBar bar = new MyProgressBar(activity);
		bar.initDialog();
		assertTrue(bar.isShowing());
		// Progress 150 against a count of 100 would be 150%, yet both the bar and the text show
		// 99.
		bar.setProgress(150);
		bar.setProgCount(100);
		bar.setTipsText("abcdefghij");
		assertEquals(99, ((ProgressBar) bar.dialog.findViewById(R.id.progressBar1)).getProgress());
		assertEquals("解压中... 99%", ((TextView) bar.dialog.findViewById(R.id.text1)).getText().toString());
		// The ten-character tip keeps its first six characters and shows the last four as
		// asterisks.
		assertEquals("abcdef****", ((TextView) bar.dialog.findViewById(R.id.text2)).getText().toString());

		// A full back press, down and then up, leaves the dialog showing.
		bar.dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		bar.dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(bar.isShowing());
		bar.colseDialog();
		assertFalse(bar.isShowing());
	}

	@Test
	public void splashIsFullScreenPortraitThenJumps() {
		GameSplash splash = Robolectric.buildActivity(GameSplash.class).setup().get();
		assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, splash.getRequestedOrientation());
		assertNotNull(((ImageView) splash.findViewById(R.id.flash_screen_image)).getDrawable());
		// Setup alone, with no looper idling, is enough for the one jump.
		assertEquals(1, splash.jumps);
	}

	@Test
	public void payBeansResolveIntoTheSharedBean() {
		// Keys are unquoted and strings single-quoted. gold, unitPrice and count are numbers in
		// the text yet come back as the strings "100", "6.5" and "2".
		PayBeans bean = PayBeans.resolve("{tradeID:'t',extraInfo:'e',ptID:'p',gold:100,description:'d',"
				+ "callBackUrl:'u',itemName:'i',unitPrice:6.5,count:2}");
		assertEquals(Arrays.asList("t", "e", "p", "100", "d", "u", "i", "6.5", "2"),
				Arrays.asList(bean.getTradeID(), bean.getExtraInfo(), bean.getPtID(), bean.getGold(),
						bean.getDescription(), bean.getCallBackUrl(), bean.getItemName(), bean.getUnitPrice(),
						bean.getCount()));
		// A second parse returns the same bean and overwrites only tradeID, so gold keeps 100.
		assertSame(bean, PayBeans.resolve("{tradeID:'t2'}"));
		assertSame(bean, PayBeans.getBean());
		assertEquals("t2", bean.getTradeID());
		assertEquals("100", bean.getGold());
		// Text that cannot be parsed gives null.
		assertNull(PayBeans.resolve("{broken"));
	}
}
