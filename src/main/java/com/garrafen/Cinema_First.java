/*
 * Shows the distinct city names from tbl_city in a spinner, headed by a " Select City"
 * placeholder. On submit, and only when GlobalVariables.SliderType is "cinema", it stores the
 * chosen city's server value in GlobalVariables.CityID. If a connection is available it then runs
 * a ServiceCallTasK_Main with a query for that city's movie_cinema rows; otherwise it shows
 * GlobalVariables' dialog.
 */
package com.garrafen;

import android.app.Activity;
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

public class Cinema_First extends Activity {

	Spinner sp_city;
	GeneralCode gcode;
	Button btn_submit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_cinema__first);
		gcode = new GeneralCode(Cinema_First.this, Cinema_First.this);
		gcode.DisplayBanner("9");
		btn_submit = (Button) findViewById(R.id.btn_submit_cinema);
		sp_city = (Spinner) findViewById(R.id.sp_cinema);
		DBAdapter.init(Cinema_First.this);
		SimpleSideDrawer slide_me = new SimpleSideDrawer(Cinema_First.this);
		gcode.setSideBarConfig(slide_me, "");

		final ArrayList<String> data = new ArrayList<String>();
		Cursor c = DBAdapter
				.getData("select DISTINCT name from tbl_city order by name");
		ArrayList<String> data1 = new ArrayList<String>();
		// The placeholder is added only when tbl_city has rows. With none, the spinner is empty,
		// getSelectedItem returns null, and the null check in the click handler leads to the
		// toast.
		if (c.getCount() > 0) {
			data.add(" Select City");
			c.moveToFirst();
			do {
				data.add(c.getString(c.getColumnIndex("name")));
			} while (c.moveToNext());
		}

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				Cinema_First.this, R.layout.spinner_item, data);
		sp_city.setAdapter(adapter);

		btn_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				String value = (String) sp_city.getSelectedItem();
				// Submit does nothing unless SliderType is "cinema". This class never sets that
				// value.
				if (GlobalVariables.SliderType.equals("cinema")) {

					if (value != null && !value.equals(" Select City")) {
						// The name shown in the spinner came from tbl_city itself, so a matching
						// row is expected before server is read.
						Cursor c = DBAdapter
								.getData("select server from tbl_city where name='"
										+ value + "'");
						c.moveToFirst();
						// CityID is set before the connectivity check, so it holds the selection
						// even when offline. Cinema reads it to filter its show rows.
						GlobalVariables.CityID=c.getString(c.getColumnIndex("server"));
						if (GlobalVariables.isConnectingToInternet(getApplicationContext())) {
							DBAdapter.init(getApplicationContext());
							ServiceCallTasK_Main call = new ServiceCallTasK_Main(
									"type", Cinema_First.this, "GetCity",
									"SELECT id,name FROM movie_cinema WHERE city='"
											+ c.getString(c
													.getColumnIndex("server"))
											+ "'");
							call.execute();
						} else {
							GlobalVariables.showDialog(Cinema_First.this);
						}
					} else {
						Toast.makeText(Cinema_First.this,
								"Select City Firs...", Toast.LENGTH_SHORT)
								.show();
					}
				}
			}
		});
	}
}
