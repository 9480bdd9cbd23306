// Stand-in for the Twitter REST API 1.1: an HTTP server on 127.0.0.1 for the calls the library makes.
package twitterapi;

import com.sun.net.httpserver.*;

import java.io.IOException;
import java.net.*;
import java.util.*;

public class TwitterApiServer
{
	public final Map<String, Boolean> friends = new LinkedHashMap<>();
	// "friend: text" per direct message delivered, the text per tweet
	public final List<String> received = new ArrayList<>();

	public TwitterApiServer(int port) throws IOException
	{
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/1.1/", this::handle);
		server.start();
	}

	/**
	 * Request headers, the OAuth Authorization one included, are never read here, so every request
	 * is served, unlike the Twitter API, which rejects requests without valid credentials.
	 */
	private void handle(HttpExchange exchange) throws IOException
	{
		Map<String, String> form = new HashMap<>();
		for(String pair : new String(exchange.getRequestBody().readAllBytes()).split("&"))
			form.put(pair.replaceAll("=.*", ""), URLDecoder.decode(pair.replaceAll("^[^=]*=?", ""), "UTF-8"));
		String to = form.get("screen_name");
		int code = 200;
		String body = user("account");
		if(exchange.getRequestURI().getPath().contains("friends"))
			body = "{\"users\":" + friends.keySet().stream().map(TwitterApiServer::user).toList() + "}";
		else if(form.containsKey("status"))
			received.add(form.get("status"));
		else if(friends.getOrDefault(to, false))
		{
			received.add(to + ": " + form.get("text"));
			body = "{\"text\":\"\",\"sender\":" + body + ",\"recipient\":" + user(to) + "}";
		}
		else if(to != null)
		{
			code = 403;
			body = "{\"errors\":[{\"message\":\"Not following you\",\"code\":150}]}";
		}
		byte[] bytes = body.getBytes();
		exchange.sendResponseHeaders(code, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	// Screen names hold only letters, digits and underscores
	private static String user(String screenName)
	{
		return "{\"id\":" + screenName.hashCode() + ",\"screen_name\":\"" + screenName + "\",\"name\":\"" + screenName + "\"}";
	}
}
