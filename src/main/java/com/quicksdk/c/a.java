package com.quicksdk.c;

import android.app.Activity;
import android.os.Environment;
import android.os.Handler;

import com.quicksdk.utility.AppConfig;

import java.io.File;

public final class a {
	private static final String b = "BaseLib U";
	private Activity c;
	boolean e = false;
	boolean f = false;
	public String a = "";
	String g = "";
	Handler d;
	int h = 0;
	int i = 0;

	public a(Activity activity, Handler handler) {
		this.c = activity;
		this.d = handler;
		g = d();
	}

	void e() {
		File file = new File(this.g, this.a);
		if (file.isFile()) {
			file.delete();
		}
	}

	public final void a() {
		this.f = true;
	}

	public final void a(String url, String saveName) {
		if (!this.e) {
			this.e = true;
			new b(this, url, saveName).start();
		}
	}

	public final int b() {
		return this.i;
	}

	public final int c() {
		return this.h;
	}

	public final String d() {
		String downloadPath = "/gameApk/"
				+ AppConfig.getInstance().getProductCode();

		String path = "";
		if (Environment.getExternalStorageState().equals("mounted")) {
			path = Environment.getExternalStorageDirectory() + downloadPath;
		} else {
			path = this.c.getCacheDir() + downloadPath;
		}
		File fileDir = new File(path);
		if (!fileDir.exists()) {
			fileDir.mkdirs();
		}

		return path;
	}
}
