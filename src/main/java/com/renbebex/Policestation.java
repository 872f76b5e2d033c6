/*
 * Lists every row currently in the local tbl_hospital table, sorted by name, and places a map
 * marker for each row with coordinates. All loading happens synchronously in onCreate from the
 * local database; this activity makes no network call and never writes to the table. The map, list
 * and back buttons swap visibility between the map fragment and the list, or close the screen.
 */
package com.renbebex;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.adapter.Adapter_Hospital;
import com.custom.control.GeneralCode;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.belvirio.DBAdapter;
import com.belvirio.R;
import com.navdrawer.SimpleSideDrawer;

import java.util.ArrayList;

public class Policestation extends FragmentActivity
{
	GeneralCode gcode;
	Button btn_mapview,btn_listview,btn_back;
	ListView l_hospital;
	GoogleMap googlemap;
	static GPSTracker gps;
	double lat,lng;
	String name;
	LinearLayout layout;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_policestation);
		layout =(LinearLayout)findViewById(R.id.layout_policestation);
		layout.setEnabled(false);
		gcode=new GeneralCode(this,Policestation.this);
		gcode.DisplayBanner("16");
		SimpleSideDrawer slide_me=new SimpleSideDrawer(this);
		gcode.setSideBarConfig(slide_me, "પોલીસ સ્ટેશન");
		l_hospital=(ListView)findViewById(R.id.l_police_list);
		btn_mapview=(Button)findViewById(R.id.btn_police_mapview);
		btn_listview=(Button)findViewById(R.id.btn_police_list);
		btn_back=(Button)findViewById(R.id.btn_police_back);
		
		final View frm=(View)findViewById(R.id.mapdetail_police);
		googlemap=((SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.mapdetail_police)).getMap();
		googlemap.setIndoorEnabled(true);
		googlemap.setMyLocationEnabled(true);
		googlemap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		gps=new GPSTracker(getApplicationContext());
		
		// Each inner list holds nine strings in the order added below, which is the order the
		// adapter receives them.
		ArrayList<ArrayList<String>> data=new ArrayList<ArrayList<String>>();

		// The whole table is read at once, with no paging, so data is complete before the adapter
		// is built.
		Cursor c=DBAdapter.getData("select * from tbl_hospital order by name asc");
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
				// Rows with an empty latitude or longitude are listed but not placed on the map.
				if(!c.getString(c.getColumnIndex("latitude")).equals("") && !c.getString(c.getColumnIndex("longitude")).equals(""))
				{

					// Only the first row with coordinates moves the camera, zoom 13; with the name
					// ordering, that is the first such row alphabetically.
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
		// Every value has been copied into data, so the cursor can be closed before the adapter
		// uses the rows.
		c.close();

		// Returning a view from getInfoWindow replaces the whole info window with the marker's
		// title and snippet; getInfoContents is not consulted.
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

		// Built once with the full list, so no later notify call is needed.
		Adapter_Hospital adapter=new Adapter_Hospital(Policestation.this, data);
		l_hospital.setAdapter(adapter);
		// Shows the map and hides the list; the blue background marks the active button.
		btn_mapview.setOnClickListener(new View.OnClickListener() 
		{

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

		// Shows the list and hides the map.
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



		// Highlights the back button, then finish closes the activity.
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
		
	}




}
