/*
 * Routes an incoming notification to service loads without rendering the notification itself. The
 * "name" extra is split on "##", and data[1] picks a category group: posts, news, tourism or
 * contest. Each group stores the category in GlobalVariables.NotificationTab and sets pagename. It
 * then starts a staticpage task and two content tasks. Each task starts only when online; offline,
 * GlobalVariables.showDialog is called instead. A missing extra falls back to the banner-time and
 * banner loads.
 */
package com.belvirio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.custom.control.GeneralCode;
import com.custom.control.GlobalVariables;

public class NotificationTemp extends Activity{
/**
 * data[0] is the text and data[1] the category, so the payload must contain at least one "##".
 */
String data[];
GeneralCode gcode;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);		
		GlobalVariables.NotificationCount=1;
		Intent ii=this.getIntent();
		try{
		// A missing extra makes getStringExtra return null, and split then throws into the catch
		// block below.
		data=ii.getStringExtra("name").split("##");	
		}
		catch(Exception e)
		{
			GlobalVariables.pagename="addtime";
			if(GlobalVariables.isConnectingToInternet(this))
			{
				DBAdapter.init(this);
				ServiceCallTask st=new ServiceCallTask("staticpage",this,"name","Add Banner Time","staticpage");
				st.execute();
			}else{GlobalVariables.showDialog(this);}
			if(GlobalVariables.isConnectingToInternet(this)){
				DBAdapter.init(this);
				ServiceCallTask se= new ServiceCallTask("banner",this,"","","banner");
				se.execute();
			}
			else {GlobalVariables.showDialog(this);	}
			// Returning here skips the category routing entirely.
			return;
		}
		// Matching is exact and case-sensitive. For example, "Stay fit##Health Tips" selects this
		// branch, but "quotes" matches no branch.
		if(data[1].equals("Health Tips")||data[1].equals("Quotes")||data[1].equals("Entertainment")){
			// The matched category is kept in shared state, and the tasks below start after it is
			// set.
			GlobalVariables.NotificationTab=data[1];
			GlobalVariables.pagename="addtime";
			if(GlobalVariables.isConnectingToInternet(this))
			{
				DBAdapter.init(this);
				ServiceCallTask st=new ServiceCallTask("staticpage",this,"name","Add Banner Time","staticpage");
				st.execute();
			}else{GlobalVariables.showDialog(this);}
			// Here connectivity is checked and the DB is initialised with the application context,
			// while the task still receives the activity.
			if(GlobalVariables.isConnectingToInternet(getApplicationContext())){
				DBAdapter.init(getApplicationContext());
				ServiceCallTask st=new ServiceCallTask("post_gallery",this,"","","post_gallery");
				st.execute();
			}
			else{GlobalVariables.showDialog(this);}		
			if(GlobalVariables.isConnectingToInternet(this))
			{
				DBAdapter.init(this);
				ServiceCallTask sna = new ServiceCallTask("post",this,"","","post");
				sna.execute();
			}else{GlobalVariables.showDialog(this);}
		}
		else
			if(data[1].equals("Gujarat")||data[1].equals("National")||data[1].equals("International")){
				GlobalVariables.NotificationTab=data[1];
				GlobalVariables.pagename="addtime";
				if(GlobalVariables.isConnectingToInternet(this))
				{
					DBAdapter.init(this);
					ServiceCallTask st=new ServiceCallTask("staticpage",this,"name","Add Banner Time","staticpage");
					st.execute();
				}else{GlobalVariables.showDialog(this);}
				if(GlobalVariables.isConnectingToInternet(getApplicationContext())){
					DBAdapter.init(getApplicationContext());
					ServiceCallTask st=new ServiceCallTask("news_gallery",this,"","","news_gallery");
					st.execute();
					}
					else GlobalVariables.showDialog(this);	
					if(GlobalVariables.isConnectingToInternet(this))
					{
						DBAdapter.init(this);
						ServiceCallTask sna = new ServiceCallTask("news",this,"","","news");
						sna.execute();
					}else{GlobalVariables.showDialog(this);}
			}
			else
				if(data[1].equals("tourism_gujarat")||data[1].equals("tourism_national")||data[1].equals("tourism_international")){
					GlobalVariables.NotificationTab=data[1];
					GlobalVariables.pagename="addtime";
					if(GlobalVariables.isConnectingToInternet(getApplicationContext())){
						DBAdapter.init(getApplicationContext());
						ServiceCallTask st=new ServiceCallTask("staticpage",this,"name","Add Banner Time","staticpage");
						st.execute();
					}else{GlobalVariables.showDialog(this);}
					if(GlobalVariables.isConnectingToInternet(getApplicationContext())){
						DBAdapter.init(getApplicationContext());
						ServiceCallTask st=new ServiceCallTask("tourism_gallery",this,"","","tourism_gallery");
						st.execute();
						}
						else GlobalVariables.showDialog(this);
						if(GlobalVariables.isConnectingToInternet(getApplicationContext())){	
							DBAdapter.init(getApplicationContext());					
						ServiceCallTask se= new ServiceCallTask("tourism",this,"","","tourism");
						se.execute();
						}
						else GlobalVariables.showDialog(this);	
				}
				else 
					if(data[1].equals("contest")){
						GlobalVariables.NotificationTab=data[1];
						// Unlike the other groups, this one sets pagename to "contest", requests
						// the "Contest Rules" page instead of "Add Banner Time", and sends status
						// "1" with the contest call.
						GlobalVariables.pagename="contest";
						if(GlobalVariables.isConnectingToInternet(this)){
							DBAdapter.init(this);
							ServiceCallTask st=new ServiceCallTask("staticpage",this,"name","Contest Rules","staticpage");
							st.execute();
						}else{GlobalVariables.showDialog(this);}
						if(GlobalVariables.isConnectingToInternet(this)){
							DBAdapter.init(this);
							ServiceCallTask st1=new ServiceCallTask("contest",this,"status","1","contest");
							st1.execute();}
							else {GlobalVariables.showDialog(this);	}					
					}
	}
}
