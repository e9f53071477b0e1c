/*
 * Stores up to three text values per widget id in the private preferences file PREFS_NAME and
 * reads back the first of them. Each save opens the file, writes one key made of a prefix plus the
 * id, and commits. The load looks up the first prefix's key and falls back to the app name string
 * when nothing was saved.
 */
package com.pelnevio.promisebox;

import android.app.ListActivity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.RemoteViews;

import java.util.ArrayList;

public class ConfigWidgetLista extends ListActivity {
    /** Chaves para salvar as preferências. */
    public static final String PREFS_NAME = "com.pelnevio.promisebox.TelaWidget";
    /**
     * Each prefix is joined to a widget id, so id 7 gives the keys prefix_7, prefix2_7 and
     * prefix3_7: one independent set per widget.
     */
    private static final String PREF_PREFIX_KEY = "prefix_";
    private static final String PREF_PREFIX_KEY2 = "prefix2_";
    private static final String PREF_PREFIX_KEY3 = "prefix3_";
    
    /** Permite acessar o Widget. */
    RemoteViews remoteViews;
    AppWidgetManager appWidgetManager;
    ComponentName thisWidget;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
              super.onCreate(savedInstanceState);
    }
    
    // Função salva o valor da String no SharedPreferences 
    public void saveTitlePref(Context context, int appWidgetId, String text) {
        SharedPreferences.Editor prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        prefs.putString(PREF_PREFIX_KEY + appWidgetId, text);
        // commit writes before it returns, so a load right after the save sees the new text.
        prefs.commit();
    }
    
    public void saveTitlePref2(Context context, int appWidgetId, String text) {
        SharedPreferences.Editor prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        prefs.putString(PREF_PREFIX_KEY2 + appWidgetId, text);
        prefs.commit();
    }
    
    public void saveTitlePref3(Context context, int appWidgetId, String text) {
        SharedPreferences.Editor prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        prefs.putString(PREF_PREFIX_KEY3 + appWidgetId, text);
        prefs.commit();
    }
    
    // Função lê o valor da String no SharedPreferences e retorna o texto.
    public String loadTitlePref(Context context, int appWidgetId) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String title = prefs.getString(PREF_PREFIX_KEY + appWidgetId, null);
        // getString returns null when the key was never stored, and that is the case that falls
        // back to the app name.
        if (title != null) { return title; } else {
        return context.getString(R.string.app_name);
        }
    }

    static void deleteTitlePref(Context context, int appWidgetId) {
    }

    static void loadAllTitlePrefs(Context context, ArrayList<Integer> appWidgetIds,
            ArrayList<String> texts) {
    }
}
