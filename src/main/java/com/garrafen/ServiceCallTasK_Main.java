/*
 * Runs one remote query off the UI thread and mirrors its rows into the local database, then
 * decides what screen or request comes next. The constructor fixes the table key, the server
 * method name and the SQL text, and doInBackground sends that SQL through CallServices.
 * onPostExecute parses the reply's "Data" array, clears the matching local table and inserts each
 * row through DBAdapter. It then either starts another instance of this task for the next table in
 * a chain, or opens an activity chosen by the table key and GlobalVariables.SliderType. The
 * progress dialog stays up from onPreExecute until the end of onPostExecute.
 */
package com.garrafen;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.custom.control.GlobalVariables;
import com.belvirio.CallServices;
import com.belvirio.DBAdapter;
import com.belvirio.TimeLine;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceCallTasK_Main extends AsyncTask<String, String, String> {

	/**
	 * Created in the constructor from the given context. It is dismissed at the end of
	 * onPostExecute on both the normal path and the JSONException path.
	 */
	private ProgressDialog Dialog;
	Context context;
	String resultado;
	String method;
	/**
	 * Key that decides, in onPostExecute, which local table is emptied, how each JSON row is
	 * mapped and what runs afterwards. A key matched by no branch still reaches the dialog
	 * dismiss.
	 */
	String tbl_name;
	String server_tbl_name;
	String query;
	String method_pass;
	String flag = "false";
	/**
	 * name becomes the table key, frmname the server method and squery the SQL text sent to the
	 * service. The context is used for the dialog, the preferences, the database and starting
	 * activities, so it must be one that can show a dialog.
	 */
	public ServiceCallTasK_Main(String name, Context con,String frmname,String squery)
	{
		this.tbl_name=name;
		this.method_pass=frmname;
		this.query=squery;
		this.context=con;
	    Dialog = new ProgressDialog(context);
	}

	protected void onPreExecute() {
		
		 // A "loadmsg" value saved in the "setting" preferences replaces the default loading text.
		 SharedPreferences sp=context.getSharedPreferences("setting",Context.MODE_PRIVATE);
		 String msg=sp.getString("loadmsg", "Initializing Data, Its Depend On Your Internet Speed, Please Wait...");
	       
	     Dialog.setMessage(msg);
	     // The dialog cannot be closed by the user, so it stays up until onPostExecute dismisses
	     // it.
	     Dialog.setCancelable(false);
	     Dialog.show();
	}

	@Override
	protected String doInBackground(String... params) {

		// Arguments passed to execute() are ignored; the request is built only from the fields set
		// in the constructor.
		try {
			ArrayList<String> key = new ArrayList<String>();
			ArrayList<String> value = new ArrayList<String>();
			CallServices cs_class = new CallServices();

			method=method_pass;
			
				// The service receives a single key/value pair, with the SQL text under the key
				// "query".
				key.add("query");
				value.add(query);
				
				resultado = cs_class.CallServices(context, GlobalVariables.path,
						method, key, value);

			} catch (Exception e) {
				// On any failure the result becomes "". new JSONObject("") then throws in
				// onPostExecute, so the task ends by dismissing the dialog without touching the
				// database or opening a screen.
				Log.e("NEW", "ERROR Dump : " + e.toString());
				resultado = "";
			}

			return resultado.toString();
	}
	
	@SuppressLint("NewApi")
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

		try {

			

			// The reply must be an object whose "Data" array holds one object per row. If "Data"
			// is missing, a JSONException is thrown and handled like a failed call.
			JSONObject jsonobject = new JSONObject(result);
			JSONArray jsonMainNode = jsonobject.getJSONArray("Data");
			int lengthJsonArr = jsonMainNode.length();

			
			// Tables are cleared only when the reply has rows, so an empty reply keeps earlier
			// cached rows and goes to the else branch instead.
			if (lengthJsonArr > 0) {
				
								
					// These are separate ifs, not else-ifs, so every branch whose key matches
					// runs. Clearing happens once, before the insert loop, so this reply's rows
					// land in an emptied table.
					if(tbl_name.equals("city")){
					
						DBAdapter.DeleteTables("tbl_city");
					
				}
				if(tbl_name.equals("type")){
					DBAdapter.DeleteTables("tbl_type");
				}
				if(tbl_name.equals("station_code")){
					DBAdapter.DeleteTables("tbl_type");
				}
				if(tbl_name.equals("from_city")){
					DBAdapter.DeleteTables("tbl_type");
				}
				if(tbl_name.equals("from_to")){
					DBAdapter.DeleteTables("tbl_city");
				}
				if(tbl_name.equals("screen")){
					DBAdapter.DeleteTables("tbl_movie_screen");
				}
				if(tbl_name.equals("movie")){
					DBAdapter.DeleteTables("tbl_movie");
				}
				if(tbl_name.equals("movie_show")){
					DBAdapter.DeleteTables("tbl_movie_show");
				}
				if(tbl_name.equals("tv_channel")){
					DBAdapter.DeleteTables("tbl_tv_channel");
				}
				if(tbl_name.equals("train_cotch")){
					DBAdapter.DeleteTables("tbl_tv_channel");
				}
				if(tbl_name.equals("tv_channel_date")){
					DBAdapter.DeleteTables("tbl_tv_channel_date");
					
				}
				if(tbl_name.equals("music")){
					DBAdapter.DeleteTables("tbl_tv_channel");
				}
				
				if(tbl_name.equals("exam")){DBAdapter.DeleteTables("tbl_tv_channel");
			}
				
					if(tbl_name.equals("exam_list")){DBAdapter.DeleteTables("tbl_tv_channel");
			}
				if(tbl_name.equals("station_code")){DBAdapter.DeleteTables("tbl_tv_channel");
			}
				if(tbl_name.equals("tv_channel_schedule")){DBAdapter.DeleteTables("tv_channel_schedule");
			}
				
				if(tbl_name.equals("trian_detail")) {
					DBAdapter.DeleteTables("train_detail");
				}
				if(tbl_name.equals("exam_question")) {
					DBAdapter.DeleteTables("train_detail");
				}
				if(tbl_name.equals("train_code")) {
					DBAdapter.DeleteTables("train_detail");
				}
				if(tbl_name.equals("tourisam_gallery")) {
					DBAdapter.DeleteTables("tbl_type");
				}
					
									
					// getString throws JSONException when a field is missing. That stops the loop
					// after the earlier rows were already inserted, then only dismisses the
					// dialog, with no chaining or navigation.
					for (int i = 0; i < lengthJsonArr; i++) {
				
						JSONObject jsonChildNode = (JSONObject) jsonMainNode
								.get(i);
						// Example: with key "city" and a reply of
						// {"Data":[{"id":"5","name":"X"}]}, tbl_city is cleared, Add_City("5","X")
						// runs, and after the loop the screen is chosen by SliderType.
						if(tbl_name.equals("city")){
							
							 String server = jsonChildNode.getString("id");
							 String name = jsonChildNode.getString("name");
							
							  			 			  
							  DBAdapter.Add_City(server, name);
							 
						}
				if(tbl_name.equals("type")){
							
							 String server = jsonChildNode.getString("id");
							 String name = jsonChildNode.getString("name");
							
							  			 			  
							  DBAdapter.Add_Type(server, name);
							 
						}
				if(tbl_name.equals("station_code")){
					
					 String server = jsonChildNode.getString("id");
					 String name = jsonChildNode.getString("name");
					
					  			 			  
					  DBAdapter.Add_Type(server, name);
					 
				}
		
		if(tbl_name.equals("tourisam_gallery")){
				
				 String server = jsonChildNode.getString("id");
				 // The gallery image field is stored in the name slot of Add_Type.
				 String name = jsonChildNode.getString("up_pro_img");
				
				  			 			  
				  DBAdapter.Add_Type(server, name);
				 
			}

		
					if(tbl_name.equals("from_city")){
						
						 String server = jsonChildNode.getString("id");
						 String name = jsonChildNode.getString("city");
						
						  			 			  
						  DBAdapter.Add_Type(server, name);
						 
					}
				if(tbl_name.equals("from_to")){
							
							 String server = jsonChildNode.getString("id");
							 String name = jsonChildNode.getString("city");
							
							  			 			  
							  DBAdapter.Add_City(server, name);
							 
						}
				if(tbl_name.equals("screen")){
    			 
        			  String server = jsonChildNode.getString("id");
        			  String name = jsonChildNode.getString("screen");
        			  			 			  
        			  DBAdapter.Add_Screen(server, name);
        			 
            		}
			
			if(tbl_name.equals("movie")) {
				
        			  String server = jsonChildNode.getString("id");
        			  String name = jsonChildNode.getString("name");
        			  			 			  
        			  DBAdapter.Add_Movie(server, name);
        			 
            		}
			if(tbl_name.equals("movie_show")) {
				
        			  String server = jsonChildNode.getString("id");
        			  String city = jsonChildNode.getString("city");
        			  String mid = jsonChildNode.getString("mid");
        			  String cid = jsonChildNode.getString("cid");
        			  String s_id = jsonChildNode.getString("screen_id");
        			  String show_time = jsonChildNode.getString("show_time");
        			  			 			  
        			  // Show rows keep the city, movie, cinema and screen ids as sent by the
        			  // server, alongside the show time.
        			  DBAdapter.Add_Movie_show(server, city, mid, cid, s_id, show_time);
        			 
            		}
			if(tbl_name.equals("tv_channel_schedule")) {
				
				 String server = jsonChildNode.getString("id");
				  String dt_id = jsonChildNode.getString("dt_id");
			  String channel = jsonChildNode.getString("channel");
			  String name = jsonChildNode.getString("name");
			  String type = jsonChildNode.getString("type");
			   String time = jsonChildNode.getString("time");
			   String date = jsonChildNode.getString("date");
			  			 			  
			  
			   DBAdapter.Add_tv_channel_schedule(server, dt_id, channel, name, type, time, date);
			 
    		}
			  if(tbl_name.equals("tv_channel_date")) {
					
				 		String server = jsonChildNode.getString("id");
  		  String type = jsonChildNode.getString("channel");
  		  String name = jsonChildNode.getString("date"); 
  		  
  		  // The channel goes in the second slot, the date in the third, and the literal "demo" in
  		  // the fourth.
  		  DBAdapter.Add_tv_channel_date(server, type, name, "demo");
				
			 
    		}
			  
				
			  if(tbl_name.equals("tv_channel")) {
					
				 		String server = jsonChildNode.getString("id");
  		  String type = jsonChildNode.getString("type");
  		  String name = jsonChildNode.getString("name"); 
  		 String up_pro_img = jsonChildNode.getString("up_pro_img");
  		  
  		  DBAdapter.Add_tv_channel(server, type, name, up_pro_img);
				
			 
    		}
			  
			  
			  if(tbl_name.equals("train_cotch")) {
					
				 		String server = jsonChildNode.getString("id");
  		  String name = jsonChildNode.getString("name"); 
  		 String up_pro_img = jsonChildNode.getString("up_pro_img");
  		  
  		  // train_cotch, music, exam, exam_list and station_code all reuse Add_tv_channel. Each
  		  // puts different JSON fields into its four slots and passes the literal "demo" where it
  		  // has no field.
  		  DBAdapter.Add_tv_channel(server, "demo", name, up_pro_img);
				
			 
    		}
			  
			  if(tbl_name.equals("music")){
				  String server = jsonChildNode.getString("id");
			  String name = jsonChildNode.getString("name"); 
			 String up_pro_img = jsonChildNode.getString("mp3");
			  
			  DBAdapter.Add_tv_channel(server, "demo", name, up_pro_img);
			  }
			  
			  if(tbl_name.equals("exam")){
				  String server = jsonChildNode.getString("id");
			  String type = jsonChildNode.getString("cid");
			  String name = jsonChildNode.getString("name"); 
			  
			  DBAdapter.Add_tv_channel(server, "demo", type, name);
			  }
			  
			  if(tbl_name.equals("exam_list")){
				  String server = jsonChildNode.getString("id");
			  String type = jsonChildNode.getString("cid");
			  String name = jsonChildNode.getString("tid"); 
			 String up_pro_img = jsonChildNode.getString("name");
			  
			  DBAdapter.Add_tv_channel(server, type, name, up_pro_img);
			  }
			  
			  if(tbl_name.equals("station_code")){
			  String server = jsonChildNode.getString("id");
			  String name = jsonChildNode.getString("name"); 
			 String up_pro_img = jsonChildNode.getString("code");
			  
			  DBAdapter.Add_tv_channel(server, "demo", name, up_pro_img);
			  }
			  
			  if(tbl_name.equals("exam_question")){
				  
				 
			  // The eleven question fields fill the slots that trian_detail fills with id through
			  // sat. The sun and route slots get the literal "demo".
			  String server = jsonChildNode.getString("id");
			  String train_no = jsonChildNode.getString("cid");
			  String train_name = jsonChildNode.getString("tid");
			  String dep_time = jsonChildNode.getString("eid");
			  String arr_time = jsonChildNode.getString("question");
				 String mon = jsonChildNode.getString("up_pro_img");
				 String tue = jsonChildNode.getString("a");
				 String wed = jsonChildNode.getString("b");
				 String thu = jsonChildNode.getString("c");
				 String fri = jsonChildNode.getString("d");
				 String sat = jsonChildNode.getString("answer");
				 
				 // exam questions reuse the train_detail table columns
				 DBAdapter.Add_train_detail(server, train_no, train_name, dep_time, arr_time, mon,tue,wed,thu,fri,sat,"demo","demo");
				  
				  }
			  
			  
			  if(tbl_name.equals("trian_detail")){
        			  String server = jsonChildNode.getString("id");
        			  String train_no = jsonChildNode.getString("train_no");
        			  String train_name = jsonChildNode.getString("train_name");
        			  String dep_time = jsonChildNode.getString("dep_time");
        			  String arr_time = jsonChildNode.getString("arr_time");
        				 String mon = jsonChildNode.getString("mon");
        				 String tue = jsonChildNode.getString("tue");
        				 String wed = jsonChildNode.getString("wed");
        				 String thu = jsonChildNode.getString("thu");
        				 String fri = jsonChildNode.getString("fri");
        				 String sat = jsonChildNode.getString("sat");
        				 String sun = jsonChildNode.getString("sun");
        				 String route = jsonChildNode.getString("route");
        				 
        				 DBAdapter.Add_train_detail(server, train_no, train_name, dep_time, arr_time, mon,tue,wed,thu,fri,sat,sun,route);
        				 
        					
        				  
        				  }
			  
			  if(tbl_name.equals("train_code")) {
				  String server = jsonChildNode.getString("id");
				  String train_no = jsonChildNode.getString("train_no");
				  String train_name = jsonChildNode.getString("train_name");
					 
				 // Only id, number and name come from the reply; the other ten slots get the
				 // literal "demo".
				 DBAdapter.Add_train_detail(server, train_no, train_name, "demo","demo","demo","demo","demo","demo","demo","demo","demo","demo");
					  
					  
			  }
					}
				
					// Chaining step. For cinema the sequence is type, then movie, then movie_show,
					// then the Cinema screen. The next task's execute() shows its own dialog
					// before this task dismisses its dialog below.
					if(tbl_name.equals("type")){
						if(GlobalVariables.SliderType.equals("cinema"))
						{
							// The database is initialised again with this context before chaining.
							// Every chained request uses the "GetCity" method and differs only in
							// table key and SQL.
							DBAdapter.init(context);
			                ServiceCallTasK_Main obj = new ServiceCallTasK_Main("movie", context, "GetCity","SELECT id,name FROM movie");
			    			obj.execute();
						}
						if(GlobalVariables.SliderType.equals("tv"))
						{
							DBAdapter.init(context);
			               ServiceCallTasK_Main obj = new ServiceCallTasK_Main("tv_channel", context, "GetCity","SELECT * FROM tv_channel");
			    			obj.execute();
						}
						if(GlobalVariables.SliderType.equals("exam"))
						{
							DBAdapter.init(context);
			               ServiceCallTasK_Main obj = new ServiceCallTasK_Main("exam", context, "GetCity","SELECT * FROM gk_topic");
			    			obj.execute();
						}
					}
					
					
					if(tbl_name.equals("screen"))
    				{
    					if(GlobalVariables.SliderType.equals("cinema"))
    					{
    						
    						DBAdapter.init(context);
                                ServiceCallTasK_Main obj = new ServiceCallTasK_Main("movie", context, "GetCity","SELECT id,name FROM movie");
                    			obj.execute();
    						
    					}
    					
    				}
					if(tbl_name.equals("movie"))
    				{
    					if(GlobalVariables.SliderType.equals("cinema"))
    					{
    						
    						DBAdapter.init(context);
                                ServiceCallTasK_Main obj = new ServiceCallTasK_Main("movie_show", context, "GetCity","SELECT id,city,mid,cid,screen_id,show_time FROM movie_show");
                    			obj.execute();
    						
    					}
    					
    				}
				
				// After city data is stored, the screen depends on SliderType. Any other
				// SliderType value opens nothing.
				if(tbl_name.equals("city"))
				{
				
					if(GlobalVariables.SliderType.equals("cinema"))
					{
						Intent ii=new Intent(context,Cinema_First.class);
					    context.startActivity(ii);
					}
					
					else if(GlobalVariables.SliderType.equals("tourisam_botton"))
					{
						Intent ii=new Intent(context,Tourisam_First.class);
					    context.startActivity(ii);
					}
					
					else if(GlobalVariables.SliderType.equals("music_cat"))
					{
						Intent ii=new Intent(context,Music_First.class);
					    context.startActivity(ii);
					}
					
					
					
					
					
				} 
				
				// movie_show ends the cinema chain by opening the Cinema screen.
				if(tbl_name.equals("movie_show"))
				{
					Intent ii=new Intent(context,Cinema.class);
    				context.startActivity(ii);
				}
				if(tbl_name.equals("tv_channel_schedule"))
				{
					Intent ii=new Intent(context,Tv.class);
    				context.startActivity(ii);
				}
				
				if(tbl_name.equals("tv_channel"))
				{
					Intent ii=new Intent(context,Tv_First.class);
    				context.startActivity(ii);
				}
				
				// from_city chains to from_to, whose rows go through Add_City. For from_to and the
				// keys with empty branches below, the data is only stored and nothing follows.
				if(tbl_name.equals("from_city"))
    			{
    						DBAdapter.init(context);
                                ServiceCallTasK_Main obj = new ServiceCallTasK_Main("from_to", context, "GetCity","SELECT * FROM railway_to");
                    			obj.execute();
       
        			  
            		}
				
				if(tbl_name.equals("from_to")) {
					
        			  
				}
				
				if(tbl_name.equals("trian_detail")){
					
				}
				
				if(tbl_name.equals("tourisam_gallery"))
				{
					
					Intent ii=new Intent(context,Tourisam_full_detail.class);
    				context.startActivity(ii);
					
				}
				
				if(tbl_name.equals("music"))
				{
					Intent ii=new Intent(context,Music_Second.class);
    				context.startActivity(ii);
				}
							
				if(tbl_name.equals("station_code")){
					
				}
				if(tbl_name.equals("train_code")){
					
				}
				
				if(tbl_name.equals("exam")){
					
				}
				if(tbl_name.equals("exam_list")){
					
				}
				
				if(tbl_name.equals("train_cotch")){
					
				}
				if(tbl_name.equals("exam_question")){
					
				}
				
				}
			
			else
			{
				
				// Empty reply. For tourisam_gallery, tbl_type is still emptied before the detail
				// screen opens; every other key opens TimeLine.
				if(tbl_name.equals("tourisam_gallery")) {
					
					DBAdapter.DeleteTables("tbl_type");
					
				}
				
				if(tbl_name.equals("tourisam_gallery"))
				{
					Intent ii=new Intent(context,Tourisam_full_detail.class);
    				context.startActivity(ii);
				}
				
				else
				{
				Intent ii=new Intent(context,TimeLine.class);
				context.startActivity(ii);
				}
				
			}
			
			// Reached only after all inserts finished and any chained task or activity was
			// started.
			Dialog.dismiss();


		} catch (JSONException e) {
			// JSON errors, including the "" result of a failed call, only print the trace and
			// close the dialog.
			e.printStackTrace();
			Dialog.dismiss();
		}

	
	}	
		
		
		}
