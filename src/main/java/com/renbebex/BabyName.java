/*
 * Reads every row of tbl_hospital and shows them as a bordered two-column table inside the
 * l_baby_list layout. onCreate first sets up the shared side drawer and banner through
 * GeneralCode, then queries the database through DBAdapter. It builds a header row and then one
 * row per cursor record, each row separating its cells with 2-pixel divider views. The table is
 * attached to the screen only when the query returned at least one row.
 */
package com.renbebex;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.custom.control.GeneralCode;
import com.belvirio.DBAdapter;
import com.belvirio.R;
import com.navdrawer.SimpleSideDrawer;

public class BabyName extends Activity {
	GeneralCode gcode;
	ImageView img_menu;
	/**
	 * Container from activity_baby_name that receives the finished table.
	 */
	LinearLayout l_hospital;
	String name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baby_name);
		l_hospital = (LinearLayout) findViewById(R.id.l_baby_list);
		// GeneralCode receives both the application context and this activity, and is then used
		// for the side bar and the banner.
		gcode = new GeneralCode(getApplicationContext(), this);
		SimpleSideDrawer slide_me = new SimpleSideDrawer(this);
		gcode.setSideBarConfig(slide_me, "ગુજરાતી નામાવલી");
		gcode.DisplayBanner("21");

		// Loads the whole table at once, sorted by name ascending, so the rows appear in that
		// order.
		Cursor c = DBAdapter
				.getData("select * from tbl_hospital  order by name asc");
		TableLayout tableLayout = new TableLayout(this);
		tableLayout.setBackgroundResource(R.drawable.table_border);

		// The header uses the same column widths as the data rows so the columns line up: 175 for
		// the first cell, a 2-pixel divider, then a weight-1 cell that takes the remaining width.
		TableRow tableRow1 = new TableRow(this);
		tableRow1.setLayoutParams(new TableRow.LayoutParams(
				TableRow.LayoutParams.MATCH_PARENT,
				TableRow.LayoutParams.WRAP_CONTENT));
		TextView ta = new TextView(this);
		ta.setText("Name");
		ta.setPadding(10, 10, 10, 10);
		ta.setGravity(Gravity.CENTER);
		Typeface face1 = Typeface.createFromAsset(getAssets(), "shruti.ttf");
		ta.setTypeface(face1);
		// With a null typeface argument, the platform default face in bold is used, replacing the
		// asset font set on the line before.
		ta.setTypeface(null, Typeface.BOLD);
		ta.setTextColor(Color.parseColor("#000000"));
		ta.setLayoutParams(new TableRow.LayoutParams(175,
				TableRow.LayoutParams.WRAP_CONTENT));
		tableRow1.addView(ta);

		View va = new View(this);
		va.setLayoutParams(new TableRow.LayoutParams(2,
				TableRow.LayoutParams.MATCH_PARENT));
		va.setBackgroundResource(R.drawable.row_border);
		tableRow1.addView(va);

		TextView t1a = new TextView(this);
		t1a.setText("Meaning");
		t1a.setGravity(Gravity.CENTER);
		Typeface face11 = Typeface.createFromAsset(getAssets(), "shruti.ttf");
		t1a.setTypeface(face11);
		t1a.setPadding(10, 10, 10, 10);
		t1a.setTextColor(Color.parseColor("#000000"));
		t1a.setTypeface(null, Typeface.BOLD);
		t1a.setLayoutParams(new TableRow.LayoutParams(
				TableRow.LayoutParams.WRAP_CONTENT,
				TableRow.LayoutParams.WRAP_CONTENT, 1f));
		tableRow1.addView(t1a);

		View v1a = new View(this);
		v1a.setLayoutParams(new TableRow.LayoutParams(2,
				TableRow.LayoutParams.MATCH_PARENT));
		v1a.setBackgroundResource(R.drawable.row_border);
		tableRow1.addView(v1a);
		tableRow1.setBackgroundResource(R.drawable.row_border);
		tableLayout.addView(tableRow1, new TableLayout.LayoutParams(
				TableLayout.LayoutParams.MATCH_PARENT,
				TableLayout.LayoutParams.WRAP_CONTENT, 0.1f));

		// On an empty result the table is never attached, so not even the header appears; with
		// three rows the table gets the header plus three data rows.
		if (c.getCount() > 0) {

			// The cursor starts before the first row, so it must be moved here before the do-while
			// reads its first record.
			c.moveToFirst();

			do {
				TableRow tableRow = new TableRow(this);
				tableRow.setLayoutParams(new TableRow.LayoutParams(
						TableRow.LayoutParams.MATCH_PARENT,
						TableRow.LayoutParams.WRAP_CONTENT));

				TextView t = new TextView(this);
				t.setText(c.getString(c.getColumnIndex("name")));
				t.setPadding(10, 10, 10, 10);
				t.setTextColor(Color.parseColor("#000000"));

				Typeface face13 = Typeface.createFromAsset(getAssets(),
						"shruti.ttf");
				t.setTypeface(face13);
				t.setLayoutParams(new TableRow.LayoutParams(175,
						TableRow.LayoutParams.WRAP_CONTENT));
				tableRow.addView(t);

				View v = new View(this);
				v.setLayoutParams(new TableRow.LayoutParams(2,
						TableRow.LayoutParams.MATCH_PARENT));
				v.setBackgroundResource(R.drawable.row_border);
				tableRow.addView(v);

				TextView t1 = new TextView(this);
				// The second column is filled from the address column, under the header labelled
				// Meaning.
				t1.setText(c.getString(c.getColumnIndex("address")));
				t1.setPadding(10, 10, 10, 10);

				Typeface face131 = Typeface.createFromAsset(getAssets(),
						"shruti.ttf");
				t1.setTypeface(face131);
				t1.setTextColor(Color.parseColor("#000000"));
				t1.setLayoutParams(new TableRow.LayoutParams(
						TableRow.LayoutParams.WRAP_CONTENT,
						TableRow.LayoutParams.WRAP_CONTENT, 1f));
				tableRow.addView(t1);

				View v1 = new View(this);
				v1.setLayoutParams(new TableRow.LayoutParams(2,
						TableRow.LayoutParams.MATCH_PARENT));
				v1.setBackgroundResource(R.drawable.row_border);
				tableRow.addView(v1);
				tableRow.setBackgroundResource(R.drawable.row_border);
				tableLayout.addView(tableRow, new TableLayout.LayoutParams(
						TableLayout.LayoutParams.MATCH_PARENT,
						TableLayout.LayoutParams.WRAP_CONTENT, 0.1f));

			} while (c.moveToNext());

			// Attached once after the loop, so the view tree is only touched after every row has
			// been built.
			l_hospital.addView(tableLayout);
		}

	}
}
