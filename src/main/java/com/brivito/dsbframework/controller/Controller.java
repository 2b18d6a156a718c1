/*
 * Sends one HTTP POST, optionally with a JSON body, and returns the whole response body as a
 * string. Errors from the connection propagate to the caller as IOException.
 */
package com.brivito.dsbframework.controller;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Base of the controllers that talk to a server.
 */
public class Controller {

	/**
	 * POSTs the JSON (no body when null) to url and returns the response body.
	 */
	public static String getStringFromPOST(String url, JSONObject json) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setRequestMethod("POST");
			// When json is null the request goes out with no body and no Content-Type header.
			if (json != null) {
				// Output has to be enabled before getOutputStream may be called on the connection.
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
				OutputStream out = connection.getOutputStream();
				out.write(json.toString().getBytes("UTF-8"));
				out.close();
			}
			// For an error status HttpURLConnection throws here, so callers see an IOException
			// rather than the error body.
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			// Copies in chunks of up to 4096 bytes until read returns -1 at end of stream.
			while ((read = in.read(buffer)) != -1) {
				body.write(buffer, 0, read);
			}
			in.close();
			// Always decoded as UTF-8, whatever charset the response declares.
			return body.toString("UTF-8");
		} finally {
			// Runs on success and on failure, so the connection is released either way.
			connection.disconnect();
		}
	}
}
