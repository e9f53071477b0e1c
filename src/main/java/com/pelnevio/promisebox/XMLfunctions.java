package com.pelnevio.promisebox;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Reads the verse service. An answer is a document whose root holds rows, and each row holds
 * fields: <resultado><linha><campo>...</campo></linha></resultado>.
 */
public class XMLfunctions {

	// Faz o GET de url + query e devolve o corpo da resposta. Sem resposta, devolve um documento
	// de uma linha com a mensagem no campo 0.
	public static String getXML(String query, String url) {
		try (InputStream in = new URL(url + query).openStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		} catch (IOException e) {
			return "<resultado><linha><campo>Verse service unavailable. Try again later.</campo></linha></resultado>";
		}
	}

	public static Document XMLfromString(String xml) {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	// Para cada linha do documento, o texto do seu campo número column.
	public static String[] CriaVetor(Document doc, int column) {
		ArrayList<String> vetor = new ArrayList<String>();
		for (Element linha : filhos(doc.getDocumentElement())) {
			vetor.add(filhos(linha).get(column).getTextContent());
		}
		return vetor.toArray(new String[0]);
	}

	private static ArrayList<Element> filhos(Node node) {
		ArrayList<Element> filhos = new ArrayList<Element>();
		NodeList nodes = node.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			if (nodes.item(i) instanceof Element) filhos.add((Element) nodes.item(i));
		}
		return filhos;
	}
}
