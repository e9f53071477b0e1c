/*
 * Stand-in for the verse web service that the app names (http://www.verse-api.example/api/consulta_bible.php?),
 * which can't be had here. It answers GET /api/consulta_bible.php?versao=kjv&livro=01O&capitulo=1&versiculo=1
 * with <resultado><linha><campo>the verse's text</campo></linha></resultado>, taken from the King James text
 * that Debian's package bible-kjv holds (its program `bible`). Books get the codes of the bundled table:
 * 01O..39O, then 40N..66N. An unknown version or reference gets a row with a message.
 *
 * Run: java stubs/ConsultaBible.java <port>   (the app reaches it as its HTTP proxy, -Dhttp.proxyHost/-Dhttp.proxyPort)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConsultaBible {

	public static void main(String[] args) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		Map<String, String> versos = new HashMap<>();
		ArrayList<String> livros = new ArrayList<>();
		Process bible = new ProcessBuilder("bible", "-f", "Ge1:1-Re22:21").start();
		// Each line: book abbreviation, chapter:verse, then the text, e.g. "1Sm3:10 And the LORD came, ..."
		Pattern linha = Pattern.compile("(\\d?[A-Za-z]+)(\\d+):(\\d+) (.*)");
		for (String l : new String(bible.getInputStream().readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
			Matcher m = linha.matcher(l);
			if (!m.matches()) continue;
			if (!livros.contains(m.group(1))) livros.add(m.group(1));
			int n = livros.size();
			versos.put(String.format("%02d%s/%s/%s", n, n < 40 ? "O" : "N", m.group(2), m.group(3)), m.group(4));
		}
		server.createContext("/api/consulta_bible.php", exchange -> answer(exchange, versos));
		server.start();
		System.out.println("ready: " + versos.size() + " verses");
	}

	static void answer(HttpExchange exchange, Map<String, String> versos) throws IOException {
		Map<String, String> q = new HashMap<>();
		String query = exchange.getRequestURI().getRawQuery();
		for (String par : (query == null ? "" : query).split("&")) {
			String[] kv = par.split("=", 2);
			if (kv.length == 2) q.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
		}
		String texto = !"kjv".equals(q.get("versao")) ? "Unknown version: " + q.get("versao")
				: versos.getOrDefault(q.get("livro") + "/" + q.get("capitulo") + "/" + q.get("versiculo"), "No such verse");
		texto = texto.replace("&", "&amp;").replace("<", "&lt;");
		byte[] body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<resultado><linha><campo>" + texto
				+ "</campo></linha></resultado>\n").getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
}
