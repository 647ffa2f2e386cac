// Stands in for the in-house ad network's server: a JDK HTTP server on 127.0.0.1 for config, images and click reports.
package com.bellafen.ads;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class StandInAdServer {
	private final List<String> clickReports = new ArrayList<String>();
	private volatile boolean failClicks;
	private HttpServer server;

	/**
	 * Answers updateConf with configJson and serves the files under imageDir at the paths that
	 * AdIdResolver builds. Returns the address to store under AdUrls.serverKey.
	 */
	public String start(String configJson, File imageDir) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/sdk/v1/updateConf", exchange ->
				answer(exchange, 200, configJson.getBytes(StandardCharsets.UTF_8)));
		server.createContext("/sdk/v1/ads/", exchange -> {
			File image = new File(imageDir, exchange.getRequestURI().getPath().substring("/sdk/v1/ads/".length()));
			answer(exchange, image.isFile() ? 200 : 404, image.isFile() ? Files.readAllBytes(image.toPath()) : new byte[0]);
		});
		server.createContext("/sdk/v1/adClick/", exchange -> {
			synchronized (clickReports) {
				clickReports.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			}
			answer(exchange, failClicks ? 503 : 200, new byte[0]);
		});
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/**
	 * The bodies of the click reports received so far, failed ones included.
	 */
	public List<String> clickReports() {
		synchronized (clickReports) {
			return new ArrayList<String>(clickReports);
		}
	}

	/**
	 * From now on, click reports are answered 503.
	 */
	public void failClicks(boolean fail) {
		failClicks = fail;
	}

	private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
}
