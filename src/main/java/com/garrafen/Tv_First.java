/*
 * Shows a grid of TV channels read from the local table tbl_tv_channel and lets a spinner of
 * channel types from tbl_type narrow it. Choosing a spinner entry calls FillData with either every
 * channel or only the channels whose type equals the chosen type's server value, and FillData
 * rebuilds the grid adapter. Tapping a channel writes its name and two flags into GlobalVariables.
 * If the device is online, it then starts ServiceCallTasK_Main to fetch that channel's schedule
 * rows; otherwise it shows a dialog.
 */
package com.garrafen;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.adapter.Adapter_Tv;
import com.custom.control.GeneralCode;
import com.custom.control.GlobalVariables;
import com.belvirio.DBAdapter;
import com.belvirio.R;
import com.belvirio.TimeLine;
import com.navdrawer.SimpleSideDrawer;

import java.util.ArrayList;

public class Tv_First extends FragmentActivity {
	GridView gv;
	Spinner c_type;
	GeneralCode gcode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tv__first);
		gv = (GridView) findViewById(R.id.gridView1);
		c_type = (Spinner) findViewById(R.id.sp_ctype);

		gcode = new GeneralCode(this, this);
		gcode.DisplayBanner("10");
		SimpleSideDrawer slide_me = new SimpleSideDrawer(this);
		gcode.setSideBarConfig(slide_me, "");

		// The placeholder and type names are added only when tbl_type has rows, so an empty table
		// leaves the spinner with nothing to select.
		ArrayList<String> type = new ArrayList<String>();
		Cursor c1 = DBAdapter.getData("select DISTINCT name from tbl_type");
		if (c1.getCount() > 0) {
			// The leading space is part of the placeholder text, and onItemSelected compares
			// against this exact string, so the two must change together.
			type.add(" Select Channel Type");
			c1.moveToFirst();
			do {
				type.add(c1.getString(c1.getColumnIndex("name")));
			} while (c1.moveToNext());
		}
		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,
				R.layout.spinner_item, type);
		c_type.setAdapter(adapter1);
		c_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// The cast holds because the ArrayAdapter above was built from
				// R.layout.spinner_item without a field id, which requires that layout's root to
				// be a TextView.
				TextView tv = (TextView) arg1;
				if (tv.getText().toString().equals(" Select Channel Type")) {
					FillData("select * from tbl_tv_channel");
				} else {
					// Single quotes in the type name are doubled so that names containing an
					// apostrophe still form a valid SQL literal. moveToFirst finds a row because
					// the name came from this same table.
					Cursor c1 = DBAdapter
							.getData("select server from tbl_type where name='"
									+ tv.getText().toString().replace("'", "''") + "'");
					c1.moveToFirst();
					FillData("select * from tbl_tv_channel where type='"
							+ c1.getString(c1.getColumnIndex("server")) + "'");
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int i,
					long id) {

				// The txt_tv_code text is used as the channel key in the schedule query, while the
				// name text goes into GlobalVariables.exam_name.
				TextView tv = (TextView) v.findViewById(R.id.txt_tv_code);
				TextView name = (TextView) v.findViewById(R.id.txt_tv_name);
				GlobalVariables.exam_name=name.getText().toString();
				GlobalVariables.SliderType = "tv";
				GlobalVariables.CitySelection = "double";
				if (GlobalVariables.isConnectingToInternet(Tv_First.this)) {
					DBAdapter.init(Tv_First.this);
					ServiceCallTasK_Main call = new ServiceCallTasK_Main("tv_channel_schedule",
							Tv_First.this, "GetCity",
							"SELECT * FROM tv_channel_schedule where channel='"
									+ tv.getText().toString() + "'");
					call.execute();
				} else {
					GlobalVariables.showDialog(Tv_First.this);
				}
			}
		});
	}

	/**
	 * Each channel becomes a four-item list in the order server, type, up_pro_img, name, and
	 * Adapter_Tv reads the items in that order. An empty result still sets an empty adapter, which
	 * clears the grid.
	 */
	void FillData(String query) {
		ArrayList<ArrayList<String>> data = new ArrayList<ArrayList<String>>();
		Cursor c = DBAdapter.getData(query);
		if (c.getCount() > 0) {
			c.moveToFirst();
			do {
				ArrayList<String> onedata = new ArrayList<String>();
				onedata.add(c.getString(c.getColumnIndex("server")));
				onedata.add(c.getString(c.getColumnIndex("type")));
				onedata.add(c.getString(c.getColumnIndex("up_pro_img")));
				onedata.add(c.getString(c.getColumnIndex("name")));
				data.add(onedata);
			} while (c.moveToNext());
		}
		Adapter_Tv adapter = new Adapter_Tv(this, data);
		gv.setAdapter(adapter);
	}

	/**
	 * Back clears the task and starts TimeLine as its new root instead of returning to the
	 * previous screen.
	 */
	@Override
	public void onBackPressed() {
		Intent i = new Intent(this, TimeLine.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(i);
		this.finish();
	}
}
