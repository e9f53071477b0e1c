/*
 * Checks XMLfunctions against the local verse service and against a fixed document.
 */
package com.pelnevio.promisebox;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.IOException;

import org.junit.Test;

public class XMLfunctionsTest {

	@Test
	public void verseServiceAnswersTheTextOrAMessage() throws IOException {
		VerseServiceStub.start();
		// Book 43N, chapter 11, verse 35 must come back as one row whose field 0 is Jesus wept.
		String xml = XMLfunctions.getXML("versao=kjv&livro=43N&capitulo=11&versiculo=35", VerseServiceStub.URL);
		assertArrayEquals(new String[] {"Jesus wept."}, XMLfunctions.CriaVetor(XMLfunctions.XMLfromString(xml), 0));

		String[] none = XMLfunctions.CriaVetor(XMLfunctions.XMLfromString(XMLfunctions.getXML("versao=kjv", "http://127.0.0.1:1/?")), 0);
		assertEquals(1, none.length);
		assertEquals("Verse service unavailable. Try again later.", none[0]);
	}

	@Test
	public void criaVetorTakesTheFieldOfEachRowInOrder() {
		// Whitespace between rows is text, not elements, so it adds no rows; field 1 of each row
		// gives b and d.
		String xml = "<resultado>\n <linha><campo>a</campo><campo>b</campo></linha>\n <linha><campo>c</campo><campo>d</campo></linha>\n</resultado>";
		assertArrayEquals(new String[] {"b", "d"}, XMLfunctions.CriaVetor(XMLfunctions.XMLfromString(xml), 1));
	}
}
