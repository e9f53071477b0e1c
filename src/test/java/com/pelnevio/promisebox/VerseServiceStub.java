package com.pelnevio.promisebox;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Runs the verse service stand-in, stubs/ConsultaBible.java, on the port that surefire gives the app as its HTTP proxy. */
class VerseServiceStub {
	static final String URL = "http://www.verse-api.example/api/consulta_bible.php?";
	private static Process process;

	static synchronized void start() throws IOException {
		if (process != null) return;
		process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/ConsultaBible.java",
				System.getProperty("http.proxyPort")).redirectErrorStream(true).start();
		Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
		// It prints a line once it listens; a second copy on a taken port prints its error and ends.
		System.out.println(new BufferedReader(new InputStreamReader(process.getInputStream())).readLine());
	}

	/** What the stand-in answers for a shown title "Book - chapter.verse:". */
	static String textFor(Context context, String title) {
		Matcher m = Pattern.compile("(.+) - (\\d+)\\.(\\d+):").matcher(title);
		assertTrue(title, m.matches());
		int livro = Arrays.asList(context.getResources().getStringArray(R.array.marcel)).indexOf(m.group(1)) + 1;
		String query = String.format("versao=kjv&livro=%02d%s&capitulo=%s&versiculo=%s", livro, livro < 40 ? "O" : "N", m.group(2), m.group(3));
		String text = XMLfunctions.CriaVetor(XMLfunctions.XMLfromString(XMLfunctions.getXML(query, URL)), 0)[0];
		// A message instead of a verse means the reference or the fetch went wrong.
		assertTrue(title + ": " + text, livro > 0 && !text.startsWith("No such verse") && !text.startsWith("Verse service unavailable"));
		return text;
	}
}
