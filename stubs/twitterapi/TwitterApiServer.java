// Stand-in for the Twitter REST API 1.1, which can't be had here: an HTTP server on 127.0.0.1 for
// verify_credentials, friends/list, direct_messages/new and statuses/update, keeping what it received.
package twitterapi;

import com.sun.net.httpserver.*;

import java.io.IOException;
import java.net.*;
import java.util.*;

import twitter4j.internal.org.json.JSONObject;

public class TwitterApiServer
{
	// Each friend's screen name, and whether the friend follows the account back
	public final Map<String, Boolean> friends = new LinkedHashMap<String, Boolean>();
	// "screen name: text" of each direct message delivered, and the text of each tweet
	public final List<String> received = new ArrayList<String>();
	private String account;

	public TwitterApiServer(int port, String account) throws IOException
	{
		this.account = account;
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/1.1/", this::handle);
		server.start();
	}

	private synchronized void handle(HttpExchange exchange) throws IOException
	{
		Map<String, String> form = new HashMap<String, String>();
		for(String pair : new String(exchange.getRequestBody().readAllBytes()).split("&"))
			form.put(pair.replaceAll("=.*", ""), URLDecoder.decode(pair.replaceAll("^[^=]*=?", ""), "UTF-8"));
		String path = exchange.getRequestURI().getPath();
		String to = form.get("screen_name");
		int code = 200;
		String body = user(account);
		if(path.endsWith("friends/list.json"))
			body = "{\"users\":" + friends.keySet().stream().map(TwitterApiServer::user).toList() + "}";
		else if(path.endsWith("statuses/update.json"))
			received.add(form.get("status"));
		else if(path.endsWith("direct_messages/new.json") && friends.getOrDefault(to, false))
		{
			received.add(to + ": " + form.get("text"));
			body = "{\"text\":" + JSONObject.quote(form.get("text")) + ",\"sender\":" + body + ",\"recipient\":" + user(to) + "}";
		}
		else if(path.endsWith("direct_messages/new.json"))
		{
			code = 403;
			body = "{\"errors\":[{\"message\":\"You cannot send messages to users who are not following you.\",\"code\":150}]}";
		}
		byte[] bytes = body.getBytes("UTF-8");
		exchange.sendResponseHeaders(code, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	private static String user(String screenName)
	{
		String name = JSONObject.quote(screenName);
		return "{\"id\":" + Math.abs(screenName.hashCode()) + ",\"screen_name\":" + name + ",\"name\":" + name + "}";
	}
}
