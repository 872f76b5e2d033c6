/*
 * Fills a spinner with the distinct names from tbl_city, headed by a " Select Music" placeholder.
 * On submit, and only when GlobalVariables.SliderType is "music_cat", it stores the chosen name in
 * GlobalVariables.MusicType. It then looks up that name's server value. If a connection is
 * available, it runs a ServiceCallTasK_Main with a query for music rows whose cid equals that
 * value; otherwise it shows GlobalVariables' dialog.
 */
package com.garrafen;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import com.custom.control.GeneralCode;
import com.custom.control.GlobalVariables;
import com.belvirio.DBAdapter;
import com.belvirio.R;
import com.navdrawer.SimpleSideDrawer;

import java.util.ArrayList;

public class Music_First extends FragmentActivity {
	Button btn_submit;
	Spinner sp_music_cat;
	GeneralCode gcode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_music__first);
		gcode = new GeneralCode(Music_First.this, Music_First.this);
		 SimpleSideDrawer slide_me = new SimpleSideDrawer(Music_First.this);
            gcode.setSideBarConfig(slide_me, "");
		sp_music_cat = (Spinner) findViewById(R.id.sp_music_cat);
		btn_submit = (Button) findViewById(R.id.btn_submit_music);
		
		DBAdapter.init(Music_First.this);
		
		final ArrayList<String> data = new ArrayList<String>();
		// Unlike Cinema_First, this query has no ORDER BY, so the list keeps whatever order the
		// database returns.
		Cursor c = DBAdapter
				.getData("select DISTINCT name from tbl_city");
		ArrayList<String> data1 = new ArrayList<String>();
		// With no rows the spinner stays empty, so getSelectedItem returns null and the click
		// handler shows the toast.
		if (c.getCount() > 0) {
			data.add(" Select Music");
			c.moveToFirst();
			do {
				data.add(c.getString(c.getColumnIndex("name")));
			} while (c.moveToNext());
		}

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				Music_First.this, R.layout.spinner_item, data);
		sp_music_cat.setAdapter(adapter);
		
		btn_submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				String value = (String) sp_music_cat.getSelectedItem();
				if(GlobalVariables.SliderType.equals("music_cat"))
				{
					if(value != null && !value.equals(" Select Music"))
					{
						// The value came from tbl_city, so a row with that name is expected before
						// server is read.
						Cursor c=DBAdapter.getData("select server from tbl_city where name='"+value+"'");
		      			c.moveToFirst();
		      			// MusicType is set before the connectivity check, so it keeps the
		      			// selection even when the offline dialog is shown.
		      			GlobalVariables.MusicType=value;
		      			if (GlobalVariables.isConnectingToInternet(getApplicationContext())) {
		  					DBAdapter.init(getApplicationContext());
		  					// SELECT * asks for every column of the music rows whose cid matches
		  					// the chosen name's server value.
		  					String Sql="SELECT * FROM music WHERE cid='"+c.getString(c.getColumnIndex("server"))+"'";
		  					ServiceCallTasK_Main call = new ServiceCallTasK_Main(
		  									"music", Music_First.this,"GetCity",Sql);		
		  					call.execute();
		  				} else {
		  					GlobalVariables.showDialog(Music_First.this);
		  				}
					}else
					{
						Toast.makeText(Music_First.this, "Select Music Album First...", Toast.LENGTH_SHORT).show();
					}
				}
				
			}
		});
	}
}
