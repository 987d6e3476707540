/*
 * Stand-in for the control server (a remote service, not part of this project): an HTTP server on
 * loopback that answers every request with the control parameters of control.properties, and
 * prints and keeps each request's parameters.
 */
package host;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ControlServer {
	public static final List<Map<String, String>> requests = new CopyOnWriteArrayList<Map<String, String>>();
	private static HttpServer server = null;

	/** Starts the server once on a free port and points the app's ctrlcenter.url setting at it. */
	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		Properties answer = new Properties();
		try (InputStream in = ControlServer.class.getResourceAsStream("control.properties")) {
			answer.load(in);
		}
		StringBuilder json = new StringBuilder();
		for (String key : answer.stringPropertyNames()) {
			json.append(json.length() == 0 ? "{" : ",").append('"').append(key).append("\":\"")
					.append(answer.getProperty(key)).append('"');
		}
		final byte[] body = json.append("}").toString().getBytes(StandardCharsets.UTF_8);
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			Map<String, String> params = new TreeMap<String, String>();
			String query = exchange.getRequestURI().getRawQuery();
			for (String pair : query == null ? new String[0] : query.split("&")) {
				int eq = pair.indexOf('=');
				params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
			System.out.println("server: " + params);
			requests.add(params);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		System.setProperty("ctrlcenter.url",
				"http://127.0.0.1:" + server.getAddress().getPort() + "/app/ppapp?");
	}
}
