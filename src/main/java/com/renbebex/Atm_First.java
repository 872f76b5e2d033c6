/*
 * Builds a search screen whose behaviour is chosen by the shared GlobalVariables.SliderType value,
 * which is expected to be "atm", "petrol" or "hotel" when the activity starts. onCreate sets up
 * the side drawer and banner for that mode and fills the city spinner from tbl_city in the local
 * DBAdapter database. It fills the second spinner either from tbl_type or from a fixed list. On
 * submit, the chosen city (and bank, for atm) is mapped to its server value through a local
 * lookup. A SELECT string is then built and passed as an extra to the Atm, Petrolpump or Hospital
 * activity, but only when a connection is reported.
 */
package com.renbebex;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.custom.control.GeneralCode;
import com.custom.control.GlobalVariables;
import com.belvirio.DBAdapter;
import com.belvirio.R;
import com.navdrawer.SimpleSideDrawer;

import java.util.ArrayList;

public class Atm_First extends Activity {
	GeneralCode gcode;
	Button btn_submit;
	Spinner sp_city, sp_type;
	ImageView img_atm_first;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_atm_first);
		gcode = new GeneralCode(getApplicationContext(), this);
		SimpleSideDrawer slide_me = new SimpleSideDrawer(this);

		// The drawer title and banner id depend on the mode; when SliderType matches none of the
		// three values, neither is configured.
		if (GlobalVariables.SliderType.equals("atm")) {
			gcode.setSideBarConfig(slide_me, "\u0a8f\u0a9f\u0ac0\u0a8f\u0aae");
			gcode.DisplayBanner("18");
		} else if (GlobalVariables.SliderType.equals("petrol")) {
			gcode.setSideBarConfig(slide_me, "\u0aaa\u0ac7\u0a9f\u0acd\u0ab0\u0acb\u0ab2 \u0aaa\u0a82\u0aaa");
			gcode.DisplayBanner("19");
		} else if (GlobalVariables.SliderType.equals("hotel")) {
			gcode.setSideBarConfig(slide_me, "\u0ab9\u0acb\u0ab8\u0acd\u0aaa\u0abf\u0a9f\u0ab2");
			gcode.DisplayBanner("11");
		}

		btn_submit = (Button) findViewById(R.id.btn_submit_atm);
		sp_city = (Spinner) findViewById(R.id.sp_city_atm);
		sp_type = (Spinner) findViewById(R.id.sp_type_atm);
		DBAdapter.init(this);
		ArrayList<String> data = new ArrayList<String>();
		ArrayList<String> type = new ArrayList<String>();
		// Both lookup cursors are opened before either spinner is filled; c is closed once the
		// city list is built, c1 only after the mode branches below, whether or not it was read.
		Cursor c = DBAdapter
				.getData("select DISTINCT name from tbl_city order by name");
		Cursor c1 = DBAdapter.getData("select DISTINCT name from tbl_type");

		// Spinner Drop down elements
		ArrayList<String> city = new ArrayList<String>();

		// The placeholder is added only when the table has rows, so an empty tbl_city leaves the
		// spinner with no items at all; its leading space is part of the string the click handler
		// compares.
		if (c.getCount() > 0) {
			city.add(" Select City");
			c.moveToFirst();

			// The do-while reads the current row before calling moveToNext, which relies on the
			// count check having shown at least one row.
			do {
				city.add(c.getString(c.getColumnIndex("name")));

			} while (c.moveToNext());
		}
		c.close();

		// Creating adapter for spinner
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.spinner_item, city);
		sp_city.setAdapter(adapter);

		if (GlobalVariables.SliderType.equals("atm")) {
			data.clear();
			// Bank names come from tbl_type, and as with cities the " Select Bank" placeholder is
			// added only when rows exist.
			if (c1.getCount() > 0) {
				data.add(" Select Bank");
				c1.moveToFirst();

				do {
					data.add(c1.getString(c1.getColumnIndex("name")));

				} while (c1.moveToNext());
			}
			// Creating adapter for spinner
			ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,
					R.layout.spinner_item, data);
			sp_type.setAdapter(adapter1);
		} else if (GlobalVariables.SliderType.equals("petrol")) {
			// Fuel and hotel choices are fixed lists, not table rows; the click handler compares
			// these exact strings, so labels here and there must change together.
			type.add(" Select fuel");
			type.add("Petrol/Diesel");
			type.add("CNG");

			// Creating adapter for spinner
			ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,
					R.layout.spinner_item, type);
			sp_type.setAdapter(adapter1);
		} else if (GlobalVariables.SliderType.equals("hotel")) {
			type.add(" Select Hotel/Restaurant");
			type.add("Hotel");
			type.add("Restarant");

			// Creating adapter for spinner
			ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,
					R.layout.spinner_item, type);
			sp_type.setAdapter(adapter1);
		}
		c1.close();

		btn_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The checks below compare against the placeholder at position 0 of each adapter.
				String value = (String) sp_city.getSelectedItem();
				String value1 = (String) sp_type.getSelectedItem();
				if (GlobalVariables.SliderType.equals("atm")) {

					// Only this branch checks value1 for null, which covers an empty tbl_type
					// leaving the bank spinner without items.
					if (value.equals(" Select City") || value1 == null
							|| value1.equals(" Select Bank")) {
						Toast.makeText(Atm_First.this,
								"Select City and Bank First...",
								Toast.LENGTH_SHORT).show();
					} else {

						// Display names are translated to the server column of the same table; a
						// city whose server value is X and a bank whose server value is Y give
						// WHERE city='X' and bank='Y'.
						Cursor c = DBAdapter
								.getData("select server from tbl_city where name='"
										+ value + "' order by name");
						c.moveToFirst();
						Cursor c1 = DBAdapter
								.getData("select server from tbl_type where name='"
										+ value1 + "'");
						c1.moveToFirst();

						// The lookups run before the connectivity check, but the query is built
						// and the activity started only when a connection is reported; otherwise a
						// dialog is shown, and the cursors are closed in both cases.
						if (GlobalVariables
								.isConnectingToInternet(getApplicationContext())) {
							Intent i = new Intent(Atm_First.this, Atm.class);

							// The target activity receives the whole SQL text under the key "atm"
							// rather than separate city and bank values.
							i.putExtra(
									"atm",
									"SELECT id,name,address,latitude,longitude FROM bank_atm WHERE city='"
											+ c.getString(c
													.getColumnIndex("server"))
											+ "' and bank='"
											+ c1.getString(c1
													.getColumnIndex("server"))
											+ "'");
							startActivity(i);
						} else {
							GlobalVariables.showDialog(Atm_First.this);
						}
						c.close();
						c1.close();

					}
				} else if (GlobalVariables.SliderType.equals("petrol")) {
					if (value.equals(" Select City")
							|| value1.equals(" Select fuel")) {
						Toast.makeText(Atm_First.this,
								"Select City and Type First...",
								Toast.LENGTH_SHORT).show();
					} else {

						// temp_type_petron stays empty unless value1 is one of the two fixed fuel
						// labels, and any value other than "yes" sends the cng query.
						String temp_type_petron = "";
						Cursor c = DBAdapter
								.getData("select server from tbl_city where name='"
										+ value + "'");
						c.moveToFirst();

						if (value1.equals("Petrol/Diesel")) {
							temp_type_petron = "yes";
						} else if (value1.equals("CNG")) {
							temp_type_petron = "no";
						}

						if (GlobalVariables
								.isConnectingToInternet(getApplicationContext())) {
							// DBAdapter is initialised again with the application context before
							// leaving; the atm branch does not do this.
							DBAdapter.init(getApplicationContext());
							if (temp_type_petron.equals("yes")) {
								Intent i = new Intent(Atm_First.this,
										Petrolpump.class);
								i.putExtra(
										"petrolpump",
										"SELECT id,name,address,contact_no1,contact_no2,latitude,longitude FROM petrolpump WHERE city='"
												+ c.getString(c
														.getColumnIndex("server"))
												+ "' and petrol='yes'");

								startActivity(i);
							} else {
								Intent i = new Intent(Atm_First.this,
										Petrolpump.class);
								i.putExtra(
										"petrolpump",
										"SELECT id,name,address,contact_no1,contact_no2,latitude,longitude FROM petrolpump WHERE city='"
												+ c.getString(c
														.getColumnIndex("server"))
												+ "' and cng='yes'");
								startActivity(i);
							}
						} else {
							GlobalVariables.showDialog(Atm_First.this);
						}
						c.close();

					}
				} else if (GlobalVariables.SliderType.equals("hotel")) {
					if (value.equals(" Select City")
							|| value1.equals(" Select Hotel/Restaurant")) {
						Toast.makeText(Atm_First.this,
								"Select City and Hotel/Restaurant First...",
								Toast.LENGTH_SHORT).show();
					} else {

						String temp_type_petron = "";
						Cursor c = DBAdapter
								.getData("select server from tbl_city where name='"
										+ value + "'");
						c.moveToFirst();

						if (value1.equals("Hotel")) {
							// Hotel maps to cid 1 and Restarant to cid 2, appended without quotes,
							// so choosing Hotel ends the query with and cid=1.
							temp_type_petron = "1";
						} else if (value1.equals("Restarant")) {
							temp_type_petron = "2";
						}

						if (GlobalVariables
								.isConnectingToInternet(getApplicationContext())) {
							// Hotel and restaurant listings are opened in the Hospital activity
							// under the key "hotel".
							Intent i = new Intent(Atm_First.this,
									Hospital.class);
							i.putExtra(
									"hotel",
									"SELECT id,name,address,contact_no1,contact_no2,email,website,latitude,longitude FROM hotels WHERE city='"
											+ c.getString(c
													.getColumnIndex("server"))
											+ "' and cid="
											+ temp_type_petron + "");
							startActivity(i);
						} else {
							GlobalVariables.showDialog(Atm_First.this);
						}
						c.close();

					}
				}

			}
		});
	}
}
