/*
 * Holds two helpers the tests share. serve starts the local HTTP server on stubs/data and points
 * MyConstants.Config.baseurl at it. await polls a condition while draining the main looper, so
 * callbacks that background threads posted there get run.
 */
package com.e23.sjjn;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.sun.net.httpserver.HttpServer;

import dataserver.DataServer;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/** The phone's side for tests and the start: the data server stand-in, and the main looper. */
final class StandIn {

	/** Serves stubs/data on the port (0 picks one) and points the app's base address at it. */
	static HttpServer serve(int port) throws IOException {
		HttpServer server = DataServer.start(port, new File("stubs/data"));
		// The real bound port is read back, because port 0 means any free port. The trailing slash
		// matters because callers append paths such as sjjn/HighstockNew/ directly.
		MyConstants.Config.baseurl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		return server;
	}

	/** Runs the main looper until done holds, or five seconds pass. */
	static void await(BooleanSupplier done) throws InterruptedException {
		// 250 rounds of 20 ms make the five seconds, and a timeout returns without failing. Each
		// sleep gives background threads time to post before idle runs what they posted.
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(getMainLooper()).idle();
		}
	}
}
