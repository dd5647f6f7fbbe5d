package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the SDK's login (guid) server at guid.example, on {@link StandInServer}. A player is
 * known by channel and openId and gets a guid; a login answers the player with a new guid token.
 * Channel apps sign the user in with one-time codes ({@link #issueCode}, what the channel's own
 * server would vouch for) that login and bind redeem. retCode 1 is success; -258 answers a strict
 * login of a player never seen, -1 a bad code or token, -2 an account bound to another player.
 */
public class GuidServer {
	private static final long TOKEN_SECONDS = 7200;

	private static final Map<String, String> codes = new HashMap<String, String>();
	private static final Map<String, String> players = new HashMap<String, String>();
	private static final Map<String, String> tokens = new HashMap<String, String>();

	public static void start() {
		StandInServer.handle("/guid/login", new Login(false));
		StandInServer.handle("/guid/strictlogin", new Login(true));
		StandInServer.handle("/guid/bind", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				StandInServer.reply(exchange, bind(StandInServer.params(exchange)).toString());
			}
		});
		StandInServer.handle("/guid/logout", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				boolean ended;
				synchronized (GuidServer.class) {
					ended = tokens.remove(StandInServer.params(exchange).get("sInnerToken")) != null;
				}
				StandInServer.reply(exchange, answer(ended ? 1 : -1, ended ? "success" : "invalid token").toString());
			}
		});
	}

	/** A one-time code signing in the channel's user openId. */
	public static synchronized String issueCode(String openId) {
		String code = UUID.randomUUID().toString();
		codes.put(code, openId);
		return code;
	}

	/** Whether a guid token is still good (not ended by a logout). */
	public static synchronized boolean isTokenLive(String token) {
		return tokens.containsKey(token);
	}

	private static class Login implements HttpHandler {
		private final boolean strict;

		Login(boolean strict) {
			this.strict = strict;
		}

		@Override
		public void handle(HttpExchange exchange) throws IOException {
			Map<String, String> params = StandInServer.params(exchange);
			JSONObject json;
			synchronized (GuidServer.class) {
				String openId = codes.remove(params.get("code"));
				String key = params.get("iChannel") + ":" + openId;
				if (openId == null) {
					json = answer(-1, "invalid code");
				} else if (strict && !players.containsKey(key)) {
					json = answer(-258, "no user data");
				} else {
					if (!players.containsKey(key)) {
						players.put(key, UUID.randomUUID().toString());
					}
					json = player(openId, players.get(key));
				}
			}
			StandInServer.reply(exchange, json.toString());
		}
	}

	private static synchronized JSONObject bind(Map<String, String> params) {
		String guid = players.get(params.get("iChannel") + ":" + params.get("iOpenid"));
		if (guid == null || !guid.equals(tokens.get(params.get("sInnerToken")))) {
			return answer(-1, "invalid token");
		}
		String openId = codes.remove(params.get("BindCode"));
		if (openId == null) {
			return answer(-1, "invalid code");
		}
		String key = params.get("iBindChannel") + ":" + openId;
		if (players.containsKey(key) && !guid.equals(players.get(key))) {
			return answer(-2, "bound to another player");
		}
		players.put(key, guid);
		return player(openId, guid);
	}

	private static JSONObject player(String openId, String guid) {
		String token = UUID.randomUUID().toString();
		tokens.put(token, guid);
		JSONObject json = answer(1, "success");
		try {
			json.put("openId", openId);
			json.put("guid", guid);
			json.put("guidToken", token);
			json.put("guidTokenExpire", System.currentTimeMillis() / 1000L + TOKEN_SECONDS);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return json;
	}

	private static JSONObject answer(int retCode, String retMsg) {
		JSONObject json = new JSONObject();
		try {
			json.put("retCode", retCode);
			json.put("retMsg", retMsg);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return json;
	}
}
