/*
 * Shows one randomly chosen verse on start and another each time the button is pressed. Both paths
 * pick a random row id from the local bible table and read its book code, chapter and verse. They
 * turn the code into a display name through Convertfunctions and the livros array, then fetch the
 * verse text with XMLfunctions on a worker thread and post it to the two text views. onCreate
 * first checks connectivity, then opens the database helper that the listener and onDestroy share.
 */
package com.pelnevio.promisebox;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.IOException;

import org.w3c.dom.Document;

public class PromiseboxActivity extends Activity {

	private static final String TAG = "PromiseboxActivity";
	DataBaseHelper myDbHelper;
    
	/**
	 * The request string built from each row is appended after the trailing question mark.
	 */
	String url = "http://www.verse-api.example/api/consulta_bible.php?";
	/**
	 * Upper bound for the random row id. Math.ceil(Math.random()*last_verse) gives 1 up to
	 * last_verse, so a draw of 0.5 gives 15551; it gives 0 only if random returns exactly 0.0.
	 */
	Integer last_verse = 31102;
	
	TextView title_verse;
	TextView verse;
	
	private View.OnClickListener btn1Listener = new View.OnClickListener() {
	       @Override
	       public void onClick(View v) {
	       // Relies on the helper that onCreate opened; clicks are handled on the main thread only
	       // after onCreate has returned.
	       SQLiteDatabase db = myDbHelper.getWritableDatabase(); 
	       
           // Sorteia um versículo aleatório
           Cursor Query = db.query("bible", new String[] {"livro", "capitulo", "versiculo"}, "_id = " + (int)Math.ceil(Math.random()*last_verse), null, null, null, null);
           Query.moveToPosition(0);
           
           // The raw code goes into the request, while the looked-up name from livros only goes
           // into the title.
           String livrc = Query.getString(0);
           String livro = livros[Convertfunctions.getIndexBible(Query.getString(0))];
           String cap = Query.getString(1);
           String ver = Query.getString(2);
           Query.close();

           String lang_bible = getResources().getString(R.string.lang_bible);

           // Values are joined without URL encoding. Code 40N, chapter 5 and verse 3 give
           // livro=40N&capitulo=5&versiculo=3 after the language value.
           String query = "versao="+lang_bible+"&livro="+livrc+"&capitulo="+cap+"&versiculo="+ver;
           
           // The fetch runs on its own thread, as the main thread may not go on the network; the
           // views change back on the main thread.
           new Thread(() -> {
           String xml = XMLfunctions.getXML(query,url);
           Document doc = XMLfunctions.XMLfromString(xml);
           String[] col_1 = XMLfunctions.CriaVetor(doc,0);
           
           runOnUiThread(() -> {
           // The title is the book name, then chapter.verse and a colon; for example, name - 5.3:.
           title_verse.setText(livro+" - "+cap+"."+ver+":");
	       // Shows the first element of the array that CriaVetor builds from the parsed document
	       // for index 0.
	       verse.setText(col_1[0]);
           });
           }).start();
	       }
	};
	
    String[] livros;
        
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        ////////////////////////// TESTAR CONNEXAO //////////////////////////
        ProgressDialog MyDialog;
        
        // isInternetOn returns at once, so the dialog is cancelled in both branches right after it
        // appears.
        MyDialog = ProgressDialog.show(PromiseboxActivity.this, " ", getString(R.string.checking), true);
        
        if (isInternetOn() == true) {
        	MyDialog.setMessage(getString(R.string.ison));
        	MyDialog.cancel();
        }else{
        	MyDialog.cancel();
        	// show does not block, so the rest of onCreate still runs while offline; only the OK
        	// button finishes the activity.
        	new AlertDialog.Builder(PromiseboxActivity.this)
        	.setMessage(getString(R.string.merro))
        	.setTitle(getString(R.string.erro))
        	.setCancelable(true)
        	.setNeutralButton(android.R.string.ok,
        	new DialogInterface.OnClickListener() {
        	
        	@Override
        	public void onClick(DialogInterface dialog, int whichButton){
        	 PromiseboxActivity.this.finish();
        	}
        	})
            .show();
        }
        	
        	// The views are looked up before any fetch starts, because both worker threads write
        	// to them through runOnUiThread.
        	verse = findViewById(R.id.verse);
        	title_verse = findViewById(R.id.title_verse);


        Button btn1 = findViewById(R.id.botao1);
        btn1.setOnClickListener(btn1Listener);
      
        // Book names indexed by Convertfunctions.getIndexBible; they must be loaded before the
        // startup query below and before any button click.
        livros = getResources().getStringArray(R.array.marcel);
        
        
        Log.v(TAG, "Livros: "+livros);
        
        myDbHelper = new DataBaseHelper(this);
		try 
			{
			myDbHelper.createDataBase();
		    } catch (IOException ioe) 
		    {
		        // An IOException from createDataBase becomes an unchecked Error, so onCreate stops
		        // before any query runs.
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
	       Cursor Query = db.query("bible", new String[] {"livro", "capitulo", "versiculo"}, "_id = " + (int)Math.ceil(Math.random()*last_verse), null, null, null, null);

	       Query.moveToPosition(0);
	       
	       String livrc = Query.getString(0);
 
	       String livro = livros[Convertfunctions.getIndexBible(Query.getString(0))];
	       String cap = Query.getString(1);
	       String ver = Query.getString(2);
	       Query.close();

	       String lang_bible = getResources().getString(R.string.lang_bible);

	       String query = "versao="+lang_bible+"&livro="+livrc+"&capitulo="+cap+"&versiculo="+ver;
	       
	       // Same as the button: fetch on its own thread, show on the main thread.
	       new Thread(() -> {
	       String xml = XMLfunctions.getXML(query,url);
	       Document doc = XMLfunctions.XMLfromString(xml);
	       String[] col_1 = XMLfunctions.CriaVetor(doc,0);
	       
	       runOnUiThread(() -> {
	       title_verse.setText(livro+" - "+cap+"."+ver+":");
	       verse.setText(col_1[0]);
	       });
	       }).start();


    }
    
    @Override
    public void onDestroy()
    {
        // The helper is null only if onCreate ended before creating it; otherwise it is the one
        // shared with the button listener.
        if (myDbHelper != null)
        	myDbHelper.close();
        super.onDestroy();
}
    
    /**
     * Checks the mobile and Wi-Fi networks. CONNECTING counts as online, and every other state returns
     * false.
     */
    public final boolean isInternetOn()
    {

      // get Connectivity Manager object to check connection

      ConnectivityManager connec  =  (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

      // A type that the device lacks (a tablet without a mobile radio has no mobile network) gives null
      // and counts as disconnected.
      NetworkInfo.State mobile = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null ? NetworkInfo.State.DISCONNECTED : connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
      NetworkInfo.State wifi = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI) == null ? NetworkInfo.State.DISCONNECTED : connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();

      // Check for network connections
      if(mobile == NetworkInfo.State.CONNECTED ||
          mobile == NetworkInfo.State.CONNECTING ||
          wifi == NetworkInfo.State.CONNECTING
          ||wifi == NetworkInfo.State.CONNECTED ){
        // if connected with internet
           return true;
       }else if(mobile == NetworkInfo.State.DISCONNECTED ||
                 wifi == NetworkInfo.State.DISCONNECTED  ){
          // Reached only when neither network is connected or connecting; this branch and the
          // final return both give false.
          return false;
      }

     return false;
   }
}
