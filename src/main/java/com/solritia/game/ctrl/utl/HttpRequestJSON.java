/*
 * Static HTTP helpers: convertStringParamter joins a parameter map into one k=v&k=v string, and
 * requestMethod sends a request with the given method and returns the whole answer body as UTF-8
 * text. requestMethod never throws: a status other than 200 or any exception gives "" and is
 * passed to LogDebug.LogD.
 */
package com.solritia.game.ctrl.utl;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HttpRequestJSON {
	
	private static String TAG = "HttpRequestJSON";
	
	/**
	 * Joins the parameters as k=v&k=v; the values go as given, callers encode what needs it.
	 */
	public static String convertStringParamter(Map<String, String> param)
	{
		StringBuilder sb = new StringBuilder();
		// Pairs follow the map's iteration order, e.g. a=1 then b=2 gives "a=1&b=2"; an empty map
		// gives "".
		for (Map.Entry<String, String> entry : param.entrySet())
		{
			if (sb.length() > 0)
			{
				sb.append("&");
			}
			sb.append(entry.getKey()).append("=").append(entry.getValue());
		}
		return sb.toString();
	}
	
	/**
	 * Returns the answer's body, or "" when the request fails. The callers send no body (data is null).
	 */
	public static String requestMethod(String method, String url, String data)
	{
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod(method);
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			// getResponseCode sends the request and waits for the status; a 404, a 500 or a
			// timeout after 10 s all end with "".
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
			{
				LogDebug.LogD(TAG, "code=" + conn.getResponseCode());
				return "";
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int len;
			while ((len = in.read(buf)) != -1)
			{
				body.write(buf, 0, len);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (Exception e) {
			LogDebug.LogD(TAG, "error=" + e.toString());
			return "";
		} finally {
			// Runs on every path, the early return for a bad status included.
			if (conn != null)
			{
				conn.disconnect();
			}
		}
	}
}
