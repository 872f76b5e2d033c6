/*
 * Reads the user's profile and notification choices from the launching Intent, checks that GCM can
 * run, and then branches on the "register" flag in the "setting" preferences. Without the flag it
 * starts GCM registration. With it, a device already registered on the server gets two service
 * calls (static page and banner data); otherwise the profile and GCM id go to the application's
 * Controller. The fields are static, so their values are shared across instances of this activity.
 */
package com.belvirio;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.custom.control.GlobalVariables;
import com.google.android.gcm.GCMRegistrar;

public class RegistrationGCM extends Activity {
	private ActionBar actionBar;
	public static String regId;
	TextView lblMessage;
	Controller aController;
	AsyncTask<Void, Void, Void> mRegisterTask;
	public static SharedPreferences sp;	
	public static SharedPreferences.Editor ed;
	
	public static String name,contact_no,city,bdate,noti_news,noti_quotes,
	                   noti_health,noti_ent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		try {
			// The cast only works if the manifest's application class is Controller; otherwise the
			// empty catch below ends setup silently.
			aController = (Controller) getApplicationContext();
			Intent i = getIntent();
			name=i.getStringExtra("name");
			contact_no=i.getStringExtra("contact_no");
			city=i.getStringExtra("city");
			bdate=i.getStringExtra("bdate");
			
			noti_news=i.getStringExtra("noti_news");
			noti_quotes=i.getStringExtra("noti_quotes");
			noti_health=i.getStringExtra("noti_health");
			noti_ent=i.getStringExtra("noti_ent");

			
			// Both checks throw when GCM is unavailable or the manifest lacks entries, which skips
			// all of the registration logic.
			GCMRegistrar.checkDevice(this);
			GCMRegistrar.checkManifest(this);
			
			sp=getSharedPreferences("setting", MODE_PRIVATE);
			ed=sp.edit();
			
			//get registerid
			regId=GCMRegistrar.getRegistrationId(this);
			
			// A missing key reads as 0, so a first launch always takes the registration branch.
			if(sp.getInt("register", 0)!=1){
				Log.i("GCM K", "--- Regid = ''"+regId);
				GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");
				regId=GCMRegistrar.getRegistrationId(this);
				
			}
			else{
				
				if(GCMRegistrar.isRegisteredOnServer(this)){
					Log.i("GCM K", "Already registered with GCM Server");
					
					GlobalVariables.pagename="addtime";
					if(GlobalVariables.isConnectingToInternet(getApplicationContext()))
					{
						DBAdapter.init(getApplicationContext());
						// GlobalVariables.pagename is set just above, before the task runs.
						ServiceCallTask call=new ServiceCallTask("staticpage", RegistrationGCM.this,"name", "Add Banner Time","staticpage");
						call.execute();
					}
					else
					{
						GlobalVariables.showDialog(RegistrationGCM.this);
					}
					
					// Connectivity is checked again for the second call, so going offline can show
					// the dialog twice.
					if(GlobalVariables.isConnectingToInternet(getApplicationContext()))
					{
						DBAdapter.init(RegistrationGCM.this);
						ServiceCallTask call=new ServiceCallTask("banner", RegistrationGCM.this,"","","banner");
						call.execute();
					}
					else
					{
						GlobalVariables.showDialog(RegistrationGCM.this);
					}
				
				}else{
					Log.i("GCM K", "-- gO for registration--");
					if(GlobalVariables.isConnectingToInternet(getApplicationContext())){
						// regId here is the value read before the branch, which may be empty if
						// the device has no GCM id yet.
						aController.register(this,name,
											 contact_no,
											 city,
											 bdate,
											 regId,
											 noti_news,
											 noti_quotes,
											 noti_health,
											 noti_ent);	

					}
					else
					{
						GlobalVariables.showDialog(RegistrationGCM.this);
					}
				}
				
			}
			
			


		}catch (Exception e) {
		}

	}

}
