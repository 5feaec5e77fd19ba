/*
 * Holds the state of one file download. The constructor resolves and creates a save directory.
 * a(url, saveName) starts a DownloadThread only while no download is marked active, a() sets a
 * cancel flag, and b() and c() return the downloaded and total kilobyte counters.
 */
package com.quicksdk.c;

import android.app.Activity;
import android.os.Environment;
import android.os.Handler;

import com.quicksdk.utility.AppConfig;

import java.io.File;

public final class a {
	static final String TAG = "BaseLib U";
	private Activity activity;
	boolean downloading = false;
	boolean cancelled = false;
	public String a = "";
	String savePath = "";
	Handler handler;
	int totalKb = 0;
	int downloadedKb = 0;

	public a(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
		// d() reads this.activity when external storage is not mounted, so activity must be
		// assigned before this call.
		savePath = d();
	}

	void deleteFile() {
		File file = new File(this.savePath, this.a);
		if (file.isFile()) {
			file.delete();
		}
	}

	public final void a() {
		this.cancelled = true;
	}

	public final void a(String url, String saveName) {
		if (!this.downloading) {
			this.downloading = true;
			new DownloadThread(this, url, saveName).start();
		}
	}

	public final int b() {
		return this.downloadedKb;
	}

	public final int c() {
		return this.totalKb;
	}

	/**
	 * Uses external storage when its state is "mounted" and the app cache directory otherwise,
	 * giving for example <external root>/gameApk/<product code>. Any missing directories are
	 * created.
	 */
	public final String d() {
		String downloadPath = "/gameApk/"
				+ AppConfig.getInstance().getProductCode();

		String path = "";
		if (Environment.getExternalStorageState().equals("mounted")) {
			path = Environment.getExternalStorageDirectory() + downloadPath;
		} else {
			path = this.activity.getCacheDir() + downloadPath;
		}
		File fileDir = new File(path);
		if (!fileDir.exists()) {
			fileDir.mkdirs();
		}

		return path;
	}
}
