/*
 * Streams a URL's body on its own thread into a file named after the current time in milliseconds
 * plus .apk under the owner's savePath, then renames it to the requested name. Progress and
 * outcome go to the owner's handler as message codes: 2 once the size is known, 3 after each read,
 * 5 when done, 6 after a cancel, and 4 with the error text on failure. The thread writes the
 * owner's totalKb, downloadedKb and file name, and reads and resets its cancelled and downloading
 * flags.
 */
package com.quicksdk.c;

import android.util.Log;

import com.quicksdk.ex.ExUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class DownloadThread extends Thread {
	private final String fileName;
	final a owner;
	private final String url;

	DownloadThread(a owner, String url, String fileName) {
		this.owner = owner;
		this.url = url;
		this.fileName = fileName;
	}

	public final void run() {
		HttpURLConnection conn = null;
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			URL connectURL = new URL(this.url);
			conn = (HttpURLConnection) connectURL.openConnection();
			conn.setRequestProperty("Accept-Encoding", "identity");
			conn.connect();

			// Integer division rounds down, so a 4096-byte body gives 4 and a missing length,
			// which getContentLength reports as -1, gives 0.
			this.owner.totalKb = conn.getContentLength() / 1024;
			this.owner.handler.sendMessage(this.owner.handler.obtainMessage(2));

			int downloadedSize = 0;
			int numread = 0;
			byte[] tmpBytes = new byte[512];
			is = conn.getInputStream();

			this.owner.a = System.currentTimeMillis() + ".apk";
			File localFile = new File(this.owner.savePath, this.owner.a);
			fos = new FileOutputStream(localFile);

			do {
				numread = is.read(tmpBytes);
				// The last read returns -1, and taking the max keeps it from lowering the byte
				// count.
				downloadedSize += Math.max(numread, 0);
				this.owner.downloadedKb = downloadedSize / 1024;
				this.owner.handler.sendMessage(this.owner.handler.obtainMessage(3));
				if (numread <= 0) {
					localFile.renameTo(new File(this.owner.savePath, this.fileName));
					this.owner.handler.sendEmptyMessage(5);
					break;
				} else {
					fos.write(tmpBytes, 0, numread);
				}
			} while (!this.owner.cancelled);

			// The loop can also end because the flag was set between reads. Then the partial file
			// goes to deleteFile before code 6 is sent, and the flag is reset for the next
			// download.
			if (this.owner.cancelled) {
				this.owner.deleteFile();
				this.owner.cancelled = false;
				this.owner.handler.sendEmptyMessage(6);
			}
			fos.close();
			is.close();
		}  catch (Exception e) {
			Log.e(a.TAG, "beginDownload ex");
			ExUtils.printThrowableInfo(e);
			this.owner.handler.sendMessage(this.owner.handler.obtainMessage(4, e.getMessage()));
			try {
				if (fos != null) fos.close();
				if (is != null) is.close();
			} catch (Exception closeEx) {
				ExUtils.printThrowableInfo(closeEx);
			}
			if (conn != null) conn.disconnect();
			this.owner.deleteFile();
		} finally {
			Log.d(a.TAG, "download finish");
			// This runs on success, cancel and failure alike, so the flag always ends false.
			this.owner.downloading = false;
		}
	}
}
