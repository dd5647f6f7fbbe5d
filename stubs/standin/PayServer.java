package standin;

import com.android.billingclient.api.StandInPlayStore;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the payment server (all its domains: sandbox, dev and the release IDCs, mapped by
 * stubs/hosts) on StandInServer, under /v1/pay/: order, provide (and re-provide) and mp. It
 * answers {"ret":1018} when the player's session key (openkey) is empty. A provide checks the
 * store receipt: signed by the store (StandInPlayStore's key), for this bill (payload) and its
 * product, and gives a bill's goods once.
 */
public class PayServer {
	private static final Map<String, String[]> CATALOG = new LinkedHashMap<String, String[]>();
	static {
		// productid -> price, currency
		CATALOG.put("gem_pack_small", new String[] { "0.99", "USD" });
		CATALOG.put("gem_pack_large", new String[] { "4.99", "USD" });
	}
	private static final int BONUS_PERCENT = 10;

	private static class Order {
		String openid;
		String productid;
		String num;
		boolean provided;
	}

	private static final Map<String, Order> orders = new HashMap<String, Order>();
	private static final Map<String, String> tokenBill = new HashMap<String, String>();
	private static final List<String> deliveries = new ArrayList<String>();
	private static final List<String> reprovides = new ArrayList<String>();
	private static final List<String> hosts = new ArrayList<String>();
	private static int billCount;

	public static void start() {
		StandInServer.handle("/v1/pay/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String cmd = exchange.getRequestURI().getPath().substring("/v1/pay/".length());
				Map<String, String> params = StandInServer.params(exchange);
				JSONObject answer;
				try {
					synchronized (PayServer.class) {
						String host = exchange.getRequestHeaders().getFirst("Host");
						hosts.add(host == null ? "" : host.replaceFirst(":\\d+$", ""));
						answer = answer(cmd, params);
					}
				} catch (Exception e) {
					answer = ret(1000, "server error: " + e);
				}
				StandInServer.reply(exchange, answer.toString());
			}
		});
	}

	public static synchronized void reset() {
		orders.clear();
		tokenBill.clear();
		deliveries.clear();
		reprovides.clear();
		hosts.clear();
	}

	/** The bills whose goods were given, in order. */
	public static synchronized List<String> deliveries() {
		return new ArrayList<String>(deliveries);
	}

	/** The bills asked for again (re-provide). */
	public static synchronized List<String> reprovides() {
		return new ArrayList<String>(reprovides);
	}

	/** The host names the requests were sent to. */
	public static synchronized List<String> hosts() {
		return new ArrayList<String>(hosts);
	}

	private static JSONObject answer(String cmd, Map<String, String> p) throws Exception {
		if (empty(p.get("offer_id")) || empty(p.get("openid"))) {
			return ret(1001, "param error: offer_id, openid");
		}
		if (empty(p.get("openkey"))) {
			return ret(1018, "login expired");
		}
		if ("order".equals(cmd)) {
			return order(p);
		} else if ("provide".equals(cmd)) {
			return provide(p);
		} else if ("mp".equals(cmd)) {
			return mp(p);
		}
		return ret(1001, "unknown request " + cmd);
	}

	private static JSONObject order(Map<String, String> p) throws Exception {
		String[] product = CATALOG.get(p.get("productid"));
		if (product == null) {
			return ret(1002, "product not found: " + p.get("productid"));
		}
		int num = Integer.parseInt(empty(p.get("num")) ? "1" : p.get("num"));
		Order order = new Order();
		order.openid = p.get("openid");
		order.productid = p.get("productid");
		order.num = String.valueOf(num);
		String billno = "GW" + p.get("offer_id") + "-" + (++billCount);
		orders.put(billno, order);
		JSONObject info = new JSONObject();
		info.put("productid", order.productid);
		info.put("num", order.num);
		return ret(0, "ok").put("billno", billno).put("info", info)
				.put("amount", new BigDecimal(product[0]).multiply(new BigDecimal(num)).toPlainString())
				.put("currency_type", product[1]);
	}

	private static JSONObject provide(Map<String, String> p) throws Exception {
		String billno = p.get("billno");
		Order order = orders.get(billno);
		if (order == null || !order.openid.equals(p.get("openid"))) {
			return ret(1004, "bill not found: " + billno);
		}
		if ("1".equals(p.get("reprovide"))) {
			reprovides.add(billno);
		}
		String receipt = p.get("receipt");
		Signature verifier = Signature.getInstance("SHA1withRSA");
		verifier.initVerify(StandInPlayStore.publicKey());
		verifier.update(receipt.getBytes(StandardCharsets.UTF_8));
		boolean signed;
		try {
			signed = verifier.verify(Base64.getDecoder().decode(p.get("receipt_sig")));
		} catch (IllegalArgumentException e) {
			signed = false;
		}
		JSONObject purchase = new JSONObject(receipt);
		String token = purchase.optString("purchaseToken");
		if (!signed || purchase.optInt("purchaseState", -1) != 0 || !billno.equals(purchase.optString("developerPayload"))
				|| !order.productid.equals(purchase.optString("productId"))
				|| (tokenBill.containsKey(token) && !billno.equals(tokenBill.get(token)))) {
			return ret(1003, "receipt check failed");
		}
		if (order.provided) {
			return ret(0, "provided before");
		}
		tokenBill.put(token, billno);
		order.provided = true;
		deliveries.add(billno);
		return ret(0, "ok").put("num", order.num);
	}

	/** Marketing (the first-purchase bonus while the player has none), and product_list for asked products. */
	private static JSONObject mp(Map<String, String> p) throws Exception {
		boolean first = true;
		for (Order order : orders.values()) {
			if (order.provided && order.openid.equals(p.get("openid"))) {
				first = false;
			}
		}
		JSONObject answer = ret(0, "ok").put("zoneid", p.get("zoneid"))
				.put("first_save_bonus", first ? BONUS_PERCENT : 0);
		if (!empty(p.get("productid"))) {
			JSONArray list = new JSONArray();
			for (String id : p.get("productid").split(",")) {
				String[] product = CATALOG.get(id);
				if (product != null) {
					list.put(new JSONObject().put("productid", id).put("price", product[0]).put("currency_type", product[1]));
				}
			}
			answer.put("product_list", list);
		}
		return answer;
	}

	private static JSONObject ret(int ret, String msg) {
		try {
			return new JSONObject().put("ret", ret).put("msg", msg);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static boolean empty(String value) {
		return value == null || value.isEmpty();
	}
}
