/*
 * Serves a 4096-byte body of zeros from a local HTTP server and checks the message codes, KB
 * counts, saved file and folder after a transfer is started through a with a URL and file name.
 * The server sends the first KB at once. For any path other than /fast it holds the remaining 3 KB
 * until the test counts down the latch, which leaves a window between the first read and the end.
 */
package com.quicksdk.c;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dalrevex.hjfy.union.Launch;
import com.dalrevex.hjfy.union.MainGame;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
	/**
	 * Exactly 4 KB, so both KB counts come out as a whole 4.
	 */
	private static final byte[] BODY = new byte[4096];
	private final List<Integer> whats = new ArrayList<Integer>();
	private final CountDownLatch rest = new CountDownLatch(1);
	private Object lastObj;
	private HttpServer server;
	private String url;
	private a download;

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system pick a free port, which is read back into url.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Sends the first KB, then the rest once the test lets it (at once for /fast).
		server.createContext("/", exchange -> {
			// Declaring the full length lets the client's content length read 4096.
			exchange.sendResponseHeaders(200, BODY.length);
			OutputStream out = exchange.getResponseBody();
			out.write(BODY, 0, 1024);
			out.flush();
			try {
				if (!exchange.getRequestURI().getPath().equals("/fast")) {
					// The wait is capped at five seconds, so a test that never counts down still
					// lets the server finish.
					rest.await(5, TimeUnit.SECONDS);
				}
				out.write(BODY, 1024, BODY.length - 1024);
			} catch (Exception e) {
				// the client left
			}
			exchange.close();
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort();

		MainGame game = Launch.start();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// The handler belongs to the main looper, which only runs when the test idles it. Messages
		// sent from the download thread wait there until waitFor runs them.
		download = new a(game, new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				whats.add(msg.what);
				lastObj = msg.obj;
			}
		});
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	private void waitFor(int what) throws InterruptedException {
		// Polls up to 500 times at 10 ms each, about five seconds, and runs queued messages
		// between sleeps. A timeout returns quietly, so the following assertions report it.
		for (int i = 0; i < 500 && !whats.contains(what); i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
	}

	@Test
	public void downloadSavesTheFile() throws Exception {
		download.a(url + "/fast", "game.apk");
		waitFor(5);
		// Code 3 repeats once per read. De-duplicating while keeping the order leaves 2, 3, 5.
		assertEquals(Arrays.asList(2, 3, 5), new ArrayList<Integer>(new LinkedHashSet<Integer>(whats)));
		assertEquals(4, download.c());
		assertEquals(4, download.b());
		assertTrue(download.d().endsWith("/gameApk/productcode"));
		assertArrayEquals(BODY, Files.readAllBytes(new File(download.d(), "game.apk").toPath()));
	}

	@Test
	public void cancelRemovesTheFile() throws Exception {
		download.a(url + "/slow", "game.apk");
		waitFor(3);
		// a() is called while the server is still holding back 3 KB. Releasing it lets the blocked
		// read return, and the run must then end with code 6 and an empty folder.
		download.a();
		rest.countDown();
		waitFor(6);
		assertEquals(6, (int) whats.get(whats.size() - 1));
		assertEquals(0, new File(download.d()).list().length);
	}

	@Test
	public void failureSendsTheMessage() throws Exception {
		// With the server stopped the connection is refused, so code 4 is the only message and it
		// carries the exception text.
		server.stop(0);
		download.a(url + "/fast", "game.apk");
		waitFor(4);
		assertEquals(Arrays.asList(4), whats);
		assertTrue(((String) lastObj).contains("refused"));
		// Waits up to about five seconds for downloading to turn false, which the thread's finally
		// block does, before checking the folder.
		for (int i = 0; i < 500 && download.downloading; i++) {
			Thread.sleep(10);
		}
		// the clean-up after a failure keeps the download folder for the next try
		assertTrue(new File(download.savePath).isDirectory());
	}
}
