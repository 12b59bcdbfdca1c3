package com.solratec.protech;

import android.app.Activity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * Sends one HTTP request per call on its own thread and hands the answer back on the activity's
 * UI thread. Any answer goes to onResponse with its body, whatever its status, so a caller sees an
 * error page as a body. Only a request that gets no answer goes to onErrorResponse.
 */
public class RequestNetwork {

	private final Activity activity;

	public RequestNetwork(Activity activity) {
		this.activity = activity;
	}

	/**
	 * One thread per call, so answers come back in the order the requests finish, not the order
	 * they were made.
	 */
	public void startRequestNetwork(final String method, final String url, final String tag, final RequestListener requestListener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setRequestMethod(method);
					// An error status has no input stream; its body is in the error stream.
					InputStream stream = connection.getResponseCode() < HttpURLConnection.HTTP_BAD_REQUEST ? connection.getInputStream() : connection.getErrorStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					byte[] buffer = new byte[8192];
					// A null stream, as for an error status with no body, gives an empty response.
					for (int read; stream != null && (read = stream.read(buffer)) != -1; ) {
						body.write(buffer, 0, read);
					}
					// Read as UTF-8 whatever charset the server names.
					final String response = body.toString("UTF-8");
					final HashMap<String, Object> headers = new HashMap<String, Object>(connection.getHeaderFields());
					connection.disconnect();
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							requestListener.onResponse(tag, response, headers);
						}
					});
				} catch (final IOException e) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							requestListener.onErrorResponse(tag, e.getMessage());
						}
					});
				}
			}
		}).start();
	}

	public interface RequestListener {

		void onResponse(String tag, String response, HashMap<String, Object> responseHeaders);

		void onErrorResponse(String tag, String message);
	}
}
