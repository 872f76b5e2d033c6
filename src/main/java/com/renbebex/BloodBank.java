/*
 * Shows hospital and blood bank records from the local tbl_hospital table in two ways: as markers
 * on a Google map and as a list, with buttons to switch between them. onCreate sets up the map and
 * buttons, then calls FillData. FillData reads every table row into data, adds a marker for each
 * row that has coordinates, and binds or refreshes the list adapter. The static count records how
 * many rows have been loaded so far. The nested AsyncTask uses count as the LIMIT offset to page
 * more rows from the web service into the table, then calls FillData again.
 */
package com.renbebex;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.adapter.Adapter_Hospital;
import com.custom.control.GeneralCode;
import com.custom.control.GlobalVariables;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.belvirio.CallServices;
import com.belvirio.DBAdapter;
import com.belvirio.R;
import com.navdrawer.SimpleSideDrawer;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BloodBank extends FragmentActivity 
{
	GoogleMap googlemap;
	double lat;
	double lng;
	String name;
	
	GeneralCode gcode;
	static GPSTracker gps;
	/**
	 * One entry per loaded row, each a list of nine strings in this order: server, name, address,
	 * contact_no1, contact_no2, email, website, latitude, longitude. The same list object is
	 * handed to Adapter_Hospital.
	 */
	ArrayList<ArrayList<String>> data=new ArrayList<ArrayList<String>>();
	ImageView img_menu;
	Button btn_mapview;
	Button btn_listview;
	ListView l_hospital;
	Adapter_Hospital adapter;
	protected int m_PreviousTotalCount;
	/**
	 * Rows counted so far. It is static, so every instance shares it, and onCreate resets it.
	 * FillData uses it to choose between creating and refreshing the adapter, and the paged query
	 * uses it as its offset.
	 */
	public  static int count;
	Button btn_back;
	private ProgressDialog Dialog;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.activity_blood_bank);
		
		gcode=new GeneralCode(getApplicationContext(),this);
		gcode.DisplayBanner("17");
		final SimpleSideDrawer slide_me = new SimpleSideDrawer(this);
		gcode.setSideBarConfig(slide_me,"બ્લડ બેંક");	
		
		
		l_hospital =(ListView)findViewById(R.id.l_blood_list);
		btn_mapview=(Button)findViewById(R.id.btn_blood_mapview);
		btn_listview=(Button)findViewById(R.id.btn_blood_list);
		btn_back =(Button)findViewById(R.id.btn_blood_back);
		
		// The container view of the map fragment, which the map and list buttons show or hide.
		final View frm=(View)findViewById(R.id.mapdetail_blood);
		googlemap=((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapdetail_blood)).getMap();
		googlemap.setIndoorEnabled(true);
		googlemap.setMyLocationEnabled(true);
		
		googlemap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		gps = new GPSTracker(getApplicationContext());
		
		// Set to 0 before the first FillData so that FillData creates the adapter instead of
		// notifying it, because adapter is still null here.
		count=0;
		FillData();
		
		// getInfoWindow returns a complete view inflated from marker_window, with the title
		// (hospital name) and snippet (address) filled in. Since it never returns null, the map
		// does not consult getInfoContents.
		googlemap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
		    @Override
		    public View getInfoWindow(Marker marker) {
		        View v = getLayoutInflater().inflate(R.layout.marker_window, null);

		        TextView view=(TextView)v.findViewById(R.id.address);
		        TextView view1=(TextView)v.findViewById(R.id.name);
		        
		        view.setText(marker.getSnippet());
		        view1.setText(marker.getTitle());
		        
		        
		        return v;
		    }

		    @Override
		    public View getInfoContents(Marker marker) {
		        return null;
		    }
		});
		

		// Each of the three buttons gives itself the blue drawable and the other two the yellow
		// one. Map view shows the map and hides the list, list view does the reverse, and back
		// finishes the activity.
		btn_mapview.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				btn_mapview.setBackgroundResource(R.drawable.map_view_blue_button);
				btn_listview.setBackgroundResource(R.drawable.list_view_yellow_button);
				btn_back.setBackgroundResource(R.drawable.back_yellow_button);
				frm.setVisibility(View.VISIBLE);
				l_hospital.setVisibility(View.GONE);
			}
		});
		btn_listview.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				btn_mapview.setBackgroundResource(R.drawable.map_view_yellow_button);
				btn_listview.setBackgroundResource(R.drawable.list_view_blue_button);
				btn_back.setBackgroundResource(R.drawable.back_yellow_button);
				
				frm.setVisibility(View.GONE);
				l_hospital.setVisibility(View.VISIBLE);
			}
		});
		
		btn_back.setOnClickListener(new View.OnClickListener() {
			

			@Override
			public void onClick(View v) {
				btn_mapview.setBackgroundResource(R.drawable.map_view_yellow_button);
				btn_listview.setBackgroundResource(R.drawable.list_view_yellow_button);
				btn_back.setBackgroundResource(R.drawable.back_blue_button);
				BloodBank.this.finish();
				
			}
		});
		
	}
	
		/**
		 * Builds the map and list from all of tbl_hospital. It walks the cursor only if it has
		 * rows and appends each row to data. Only rows whose latitude and longitude are both
		 * non-empty get a marker, titled with the name and with the address as snippet. Rows
		 * missing a coordinate still appear in the list.
		 */
		public void FillData()
		{		
			int a=0; 
			Cursor c=DBAdapter.getData("select * from tbl_hospital");
			if(c.getCount()>0)
			{
				c.moveToFirst();
				do 
				{
					ArrayList<String> onedata=new ArrayList<String>();
					onedata.add(c.getString(c.getColumnIndex("server")));
					onedata.add(c.getString(c.getColumnIndex("name")));
					onedata.add(c.getString(c.getColumnIndex("address")));
					onedata.add(c.getString(c.getColumnIndex("contact_no1")));
					onedata.add(c.getString(c.getColumnIndex("contact_no2")));
					onedata.add(c.getString(c.getColumnIndex("email")));
					onedata.add(c.getString(c.getColumnIndex("website")));
					onedata.add(c.getString(c.getColumnIndex("latitude")));
					onedata.add(c.getString(c.getColumnIndex("longitude")));		
					data.add(onedata);	
					
					if(!c.getString(c.getColumnIndex("latitude")).equals("") && !c.getString(c.getColumnIndex("longitude")).equals(""))
					{
						
						// The counter a lets only the first row with coordinates move the camera,
						// animating to it at zoom 13.
						if(a==0)
						 {
							Double lati=Double.parseDouble(c.getString(c.getColumnIndex("latitude")));
							Double longi=Double.parseDouble(c.getString(c.getColumnIndex("longitude")));
							CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(lati,longi), 13);
				            googlemap.animateCamera(cameraUpdate);
				           
				           a++;
				        }
						
						lat=Double.parseDouble(c.getString(c.getColumnIndex("latitude")));
						lng=Double.parseDouble(c.getString(c.getColumnIndex("longitude")));		
						
						googlemap.addMarker(new MarkerOptions()
						.position(new LatLng(lat,lng))
			    		.title(c.getString(c.getColumnIndex("name")))
			    		.snippet(c.getString(c.getColumnIndex("address"))));
							
					}
					

				}
				while(c.moveToNext());
			}
			
			// On the first load (count 0) a new adapter is created over data; later loads only
			// notify the existing adapter. Both paths post their work to the UI thread.
			if(count==0)
			{
				showToastFromBackground();
			}
			else
			{
				showToastFromBackground_second();
			}

			// count grows by the cursor's row count. For example, starting at 0, a 15-row read
			// leaves count at 15, which becomes the next LIMIT offset. A cursor with no columns
			// resets it to 0.
			if(c.getColumnCount()==0)
			{
				count=0;
			}
			else
			{
				count=count+c.getCount();
			}
			
	}
		
		/**
		 * Creates an Adapter_Hospital over the shared data list and attaches it to the list view
		 * on the UI thread.
		 */
		public void showToastFromBackground()
		{
		    runOnUiThread(new Runnable() 
		    {
		           public void run() 
		           {
		        	   adapter = new Adapter_Hospital(BloodBank.this,data);
					   l_hospital.setAdapter(adapter);			   
					   adapter.notifyDataSetChanged();
		        	   
		           }
		    });
		}
		
		// refreshes the list after further rows have been loaded
	    
		public void showToastFromBackground_second()
		{
		         runOnUiThread(new Runnable() {
		          public void run() {
		        	  
		        	  // Expects adapter to exist already, created by showToastFromBackground on a
		        	  // load where count was 0.
		        	  adapter.notifyDataSetChanged();
		          }

		         });
	    	
		}
		
		 /**
		  * Fetches the next block of rows from the web service in the background, saves them to
		  * tbl_hospital, and then redraws through FillData.
		  */
		 class bloodbank extends AsyncTask<String, String, String>
	    	{
			 
				protected void onPreExecute() 
				{
					// The dialog is non-cancellable and stored in an activity field so
					// onPostExecute can dismiss it.
					Dialog = new ProgressDialog(BloodBank.this);
					Dialog.setMessage("Initializing Data, Its Depend On Your Internet Speed, Please Wait...");
					Dialog.setCancelable(false);
					Dialog.show();
				}
				
	    		@Override
				protected String doInBackground(String... arg0) 
	    		{
					try 
					{
						Intent q=getIntent();
						String que=q.getStringExtra("bloodbank");
						// Adds "LIMIT offset,size" to the query passed in the intent under the key
						// bloodbank, with offset count and size GlobalVariables.end. For example,
						// count 15 and end 20 give " LIMIT 15,20".
						String	querys=que + " LIMIT "+count+","+GlobalVariables.end;;
							
						
						ArrayList<String> key=new ArrayList<String>();
						ArrayList<String> value=new ArrayList<String>();
	
						CallServices cs=new CallServices();
					
						key.add("query");
						value.add(querys);
						// Sends the full query string as the single "query" parameter to the
						// GetCity method at GlobalVariables.path, and gets the response text back.
						String ans=cs.CallServices(BloodBank.this, GlobalVariables.path, "GetCity", key, value);
						
						
						JSONObject jsonobject= new JSONObject(ans);
						// optJSONArray returns null when Data is absent or is not an array. The
						// length call then throws, and the catch below turns that into a null
						// result.
						JSONArray jsonMainNode =  jsonobject.optJSONArray("Data");
						
						int lengthJsonArr = jsonMainNode.length();  
						// Only a non-empty array produces a non-null result. An empty page returns
						// null, so onPostExecute skips FillData.
						if(lengthJsonArr >0)
						{
								for(int i=0; i < lengthJsonArr; i++) 
								{
								    JSONObject jsonChildNode = (JSONObject)jsonMainNode.get(i);
	    							
		    						String server=jsonChildNode.getString("id");
		    						String name=jsonChildNode.getString("name");
		    						String address=jsonChildNode.getString("address");
		    						String contact_no1=jsonChildNode.getString("contact_no1");
		    						String contact_no2=jsonChildNode.getString("contact_no2");
		    						String email=jsonChildNode.getString("email");
		    						String website=jsonChildNode.getString("website");
		    						String latitude=jsonChildNode.getString("latitude");
		    						String longitude=jsonChildNode.getString("longitude");
		    						
		    						
		    					 	// Each object's id is stored as server. All nine fields are
		    					 	// read with getString, so a missing field throws and ends the
		    					 	// batch with null, but rows added before it stay in the table.
		    					 	DBAdapter.Add_Hospital(server, name, address, contact_no1, contact_no2, email, website, latitude, longitude);
								    
								}
								
			    					return "abc";
							
							}
							
							
					
				    } 
			    	
			    	 
			    	catch (Exception err) 
			    	{

				        Log.e("NEW", "ERROR Dump : " + err.toString());
				    }
			    	
				   return null;
		   
				}
	    		
	    		/**
	    		 * Dismisses the dialog every time, and refills the views only when rows were
	    		 * stored.
	    		 */
	    		protected void onPostExecute(String result)
	    		{
	    			super.onPostExecute(result);
	    			Dialog.dismiss();
	    			if(result!=null)
	    			{
	    				
	    				FillData();
	    			}
	    		}

	    	}	
		
		
}
