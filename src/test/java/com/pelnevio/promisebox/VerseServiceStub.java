package com.pelnevio.promisebox;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.NetworkOnMainThreadException;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Runs the verse service stand-in, stubs/ConsultaBible.java, on the port that surefire gives the app as its HTTP proxy,
 * and holds the main thread to a phone's rules. */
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

	/** Runs a step under a phone's rule: a request from the main thread throws. */
	static <T> T onPhone(Supplier<T> step) {
		ProxySelector net = ProxySelector.getDefault();
		ProxySelector.setDefault(new ProxySelector() {
			@Override public List<Proxy> select(URI uri) {
				if (Looper.getMainLooper().isCurrentThread()) throw new NetworkOnMainThreadException();
				return net.select(uri);
			}
			@Override public void connectFailed(URI uri, SocketAddress address, IOException e) {
				net.connectFailed(uri, address, e);
			}
		});
		try {
			return step.get();
		} finally {
			ProxySelector.setDefault(net);
		}
	}

	/** Runs what other threads post to the main thread until the view shows a text, for up to ten seconds. */
	static void awaitText(Supplier<TextView> view) throws InterruptedException {
		for (int i = 0; i < 200 && view.get().getText().length() == 0; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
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
