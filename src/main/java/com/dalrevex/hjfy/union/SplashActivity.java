/*
 * Splash screen on a white background that opens the MainGame activity once the SDK reports the
 * splash has stopped.
 */
package com.dalrevex.hjfy.union;

import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;

/**
 * splash闪屏界面，splash结束后在 {@link #onSplashStop} 中跳转到游戏界面。
 */
public class SplashActivity extends QuickSdkSplashActivity {

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    public void onSplashStop() {
        Intent intent = new Intent(this, MainGame.class);
        this.startActivity(intent);
        // Finishing removes the splash from the back stack, so Back from the game does not return
        // to it.
        this.finish();
    }
}
