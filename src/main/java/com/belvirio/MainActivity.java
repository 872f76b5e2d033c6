/*
 * Runs the app's first screen: it opens the "setting" preferences, starts a background download of
 * a wait message, and then, while online, starts two ServiceCallTask requests ("staticpage" and
 * "banner"). The stored "register" flag decides only which name is written to
 * GlobalVariables.pagename, because both branches start the same two requests. The downloaded
 * message goes only to preferences under "loadmsg" and is not shown here. Any exception during
 * setup is swallowed, so setup can stop partway without any sign on screen.
 */
package com.belvirio;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;

import com.custom.control.GlobalVariables;
import com.google.android.gcm.GCMRegistrar;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

public class MainActivity extends Activity{
	String regid="";
	Controller aController;
	/**
	 * Static preference handle and editor, shared with the getLoadText task, which writes through
	 * ed from its background thread.
	 */
	public static SharedPreferences sp;
	public static SharedPreferences.Editor ed;
	public URL textUrl;
	public String stringurlloadmsg="http://content-host.example/iphonemws/pleasewait_text.txt";
	/**
	 * Holds the downloaded lines joined with no separators, because readLine strips line endings.
	 */
	public String stringText="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		try{
			sp=getSharedPreferences("setting", Context.MODE_PRIVATE);
			ed=sp.edit();	
			aController=(Controller) getApplicationContext();
			// The download runs alongside the rest of onCreate and may finish before or after the
			// service requests start.
			new getLoadText().execute();
			DBAdapter.init(this);
			try{
				// If the lookup throws, regid stays as the empty string.
				regid=GCMRegistrar.getRegistrationId(this);
			}catch(Exception e)
			{ }
			// A stored value of 1 selects page "addtime"; any other value, including the default 0
			// when the key is missing, selects "register".
			if(sp.getInt("register",0)==1){
				GlobalVariables.pagename="addtime";
				// Connectivity is checked once per request, so while offline showDialog is called
				// twice.
				if(GlobalVariables.isConnectingToInternet(getApplicationContext())){
					DBAdapter.init(getApplicationContext());
					ServiceCallTask st=new ServiceCallTask("staticpage",this,"name","Add Banner Time","staticpage");
					st.execute();
				}else{GlobalVariables.showDialog(this);}
				if(GlobalVariables.isConnectingToInternet(getApplicationContext())){
					DBAdapter.init(this);
					ServiceCallTask se= new ServiceCallTask("banner",this,"","","banner");
					se.execute();
				}
				else {GlobalVariables.showDialog(this);	}
			}
			else{
				GlobalVariables.pagename="register";
				if(GlobalVariables.isConnectingToInternet(getApplicationContext())){
					DBAdapter.init(getApplicationContext());
					ServiceCallTask st=new ServiceCallTask("staticpage",this,"name","Add Banner Time","staticpage");
					st.execute();
				}else{GlobalVariables.showDialog(this);}
				if(GlobalVariables.isConnectingToInternet(getApplicationContext())){
					DBAdapter.init(this);
					ServiceCallTask se= new ServiceCallTask("banner",this,"","","banner");
					se.execute();
				}
				else {GlobalVariables.showDialog(this);	}
			}
		}
		catch(Exception e)
		{ }
	}
	/**
	 * Reads the text file line by line on a background thread and commits it under "loadmsg". On
	 * any exception it commits a fixed fallback message instead, so the key gets a value either
	 * way.
	 */
	class getLoadText extends AsyncTask<String, String, String> {
		String ans="";
		protected void onPreExecute(){}
		protected String doInBackground(String... args) {
			try {
         	textUrl = new URL(stringurlloadmsg);
         	BufferedReader bufferReader = new BufferedReader(new InputStreamReader(textUrl.openStream()));
            String StringBuffer;
         
            while ((StringBuffer = bufferReader.readLine()) != null) { 
            	stringText+=StringBuffer;
            }
            bufferReader.close();
            // store the loaded message in preferences
            ed.putString("loadmsg", stringText);
    		ed.commit();
			}catch (Exception e) { 
		         e.printStackTrace();
		         // If the read fails partway, the partial text is not stored, but stringText still
		         // holds it and is returned.
		         ed.putString("loadmsg", "Initializing Data, Its Depend On Your Internet Speed, Please Wait...");
		 		ed.commit();}
			return stringText;
			}
	 
		protected void onPostExecute(String stringText) {}
		}
}
