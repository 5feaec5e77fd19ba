package com.quicksdk.c;

import android.util.Log;

import com.quicksdk.ex.ExUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class b extends Thread {
	private final String c;
	final a a;
	private final String b;

	b(a owner, String url, String fileName) {
		this.a = owner;
		this.b = url;
		this.c = fileName;
	}

	public final void run() {
		HttpURLConnection conn = null;
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			this.a.e = true;
			URL connectURL = new URL(this.b);
			conn = (HttpURLConnection) connectURL.openConnection();
			conn.setRequestProperty("Accept-Encoding", "identity");
			conn.connect();

			this.a.h = (conn.getContentLength() / 1024);
			this.a.d.sendMessage(this.a.d.obtainMessage(2));

			int downloadedSize = 0;
			int numread = 0;
			byte[] tmpBytes = new byte[512];
			is = conn.getInputStream();

			this.a.a = (System.currentTimeMillis() + ".apk");
			File localFile = new File(this.a.g, this.a.a);
			fos = new FileOutputStream(localFile);

			do {
				numread = is.read(tmpBytes);
				downloadedSize += Math.max(numread, 0);
				this.a.i = (downloadedSize / 1024);
				this.a.d.sendMessage(this.a.d.obtainMessage(3));
				if (numread <= 0) {
					localFile.renameTo(new File(this.a.g, this.c));
					this.a.d.sendEmptyMessage(5);
					break;
				} else {
					fos.write(tmpBytes, 0, numread);
				}
			} while (!this.a.f);

			if (this.a.f) {
				this.a.e();
				this.a.f = false;
				this.a.d.sendEmptyMessage(6);
			}
			fos.close();
			is.close();
		}  catch (Exception e) {
			Log.e("BaseLib U", "beginDownload ex");
			ExUtils.printThrowableInfo(e);
			this.a.d.sendMessage(this.a.d.obtainMessage(4, e.getMessage()));
			try {
				if (fos != null) fos.close();
				if (is != null) is.close();
			} catch (Exception closeEx) {
				ExUtils.printThrowableInfo(closeEx);
			}
			if (conn != null) conn.disconnect();
			this.a.e();
		} finally {
			Log.d("BaseLib U", "download finish");
			this.a.e = false;
		}
	}
}
