/*
 * Widget provider that fills each placed widget with a random verse. onUpdate queues one MyTime
 * task per widget id on a single static Timer. Each task opens the database helper, picks a random
 * row from the bible table, maps its book code to a name, fetches the verse text through
 * XMLfunctions and pushes both strings to that widget with updateAppWidget. The lookup steps match
 * PromiseboxActivity, but here they run on the timer thread.
 */
package com.pelnevio.promisebox;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.RemoteViews;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import org.w3c.dom.Document;

public class TelaWidget extends AppWidgetProvider {
	private static final String LOG_TAG = "TelaWidget";
    
    /**
     * This is the same file name as ConfigWidgetLista.PREFS_NAME.
     */
    public static final String PREFS_NAME = "com.pelnevio.promisebox.TelaWidget";
    
	String[] livros;
	
	String url = "http://www.verse-api.example/api/consulta_bible.php?";
	Integer last_verse = 31102;
	DataBaseHelper myDbHelper;
	/**
	 * Because it is static, one background thread serves every provider instance and update. An
	 * exception thrown inside a task ends that thread, and any later schedule call then throws
	 * IllegalStateException.
	 */
	static final Timer timer = new Timer();
    @Override
	public void onEnabled(Context context) {
	        super.onEnabled(context);
	        Log.d(LOG_TAG, "onEnabled");
	        PackageManager pm = context.getPackageManager();
	        // DONT_KILL_APP keeps the app process running while the component state changes.
	        pm.setComponentEnabledSetting(new ComponentName(context, TelaWidget.class), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
	}
    
    @Override
	public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
	
	    	final int N = appWidgetIds.length;
	        for (int i=0; i<N; i++) {
	            int appWidgetId = appWidgetIds[i];

	            // Each task goes to the one timer thread, so its database query and network fetch
	            // stay off the main thread, and each widget's task finishes before the next starts.
	            TimerTask updateWidget = new MyTime(context, appWidgetManager, appWidgetId);
		        // A delay of 0 queues the task to run as soon as the timer thread finishes any
		        // earlier task.
		        timer.schedule(updateWidget, 0);
	            Log.i(LOG_TAG,"onUpdate "+appWidgetId);
	        }
	  
	}
    
	private class MyTime extends TimerTask {
	      AppWidgetManager appWidgetManager;
	      Context context;
	      RemoteViews remoteViews;

	      int apid; 
		
	      public MyTime(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
	            this.appWidgetManager = appWidgetManager;
	            this.context = context;
	            // The RemoteViews is built here on the caller's thread and filled in later by run.
	            remoteViews = new RemoteViews(context.getPackageName(),R.layout.widget);
	            apid = appWidgetId;
	      }

	      @Override
	      public void run()
	      {
	    	  // A new helper is built on every run. myDbHelper and livros are provider fields,
	    	  // so each task overwrites them.
	    	  myDbHelper = new DataBaseHelper(context);
	    	  livros = context.getResources().getStringArray(R.array.marcel);
	  		
	    	  try 
	    	  	{
	    	  	myDbHelper.createDataBase();
	    	    } catch (IOException ioe) 
	    	    {
	    	        // An IOException becomes an Error, which is thrown on the timer thread and
	    	        // ends the task.
	    	        throw new Error("Unable to create database");
	    	    }
	    	    try 
	    	    {
	    	        myDbHelper.openDataBase();
	    	    }catch(SQLException sqle)
	    	    {
	    	        throw sqle;
	    	    }
	    	    
	    	    SQLiteDatabase db = myDbHelper.getWritableDatabase();
		       // Random id from 1 up to last_verse, drawn the same way as in the activity.
		       Cursor Query = db.query("bible", new String[] {"livro", "capitulo", "versiculo"}, "_id = " + (int)Math.ceil(Math.random()*last_verse), null, null, null, null);

		       Query.moveToPosition(0);
		       
		       String livrc = Query.getString(0);
		       Log.i(LOG_TAG,"---------------------------------->"+livrc);

		       String livro = livros[Convertfunctions.getIndexBible(Query.getString(0))];
		       String cap = Query.getString(1);
		       String ver = Query.getString(2);
		       Query.close();
		       // The helper is closed right after the row is read and before the network fetch,
		       // because this task needs no more queries.
		       myDbHelper.close();

		       String lang_bible = context.getResources().getString(R.string.lang_bible);

		       String query = "versao="+lang_bible+"&livro="+livrc+"&capitulo="+cap+"&versiculo="+ver;
		       
		       // This is a blocking fetch on the timer thread, so the next widget's task waits
		       // until it returns.
		       String xml = XMLfunctions.getXML(query,url);
		       Document doc = XMLfunctions.XMLfromString(xml);
		       String[] col_1 = XMLfunctions.CriaVetor(doc,0);
		       
	                                      remoteViews.setTextViewText(R.id.w_title_verse, livro+" - "+cap+"."+ver+":");
	                                      remoteViews.setTextViewText(R.id.w_verse, col_1[0]);
	                                      
	                                      // Replaces the views of this widget id only, using the
	                                      // two texts set above.
	                                      appWidgetManager.updateAppWidget(apid, remoteViews);
	      }
	      }

	/**
	 * Only logs and defers to the base class; nothing here touches the timer or its queued tasks.
	 */
	@Override public void onDeleted(Context context, int[] appWidgetIds) {
    	Log.i(LOG_TAG,"onDelete 2");
	    super.onDeleted(context, appWidgetIds);

	}
	
}
