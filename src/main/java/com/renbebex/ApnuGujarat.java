/*
 * Builds an expandable list of titles and descriptions from tbl_apnugujarat in rank order, and
 * rotates a banner image above it. For each row, onCreate adds a white title TextView with ids
 * counting up from 0 and a hidden description TextView with ids counting up from 200. onClick
 * relies on that fixed 200 offset to find the description paired with a tapped title. The field
 * temp remembers which description is open. A self-rescheduling Runnable picks a random entry from
 * bannerlist every GlobalVariables.addtime ms, shows its image and stores its link in website,
 * which img_add opens when tapped.
 */
package com.renbebex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.custom.control.GeneralCode;
import com.custom.control.GlobalVariables;
import com.belvirio.DBAdapter;
import com.belvirio.R;
import com.belvirio.TimeLine;
import com.navdrawer.SimpleSideDrawer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class ApnuGujarat extends Activity implements View.OnClickListener {
	ImageView img_menu, img_add;
	TextView jt_apnugujarat;
	LinearLayout l_main;
	GeneralCode gcode;
	ArrayList<String> bannerlist;
	/**
	 * website stays empty until the banner runnable picks an entry, and the img_add listener
	 * ignores taps while it is empty.
	 */
	String website = "";
	public DisplayImageOptions options;
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apnu_gujarat);
		gcode = new GeneralCode(this, this);
		SimpleSideDrawer slide_me = new SimpleSideDrawer(this);
		gcode.setSideBarConfig(slide_me, "\u0a86\u0aaa\u0aa3\u0ac1\u0a82 \u0a97\u0ac1\u0a9c\u0ab0\u0abe\u0aa4");
		l_main = (LinearLayout) findViewById(R.id.l_main);
		jt_apnugujarat = (TextView) findViewById(R.id.jt_apnugujarat);
		img_add = (ImageView) findViewById(R.id.img_add_apnugujarat);
		

		DBAdapter.init(ApnuGujarat.this);
		// The shruti.ttf asset font is applied to the header and to every generated title and
		// description view.
		Typeface face1 = Typeface.createFromAsset(getAssets(), "shruti.ttf");
		jt_apnugujarat.setTypeface(face1);

		img_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (website != null && !website.equals("")) {
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(website));
					startActivity(i);
				}
			}
		});

		bannerlist = new ArrayList<String>();
		bannerlist = gcode.GetBanner("14");

		// Rotates the banner image, rescheduling itself every GlobalVariables.addtime ms
		final Handler handler = new Handler();
		final Runnable runnable = new Runnable() {
			public void run() {
				// Checking isDestroyed ends the rescheduling loop once the activity is gone.
				// isDestroyed needs API 17, which the NewApi suppression on onCreate covers.
				if (isDestroyed()) return;
				ArrayList<String> data = new ArrayList<String>();
				String imgpath = GlobalVariables.banner_img;

				// Getrandom's result is read as image file name at index 0 and link at index 1.
				// With no banners, imgpath stays the bare banner_img base and website keeps its
				// old value.
				if (bannerlist.size() > 0) {
					data = gcode.Getrandom(bannerlist);
					website = data.get(1);
					imgpath = GlobalVariables.banner_img + data.get(0);
				}

				ImageLoaderConfiguration config = ImageLoaderConfiguration
						.createDefault(getApplicationContext());
				imageLoader.init(config);
				options = new DisplayImageOptions.Builder()
						.showImageOnLoading(R.drawable.advert)
						.showImageForEmptyUri(R.drawable.advert)
						.showImageOnFail(R.drawable.advert).cacheInMemory(true)
						.cacheOnDisk(true).considerExifParams(true)
						.bitmapConfig(Bitmap.Config.RGB_565).build();
				// The advert drawable is shown while the image loads, when the path is empty, and
				// when loading fails.
				imageLoader.displayImage(imgpath, img_add, options);
				handler.postDelayed(this, GlobalVariables.addtime);
			}
		};
		// A zero delay still posts the first run to the main looper, so it runs after onCreate
		// returns.
		handler.postDelayed(runnable, 0);

		// Titles get a fixed height of 60 with horizontal margins of 10 and vertical margins of 7,
		// while descriptions wrap their text.
		LinearLayout.LayoutParams lparams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				60);
		LinearLayout.LayoutParams lparamss = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lparams1.setMargins(10, 7, 10, 7);

		// Title views get ids from 0, their description views ids from 200
		int a = 0, b = 200;
		Cursor c = DBAdapter
				.getData("select * from tbl_apnugujarat order by rank");
		if (c.getCount() > 0) {
			c.moveToFirst();
			// temp starts at the first description's id, so the first tap's findViewById(temp)
			// finds a real view to hide.
			temp = b;
			TextView tv = new TextView(this);
			tv.setId(a);
			tv.setTypeface(face1);
			tv.setOnClickListener(this);
			tv.setPadding(10, 0, 10, 0);
			tv.setLayoutParams(lparams1);
			tv.setHeight(20);
			tv.setText(Html.fromHtml(c.getString(c.getColumnIndex("name"))));
			tv.setTextColor(Color.WHITE);
			tv.setBackgroundResource(R.drawable.textviewback);
			tv.setGravity(Gravity.CENTER_VERTICAL);
			tv.setTextSize(20);
			l_main.addView(tv);

			TextView cn = new TextView(this);
			cn.setTypeface(face1);
			cn.setOnClickListener(this);
			cn.setId(b);
			cn.setTextColor(Color.parseColor("#000000"));
			cn.setLayoutParams(lparamss);
			cn.setPadding(10, 15, 10, 0);
			cn.setVisibility(View.GONE);
			cn.setText(Html.fromHtml(c.getString(c.getColumnIndex("desc"))));
			l_main.addView(cn);

			while (c.moveToNext()) {

				// These are the lparams1 object shared by every title, so each extra row adds 2 to
				// the bottom margin of all titles at once. With 4 rows, the margin ends at 7 + 3×2
				// = 13.
				LinearLayout.LayoutParams lparams = (LinearLayout.LayoutParams) tv.getLayoutParams();
				lparams.bottomMargin += 2;
				lparams.height = 60;
				// a and b always advance together, so each description id equals its title id plus
				// 200. The ids stay distinct only while the table has at most 200 rows.
				a++;
				b++;

				TextView tv1 = new TextView(this);
				tv1.setId(a);
				tv1.setTypeface(face1);
				tv1.setOnClickListener(this);
				tv1.setPadding(10, 0, 10, 0);
				tv1.setLayoutParams(lparams1);
				tv1.setHeight(20);
				tv1.setText(Html.fromHtml(c.getString(c.getColumnIndex("name"))));
				tv1.setTextColor(Color.WHITE);
				tv1.setBackgroundResource(R.drawable.textviewback);
				tv1.setGravity(Gravity.CENTER_VERTICAL);
				tv1.setTextSize(20);
				l_main.addView(tv1);

				TextView cn1 = new TextView(this);
				cn1.setOnClickListener(this);
				cn1.setTypeface(face1);
				cn1.setId(b);
				cn1.setTextColor(Color.parseColor("#000000"));
				cn1.setLayoutParams(lparamss);
				cn1.setPadding(10, 15, 10, 0);
				cn1.setVisibility(View.GONE);
				cn1.setText(Html.fromHtml(c.getString(c.getColumnIndex("desc"))));
				l_main.addView(cn1);
			}

		}
		c.close();
	}

	/**
	 * temp holds the id of the description currently shown; it starts at 0 until onCreate sets it.
	 */
	int temp = 0, vtemp = 0;

	@Override
	public void onClick(View v) {
		int id = v.getId();

		// A title was tapped: hide the open description and show the one paired with it
		if (id < 200) {
			// For example, tapping title 3 hides view temp, sets temp to 203 and shows description
			// 203. Tapping the same title again hides and re-shows it, so it stays open.
			// Descriptions have ids of 200 and above, so tapping one changes nothing.
			findViewById(temp).setVisibility(View.GONE);
			temp = 200;
			temp = temp + id;
			findViewById(temp).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Back clears the task and makes TimeLine its new root.
	 */
	@Override
	public void onBackPressed() {
		Intent i = new Intent(this, TimeLine.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(i);
		this.finish();
	}
}
