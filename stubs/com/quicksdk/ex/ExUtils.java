package com.quicksdk.ex;

/**
 * Stand-in for QuickSDK's error printing.
 */
public class ExUtils {
	public static void printThrowableInfo(Throwable throwable) {
		throwable.printStackTrace();
	}
}
