/*
 * Base for a full-screen portrait splash screen. onCreate sets up the window, layout, Handler and
 * image view, then hands control to the subclass through jumpToGameActivity. The private
 * startAnimation helper, when asked to show, sets the given image as background, waits 1000 ms,
 * starts a fade-out, then runs the callback 960 ms later; otherwise it runs the callback at once.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.fennelin.worldwarii.R;

public abstract class BaseSplashActivity extends Activity {
	private ImageView imageView;
	private Handler handler;
	protected Activity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);// 取消状态栏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 竖屏
		setContentView(R.layout.splash_activity);
		instance = this;
		handler = new Handler();
		imageView = findViewById(R.id.flash_screen_image);
		// Called last, so the subclass runs with the layout, handler and image view already set
		// up.
		jumpToGameActivity();

	}

	private void startAnimation(int splash_leaf, boolean isShow,
			AnimationCall call) {
		if (isShow) {
			imageView.setBackgroundResource(splash_leaf);
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					Animation fadeoutAnim = AnimationUtils.loadAnimation(
							instance, R.anim.anim_egame_fadeout);
					imageView.startAnimation(fadeoutAnim);
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							call.callBack();
							handler.removeCallbacks(this);
						}
					}, 960L);

					handler.removeCallbacks(this);
				}
			}, 1000L);
		} else {
			call.callBack();
		}

	}

	/**
	 * Subclasses decide how to leave the splash; onCreate calls this once.
	 */
	public abstract void jumpToGameActivity();

}
