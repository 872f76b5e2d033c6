/*
 * Downloads one server table in the background, stores it in the local database and then moves the
 * user to the screen that shows it. A constructor records the local table name, the server table
 * name and up to two filter pairs. onPreExecute shows a blocking progress dialog, doInBackground
 * picks a service method and calls CallServices, and onPostExecute parses the JSON "Data" array on
 * the UI thread. When rows arrive, the matching local table is cleared and refilled row by row
 * through DBAdapter. GlobalVariables.pagename and the table name then choose the next activity or
 * chained task. Each branch of onPostExecute, and its JSONException handler, dismisses the dialog.
 */
package com.belvirio;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import com.custom.control.GlobalVariables;
import com.garrafen.ServiceCallTasK_Main;
import com.renbebex.ApnuGujarat;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceCallTask extends AsyncTask<String, String, String>{
	
	/**
	 * Created in each constructor so onPreExecute can show it; because it is not cancelable, only
	 * onPostExecute removes it.
	 */
	private ProgressDialog Dialog;
	/**
	 * resultado holds the raw service response and method the service operation chosen in
	 * doInBackground. tbl_name drives local storage and navigation, while server_tbl_name is what
	 * the server receives as tbl_name.
	 */
	String resultado,method,where_key,where_value,tbl_name,server_tbl_name;

	Context context;
	/**
	 * Only the exact string "true" selects the two-pair query; any other value, including this
	 * default, uses at most one pair.
	 */
	String flag="false";
	String Where_key2,where_value2;
	
	/**
	 * Single-filter form: key and value must not be null, and passing both as empty strings
	 * fetches the whole table. The second pair stays null and flag stays "false", so
	 * SelectTableTwo is never chosen from here.
	 */
	public ServiceCallTask(String table,Context con,String key,String value,String server)
	{
		tbl_name=table;
		server_tbl_name=server;
		context=con;
		where_key=key;
		where_value=value;
		
		Dialog=new ProgressDialog(context);
		
		
	}
	/**
	 * Two-filter form; a null f keeps flag at "false", and then key2 and value2 are ignored.
	 */
	ServiceCallTask(String table,Context con,String key,String value,String key2,String value2,String server,String f)
	{
		tbl_name=table;
		server_tbl_name=server;
		context=con;
		where_key=key;
		where_value=value;
		
		Where_key2=key2;
		where_value2=value2;
		if(f!=null)
		{
			flag=f;
		}
		
		Dialog=new ProgressDialog(context);
		
		
	}

	@Override
	protected void onPreExecute()
	{

		// The message can be overridden through the "loadmsg" entry of the "setting" preferences;
		// otherwise the built-in default text is shown.
		SharedPreferences sp=context.getSharedPreferences("setting", Context.MODE_PRIVATE);

		Dialog.setMessage(sp.getString("loadmsg", "Initializing Data, Its Depend On Your Internet Speed, Please Wait..."));
		// Not cancelable, so the user stays on the dialog until onPostExecute dismisses it.
		Dialog.setCancelable(false);
		Dialog.show();

	}
	@Override
	protected String doInBackground(String... urls) {
		// The urls arguments are ignored; every request parameter comes from fields. Any exception
		// while building or sending the request leaves resultado empty, which onPostExecute then
		// fails to parse and only dismisses the dialog.
		try
		{
			// key and value are parallel lists: the name at index i is sent with the value at
			// index i, so every add to one must be matched by an add to the other.
			ArrayList<String> key=new ArrayList<String>();
			ArrayList<String> value=new ArrayList<String>();
			CallServices cs=new CallServices();
			key.add("tbl_name");
			value.add(server_tbl_name);
			
			// Example: key "" and value "" send only tbl_name with Get_Table. A non-empty key adds
			// where_key and where_value and uses SelectTable, or adds all four filter entries and
			// uses SelectTableTwo when flag is "true".
			if(where_key.equals("") && where_value.equals(""))
			{
				method="Get_Table";
			}
			else
			{
				
				if(flag.equals("true"))
				{
					key.add("where_key");
					value.add(where_key);
					key.add("where_value");
					value.add(where_value);
					key.add("where_key2");
					value.add(Where_key2);
					key.add("where_value2");
					value.add(where_value2);
					method="SelectTableTwo";

				}
				else
				{
				key.add("where_key");
				value.add(where_key);

				key.add("where_value");
				value.add(where_value);
				method="SelectTable";
				}
			
			}
			
			// These four tables always use Get_Table_Status, overriding the choice above while
			// keeping any filter entries already added to the lists.
			if(tbl_name.equals("post") || tbl_name.equals("tourism") || tbl_name.equals("news") || tbl_name.equals("event_news"))
			{
				method="Get_Table_Status";
			}
			
			resultado=cs.CallServices(context, GlobalVariables.path, method, key, value);
			
		}catch (Exception e) {
			Log.e("NEW","ERROR Dump : "+e.toString());
			resultado = "";
		}

		return resultado.toString();
	}

	@SuppressLint("NewApi")
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

		try
		{

			// An empty or non-JSON result, or one without a "Data" array, throws JSONException and
			// jumps to the handler below, leaving the local tables unchanged.
			JSONObject jsonobject = new JSONObject(result);
			JSONArray jsonMainNode = jsonobject.getJSONArray("Data");
			int lengthJsonArr = jsonMainNode.length();  

			// Local tables are cleared only when at least one row arrived, so an empty response
			// keeps the rows stored earlier.
			if(lengthJsonArr>0)
			{
				
				// Clearing before the insert loop makes each download replace the table instead of
				// appending to it.
				if(tbl_name.equals("post_cat"))
				{
					DBAdapter.DeleteTables("tbl_post_cat");
				}
				
				if(tbl_name.equals("news_cat"))
				{
					DBAdapter.DeleteTables("tbl_news_cat");
				}
				
				if(tbl_name.equals("banner"))
				{
					DBAdapter.DeleteTables("tbl_banner");
				}
				
				if(tbl_name.equals("staticpage"))
				{
					DBAdapter.DeleteTables("tbl_staticpage");
				}
				
				if(tbl_name.equals("contest"))
				{
					DBAdapter.DeleteTables("tbl_contest");
				}
				
				// All four gallery feeds share tbl_post_gallery, so loading any one of them
				// removes the rows stored by the others.
				if(tbl_name.equals("post_gallery"))
				{
					DBAdapter.DeleteTables("tbl_post_gallery");
				}
				
				if(tbl_name.equals("event_news_gallery"))
				{
					DBAdapter.DeleteTables("tbl_post_gallery");
				}
				if(tbl_name.equals("news_gallery"))
				{
					DBAdapter.DeleteTables("tbl_post_gallery");
				}
				if(tbl_name.equals("tourism_gallery"))
				{
					DBAdapter.DeleteTables("tbl_post_gallery");
				}
				
				if(tbl_name.equals("apnu_gujarat"))
				{
					DBAdapter.DeleteTables("tbl_apnugujarat");
				}
				
				if(tbl_name.equals("city"))
				{
					DBAdapter.DeleteTables("tbl_city");
				}
				
				if(tbl_name.equals("news"))
				{
					DBAdapter.DeleteTables("tbl_news");
				}
				
				if(tbl_name.equals("tourism"))
				{
					DBAdapter.DeleteTables("tbl_tourism");
				}
				
				// Each row is a JSON object whose fields depend on tbl_name. getString throws if a
				// field is missing, which aborts the loop with the table already cleared and only
				// the earlier rows inserted, and skips the navigation below.
				for (int i = 0; i < lengthJsonArr; i++) 
				{

					JSONObject jsonChildNode;
					jsonChildNode = (JSONObject) jsonMainNode.get(i);
					if(tbl_name.equals("post_cat"))
					{
						String server_id=jsonChildNode.getString("id");
						String name=jsonChildNode.getString("name");

						DBAdapter.Add_PostCat(server_id, name);

					}
					
					if(tbl_name.equals("city"))
					{
						String server_id=jsonChildNode.getString("id");
						String name=jsonChildNode.getString("name");

						DBAdapter.Add_City(server_id, name);

					}
					
					if(tbl_name.equals("news_cat"))
					{
						String server_id=jsonChildNode.getString("id");
						String name=jsonChildNode.getString("name");

						DBAdapter.Add_NewsCat(server_id, name);

					}
					
					if(tbl_name.equals("post_gallery"))
					{
						String post_id=jsonChildNode.getString("pid");
						String img=jsonChildNode.getString("up_pro_img");

						DBAdapter.Add_Post_Gallery(post_id, img);

					}
					
					// Tourism, news and event-news gallery rows are keyed by nid but stored
					// through the same method as post galleries.
					if(tbl_name.equals("tourism_gallery"))
					{
						String nid=jsonChildNode.getString("nid");
						String img=jsonChildNode.getString("up_pro_img");

						DBAdapter.Add_Post_Gallery(nid, img);

					}
					
					if(tbl_name.equals("news_gallery"))
					{
						String nid=jsonChildNode.getString("nid");
						String img=jsonChildNode.getString("up_pro_img");

						DBAdapter.Add_Post_Gallery(nid, img);
					}	
					
					if(tbl_name.equals("event_news_gallery"))
					{
						String nid=jsonChildNode.getString("nid");
						String img=jsonChildNode.getString("up_pro_img");

						DBAdapter.Add_Post_Gallery(nid, img);

					}
					
					if(tbl_name.equals("banner"))
					{
						String server_id=jsonChildNode.getString("id");
						String name=jsonChildNode.getString("name");
						String img=jsonChildNode.getString("up_pro_img");
						String website=jsonChildNode.getString("website");
						String menu=jsonChildNode.getString("menu");
						DBAdapter.Add_Banner(server_id, name, img, website, menu);

					}
					
					if(tbl_name.equals("staticpage"))
					{
						String server_id=jsonChildNode.getString("id");
						String name=jsonChildNode.getString("name");
						String description=jsonChildNode.getString("description");
						
						// This row also sets the banner rotation interval that Share uses as its
						// delay. The description is HTML, so it is rendered through a TextView to
						// get plain text, and trim removes any line breaks the rendering adds. For
						// example, "<p>5000</p>" yields "5000", so addtime becomes 5000.
						if(name.equals("Add Banner Time"))
						{
							TextView tv=new TextView(context);
							tv.setText(Html.fromHtml(description));
							 String t=tv.getText().toString();
							 
							 // An empty description leaves GlobalVariables.addtime at its previous
							 // value.
							 if(!t.equals(""))
							 {
								 GlobalVariables.addtime=Integer.parseInt(t.trim());	 
							 }
							 
							 
						}
						
						
						
						DBAdapter.Add_Staticpage(server_id, name, description);

					}
					
					if(tbl_name.equals("contest"))
					{
						String server_id=jsonChildNode.getString("id");
						String question=jsonChildNode.getString("question");
						String opt1=jsonChildNode.getString("opt1");
						String opt2=jsonChildNode.getString("opt2");
						String opt3=jsonChildNode.getString("opt3");
						String opt4=jsonChildNode.getString("opt4");
						String answer=jsonChildNode.getString("answer");
						String pdate=jsonChildNode.getString("pdate");
						String img=jsonChildNode.getString("up_pro_img");
						
						DBAdapter.Add_Contest(server_id, question, opt1, opt2, opt3, opt4, answer, pdate, img);

					}
					
					if(tbl_name.equals("apnu_gujarat"))
					{
						String server_id=jsonChildNode.getString("id");
						String name=jsonChildNode.getString("name");
						String description=jsonChildNode.getString("description");
						String rank=jsonChildNode.getString("rank");
				
						DBAdapter.Add_ApnuGujarat(server_id, name, description, rank);

					}
					// News and tourism rows have identical fields and differ only in the
					// destination table.
					if(tbl_name.equals("news") || tbl_name.equals("tourism"))
					{
						String server_id=jsonChildNode.getString("id");
						String cid=jsonChildNode.getString("cid");
						String name=jsonChildNode.getString("name");
						String desc=jsonChildNode.getString("description");
						String img=jsonChildNode.getString("up_pro_img");
						String pdate=jsonChildNode.getString("pdate");
						String plike=jsonChildNode.getString("plike");
						String type=jsonChildNode.getString("type");
						String video_url=jsonChildNode.getString("video_url");
						String source=jsonChildNode.getString("courtesy_by");
						String noti=jsonChildNode.getString("noti");
						if(tbl_name.equals("news"))
						{
							DBAdapter.Add_News(server_id, cid, name, desc, img, pdate, plike, type, video_url, source, noti);
						}
						else
						{
							DBAdapter.Add_Tourism(server_id, cid, name, desc, img, pdate, plike, type, video_url, source, noti);
						}
					}
						

				}
				
				// Navigation runs only after every row is stored, so the screen that opens reads
				// the fresh data.
				if(tbl_name.equals("staticpage"))
				{
					if(GlobalVariables.pagename.equals("about"))
					{
						Intent i=new Intent(context,ApnuGujarat.class);
						context.startActivity(i);
					}
					
				}
				
				
				if(tbl_name.equals("contest"))
				{
					Intent i=new Intent(context,Quize.class);
					i.putExtra("type", "fill");
					context.startActivity(i);
				}
				
				if(tbl_name.equals("news"))
				{
					context.startActivity(new Intent(context,AmeVachiyu.class));
				}
				
				if(tbl_name.equals("post"))
				{
					context.startActivity(new Intent(context,TimeLine.class));
				}
				
				if(tbl_name.equals("tourism"))
				{
					// Tourism opens no screen here; it sets SliderType and then starts a second
					// task that loads the city list.
					GlobalVariables.SliderType="tourisam_botton";
					new ServiceCallTasK_Main("city",context,"GetCity","SELECT id,name FROM city").execute();
				}
				
				// NEW_TASK with CLEAR_TASK discards the activities already in the task, so the
				// destination becomes its root.
				if(tbl_name.equals("banner"))
				{
					if(GlobalVariables.pagename.equals("register"))
					{
						Intent i=new Intent(context,Registration.class);
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						context.startActivity(i);
					}
					else
					{
						Intent i=new Intent(context,TimeLine.class);
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						context.startActivity(i);
					}
					
					
				}

				
				if(tbl_name.equals("apnu_gujarat"))
				{
					// Any page name other than "train_niyamo" opens ApnuGujarat after loading; for
					// that one the data is only stored.
					if(!GlobalVariables.pagename.equals("train_niyamo"))
					{
						Intent i=new Intent(context,ApnuGujarat.class);
						context.startActivity(i);	
					}
					
				}
				
				
				Dialog.dismiss();
				

			}
			else
			{
				if(tbl_name.equals("contest"))
				{
					
					
				}
				
				// Banner navigation runs on this empty path as well, so the next screen opens
				// whether or not any banners came back.
				if(tbl_name.equals("banner"))
				{
					if(GlobalVariables.pagename.equals("register"))
					{
						Intent i=new Intent(context,Registration.class);
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						context.startActivity(i);
					}
					else
					{
						Intent i=new Intent(context,TimeLine.class);
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						context.startActivity(i);
					}
					
					
				}
				
				Dialog.dismiss();
				
				
			}

		} catch (JSONException e) {

			// A parse failure only logs the stack trace and dismisses the dialog; no screen is
			// opened.
			e.printStackTrace();
			Dialog.dismiss();
		}


	}


}
