package com.bellafen.ads;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;

/**
 * A request to the ad server, sent on a thread of its own. A retryable request is sent again, up
 * to three times in all, while the server answers 5xx; any other failure is only logged.
 */
public abstract class BaseTask implements Runnable {
	private static final int MAX_SENDS = 3;

	protected abstract String getRequestType();

	protected abstract boolean isRetryable();

	protected abstract void send() throws ServerException, IOException, JSONException;

	public void start() {
		new Thread(this, getRequestType()).start();
	}

	@Override
	public void run() {
		for (int sends = 1; ; sends++) {
			try {
				send();
				return;
			} catch (ServerException e) {
				if (!isRetryable() || sends == MAX_SENDS) {
					Logger.logErrorWithException(getRequestType() + " failed", e);
					return;
				}
			} catch (Exception e) {
				Logger.logErrorWithException(getRequestType() + " failed", e);
				return;
			}
		}
	}

	/**
	 * Posts the JSON payload; the caller reads the answer and disconnects.
	 */
	protected HttpURLConnection openPostConnection(String url, String payload) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/json");
		OutputStream os = connection.getOutputStream();
		os.write(payload.getBytes("UTF-8"));
		os.close();
		return connection;
	}

	/**
	 * The status of the answer; a 5xx status raises ServerException.
	 */
	protected static int checkResponse(HttpURLConnection connection) throws ServerException, IOException {
		int responseCode = connection.getResponseCode();
		if (responseCode >= 500) {
			throw new ServerException("Server Error : " + responseCode);
		}
		return responseCode;
	}
}
