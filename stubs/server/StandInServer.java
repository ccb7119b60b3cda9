// Stand-in for the game's UO API server (sdk-api.example), the collect server (collect.example) and the
// MyCard server (mycard.example), reached through the JVM proxy settings (http.proxyHost/http.proxyPort).
// Answers are computed from each request: open ids per channel uid, a new bs trade number per order, each
// collect report kept for reading, MyCard requests checked against the sha256 hash of their fields and the
// merchant's key, accounts and one-time passwords kept in memory. MyCard merchants, games and services come
// from /mycard-data.json on the classpath. A POSTed form counts as query fields; each request's method and URL
// go into an access log, as a real server's would.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StandInServer {
	public final Map<String, String> merchantKeys = new ConcurrentHashMap<>();

	private final HttpServer http;
	private final JSONObject data;
	private final SecureRandom random = new SecureRandom();
	private final List<Map<String, String>> reports = new ArrayList<>();
	private final List<String> accessLog = new ArrayList<>();
	private final Map<String, String> openIds = new HashMap<>();      // channel_id + "/" + uid -> open id
	private final Map<String, String> passwords = new HashMap<>();    // accountId -> password
	private final Map<String, String> otps = new HashMap<>();         // otp -> accountId
	private long nextOpenId = 100001;
	private long nextTradeNo = 900000001;
	private long nextAccount = 1;

	private StandInServer() throws IOException {
		try (InputStream in = StandInServer.class.getResourceAsStream("/mycard-data.json")) {
			data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			JSONObject merchants = data.getJSONObject("merchants");
			for (Iterator<String> it = merchants.keys(); it.hasNext(); ) {
				String facId = it.next();
				merchantKeys.put(facId, merchants.getString(facId));
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", this::handle);
	}

	public static StandInServer start() throws IOException {
		StandInServer s = new StandInServer();
		s.http.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(s.http.getAddress().getPort()));
		return s;
	}

	public synchronized List<Map<String, String>> reports() {
		return new ArrayList<>(reports);
	}

	public synchronized List<String> accessLog() {
		return new ArrayList<>(accessLog);
	}

	private void handle(HttpExchange ex) throws IOException {
		URI uri = ex.getRequestURI();
		String host = uri.getHost();
		if (host == null) {
			host = ex.getRequestHeaders().getFirst("Host");
			if (host != null && host.indexOf(':') >= 0) host = host.substring(0, host.indexOf(':'));
		}
		Map<String, String> q = query(uri.getRawQuery());
		if (ex.getRequestMethod().equals("POST")) q.putAll(query(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
		synchronized (this) {
			accessLog.add(ex.getRequestMethod() + " " + uri);
		}
		Object reply;
		int status;
		try {
			reply = answer(host == null ? "" : host, uri.getPath(), q);
			status = reply == null ? 404 : 200;
		} catch (Exception e) {
			reply = null;
			status = 500;
		}
		byte[] body = reply == null ? new byte[0] : reply.toString().getBytes(StandardCharsets.UTF_8);
		if (reply != null) ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
		ex.sendResponseHeaders(status, reply == null ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/** The JSON reply (JSONObject or JSONArray), or null for an unknown host or path. */
	private synchronized Object answer(String host, String path, Map<String, String> q) throws Exception {
		switch (host + path) {
			case "sdk-api.example/api/client/login": {
				String uid = q.get("uid"), token = q.get("token");
				if (empty(uid) || empty(token)) return error("code", -1, "uid and token required");
				String key = q.get("channel_id") + "/" + uid;
				String openId = openIds.get(key);
				if (openId == null) openIds.put(key, openId = String.valueOf(nextOpenId++));
				return new JSONObject().put("code", 0).put("open_id", openId);
			}
			case "sdk-api.example/api/client/order": {
				int fee;
				try {
					fee = Integer.parseInt(q.get("total_fee"));
				} catch (NumberFormatException e) {
					fee = 0;
				}
				if (empty(q.get("uid")) || empty(q.get("out_trade_no")) || fee <= 0)
					return error("code", -1, "uid, out_trade_no and a positive total_fee required");
				return new JSONObject().put("code", 0).put("bs_trade_no", String.valueOf(nextTradeNo++));
			}
			case "collect.example/":
			case "collect.example":
				reports.add(q);
				return new JSONObject().put("code", 0);
			case "mycard.example/MyCardBilling/ProductList": {
				JSONArray products = data.getJSONObject("games").optJSONArray(v(q, "gameId"));
				return products != null ? products : error("ReturnMsgNo", -2, "unknown game");
			}
			case "mycard.example/MyCardBilling/ServiceList": {
				JSONArray out = new JSONArray(), services = data.getJSONArray("services");
				String price = v(q, "price");
				for (int i = 0; i < services.length(); i++) {
					JSONObject s = services.getJSONObject(i);
					JSONArray prices = s.getJSONArray("Prices");
					for (int j = 0; j < prices.length(); j++) {
						if (String.valueOf(prices.get(j)).equals(price)) {
							out.put(new JSONObject().put("ServiceId", s.getString("ServiceId"))
									.put("ServiceName", s.getString("ServiceName"))
									.put("PaymentUrl", s.getString("Url") + "?price=" + price));
							break;
						}
					}
				}
				return out;
			}
		}
		if (!host.equals("mycard.example")) return null;
		String key = merchantKeys.get(v(q, "facId"));
		String facId = v(q, "facId"), ts = v(q, "timestamp"), hash = v(q, "hash");
		switch (path) {
			case "/MyCardIngame/Auth": {
				String userId = v(q, "userId");
				if (key == null || !hash.equals(sha256(facId + userId + v(q, "gameId") + v(q, "facExtra") + ts + key)))
					return hashError();
				String authCode = randomHex(16);
				return new JSONObject().put("ReturnMsgNo", 1).put("authCode", authCode).put("facId", facId)
						.put("facMemId", userId).put("hash", sha256(facId + userId + authCode + key))
						.put("url", "http://mycard.example/MyCardIngame/Pay");
			}
			case "/Account/Generate": {
				if (key == null || !hash.equals(sha256(facId + ts + key))) return hashError();
				String id = "G" + nextAccount++;
				String pwd = randomHex(4);
				passwords.put(id, pwd);
				return new JSONObject().put("ReturnMsgNo", 1).put("accountId", id).put("accountPwd", pwd);
			}
			case "/Account/Join":
			case "/Account/Login": {
				String id = v(q, "accountId"), pwd = v(q, "accountPwd");
				if (key == null || !hash.equals(sha256(facId + id + pwd + v(q, "userIp") + ts + v(q, "extraData") + key)))
					return hashError();
				if (path.equals("/Account/Join")) {
					if (passwords.containsKey(id)) return error("ReturnMsgNo", -3, "account exists");
					passwords.put(id, pwd);
				} else if (!pwd.equals(passwords.get(id))) {
					return error("ReturnMsgNo", -4, "wrong account or password");
				}
				String otp = randomHex(8);
				otps.put(otp, id);
				return new JSONObject().put("ReturnMsgNo", 1).put("otp", otp);
			}
			case "/Account/ChangePassword": {
				String otp = v(q, "otp"), pwd = v(q, "newPassword");
				if (key == null || !hash.equals(sha256(facId + otp + pwd + v(q, "userIp") + ts + key))) return hashError();
				String id = otps.remove(otp);
				if (id == null) return error("ReturnMsgNo", -5, "unknown otp");
				passwords.put(id, pwd);
				return new JSONObject().put("ReturnMsgNo", 1).put("ReturnMsg", "password changed");
			}
			default:
				return null;
		}
	}

	private static JSONObject hashError() throws Exception {
		return error("ReturnMsgNo", -1, "hash error");
	}

	private static JSONObject error(String codeName, int code, String message) throws Exception {
		return new JSONObject().put(codeName, code).put(codeName.equals("code") ? "message" : "ReturnMsg", message);
	}

	private static boolean empty(String s) {
		return s == null || s.isEmpty();
	}

	private static String v(Map<String, String> q, String name) {
		String s = q.get(name);
		return s == null ? "" : s;
	}

	private String randomHex(int bytes) {
		byte[] b = new byte[bytes];
		random.nextBytes(b);
		return hex(b);
	}

	private static String sha256(String s) throws Exception {
		return hex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
	}

	private static String hex(byte[] b) {
		StringBuilder sb = new StringBuilder();
		for (byte x : b) sb.append(String.format("%02x", x));
		return sb.toString();
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> q = new LinkedHashMap<>();
		if (raw == null || raw.isEmpty()) return q;
		for (String pair : raw.split("&")) {
			if (pair.isEmpty()) continue;
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq), val = eq < 0 ? "" : pair.substring(eq + 1);
			q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(val, StandardCharsets.UTF_8));
		}
		return q;
	}
}
