// Stand-in of the app's backend for local runs and tests: a loopback HTTP server answering the
// calls the app makes, at the URLs of unnamed.ApiConfig and com.cyvino.taobao.demo.m1.api (TaobaoappApi, ItemAPI).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

/** Serves the API calls (signed, JSON), pictures under img/, the update APK under apk/ and plain pages under web/. */
public class BackendServer {
	static final String SECRET = "m1-sign-2012";
	private static final Pattern SIZE_SUFFIX = Pattern.compile("_(\\d+)x(\\d+)\\.jpg$");

	private final HttpServer server;
	private final ExecutorService pool;
	private volatile BackendStore store;
	private volatile int apkSize;

	private BackendServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "backend");
			t.setDaemon(true);
			return t;
		});
		server.setExecutor(pool);
		server.createContext("/", this::handle);
		reset();
	}

	/** Binds 127.0.0.1 on a free port, with a fresh store read from /backend/data.json. */
	public static BackendServer start() {
		return start(0);
	}

	public static BackendServer start(int port) {
		try {
			BackendServer s = new BackendServer(port);
			s.server.start();
			return s;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** For a local run: java backend.BackendServer [port]. */
	public static void main(String[] args) throws InterruptedException {
		BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("backend at " + s.baseUrl());
		Thread.currentThread().join();
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	/** Back to the initial data: everything the app stored is dropped. */
	public void reset() {
		store = new BackendStore(JSON.parseObject(new String(read(BackendServer.class.getResourceAsStream("/backend/data.json")),
				StandardCharsets.UTF_8), Feature.OrderedField));
		apkSize = 0;
	}

	/** The shop publishes a new app version (code) for the update check. */
	public void publishVersion(int code) {
		store.publishVersion(code);
	}

	/** The same, with an update package of about size bytes. */
	public void publishVersion(int code, int size) {
		publishVersion(code);
		apkSize = size;
	}

	/** The shop takes its adverts of a type down (shown false) or puts them up again. */
	public void showAdverts(String type, boolean shown) {
		store.showAdverts(type, shown);
	}

	/** The shop leaves only the first count products of a shelf on it. */
	public void keepOnShelf(String shelf, int count) {
		store.keepOnShelf(shelf, count);
	}

	public void stop() {
		server.stop(0);
		pool.shutdownNow();
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath().substring(1);
			System.out.println("[backend] " + ex.getRequestMethod() + " /" + path);
			if (path.startsWith("img/")) {
				send(ex, 200, "image/png", png(path));
			} else if (path.startsWith("apk/")) {
				send(ex, 200, "application/vnd.android.package-archive", apk(apkSize));
			} else if (path.startsWith("web/")) {
				send(ex, 200, "text/html; charset=utf-8", store.page(path).getBytes(StandardCharsets.UTF_8));
			} else {
				Map<String, String> q = params(ex);
				JSONObject answer;
				int code = 200;
				if (!BackendStore.ROUTES.contains(path)) {
					code = 404;
					answer = BackendStore.fail("no such call: " + path);
				} else if (!signOk(q)) {
					answer = BackendStore.fail("sign error");
				} else {
					answer = store.call(path, q);
				}
				String json = JSON.toJSONString(answer).replace("{base}", baseUrl());
				send(ex, code, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	/** GET query and form-encoded POST body, UTF-8; the body wins on a repeated key. */
	private static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> q = new HashMap<String, String>();
		parse(ex.getRequestURI().getRawQuery(), q);
		if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
			parse(new String(read(ex.getRequestBody()), StandardCharsets.UTF_8), q);
		}
		return q;
	}

	private static void parse(String s, Map<String, String> q) throws IOException {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String pair : s.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			q.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
		}
	}

	/** sign = md5hex(SECRET + k1=v1&k2=v2...) over the params sorted by key, "sign" and empty values left out. */
	static boolean signOk(Map<String, String> q) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : new TreeMap<String, String>(q).entrySet()) {
			if ("sign".equals(e.getKey()) || e.getValue() == null || e.getValue().isEmpty()) {
				continue;
			}
			sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
		}
		return md5(SECRET + sb).equalsIgnoreCase(String.valueOf(q.get("sign")));
	}

	static String md5(String s) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static byte[] read(InputStream in) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0; ) {
				out.write(buf, 0, n);
			}
			in.close();
			return out.toByteArray();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** A solid-colour PNG, colour from the picture path (size suffix stripped), size from the suffix (default 160). */
	static byte[] png(String path) {
		Matcher m = SIZE_SUFFIX.matcher(path);
		int w = 160, h = 160;
		if (m.find()) {
			w = Math.max(1, Math.min(640, Integer.parseInt(m.group(1))));
			h = Math.max(1, Math.min(640, Integer.parseInt(m.group(2))));
			path = path.substring(0, m.start());
		}
		int rgb = path.hashCode() | 0x404040;
		byte[] raw = new byte[(w * 3 + 1) * h];
		for (int y = 0, i = 0; y < h; y++) {
			raw[i++] = 0;
			for (int x = 0; x < w; x++) {
				raw[i++] = (byte) (rgb >> 16);
				raw[i++] = (byte) (rgb >> 8);
				raw[i++] = (byte) rgb;
			}
		}
		Deflater d = new Deflater();
		d.setInput(raw);
		d.finish();
		ByteArrayOutputStream z = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		while (!d.finished()) {
			z.write(buf, 0, d.deflate(buf));
		}
		d.end();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' }, 0, 8);
		chunk(out, "IHDR", new byte[] { (byte) (w >> 24), (byte) (w >> 16), (byte) (w >> 8), (byte) w,
				(byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0 });
		chunk(out, "IDAT", z.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		int n = data.length;
		out.write(new byte[] { (byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n }, 0, 4);
		out.write(t, 0, 4);
		out.write(data, 0, n);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		long c = crc.getValue();
		out.write(new byte[] { (byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c }, 0, 4);
	}

	/** Any bytes stand for the update package: a zip holding one entry of size zeros, uncompressed. */
	private static byte[] apk(int size) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out);
			zip.setLevel(java.util.zip.Deflater.NO_COMPRESSION);
			zip.putNextEntry(new java.util.zip.ZipEntry("AndroidManifest.xml"));
			zip.write(new byte[size]);
			zip.closeEntry();
			zip.close();
			return out.toByteArray();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
