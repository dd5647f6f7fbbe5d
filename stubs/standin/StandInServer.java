package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the game's servers (support, login, payment): one HTTP server on port 80 of
 * localhost (127.0.0.1). stubs/hosts maps localhost and the servers' host names here. Each
 * area's stand-in adds its paths with {@link #handle}; the server starts with the first.
 */
public class StandInServer {
	private static HttpServer server;

	public static synchronized void handle(String path, HttpHandler handler) {
		try {
			if (server == null) {
				server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("localhost"), 80), 0);
				server.start();
			}
			try {
				server.removeContext(path);
			} catch (IllegalArgumentException none) {
				// not there yet
			}
			server.createContext(path, handler);
		} catch (IOException e) {
			throw new IllegalStateException("stand-in server can't listen on localhost:80", e);
		}
	}

	/** The query's and, for a form post, the body's parameters. */
	public static Map<String, String> params(HttpExchange exchange) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		parse(exchange.getRequestURI().getRawQuery(), params);
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
			parse(new String(body(exchange), StandardCharsets.UTF_8), params);
		}
		return params;
	}

	private static void parse(String query, Map<String, String> params) {
		if (query == null || query.isEmpty()) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	public static byte[] body(HttpExchange exchange) throws IOException {
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	public static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	public static void reply(HttpExchange exchange, String json) throws IOException {
		reply(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
	}
}
