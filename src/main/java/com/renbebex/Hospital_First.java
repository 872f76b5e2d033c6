/*
 * Lets the user pick a city and then opens the hospital, police station or blood bank listing for
 * it, as chosen by GlobalVariables.SliderType. The spinner is filled from the distinct city names
 * in the local tbl_city, with a placeholder entry first. On submit, the chosen name is mapped to
 * its server id, and a query on menu_company for that city is built. For "hospital" the query goes
 * to the Hospital activity; for the other two types it goes to a ServiceCallTasK_Slider task with
 * its own tag. Without a connection, a dialog is shown instead.
 */
package com.renbebex;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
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

public class Hospital_First extends Activity {

	Spinner sp_city;
	GeneralCode gcode;
	Button btn_submit;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hospital__first);
		gcode = new GeneralCode(this,this);
		SimpleSideDrawer slide_me = new SimpleSideDrawer(this);
		// A SliderType other than these three values leaves both the sidebar title and the banner
		// unset.
		if (GlobalVariables.SliderType.equals("hospital")) {
			gcode.setSideBarConfig(slide_me,"હોસ્પિટલ");
			gcode.DisplayBanner("15");
		}
		else if (GlobalVariables.SliderType.equals("police")) {
			gcode.setSideBarConfig(slide_me,"પોલીસ સ્ટેશન");
			gcode.DisplayBanner("16");
		}
		else if (GlobalVariables.SliderType.equals("blood")) {
			gcode.setSideBarConfig(slide_me,"બ્લડ બેંક");
			gcode.DisplayBanner("17");
		}
		
		btn_submit = (Button) findViewById(R.id.btn_submit);
		sp_city = (Spinner) findViewById(R.id.sp_city);
		
		// The local database must be initialised before the getData call below reads it.
		DBAdapter.init(this);
		ArrayList<String> data = new ArrayList<String>();
		Cursor c = DBAdapter.getData("select DISTINCT name from tbl_city order by name");
		ArrayList<String> sp_city_name = new ArrayList<String>();
		// The placeholder is added only when the table has rows, and it sorts as the first entry.
		if (c.getCount() > 0) {
			data.add(" Select City");
			c.moveToFirst();
			do {
				data.add(c.getString(c.getColumnIndex("name")));

			} while (c.moveToNext());
		}
		c.close();

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.spinner_item, data);
		sp_city.setAdapter(adapter);
		
		btn_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The selection is compared with the placeholder text exactly, including its
				// leading space.
				String value = (String) sp_city.getSelectedItem();
				
				// The three branches share one shape: look up the server id, check the connection,
				// then dispatch. They differ only in the cid value in the query and in where the
				// query is sent.
				if (GlobalVariables.SliderType.equals("hospital")) {
					if (!value.equals(" Select City")) {
						// Single quotes are doubled so that a city name containing an apostrophe
						// still forms a valid SQL string literal.
						Cursor c = DBAdapter.getData("select server from tbl_city where name='"+value.replace("'", "''")+"'");
						c.moveToFirst();
						if (GlobalVariables.isConnectingToInternet(getApplicationContext())) {
							Intent i = new Intent(Hospital_First.this, Hospital.class);
							// Hospital reads this query from the "hotel" extra and appends its own
							// LIMIT for paging, so no LIMIT is added here.
							i.putExtra("hotel","SELECT id,name,address,contact_no1,contact_no2,email,website,latitude,longitude FROM menu_company WHERE city='"+c.getString(c.getColumnIndex("server"))+"' AND cid=1");
							startActivity(i);
						}
						else
						{
							GlobalVariables.showDialog(Hospital_First.this);
						}
						c.close();
						
					} else {
						Toast.makeText(Hospital_First.this,
								"Select City Firs...", Toast.LENGTH_SHORT).show();
					}
				}
				else if (GlobalVariables.SliderType.equals("police")) {
					if (!value.equals(" Select City")) {
						Cursor c = DBAdapter.getData("select server from tbl_city where name='"+value.replace("'", "''")+"'");
						c.moveToFirst();
						if (GlobalVariables.isConnectingToInternet(getApplicationContext())) {
							DBAdapter.init(getApplicationContext());
							// The police and blood bank branches run the query through
							// ServiceCallTasK_Slider with a tag, instead of opening Hospital.
							ServiceCallTasK_Slider call = new ServiceCallTasK_Slider("policestation",Hospital_First.this,"GetCity","SELECT id,name,address,contact_no1,contact_no2,email,website,latitude,longitude FROM menu_company WHERE city='"+c.getString(c.getColumnIndex("server"))+"' AND cid=2");
							call.execute();
						}
						else
						{
							GlobalVariables.showDialog(Hospital_First.this);
						}
						c.close();
						
					} else {
						Toast.makeText(Hospital_First.this,
								"Select City Firs...", Toast.LENGTH_SHORT).show();
					}
				}
				else if (GlobalVariables.SliderType.equals("blood")) {
					if (!value.equals(" Select City")) {
						Cursor c = DBAdapter.getData("select server from tbl_city where name='"+value.replace("'", "''")+"'");
						c.moveToFirst();
						if (GlobalVariables.isConnectingToInternet(getApplicationContext())) {
							DBAdapter.init(getApplicationContext());
							ServiceCallTasK_Slider call = new ServiceCallTasK_Slider("bloodbank",Hospital_First.this,"GetCity","SELECT id,name,address,contact_no1,contact_no2,email,website,latitude,longitude FROM menu_company WHERE city='"+c.getString(c.getColumnIndex("server"))+"' AND cid=4");
							call.execute();
						}
						else
						{
							GlobalVariables.showDialog(Hospital_First.this);
						}
						c.close();
						
					} else {
						Toast.makeText(Hospital_First.this,
								"Select City Firs...", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
	}

}
