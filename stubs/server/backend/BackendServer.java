/*
 * Replacement of the app's backend server (test scope), which can't be had: an HTTP server on
 * 127.0.0.1 port 80. src/test/hosts points every host the app names here, so its URLs stay as they
 * are. The API (http://www.api-server.example/api/index.htm) takes the protocol of
 * net.ApiClient.requestData: form field "data" = Base64(DES(JSON)) and a reply of Base64 text of the
 * DES-encrypted JSON, and dispatches on "act" to the module classes (MainActs...). Other URLs are
 * served by host and path: routes that modules add, else generated placeholder files.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.imageio.ImageIO;

import org.json.JSONException;
import org.json.JSONObject;

public final class BackendServer {
	/** One act of the API: the request's JSON in, the reply's JSON out. */
	public interface Act {
		JSONObject handle(JSONObject request) throws JSONException;
	}

	/** A URL other than the API, by host and path: sets the content type and gives the bytes. */
	public interface Route {
		byte[] serve(HttpExchange exchange) throws IOException;
	}

	/** The DES key the app's net.ApiClient seals its requests with. */
	static final String KEY = "YOUR_KEY";
	static final String API = "www.api-server.example/api/index.htm";

	private static BackendServer running;
	private static final AtomicInteger busy = new AtomicInteger();
	private static volatile long lastServed;

	final Store store = new Store();
	private final Map<String, Act> acts = new HashMap<String, Act>();
	private final Map<String, Route> routes = new HashMap<String, Route>();
	private final HttpServer http;

	private BackendServer() throws IOException {
		// one class per module registers its acts (and routes, if any)
		MainActs.register(this);
		VideoActs.register(this);
		CouponActs.register(this);
		GroupActs.register(this);
		AccountActs.register(this);
		MusicActs.register(this);
		AttentionActs.register(this);
		ZqinfoActs.register(this);
		ExchangeActs.register(this);
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		http.createContext("/", this::exchange);
		http.start();
	}

	/** Starts the server once (later calls find it running) and loads the store from the seed. */
	public static synchronized BackendServer start() throws IOException, JSONException {
		if (running == null) {
			running = new BackendServer();
		}
		running.store.load();
		return running;
	}

	/** Stops the server and frees the port. */
	public static synchronized void stop() {
		if (running != null) {
			running.http.stop(0);
			running = null;
		}
	}

	/** The store of the running server, for a check of what an act stored. */
	public static synchronized Store store() {
		return running.store;
	}

	/** Adds an act of the API (a module's register method calls this). */
	public void act(String name, Act act) {
		acts.put(name, act);
	}

	/** Serves host + path (no query), e.g. "www.shop.example/index.php", through route. */
	public void route(String hostAndPath, Route route) {
		routes.put(hostAndPath, route);
	}

	/** True when no request is being served and none ended in the last millis (always, when stopped). */
	public static boolean quietFor(long millis) {
		return busy.get() == 0 && System.currentTimeMillis() - lastServed >= millis;
	}

	private void exchange(HttpExchange exchange) throws IOException {
		busy.incrementAndGet();
		try {
			serve(exchange);
		} finally {
			lastServed = System.currentTimeMillis();
			busy.decrementAndGet();
		}
	}

	private void serve(HttpExchange exchange) throws IOException {
		String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
		String where = host + exchange.getRequestURI().getPath();
		int code = 200;
		byte[] body;
		try {
			if (API.equals(where)) {
				body = api(exchange);
			} else if (routes.containsKey(where)) {
				body = routes.get(where).serve(exchange);
			} else {
				body = placeholder(exchange, where);
			}
		} catch (Exception e) {
			System.err.println("backend: " + where + ": " + e);
			body = String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8);
			code = e instanceof UnsupportedOperationException ? 404 : 400;
		}
		if (code == 200 && exchange.getResponseHeaders().containsKey("Content-Range")) {
			code = 206; // a byte range of a file (video files)
		}
		exchange.sendResponseHeaders(code, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** Opens the form field "data", runs its act and seals the reply. */
	private byte[] api(HttpExchange exchange) throws Exception {
		String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String data = "";
		for (String pair : form.split("&")) {
			if (pair.startsWith("data=")) {
				data = URLDecoder.decode(pair.substring(5), "UTF-8");
			}
		}
		JSONObject request = new JSONObject(new String(des(Cipher.DECRYPT_MODE, Base64.getMimeDecoder().decode(data)), StandardCharsets.UTF_8));
		Act act = acts.get(request.optString("act"));
		if (act == null) {
			throw new UnsupportedOperationException("no act " + request.optString("act"));
		}
		JSONObject reply = act.handle(request);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		return Base64.getEncoder().encode(des(Cipher.ENCRYPT_MODE, reply.toString().getBytes(StandardCharsets.UTF_8)));
	}

	private static byte[] des(int mode, byte[] bytes) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY.getBytes(StandardCharsets.UTF_8))));
		return cipher.doFinal(bytes);
	}

	/** Generated stand-in files: images a solid square whose colour follows the path, videos (VideoActs), songs and lyrics (MusicActs), apk and pages by name. */
	private static byte[] placeholder(HttpExchange exchange, String where) throws IOException, JSONException {
		String name = where.toLowerCase();
		if (name.matches(".*\\.(jpe?g|png|gif|bmp)$")) {
			BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
			int colour = where.hashCode() & 0x7f7f7f | 0x404040;
			for (int i = 0; i < 64 * 64; i++) {
				image.setRGB(i % 64, i / 64, colour);
			}
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(image, "png", png);
			exchange.getResponseHeaders().set("Content-Type", "image/png");
			return png.toByteArray();
		}
		if (name.endsWith(".mp4")) {
			return VideoActs.movie(exchange);
		}
		if (name.matches(".*\\.(mp3|lrc)$")) {
			return MusicActs.file(running.store, exchange, where);
		}
		if (name.endsWith(".apk")) {
			exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
			return ("placeholder package " + where + "\n").getBytes(StandardCharsets.UTF_8);
		}
		if (name.matches(".*\\.html?$")) {
			exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
			return ("<html><body><h3>" + where + "</h3><p>" + exchange.getRequestURI().getQuery() + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
		}
		throw new UnsupportedOperationException("nothing at " + where);
	}
}
