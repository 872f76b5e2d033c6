/*
 * Builds an expandable list of show times: each row of tbl_type becomes a clickable header
 * TextView, followed by a hidden TableLayout. Each table holds movie names and show times for the
 * city in GlobalVariables.CityID. Headers get ids counting up from 0 and their tables get ids
 * counting up from 200, so onClick finds a header's table by adding 200 to the header id. The
 * field temp remembers which table id was last shown, so a click can hide that table before
 * showing the chosen one.
 */
package com.garrafen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.custom.control.GeneralCode;
import com.custom.control.GlobalVariables;
import com.belvirio.DBAdapter;
import com.belvirio.R;
import com.navdrawer.SimpleSideDrawer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class Cinema extends Activity implements View.OnClickListener {

	GeneralCode gcode;
	public DisplayImageOptions options;
	LinearLayout l_main;
	TextView jt_apnugujarat;
	ImageView img_add;
	String website = "";
	ArrayList<String> bannerlist;

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	int temp = 0, vtemp = 0;

	@SuppressLint({ "NewApi", "ResourceAsColor" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_cinema);
		gcode = new GeneralCode(getApplicationContext(), Cinema.this);
		SimpleSideDrawer slide_me = new SimpleSideDrawer(Cinema.this);
		gcode.setSideBarConfig(slide_me, "");

		gcode.DisplayBanner("9");
		LinearLayout.LayoutParams lparams;
		l_main = (LinearLayout) findViewById(R.id.l_main_cinema);
		jt_apnugujarat = (TextView) findViewById(R.id.jt_cinema);

		// Typeface Initilize
		DBAdapter.init(Cinema.this);
		Typeface face1 = Typeface.createFromAsset(getAssets(), "shruti.ttf");
		jt_apnugujarat.setTypeface(face1);

		// Each row of tbl_type yields one header and one table. If the query returns no rows,
		// nothing is added and only the cursor is closed.
		Cursor c = DBAdapter.getData("select server,name from tbl_type");
		if (c.getCount() > 0) {
			c.moveToFirst();
			TextView tv;
			// Header ids start at 0, their table ids at 200
			int a = 0;
			int b = 200;
			// temp starts at the first table's id so the first click has an existing view to hide,
			// even though that table is already hidden.
			temp = b;
			do {
				lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 60);
				lparams.setMargins(0, 7, 0, 7);
				tv = new TextView(this);
				tv.setId(a);
				tv.setTypeface(face1);
				tv.setOnClickListener(this);
				tv.setPadding(10, 0, 10, 0);
				tv.setLayoutParams(lparams);
				tv.setHeight(20);
				// The name column is parsed as HTML, so any markup or entities in it are rendered
				// rather than shown literally.
				tv.setText(Html.fromHtml(c.getString(c.getColumnIndex("name"))));
				tv.setTextColor(Color.WHITE);
				tv.setBackgroundResource(R.drawable.textviewback);
				tv.setGravity(Gravity.CENTER_VERTICAL);
				tv.setTextSize(20);
				l_main.addView(tv);

				TableLayout tableLayout = new TableLayout(this);
				tableLayout.setId(b);
				tableLayout.setPadding(5, 10, 5, 10);
				// Tables start hidden and onClick reveals them one at a time.
				tableLayout.setVisibility(View.GONE);
				// Show rows are filtered by the selected city and by this type's server value,
				// which tbl_movie_show stores in its cid column.
				Cursor c1 = DBAdapter
						.getData("select mid,show_time from tbl_movie_show where city='"
								+ GlobalVariables.CityID
								+ "' and cid='"
								+ c.getString(c.getColumnIndex("server"))
								+ "'");
				// An empty result leaves the table with no rows, but the table is still added
				// below so that its id exists for onClick.
				if (c1.moveToFirst()) {
					do {
						// Each show's mid is matched against tbl_movie.server to get the movie
						// name. The result of moveToFirst is not checked, so the read below relies
						// on a matching movie row.
						Cursor cmovie = DBAdapter
								.getData("select name from tbl_movie where server='"
										+ c1.getString(c1
												.getColumnIndex("mid")) + "'");
						cmovie.moveToFirst();
						TableRow tableRow = new TableRow(this);
						TableRow.LayoutParams tr = new TableRow.LayoutParams(
								TableRow.LayoutParams.MATCH_PARENT,
								TableRow.LayoutParams.WRAP_CONTENT);
						tableRow.setLayoutParams(tr);

						TextView t = new TextView(this);
						t.setText(cmovie.getString(cmovie.getColumnIndex("name")));
						cmovie.close();
						t.setPadding(10, 10, 10, 10);
						t.setTextColor(Color.parseColor("#000000"));
						// Weight 1 lets the name cell take the width left after the two 2-wide
						// dividers and the fixed 270-wide time cell.
						TableRow.LayoutParams tp = new TableRow.LayoutParams(
								TableRow.LayoutParams.WRAP_CONTENT,
								TableRow.LayoutParams.WRAP_CONTENT, 1);
						t.setLayoutParams(tp);
						tableRow.addView(t);

						// A 2-wide view with the row_border background serves as a vertical
						// divider between cells.
						View v = new View(this);
						v.setLayoutParams(new TableRow.LayoutParams(2,
								TableRow.LayoutParams.MATCH_PARENT));
						v.setBackgroundResource(R.drawable.row_border);
						tableRow.addView(v);

						final TextView t1 = new TextView(this);
						t1.setText(c1.getString(c1.getColumnIndex("show_time")));
						t1.setPadding(10, 10, 10, 10);
						t1.setTextColor(Color.parseColor("#000000"));
						TableRow.LayoutParams tp1 = new TableRow.LayoutParams(
								270, TableRow.LayoutParams.WRAP_CONTENT);

						t1.setLayoutParams(tp1);
						tableRow.addView(t1);

						View v1 = new View(this);
						v1.setLayoutParams(new TableRow.LayoutParams(2,
								TableRow.LayoutParams.MATCH_PARENT));
						v1.setBackgroundResource(R.drawable.row_border);
						tableRow.addView(v1);

						tableRow.setBackgroundResource(R.drawable.row_border);
						tableLayout.addView(tableRow,
								new TableLayout.LayoutParams(
										TableLayout.LayoutParams.MATCH_PARENT,
										TableLayout.LayoutParams.WRAP_CONTENT, 0.1f));

					} while (c1.moveToNext());
				}
				c1.close();

				l_main.addView(tableLayout);
				// Advancing a and b together keeps each table's id equal to its header's id plus
				// 200. For example, the third type gets header id 2 and table id 202.
				a++;
				b++;
			} while (c.moveToNext());
		}
		c.close();

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Only header ids, which are below 200, react here. For example, clicking header 3 hides
		// the table in temp, sets temp to 203 and shows that table. Clicking the header that is
		// already open hides and re-shows the same table, so it stays open.
		if (id < 200) {
			findViewById(temp).setVisibility(View.GONE);
			temp = 200;
			temp = temp + id;
			findViewById(temp).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}

}
