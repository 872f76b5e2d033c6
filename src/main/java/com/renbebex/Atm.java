/*
 * Shows ATM entries as a paged list and as map markers, fetching each page from a remote service.
 * Each run of the atm task sends the query from the intent extra "atm" with LIMIT count,end to
 * CallServices' "GetCity" method. It stores the returned rows in the local tbl_hospital table,
 * then calls FillData. FillData reads the same page back from that table, appends it to data,
 * drops markers, and creates or refreshes the list adapter. The static count is the page offset
 * shared by both queries. The scroll listener starts the next page when the end of the list comes
 * into view, and three buttons switch between the map and the list or leave the screen.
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
import android.widget.ListView;
import android.widget.TextView;

import com.adapter.Adapter_Hospital;
import com.custom.control.GeneralCode;
import com.custom.control.GlobalVariables;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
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

public class Atm extends FragmentActivity {

	/**
	 * lat and lng hold the position of the most recently added marker.
	 */
	double lat, lng;
	static GPSTracker gps;
	ImageView img_menu;
	/**
	 * data accumulates every page. The adapter is built over this same list, so
	 * notifyDataSetChanged is enough to show appended rows.
	 */
	ArrayList<ArrayList<String>> data = new ArrayList<ArrayList<String>>();
	ListView l_hospital;
	String name;
	/**
	 * This is the list size at the time the last page was requested, so repeated scroll callbacks
	 * at that size do not fetch the same page again.
	 */
	protected int m_PreviousTotalCount;
	GoogleMap googlemap;
	Button btn_mapview, btn_listview, btn_back;

	Adapter_Hospital adapter;
	private ProgressDialog Dialog;
	GeneralCode gcode;
	/**
	 * count is the number of rows loaded so far and is used as the offset for the next LIMIT. It
	 * is static, so onCreate resets it to 0.
	 */
	public static int count = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_atm);
		gcode = new GeneralCode(getApplicationContext(), this);

		gcode.DisplayBanner("18");

		SimpleSideDrawer slide_me = new SimpleSideDrawer(this);
		gcode.setSideBarConfig(slide_me, "\u0a8f\u0a9f\u0ac0\u0a8f\u0aae");
		l_hospital = (ListView) findViewById(R.id.l_atm_list);
		btn_mapview = (Button) findViewById(R.id.btn_atm_mapview);
		btn_listview = (Button) findViewById(R.id.btn_atm_list);
		btn_back = (Button) findViewById(R.id.btn_atm_back);
		final View frm = findViewById(R.id.mapdetail_atm);

		googlemap = ((SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.mapdetail_atm)).getMap();
		googlemap.setIndoorEnabled(true);
		googlemap.setMyLocationEnabled(true);
		googlemap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		UiSettings settings = googlemap.getUiSettings();
		settings.isIndoorLevelPickerEnabled();

		// getInfoWindow returns a whole custom window showing the marker title in the name view
		// and the snippet (the address) in the address view. Because that view is never null,
		// getInfoContents is not consulted.
		googlemap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
			@Override
			public View getInfoWindow(Marker marker) {

				View view = getLayoutInflater().inflate(
						R.layout.marker_window, null);

				TextView addressView = (TextView) view
						.findViewById(R.id.address);
				TextView locationView = (TextView) view.findViewById(R.id.name);
				addressView.setText(marker.getSnippet());
				locationView.setText(marker.getTitle());
				return view;
			}

			@Override
			public View getInfoContents(Marker arg0) {
				return null;
			}
		});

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
				// This button finishes the activity, unlike system back in the other screens,
				// which restarts TimeLine.
				Atm.this.finish();
			}
		});

		// Clearing tbl_hospital keeps the local table in step with the service. Row n locally is
		// then row n of the remote query, so FillData's LIMIT count,end reads exactly the page
		// just stored.
		DBAdapter.DeleteTables("tbl_hospital");
		count = 0;
		new atm().execute();
		l_hospital.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {

				// No further page is requested until the first page has created the adapter.
				if (totalItemCount == 0) {
					return;
				}
				if (adapter == null) {

					return;
				}

				if (m_PreviousTotalCount == totalItemCount) {
					return;
				}

				// Load the next page once the end of the list becomes visible
				boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount;

				if (loadMore) {
					m_PreviousTotalCount = totalItemCount;
					new atm().execute();
				}
			}
		});
	}

	public void FillData()
	{
		// With count 0 and a page size (GlobalVariables.end) of 10, this reads rows 0 to 9. count
		// then becomes 10 for the next page.
		Cursor c = DBAdapter.getData("select * from tbl_hospital LIMIT '"+ count + "'," + GlobalVariables.end); 
		if (c.getCount() > 0) {
			c.moveToFirst();
			// a is reset on every call, so the camera moves to the first entry with coordinates in
			// each page, at zoom 13.
			int a=0;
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

				// Entries with an empty latitude or longitude still appear in the list but get no
				// marker.
				if (!c.getString(c.getColumnIndex("latitude")).equals("")
						&& !c.getString(c.getColumnIndex("longitude")).equals(
								"")) {

					// Center the map on the first located entry
					if (a == 0) {
						Double lati = Double.parseDouble(c.getString(c
								.getColumnIndex("latitude")));
						Double longi = Double.parseDouble(c.getString(c
								.getColumnIndex("longitude")));
						CameraUpdate cameraUpdate =

						CameraUpdateFactory.newLatLngZoom(new LatLng(lati,
								longi), 13);

						googlemap.animateCamera(cameraUpdate);
							a++;
					}

					lat = Double.parseDouble(c.getString(c
							.getColumnIndex("latitude")));
					lng = Double.parseDouble(c.getString(c
							.getColumnIndex("longitude")));
					// The title and snippet set here are what the custom info window displays.
					googlemap.addMarker(new MarkerOptions()
							.position(new LatLng(lat, lng))
							.title(c.getString(c.getColumnIndex("name")))
							.snippet(
									c.getString(c.getColumnIndex("address"))));
				}

			} while (c.moveToNext());
		}

		// The first page creates the adapter over data; later pages only refresh it.
		if (count == 0) {
			showToastFromBackground();
		} else {
			showToastFromBackground_second();
		}

		if (c.getColumnCount() == 0) {
			count = 0;
		} else {
			// Advancing by the rows actually read makes the next request's offset start right
			// after them.
			count += c.getCount();
		}
		c.close();
	}

	public void showToastFromBackground() {
		// runOnUiThread runs the block immediately when it is already on the UI thread, as it is
		// when called from onPostExecute.
		runOnUiThread(new Runnable() {
			public void run() {
				
				adapter = new Adapter_Hospital(Atm.this, data);
				l_hospital.setAdapter(adapter);
				adapter.notifyDataSetChanged();

			}
		});
	}

	public void showToastFromBackground_second() {
		runOnUiThread(new Runnable() {
			public void run() {
				// This relies on the adapter created by the first page.
				adapter.notifyDataSetChanged();
			}
		});
	}

	class atm extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			// The dialog cannot be cancelled, so it blocks input while each page is fetched.
			Dialog = new ProgressDialog(Atm.this);
			Dialog.setMessage("Initializing Data, Its Depend On Your Internet Speed, Please Wait...");
			Dialog.setCancelable(false);
			Dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				Intent q = getIntent();
				String que = q.getStringExtra("atm");

				ArrayList<String> key = new ArrayList<String>();
				ArrayList<String> value = new ArrayList<String>();
				CallServices cs = new CallServices();

				key.add("query");
				// The service receives the same LIMIT count,end as FillData later applies locally,
				// so both refer to the same page.
				value.add(que + " LIMIT " + count + "," + GlobalVariables.end);
				String ans = cs.CallServices(Atm.this, GlobalVariables.path,
						"GetCity", key, value);

				JSONObject jsonobject = new JSONObject(ans);
				JSONArray jsonMainNode = jsonobject.optJSONArray("Data");
				int lengthJsonArr = jsonMainNode.length();
				// "abc" is returned only when the page has at least one row. An empty page or any
				// exception returns null, which skips FillData and leaves count unchanged.
				if (lengthJsonArr > 0) {
					for (int i = 0; i < lengthJsonArr; i++) {
						JSONObject item = jsonMainNode.getJSONObject(i);
						String server = item.getString("id");
						String name = item.getString("name");
						String address = item.getString("address");
						String latitude = item.getString("latitude");
						String longitude = item.getString("longitude");
						// Both contact numbers are stored empty, and email and website as "demo",
						// because the service response is read only for id, name, address and
						// coordinates.
						DBAdapter.Add_Hospital(server, name, address, "", "",
								"demo", "demo", latitude, longitude);
					}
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
			// The dialog is dismissed whatever the result, before FillData runs.
			Dialog.dismiss();
			if (result != null) {
				FillData();
			}
		}
	}
}
