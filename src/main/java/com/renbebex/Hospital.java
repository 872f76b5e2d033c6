/*
 * Shows a paged list of places, with matching map markers, for a SQL query passed in the intent
 * extra "hotel". onCreate clears tbl_hospital, resets the static offset count and starts a Hotel
 * task. Each task sends the query with "LIMIT count,3" to the remote service, stores the returned
 * rows in tbl_hospital, then calls FillData. FillData reads the local rows from offset count,
 * appends them to data, drops map markers, creates or refreshes the adapter, and advances count.
 * The scroll listener starts the next Hotel task when the last row comes into view, so paging
 * depends on count, data and m_PreviousTotalCount staying in step.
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
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class Hospital extends FragmentActivity   {

	Adapter_Hospital adapter;
	Button btn_mapview,btn_listview,btn_back;
	ListView l_hospital;
	/**
	 * Each inner list holds nine strings in the order FillData adds them: server, name, address,
	 * contact_no1, contact_no2, email, website, latitude, longitude.
	 */
	ArrayList<ArrayList<String>> data = new ArrayList<ArrayList<String>>();
	/**
	 * Number of rows loaded so far. It is the offset for both the remote LIMIT in Hotel and the
	 * local LIMIT in FillData, so both reads start at the same row.
	 */
	public static int count;
	GeneralCode gcode;
	LinearLayout layout;
	ImageView img_menu_hospital;
	static GPSTracker gps;
	GoogleMap googlemap;
	String name;
	double lat,lng;
	/**
	 * List size when the last page was requested. It lets onScroll ignore repeated scroll events
	 * until the list has grown.
	 */
	protected int m_PreviousTotalCount;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hospital);
		gcode = new GeneralCode(this,this);
		layout = (LinearLayout)findViewById(R.id.layout_hospital);
		layout.setEnabled(false);
		SimpleSideDrawer slide_me = new SimpleSideDrawer(this);
		// SliderType "hotel" selects one banner and sidebar title; any other value gets the
		// hospital pair.
		if (GlobalVariables.SliderType.equals("hotel")) {
			gcode.DisplayBanner("11");
			gcode.setSideBarConfig(slide_me,"રેસ્ટોરન્ટ / હોટેલ");
		}
		else{
			gcode.DisplayBanner("15");
			gcode.setSideBarConfig(slide_me,"હોસ્પિટલ");
		}
		l_hospital = (ListView) findViewById(R.id.l_hospital_list);
		btn_mapview = (Button) findViewById(R.id.btn_hospital_mapview);
		btn_listview = (Button) findViewById(R.id.btn_hospital_list);
		btn_back = (Button) findViewById(R.id.btn_hospital_back);

		final View frm=findViewById(R.id.mapdetail);
		// The map frame starts hidden, so the list is the default view until the map button is
		// pressed.
		frm.setVisibility(View.GONE);
		googlemap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapdetail)).getMap();
		googlemap.setIndoorEnabled(true);
		googlemap.setMyLocationEnabled(true);
		googlemap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		gps = new GPSTracker(getApplicationContext());
		// getInfoWindow always returns an inflated view, so the map uses it for the whole window
		// and never falls back to getInfoContents.
		googlemap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                // Getting view from the layout file marker_window
                View v = getLayoutInflater().inflate(R.layout.marker_window, null);

                // Getting references to the TextViews for address and name
                TextView tv_address= (TextView) v.findViewById(R.id.address);
                TextView tv_name= (TextView) v.findViewById(R.id.name);

                // Setting the address
                tv_address.setText(marker.getSnippet());

                // Setting the name
                tv_name.setText(marker.getTitle());

                // Returning the view containing InfoWindow contents
                return v;

            }

    		@Override
    		public View getInfoContents(Marker marker) {
    			return null;
    		}
        });

		// The map and list buttons swap which of the frame and the list is visible, and highlight
		// the pressed button in blue.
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
				finish();
			}
		});
		
		// Resetting the offset and emptying the local table before the first fetch keeps
		// tbl_hospital holding only this session's rows. FillData's "LIMIT count" offsets depend
		// on that.
		count = 0;
		DBAdapter.DeleteTables("tbl_hospital");
		new Hotel().execute();
		l_hospital.setOnScrollListener(new AbsListView.OnScrollListener() {
			  @Override
			  public void onScrollStateChanged(AbsListView view, int scrollState) {}

			  @Override
				public void onScroll(AbsListView view, int firstVisible, int visibleCount,
									 int totalCount) {
				    // Example: with totalCount 3, firstVisible 0 and visibleCount 3, 0+3 >= 3 and
				    // the previous count 0 differs from 3, so a page loads and the previous count
				    // becomes 3. Further events with totalCount 3 are skipped until new rows
				    // arrive. The adapter check blocks paging before the first page has been
				    // shown.
				    boolean loadMore =  totalCount != 0 &&
				                          adapter != null &&
				                          m_PreviousTotalCount != totalCount && /* isn't duplicate event */
				                          firstVisible + visibleCount >= totalCount;
				    if (loadMore) {
				        m_PreviousTotalCount = totalCount;
				        new Hotel().execute();
				    }
				}
		});
	}
	public void FillData(){
		// Reads up to GlobalVariables.end rows, starting past the count rows already shown; each
		// Hotel task appends to the table, so this offset skips rows already in data.
		Cursor c = DBAdapter.getData("select * from tbl_hospital LIMIT '" + count + "'," +GlobalVariables.end+ " ");
		
		if (c.getCount() > 0) {
			c.moveToFirst();
			int a = 0;
			do {
				ArrayList<String> onedata = new ArrayList<String>();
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
				
				// Only rows with both coordinates non-empty get a marker. The counter a moves the
				// camera, at zoom 13, to the first such row of this batch only.
				if (!c.getString(c.getColumnIndex("latitude")).equals("") && !c.getString(c.getColumnIndex("longitude")).equals("")) 
				{
					
					if (a == 0) {
						
						Double lati = Double.parseDouble(c.getString(c.getColumnIndex("latitude")));
						Double longi = Double.parseDouble(c.getString(c.getColumnIndex("longitude")));
						final CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(lati,longi), 13);
						googlemap.animateCamera(cameraUpdate);
						a++;
					}
					
					lat = Double.parseDouble(c.getString(c.getColumnIndex("latitude")));
					lng = Double.parseDouble(c.getString(c.getColumnIndex("longitude")));
					
					googlemap.addMarker(new MarkerOptions()
							.position(new LatLng(lat, lng))
							.title(c.getString(c.getColumnIndex("name")))
							.snippet(c.getString(c.getColumnIndex("address"))));
				}
			} while (c.moveToNext());
		}
		
		// The first batch creates the adapter over data; later batches only notify it, because the
		// same data list has been appended to.
		if (count == 0) {
			showToastFromBackground();
		} else {
			showToastFromBackground_second();
		}

			// Example: count 0 and 3 rows read gives count 3, so the next remote query uses "LIMIT
			// 3,3".
			if (c.getColumnCount() == 0) {
				count = 0;
			} else {
				count = count + c.getCount();
			}
			c.close();
		
	}
	
	/**
	 * Called from onPostExecute, which already runs on the UI thread, so runOnUiThread runs the
	 * Runnable at once.
	 */
	public void showToastFromBackground() {
		runOnUiThread(new Runnable() {
			public void run() {
				adapter = new Adapter_Hospital(Hospital.this, data);
				l_hospital.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			}
		});
	}

	public void showToastFromBackground_second() {
		runOnUiThread(new Runnable() {
			public void run() {
				adapter.notifyDataSetChanged();
			}
		});
	}
	
	/**
	 * Background page fetch. A non-cancelable progress dialog blocks the screen from onPreExecute
	 * until onPostExecute.
	 */
	class Hotel extends AsyncTask<String, String, String> {
		private ProgressDialog Dialog;

		@Override
		protected void onPreExecute() {
			Dialog = new ProgressDialog(Hospital.this);
			Dialog.setMessage("Initializing Data, Its Depend On Your Internet Speed, Please Wait...");
			Dialog.setCancelable(false);
			Dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				
				Intent q = getIntent();
				String que = q.getStringExtra("hotel");
				
				ArrayList<String> key = new ArrayList<String>();
				ArrayList<String> value = new ArrayList<String>();
				CallServices cs = new CallServices();
				key.add("query");
				// Appends paging to the caller's query: three rows starting at the current offset.
				value.add(que+" LIMIT "+count+",3");				
				String ans = cs.CallServices(Hospital.this, GlobalVariables.path,"GetCity", key, value);
				JSONObject jsonobject = new JSONObject(ans);
				// The response must be a JSON object with a "Data" array. Each item's nine fields
				// are written to tbl_hospital, with "id" stored as server.
				JSONArray jsonMainNode = jsonobject.optJSONArray("Data");
				int lengthJsonArr = jsonMainNode.length();
				if (lengthJsonArr > 0) {
					for (int i = 0; i < lengthJsonArr; i++) {
						JSONObject item = (JSONObject) jsonMainNode.get(i);
						String server = item.getString("id");
						String name = item.getString("name");
						String address = item.getString("address");
						String contact_no1 = item.getString("contact_no1");
						String contact_no2 = item.getString("contact_no2");
						String email = item.getString("email");
						String website = item.getString("website");
						String latitude = item.getString("latitude");
						String longitude = item.getString("longitude");

						DBAdapter.Add_Hospital(server,name,address,contact_no1,contact_no2,email,website,latitude,longitude);
						
					}
					// A non-null result only when at least one row was stored. An empty array or
					// any exception returns null, so FillData is skipped and count stays put.
					return "abc";
				}
			} catch (Exception e) {
				Log.e("NEW", "ERROR Dump : " + e.toString());
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// after retrieving data we dismiss progress bar here
			Dialog.dismiss();
			// Without this check a failed or empty fetch would still rebuild the list from an
			// unchanged table.
			if (result != null) {
				FillData();
			}

		}
	}
}
