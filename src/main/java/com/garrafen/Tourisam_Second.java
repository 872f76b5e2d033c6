/*
 * Lists places three at a time. A background task sends the launching intent's "query" extra, plus
 * a LIMIT clause, to the "GetCity" service and copies each returned item into the local
 * tbl_hospital table. FillData then reads that same page back from the table into the data list
 * behind the grid. The static count is the offset for both the remote request and the local read,
 * so it advances only after a page has been stored and read. Scrolling to the end of the grid
 * fetches the next page, and tapping a cell saves its id and image link into GlobalVariables.
 */
package com.garrafen;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.adapter.Adapter_Tourisam_place;
import com.custom.control.GeneralCode;
import com.custom.control.GlobalVariables;
import com.belvirio.CallServices;
import com.belvirio.DBAdapter;
import com.belvirio.R;
import com.navdrawer.SimpleSideDrawer;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Tourisam_Second extends FragmentActivity{
	GeneralCode gcode;
	GridView gview;
	TextView txt_place_name;
	/**
	 * Row offset of the next page, used by both the service request and FillData's local read. It
	 * is reset to 0 in onCreate, and because it is static it is shared by every instance of this
	 * activity.
	 */
	public static int count;
	Adapter_Tourisam_place adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tourisam__second);
		gcode=new GeneralCode(this,Tourisam_Second.this);
		gcode.DisplayBanner("8");
		gview=(GridView)findViewById(R.id.g_places_list);
		txt_place_name=(TextView)findViewById(R.id.txt_place_name);
		count=0;

		final SimpleSideDrawer slide_me =new SimpleSideDrawer(this);
		gcode.setSideBarConfig(slide_me, "ગુજરાત ટુરીઝમ");
		
		txt_place_name.setText(GlobalVariables.exam_name);
		DBAdapter.init(this);
		gview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
				// The id and image link are read from text views inside the tapped cell, so the
				// cell layout used by Adapter_Tourisam_place must contain both views.
				TextView tourisam_id=(TextView)arg1.findViewById(R.id.txt_tourisam_id);
				TextView tourisam_image=(TextView)arg1.findViewById(R.id.txt_tourisam_image);
				GlobalVariables.TourisamID=tourisam_id.getText().toString();
				GlobalVariables.PlaceLink=tourisam_image.getText().toString();
				if(GlobalVariables.isConnectingToInternet(getApplicationContext()))
				{
					DBAdapter.init(getApplicationContext());
					// The gallery query for the tapped place is built from its id and passed to
					// ServiceCallTasK_Main along with the same "GetCity" method used for the
					// listing.
					ServiceCallTasK_Main call=new ServiceCallTasK_Main("tourisam_gallery",Tourisam_Second.this,"GetCity","SELECT * FROM places_gallery WHERE pid='"+tourisam_id.getText().toString()+"'");
					call.execute();
				}
				else
				{
					GlobalVariables.showDialog(Tourisam_Second.this);
				}
				
				 
			}
		});
		// Emptying tbl_hospital before the first fetch keeps rows from an earlier visit out of the
		// local page reads, which restart at offset 0.
		DBAdapter.DeleteTables("tbl_hospital");
		new tourisamsecond().execute();
		gview.setOnScrollListener(new AbsListView.OnScrollListener() {
			
		    @Override
		    public void onScrollStateChanged(AbsListView view, int scrollState) {
		    }

		    @Override
		    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		    	
		    	// Nothing is loaded while the grid is empty or before the first page has created
		    	// the adapter.
		    	if(totalItemCount!=0)
				{
		    		if (adapter == null) {
		                return;
		            }
		  
		            // If the total has not changed since the last request, the page is already on
		            // its way; without this check every scroll callback at the bottom would start
		            // another fetch.
		            if (m_PreviousTotalCount == totalItemCount) {
		                return;
		            }
		         
		            // load the next page once the end of the grid is visible
		            boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount;
		          
		            if (loadMore) {
		                // Example: with 3 items, first visible 0 and 3 visible, 0+3 >= 3, so the
		                // total 3 is recorded and the page at offset 3 is requested. Callbacks
		                // that still report 3 then return early until new items arrive.
		                m_PreviousTotalCount = totalItemCount; 
		 			    new tourisamsecond().execute();
		            }
				}
		 
		    }
		});
	}
	
	/**
	 * Grid item count at the moment the last page was requested; it starts at 0.
	 */
	protected int m_PreviousTotalCount;
	public void FillData()
	{
		
		// Reads the page at the current offset from the local copy; with count 3 this returns the
		// fourth to sixth stored rows.
		Cursor c=DBAdapter.getData("select * from tbl_hospital LIMIT '"+count+"',3");
		if(c.getCount()>0)
		{
			c.moveToFirst();
			do
			{
				
				ArrayList<String> onedata=new ArrayList<String>();
				
				// Each grid item holds three strings in this order: server id, name and website,
				// where website is the service's up_pro_img value as passed to Add_Hospital.
				onedata.add(c.getString(c.getColumnIndex("server")));
				onedata.add(c.getString(c.getColumnIndex("name")));
				onedata.add(c.getString(c.getColumnIndex("website")));
				
				data.add(onedata);
			}while(c.moveToNext());
		}
		// The first page creates and attaches the adapter. Later pages only notify it, because
		// they append to the same data list the adapter was built with.
		if(count==0)
			showToastFromBackground();
		else
			showToastFromBackground_second();
		// After a page of 3 rows, count goes from 0 to 3, so the next request asks for LIMIT 3,3.
		if(c.getColumnCount()==0)
			count=0;
		else
			count=count+c.getCount();
		c.close();
	}
	/**
	 * Accumulates every loaded page and is handed to the adapter by reference.
	 */
	ArrayList<ArrayList<String>> data=new ArrayList<ArrayList<String>>();
	/**
	 * Despite its name, builds a new adapter over data and attaches it to the grid on the UI
	 * thread.
	 */
	public void showToastFromBackground() {
	    runOnUiThread(new Runnable() {
	        public void run() {
	        	 adapter=new Adapter_Tourisam_place(Tourisam_Second.this,data);
	  		   	 gview.setAdapter(adapter);
	  		   	 adapter.notifyDataSetChanged();
	        }
	    });
	}
	/**
	 * Only refreshes the existing adapter, so it relies on the first page having already created
	 * it.
	 */
	public void showToastFromBackground_second() {
	    runOnUiThread(new Runnable() {
	        public void run() {
	        	adapter.notifyDataSetChanged();
	        }
	    });
	}
	/**
	 * Fetches one page and stores it locally. It returns a non-null marker only when at least one
	 * item arrives, so an empty page or any exception leaves count unchanged and skips FillData.
	 */
	class tourisamsecond extends AsyncTask<String, String, String>
	{
		private ProgressDialog Dialog;
		@Override
		protected void onPreExecute() {
			Dialog = new ProgressDialog(Tourisam_Second.this);
	        Dialog.setMessage("Initializing Data, Its Depend On Your Internet Speed, Please Wait...");
	        Dialog.setCancelable(false);
	        Dialog.show(); 
		}
		@Override
		protected String doInBackground(String... params) {
			try {
				Intent q=getIntent();
				String que=q.getStringExtra("query");
				ArrayList<String> key = new ArrayList<String>();
				final ArrayList<String> value = new ArrayList<String>();
				
				CallServices cs=new CallServices();
				key.add("tbl_name");value.add("tourisam");
				// The LIMIT clause is appended directly to the extra's text, and count is read
				// when the task runs, not when it is created.
				key.add("query");value.add(que+"LIMIT "+count+",3");
				
				String ans=cs.CallServices(Tourisam_Second.this, GlobalVariables.path,"GetCity", key, value);
				JSONObject jsonobject = new JSONObject(ans);
				JSONArray jsonMainNode = jsonobject.optJSONArray("Data");
				
				int lengthJsonArr = jsonMainNode.length();
				if(lengthJsonArr>0)
				{
			        for (int i = 0; i < lengthJsonArr; i++)
			        {
			            JSONObject item = (JSONObject)jsonMainNode.get(i);
			            // Service fields are passed to Add_Hospital in argument order, and the
			            // service's description goes in as the email argument.
			            String server=item.getString("id");
			            String name=item.getString("name");
			            String address=item.getString("address");
			            String contact_no1=item.getString("contact_no1");
			            String contact_no2=item.getString("contact_no2");
			            String email=item.getString("description");
			            String website=item.getString("up_pro_img");
			            String latitude=item.getString("latitude");
			            String longitude=item.getString("longitude");
			            DBAdapter.Add_Hospital(server, name, address, contact_no1, contact_no2, email, website,latitude,longitude);
			        }
			        return "abc";
				}	
			} 
			catch (Exception e) 
			{
				Log.e("NEW", "ERROR Dump : "+e.toString());
			}
			return null;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The dialog is dismissed whether or not the fetch succeeded.
			Dialog.dismiss();
			if(result!=null)
			{
				FillData();
			}
			
		}
	}
	

}
