import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the game's score server, run on this machine: a plain HTTP server on the JDK that
 * answers the two requests of SubmitPoints and ShowScore, keeping the scores in memory. Names
 * travel as the game sends them, one byte a character.
 * GET /wapsite/SubmitScore.asp?game=..&name=..&score=..&series=.. keeps the name and score for
 * the game; GET /wapsite/ShowScore.asp?game=..&series=..&top=N answers the game's best N as
 * name~~score~~name~~score. Start: java ScoreServer [port], 8030 by default.
 */
public class ScoreServer
{
	public static HttpServer start(int port) throws IOException
	{
		final Map<String, List<String[]>> games = new HashMap<String, List<String[]>>();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/wapsite/SubmitScore.asp", ex -> {
			Map<String, String> q = query(ex);
			synchronized (games)
			{
				games.computeIfAbsent(q.get("game"), g -> new ArrayList<String[]>()).add(new String[] {q.get("name"), q.get("score")});
			}
			answer(ex, "OK");
		});
		server.createContext("/wapsite/ShowScore.asp", ex -> {
			Map<String, String> q = query(ex);
			List<String[]> scores;
			synchronized (games)
			{
				scores = new ArrayList<String[]>(games.getOrDefault(q.get("game"), new ArrayList<String[]>()));
			}
			scores.sort((a, b) -> Integer.parseInt(b[1]) - Integer.parseInt(a[1]));
			StringBuilder body = new StringBuilder();
			int top = Integer.parseInt(q.get("top"));
			for (int i = 0; i < scores.size() && i < top; i++)
				body.append(i == 0 ? "" : "~~").append(scores.get(i)[0]).append("~~").append(scores.get(i)[1]);
			answer(ex, body.toString());
		});
		server.start();
		return server;
	}

	private static Map<String, String> query(HttpExchange ex) throws IOException
	{
		Map<String, String> q = new HashMap<String, String>();
		for (String pair : ex.getRequestURI().getRawQuery().split("&"))
		{
			int eq = pair.indexOf('=');
			q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "ISO-8859-1"));
		}
		return q;
	}

	private static void answer(HttpExchange ex, String body) throws IOException
	{
		byte[] b = body.getBytes("ISO-8859-1");
		ex.getResponseHeaders().set("Content-Type", "text/plain");
		ex.sendResponseHeaders(200, b.length);
		OutputStream out = ex.getResponseBody();
		out.write(b);
		out.close();
	}

	public static void main(String[] args) throws IOException
	{
		start(args.length > 0 ? Integer.parseInt(args[0]) : 8030);
	}
}
