package com.quicksdk;

import android.app.Application;

/**
 * Stand-in for QuickSDK's application class; the channel SDK itself is not rebuilt here.
 */
public class QuickSdkApplication extends Application {
}
