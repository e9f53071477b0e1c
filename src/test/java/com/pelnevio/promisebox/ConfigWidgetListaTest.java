/*
 * Checks that ConfigWidgetLista stores three texts per widget id in its preferences file and loads
 * the first back, with a later save replacing the earlier one.
 */
package com.pelnevio.promisebox;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigWidgetListaTest {

	@Test
	public void screenOpensAndStoresTextsPerWidget() {
		ConfigWidgetLista tela = Robolectric.buildActivity(ConfigWidgetLista.class).setup().get();
		tela.saveTitlePref(tela, 7, "um");
		tela.saveTitlePref2(tela, 7, "dois");
		tela.saveTitlePref3(tela, 7, "tres");
		assertEquals("um", tela.loadTitlePref(tela, 7));
		// The second and third texts are read straight from the file, under keys prefix2_7 and
		// prefix3_7 for widget 7.
		SharedPreferences prefs = tela.getSharedPreferences(ConfigWidgetLista.PREFS_NAME, Context.MODE_PRIVATE);
		assertEquals("dois", prefs.getString("prefix2_7", null));
		assertEquals("tres", prefs.getString("prefix3_7", null));

		tela.saveTitlePref(tela, 7, "outro");
		assertEquals("outro", tela.loadTitlePref(tela, 7));
		// Widget 8 has nothing saved, so the app name comes back.
		assertEquals(tela.getString(R.string.app_name), tela.loadTitlePref(tela, 8));
	}
}
