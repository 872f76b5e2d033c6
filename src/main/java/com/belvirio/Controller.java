/*
 * Carries the app's registration step: the user's profile and push registration id go to a remote
 * "Registration" service. On success it marks the device registered, stores the returned user
 * value in the "setting" preferences, saves the profile locally and opens MainActivity.
 */
package com.belvirio;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.custom.control.GlobalVariables;
import com.google.android.gcm.GCMRegistrar;

import java.util.ArrayList;
import java.util.Random;

public class Controller extends Application{

	private final int MAX_ATTEMPTS = 5;
	private final int BACKOFF_MILLI_SECONDS = 2000;
	private final Random random = new Random();

	/**
	 * Static and assigned only inside register, so both stay null until it runs.
	 */
	public static SharedPreferences sp; public static SharedPreferences.Editor ed;
	/**
	 * Register this account with the server.
	 * 
	 * @param context
	 *            application's context.
	 * @param name
	 *            user's name.
	 */
	
	
	void register(final Context context,final String name, final String mono,final String city,final String bdate,
			String regId,final String noti_news,final String noti_quotes,final String noti_health,final String noti_ent ) {
		
		sp = getSharedPreferences("setting", MODE_PRIVATE);
		ed = sp.edit();
		// The registration id comes from GCMRegistrar, not from the regId argument.
		String regid = GCMRegistrar.getRegistrationId(this);//gets registrationid
		// Parallel lists: the i-th key names the i-th value, so additions must stay paired and in
		// the same order.
		ArrayList<String> key = new ArrayList<String>();
		ArrayList<String> value = new ArrayList<String>();
		key.add("name");
		value.add(name);
		key.add("contact_no");
		value.add(mono);
		key.add("city");
		value.add(city);
		key.add("bdate");
		value.add(bdate);
		key.add("regid");
		value.add(regid);
		
		
		
		key.add("noti_news");
		value.add(noti_news);
		key.add("noti_quotes");
		value.add(noti_quotes);
		key.add("noti_health");
		value.add(noti_health);
		key.add("noti_ent");
		value.add(noti_ent);
		

			long backoff = BACKOFF_MILLI_SECONDS + random.nextInt(1000);
			
			
			try {
				CallServices cs = new CallServices();
				String ans= cs.CallServices(getApplicationContext(), GlobalVariables.path, "Registration", key, value);
				// Any reply except the literal "false" counts as success and is stored as the user
				// value.
				if(!ans.equals("false")){
					GCMRegistrar.setRegisteredOnServer(context, true);
					 ed.putInt("register",1);
					 ed.putString("user", ans.toString());
					ed.commit();
					 
					 
					DBAdapter.init(getApplicationContext());
					DBAdapter.Add_Profile(name, mono, city, bdate, noti_news, noti_quotes, noti_health, noti_ent, regid);
						Intent i1 = new Intent(getApplicationContext(), MainActivity.class);
						i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i1);
					}
					else{
						
					 // A "false" reply records register as 0 and opens no screen.
					 ed.putInt("register",0);
					 ed.commit();
					 Toast.makeText(getApplicationContext(), "Registration Eror!! please try again..", Toast.LENGTH_SHORT).show();
					
				}
				return;
				
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), "Registration Eror!! please try again..", Toast.LENGTH_SHORT).show();
				Intent i1 = new Intent(getApplicationContext(), MainActivity.class);
				i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i1);
			}
		}
	
}
