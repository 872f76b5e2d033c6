/*
 * Shows places fetched page by page from a web service as both a list and map markers, with
 * buttons to switch between the two views. onCreate empties the local tbl_hospital table, resets
 * the shared offset and starts the first petrolpump task. That task sends the intent's query with
 * a LIMIT window, stores the returned rows locally, and on success calls FillData. FillData reads
 * the same window back, appends it to data, adds markers, then attaches or refreshes the adapter
 * and advances count. Reaching the list's end starts the next page.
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

public class Petrolpump extends FragmentActivity
{
	GeneralCode gcode;
	Button btn_mapview,btn_listview,btn_back;
	ListView l_hospital;
	GoogleMap googlemap;
	static GPSTracker gps;
	double lat,lng;
	String name;
	/**
	 * Row offset for the next page; static, so it is reset in onCreate and advanced only in
	 * FillData by the number of rows read.
	 */
	public static int count;
	/**
	 * List size when the last page request fired, so repeated scroll callbacks at that size do not
	 * start duplicate tasks.
	 */
	protected int m_PreviousTotalCount;
	private ProgressDialog Dialog;
	Adapter_Hospital adapter;
	/**
	 * Rows gathered across all pages, each nine strings in the order FillData adds them; the
	 * adapter holds this same list, so appending plus notifyDataSetChanged shows new rows.
	 */
	ArrayList<ArrayList<String>> data=new ArrayList<ArrayList<String>>();
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_petrolpump);
		gcode=new GeneralCode(this,Petrolpump.this);
		gcode.DisplayBanner("19");
		SimpleSideDrawer slide_me=new SimpleSideDrawer(this);
		gcode.setSideBarConfig(slide_me, "પેટ્રોલ પંપ");
		l_hospital=(ListView)findViewById(R.id.l_petrol_list);
		btn_mapview=(Button)findViewById(R.id.btn_petrol_mapview);
		btn_listview=(Button)findViewById(R.id.btn_petrol_list);
		btn_back=(Button)findViewById(R.id.btn_petrol_back);
		
		
		final View frm=(View)findViewById(R.id.mapdetail_petrol);
		googlemap=((SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.mapdetail_petrol)).getMap();
		googlemap.setIndoorEnabled(true);
		googlemap.setMyLocationEnabled(true);
		googlemap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		gps=new GPSTracker(getApplicationContext());

		// A non-null view from getInfoWindow replaces the whole info window, so getInfoContents is
		// not consulted; the view shows the marker's title and snippet.
		googlemap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

			@Override
			public View getInfoWindow(Marker marker)
			{
				View v =getLayoutInflater().inflate(R.layout.marker_window, null);
				TextView tv;
				tv=(TextView)v.findViewById(R.id.address);
				TextView tv1=(TextView)v.findViewById(R.id.name);
				tv.setText(marker.getSnippet());
				tv1.setText(marker.getTitle());
				return v;
			}

			@Override
			public View getInfoContents(Marker marker) {
				return null;

			}});
		
		// Shows the map and hides the list; the blue background marks the active button.
		btn_mapview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				btn_mapview.setBackgroundResource(R.drawable.map_view_blue_button);
				btn_listview.setBackgroundResource(R.drawable.list_view_yellow_button);
				btn_back.setBackgroundResource(R.drawable.back_yellow_button);
				frm.setVisibility(View.VISIBLE);
				l_hospital.setVisibility(View.GONE);

			}
		});

		btn_listview.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				btn_mapview.setBackgroundResource(R.drawable.map_view_yellow_button);
				btn_listview.setBackgroundResource(R.drawable.list_view_blue_button);
				btn_back.setBackgroundResource(R.drawable.back_yellow_button);
				frm.setVisibility(View.GONE);
				l_hospital.setVisibility(View.VISIBLE);

			}
		});



		btn_back.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				btn_mapview.setBackgroundResource(R.drawable.map_view_yellow_button);
				btn_listview.setBackgroundResource(R.drawable.list_view_yellow_button);
				btn_back.setBackgroundResource(R.drawable.back_blue_button);
				finish();

			}
		});
		// Clearing the table and zeroing count first makes the LIMIT offset in FillData line up
		// with rows stored during this visit.
		DBAdapter.DeleteTables("tbl_hospital");
		count=0;
		new petrolpump().execute();		
		l_hospital.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount)
			{
				// load the next page once the end of the list is reached
				if (totalItemCount != 0)
				{
					if(adapter!=null)
					{
						// Example, with pages of 20: total 20, first visible 12, visible 8 gives
						// 20 >= 20 and 0 != 20, so 20 is recorded and a page is fetched; further
						// scrolls at 20 do nothing until the list grows, and an empty page leaves
						// it at 20, ending paging.
						if ((m_PreviousTotalCount != totalItemCount) && ((firstVisibleItem + visibleItemCount) >= totalItemCount)) 
						{
							m_PreviousTotalCount = totalItemCount;
							new petrolpump().execute();
						}
					}
				}
			}
		});
		
	}
	/**
	 * onPreExecute shows a blocking dialog, doInBackground fetches and stores one page, and
	 * onPostExecute dismisses the dialog and fills the views only when a page arrived.
	 */
	class petrolpump extends AsyncTask<String, String, String> 
	{

		@Override
		protected void onPreExecute() 
		{

			Dialog = new ProgressDialog(Petrolpump.this);
			Dialog.setMessage("Initializing Data, Its Depend On Your Internet Speed, Please Wait...");
			Dialog.setCancelable(false);
			Dialog.show();
		}

		@Override
		protected String doInBackground(String... params) 
		{
			try
			{
				Intent q=getIntent();
				String que=q.getStringExtra("petrolpump");

				ArrayList<String> key=new ArrayList<String>();
				ArrayList<String> value=new ArrayList<String>();
				CallServices cs=new CallServices();
				key.add("query");
				// With count 0 and end 20 the query ends " LIMIT 0,20"; the next page uses " LIMIT
				// 20,20".
				value.add(que+" LIMIT "+count+","+GlobalVariables.end);
				String ans=cs.CallServices(Petrolpump.this, GlobalVariables.path, "GetCity", key, value);
				JSONObject jsonobject = new JSONObject(ans);
				// If "Data" is missing, optJSONArray returns null and the length call throws into
				// the catch, so the task returns null.
				JSONArray jsonMainNode = jsonobject.optJSONArray("Data");
				int lengthJsonArr = jsonMainNode.length();  
				if(lengthJsonArr>0)
				{

					for(int i=0; i < lengthJsonArr; i++) 
					{
						JSONObject jsonChildNode = (JSONObject) jsonMainNode.get(i);
						String server=jsonChildNode.getString("id");
						String name=jsonChildNode.getString("name");
						String address=jsonChildNode.getString("address");
						String contact_no1=jsonChildNode.getString("contact_no1");
						String contact_no2=jsonChildNode.getString("contact_no2");
						String latitude=jsonChildNode.getString("latitude");
						String longitude=jsonChildNode.getString("longitude");

						// The two "demo" literals fill the parameter slots between the contact
						// numbers and the coordinates.
						DBAdapter.Add_Hospital(server,name, address, contact_no1, contact_no2, "demo", "demo", latitude, longitude);

					}


					// Any non-null result tells onPostExecute to fill; an empty page or an error
					// returns null, so count stays unchanged.
					return "abc";
				}


			}
			catch(Exception e)
			{
				Log.e("NEW", "ERROR Dump : "+e.toString());

			}
			return null;
		}
		@Override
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

	public void FillData()
	{

		// Uses count before it is advanced, so this reads the window that was just requested from
		// the service.
		Cursor c=DBAdapter.getData("select * from tbl_hospital LIMIT '"+count+"',"+GlobalVariables.end);
		if(c.getCount()>0)
		{
			c.moveToFirst();
			int a=0;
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
				// Rows with an empty coordinate stay in the list but get no marker.
				if(!c.getString(c.getColumnIndex("latitude")).equals("") && !c.getString(c.getColumnIndex("longitude")).equals(""))
				{

					// a is reset for each page, so each page moves the camera to its first row
					// with coordinates, at zoom 13.
					if(a==0)
					{
						Double lati=Double.parseDouble(c.getString(c.getColumnIndex("latitude")));
						Double longi=Double.parseDouble(c.getString(c.getColumnIndex("longitude")));

						CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(
								new LatLng(lati,longi), 13);

						googlemap.animateCamera(cameraUpdate);
						a++;
					}

					lat=Double.parseDouble(c.getString(c.getColumnIndex("latitude")));
					lng=Double.parseDouble(c.getString(c.getColumnIndex("longitude")));
					googlemap.addMarker(new MarkerOptions()
					.position(new LatLng(lat,lng))
					.title(c.getString(c.getColumnIndex("name")))
					.snippet(c.getString(c.getColumnIndex("address")))
							);
				}

			}while(c.moveToNext());
		}
		
		// The first page creates and attaches the adapter, and later pages only refresh it; this
		// check must run before count is advanced.
		if(Petrolpump.count==0)
			showToastFromBackground();
			else
				showToastFromBackground_second();
		
		if(c.getColumnCount()==0)
		{
			Petrolpump.count=0;
		}
		else
			Petrolpump.count+=c.getCount();
		c.close();

	}

	public void showToastFromBackground()
	{

		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{


				// Setting adapter here also enables the scroll listener's paging, which does
				// nothing while adapter is null.
				adapter=new Adapter_Hospital(Petrolpump.this, data);
				l_hospital.setAdapter(adapter);
				adapter.notifyDataSetChanged();

			}
		});

	}
	public void showToastFromBackground_second()
	{

		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{

				adapter.notifyDataSetChanged();

			}
		});

	}
}
