/*
 * Application subclass that only defers startup to the QuickSDK base class.
 */
package com.dalrevex.hjfy.union;

import com.quicksdk.QuickSdkApplication;

public class App extends QuickSdkApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }

}
