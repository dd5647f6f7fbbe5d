package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the game's player-support (feedback) server at feedback.example, on
 * {@link StandInServer}: the FAQ list of a language since a date and the FAQ pages, FAQ votes,
 * one-call questions, new feedback and replies (each new feedback opens a conversation), image
 * upload and the images, and the support team's replies of a conversation (per player or per
 * conversation; an unknown conversation is an error) that the player has not pulled yet.
 * Whoever plays the support team in a run adds FAQs, replies to or closes a conversation through
 * the static methods.
 * Its clock is the server's, GMT+8, for the times it sends; the dates a client sends it reads in
 * the client's zone (it runs beside the client).
 */
public class SupportServer {
	public static final String HOST = "http://feedback.example";
	private static final String API = "/index.php/api/ClientApi/";
	private static final String AUTHOR_PLAYER = "1";
	private static final String AUTHOR_SUPPORT = "2";

	/** One entry of a conversation. */
	public static class Message {
		public final String author;
		public final String content;
		public final int addType;
		public final String time;
		boolean pulled;

		Message(String author, String content, int addType, String time) {
			this.author = author;
			this.content = content;
			this.addType = addType;
			this.time = time;
		}
	}

	/** One conversation of a player with the support team; status 2 player wrote last, 1 support replied, 0 closed. */
	public static class Conversation {
		public final int id;
		public final String appId;
		public final String openId;
		public final String title;
		public final String category;
		public int status = 2;
		public final List<Message> messages = new ArrayList<Message>();

		Conversation(int id, String appId, String openId, String title, String category) {
			this.id = id;
			this.appId = appId;
			this.openId = openId;
			this.title = title;
			this.category = category;
		}
	}

	private static class Faq {
		final String id;
		final String language;
		final String category;
		final String title;
		final String body;
		final Date updated;

		Faq(String id, String language, String category, String title, String body, Date updated) {
			this.id = id;
			this.language = language;
			this.category = category;
			this.title = title;
			this.body = body;
			this.updated = updated;
		}
	}

	private static final List<Faq> faqs = new ArrayList<Faq>();
	private static final Map<Integer, Conversation> conversations = new LinkedHashMap<Integer, Conversation>();
	private static final Map<String, int[]> votes = new HashMap<String, int[]>();
	private static final List<Map<String, String>> questions = new ArrayList<Map<String, String>>();
	private static final List<byte[]> images = new ArrayList<byte[]>();
	private static int nextConversationId = 1001;
	private static int nextFaqId = 1;
	private static boolean down;
	private static boolean started;

	/** Puts the support server's addresses on the stand-in server. */
	public static synchronized void start() {
		if (started) {
			return;
		}
		started = true;
		StandInServer.handle(API + "pullFaq", guard(new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				pullFaq(exchange);
			}
		}));
		StandInServer.handle("/faq/", guard(new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				faqPage(exchange);
			}
		}));
		StandInServer.handle(API + "voteFaq", guard(new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				vote(exchange);
			}
		}));
		StandInServer.handle(API + "question", guard(new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				question(exchange);
			}
		}));
		StandInServer.handle(API + "addFeedback", guard(new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				addFeedback(exchange);
			}
		}));
		StandInServer.handle(API + "uploadImg", guard(new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				uploadImage(exchange);
			}
		}));
		StandInServer.handle("/images/", guard(new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				image(exchange);
			}
		}));
		StandInServer.handle(API + "pullReponse", guard(new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				pullReplies(exchange);
			}
		}));
	}

	/** Forgets all that was said and stored; ids go on counting. */
	public static synchronized void reset() {
		faqs.clear();
		conversations.clear();
		votes.clear();
		questions.clear();
		images.clear();
		down = false;
	}

	/** While down, every address answers 503 Service Unavailable. */
	public static synchronized void setDown(boolean isDown) {
		down = isDown;
	}

	// ---- the support team's side ----

	/** Publishes an FAQ (now) and gives its id. */
	public static synchronized String addFaq(String language, String category, String title, String body) {
		String id = String.valueOf(nextFaqId++);
		faqs.add(new Faq(id, language, category, title, body, new Date()));
		return id;
	}

	public static synchronized void reply(int conversationId, String text) {
		Conversation conversation = conversations.get(conversationId);
		conversation.messages.add(new Message(AUTHOR_SUPPORT, text, 1, now()));
		conversation.status = 1;
	}

	public static synchronized void close(int conversationId) {
		conversations.get(conversationId).status = 0;
	}

	// ---- what the server was told ----

	public static synchronized List<Map<String, String>> questions() {
		return new ArrayList<Map<String, String>>(questions);
	}

	/** Helpful (option 1) and not helpful (option 2) votes of an FAQ. */
	public static synchronized int[] votes(String faqId) {
		int[] count = votes.get(faqId);
		return count == null ? new int[2] : count.clone();
	}

	public static synchronized List<Conversation> conversations() {
		return new ArrayList<Conversation>(conversations.values());
	}

	public static synchronized byte[] image(String url) {
		int index = Integer.parseInt(url.substring(url.lastIndexOf('/') + 1, url.lastIndexOf('.')));
		return images.get(index);
	}

	// ---- the addresses ----

	private static HttpHandler guard(final HttpHandler handler) {
		return new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				synchronized (SupportServer.class) {
					if (down) {
						StandInServer.reply(exchange, 503, "text/plain", "down".getBytes(StandardCharsets.UTF_8));
						return;
					}
					try {
						handler.handle(exchange);
					} catch (RuntimeException e) {
						StandInServer.reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
					}
				}
			}
		};
	}

	private static void pullFaq(HttpExchange exchange) throws IOException {
		Map<String, String> params = StandInServer.params(exchange);
		Date since = parse(params.get("dtLastUpdate"), TimeZone.getDefault());
		JSONArray data = new JSONArray();
		for (Faq faq : faqs) {
			if (faq.language.equals(params.get("sLanguage")) && (since == null || faq.updated.after(since))) {
				data.put(object("sCategoryName", faq.category, "iFaqId", faq.id, "sFaqTitle", faq.title,
						"sUrl", HOST + "/faq/" + faq.language + "/" + faq.id + ".html"));
			}
		}
		StandInServer.reply(exchange, answer(0, "ok", data));
	}

	private static void faqPage(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String id = path.substring(path.lastIndexOf('/') + 1).replace(".html", "");
		for (Faq faq : faqs) {
			if (faq.id.equals(id)) {
				String page = "<html><body><h1>" + faq.title + "</h1><p>" + faq.body + "</p></body></html>";
				StandInServer.reply(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
				return;
			}
		}
		StandInServer.reply(exchange, 404, "text/plain", "no such FAQ".getBytes(StandardCharsets.UTF_8));
	}

	private static void vote(HttpExchange exchange) throws IOException {
		Map<String, String> params = StandInServer.params(exchange);
		String faqId = params.get("iFaqId");
		int option = Integer.parseInt(params.get("iOption"));
		boolean known = false;
		for (Faq faq : faqs) {
			known |= faq.id.equals(faqId);
		}
		if (!known || (option != 1 && option != 2)) {
			StandInServer.reply(exchange, answer(1, "no such FAQ or option", null));
			return;
		}
		int[] count = votes.get(faqId);
		if (count == null) {
			count = new int[2];
			votes.put(faqId, count);
		}
		count[option - 1]++;
		StandInServer.reply(exchange, answer(0, "ok", null));
	}

	private static void question(HttpExchange exchange) throws IOException {
		Map<String, String> params = StandInServer.params(exchange);
		if (params.get("question") == null || params.get("question").length() == 0) {
			StandInServer.reply(exchange, answer(1, "no question", null));
			return;
		}
		questions.add(params);
		StandInServer.reply(exchange, answer(0, "ok", null));
	}

	private static void addFeedback(HttpExchange exchange) throws IOException {
		Map<String, String> params = StandInServer.params(exchange);
		Conversation conversation;
		if ("1".equals(params.get("iNewOrOld"))) {
			conversation = new Conversation(nextConversationId++, params.get("iAppId"), params.get("sOpenId"),
					params.get("sFeedbackTitle"), params.get("iFeedbackCategory"));
			conversations.put(conversation.id, conversation);
		} else {
			conversation = conversations.get(Integer.parseInt(params.get("iConversationId")));
			if (conversation == null) {
				StandInServer.reply(exchange, answer(1, "no such conversation", null));
				return;
			}
		}
		conversation.messages.add(new Message(AUTHOR_PLAYER, params.get("sFeedbackContent"),
				Integer.parseInt(params.get("iAddType")), now()));
		if (conversation.status != 0) {
			conversation.status = 2;
		}
		StandInServer.reply(exchange, answer(0, "ok", object("iConversationId", conversation.id)));
	}

	private static void uploadImage(HttpExchange exchange) throws IOException {
		byte[] file = multipartFile(exchange, "uploadfile");
		if (file == null || file.length == 0) {
			StandInServer.reply(exchange, answer(1, "no uploadfile", null));
			return;
		}
		images.add(file);
		String url = HOST + "/images/" + (images.size() - 1) + ".png";
		StandInServer.reply(exchange, answer(0, "ok", object("sUrl", url)));
	}

	private static void image(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		try {
			StandInServer.reply(exchange, 200, "image/png", image(path));
		} catch (RuntimeException e) {
			StandInServer.reply(exchange, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
		}
	}

	/** The support team's entries the player has not pulled yet, per conversation id (with its last update) or per player. */
	private static void pullReplies(HttpExchange exchange) throws IOException {
		Map<String, String> params = StandInServer.params(exchange);
		Map<Conversation, Date> asked = new LinkedHashMap<Conversation, Date>();
		if (params.get("sConversationIdStr") != null) {
			String[] ids = params.get("sConversationIdStr").split(",");
			String[] dates = params.get("sConvLastUpdateStr") == null ? new String[0] : params.get("sConvLastUpdateStr").split(",");
			for (int i = 0; i < ids.length; i++) {
				Conversation conversation = conversations.get(Integer.parseInt(ids[i].trim()));
				if (conversation == null) {
					StandInServer.reply(exchange, answer(1, "no such conversation", null));
					return;
				}
				asked.put(conversation, i < dates.length ? parse(dates[i], TimeZone.getDefault()) : null);
			}
		} else {
			for (Conversation conversation : conversations.values()) {
				if (conversation.openId.equals(params.get("sOpenId")) && conversation.appId.equals(params.get("iAppId"))) {
					asked.put(conversation, null);
				}
			}
		}
		JSONArray data = new JSONArray();
		for (Map.Entry<Conversation, Date> entry : asked.entrySet()) {
			Conversation conversation = entry.getKey();
			JSONArray replies = new JSONArray();
			for (Message message : conversation.messages) {
				Date time = parse(message.time, TimeZone.getTimeZone("GMT+8"));
				if (!message.author.equals(AUTHOR_PLAYER) && !message.pulled
						&& (entry.getValue() == null || !time.before(entry.getValue()))) {
					message.pulled = true;
					replies.put(object("sAuthor", message.author, "dtCreateTime", message.time, "iAddType",
							message.addType, "sContent", message.content));
				}
			}
			data.put(object("iConversationId", conversation.id, "iStatus", conversation.status, "sFeedbackTitle",
					conversation.title, "aData", replies));
		}
		StandInServer.reply(exchange, answer(0, "ok", data));
	}

	// ---- helpers ----

	private static String now() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		return format.format(new Date());
	}

	private static Date parse(String text, TimeZone zone) {
		if (text == null) {
			return null;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		format.setTimeZone(zone);
		try {
			return format.parse(text.trim());
		} catch (ParseException e) {
			return null;
		}
	}

	private static JSONObject object(Object... keysAndValues) {
		JSONObject object = new JSONObject();
		try {
			for (int i = 0; i < keysAndValues.length; i += 2) {
				object.put((String) keysAndValues[i], keysAndValues[i + 1]);
			}
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		return object;
	}

	private static String answer(int code, String msg, Object data) {
		JSONObject object = object("code", code, "msg", msg);
		if (data != null) {
			try {
				object.put("data", data);
			} catch (JSONException e) {
				throw new IllegalArgumentException(e);
			}
		}
		return object.toString();
	}

	/** The bytes of one file field of a multipart/form-data post. */
	private static byte[] multipartFile(HttpExchange exchange, String field) throws IOException {
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (type == null || !type.startsWith("multipart/form-data") || !type.contains("boundary=")) {
			return null;
		}
		String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "").trim();
		byte[] body = StandInServer.body(exchange);
		byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
		int start = indexOf(body, delimiter, 0);
		while (start >= 0) {
			int headersStart = start + delimiter.length;
			int dataStart = indexOf(body, headerEnd, headersStart);
			if (dataStart < 0) {
				return null;
			}
			String headers = new String(body, headersStart, dataStart - headersStart, StandardCharsets.ISO_8859_1);
			dataStart += headerEnd.length;
			int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), dataStart);
			if (next < 0) {
				return null;
			}
			if (headers.contains("name=\"" + field + "\"")) {
				byte[] data = new byte[next - dataStart];
				System.arraycopy(body, dataStart, data, 0, data.length);
				return data;
			}
			start = next + 2;
		}
		return null;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}
