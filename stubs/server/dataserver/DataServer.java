/*
 * Stand-in for the app's data server, which can't be had here. On 127.0.0.1 and the given port it
 * serves sjjn/list.html and sjjn/Intro/{a}-{b}.txt from stubs/data (a missing file answers 404),
 * and, in place of the chart renderer, answers sjjn/HighstockNew/{kind}.php with a plain page that
 * names the chart kind and the query (title, unit, jdoryf) it was asked for.
 */
package dataserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class DataServer {

	private static final String CHARTS = "/sjjn/HighstockNew/";

	/** Starts serving root on the port (0 picks a free one); the caller stops it. */
	public static HttpServer start(int port, File root) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			File file = new File(root, path);
			int status = 200;
			byte[] body;
			if (path.startsWith(CHARTS) && path.endsWith(".php")) {
				String query = exchange.getRequestURI().getRawQuery();
				body = ("<html><body><h3>" + path.substring(CHARTS.length(), path.length() - 4) + "</h3><p>"
						+ URLDecoder.decode(String.valueOf(query).replace("&", "<br>"), StandardCharsets.UTF_8)
						+ "</p></body></html>").getBytes(StandardCharsets.UTF_8);
				exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
			} else if (file.isFile()) {
				body = Files.readAllBytes(file.toPath());
			} else {
				status = 404;
				body = ("not found: " + path).getBytes(StandardCharsets.UTF_8);
			}
			exchange.sendResponseHeaders(status, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}
}
