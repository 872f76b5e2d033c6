/*
 * Builds an accordion-style screen from the tbl_apnugujarat rows in rank order. Each row adds a
 * clickable white title TextView with id k and a hidden description TextView with id 200 + k.
 * onClick uses the shared selectedId to hide the description now shown and show the one under the
 * clicked title. All generated views use the shruti.ttf font. Like the other screens, it also
 * posts an AdDelayedTask for banner "8" and returns to MainMenu on back.
 */
package com.belvirio;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ApnuGujarat extends Activity implements View.OnClickListener
{
	ImageView addImage;
	TextView titleText;
	LinearLayout contentLayout;
	public DisplayImageOptions options;
	String category="";
	ArrayList items;
	com.custom.control.GeneralCode appHelper;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Holds the id of the description that onClick will hide next. It is set to 200, the first
	 * description, once the rows are built.
	 */
	int selectedId=0;
	int counter=0;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		if(Build.VERSION.SDK_INT<Build.VERSION_CODES.HONEYCOMB)
		{
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		setContentView(R.layout.activity_apnu_gujarat);

		appHelper=new com.custom.control.GeneralCode(this, this);
		if(Build.VERSION.SDK_INT>Build.VERSION_CODES.HONEYCOMB)
		{
			appHelper.setTitleImage(R.drawable.gujarat_title);
		}
		contentLayout=(LinearLayout)findViewById(R.id.l_main);
    	titleText=(TextView)findViewById(R.id.jt_apnugujarat);
    	addImage=(ImageView)findViewById(R.id.img_add_apnugujarat);
    	DBAdapter.init(this);
    	// Loads the font once from assets and reuses it for the heading and every generated
    	// TextView.
    	Typeface font = Typeface.createFromAsset(this.getAssets(), "shruti.ttf");
    	titleText.setTypeface(font);
    	
    	
    	addImage.setOnClickListener(new AdClickListener(this));
    	
    	items=new ArrayList();
    	// Unlike the other screens, the ad task below is posted without checking whether the
    	// banner list is empty.
    	items=appHelper.GetBanner("8");
    	final Handler handler = new Handler();
		handler.postDelayed(new AdDelayedTask(this,addImage,items,handler), 0);
		ActionBar.LayoutParams param=new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
		// Ordering by rank fixes both the display order and the ids. The first row gets 0 and 200,
		// the second 1 and 201, and so on.
		Cursor rs=DBAdapter.getData("select * from tbl_apnugujarat order by rank");
		if((rs.getCount())>0)
		{
			rs.moveToFirst();
			// Pointing at the first description, which starts out GONE, lets the first click hide
			// it without harm.
			selectedId=200;
			TextView tv=new TextView(this);
			tv.setId(0);
			tv.setTypeface(font);
			tv.setOnClickListener(this);
			tv.setPadding(10, 0, 10, 0);
			tv.setHeight(20);
			tv.setText(Html.fromHtml(rs.getString(rs.getColumnIndex("name"))));
			tv.setTextColor(Color.WHITE);
			tv.setBackgroundResource(R.drawable.textviewback);
			tv.setGravity(Gravity.CENTER_VERTICAL);
			tv.setTextSize(20);
			contentLayout.addView(tv);
			
			TextView tv2=new TextView(this);
			tv2.setTypeface(font);
			tv2.setOnClickListener(this);
			tv2.setId(selectedId);
			tv2.setLayoutParams(param);
			tv2.setPadding(10, 15, 10, 0);
			tv2.setVisibility(View.GONE);
			tv2.setText(Html.fromHtml(rs.getString(rs.getColumnIndex("desc"))));
			contentLayout.addView(tv2);
			int descId=200;
			int k=0;
			while(rs.moveToNext())
			{
				// Reuses the layout params of the title added just before. From the second row on,
				// every title shares this one object, so bottomMargin keeps growing: after n rows
				// it is 2*(n-1), for example 4 for three rows, and height is 60.
				LinearLayout.LayoutParams lm=(LinearLayout.LayoutParams)tv.getLayoutParams();
				lm.bottomMargin+=2;
				lm.height=60;
				k++;
				// k and descId advance together, which keeps every description id at 200 plus its
				// title's id.
				++descId;
				tv=new TextView(this);
				tv.setId(k);
				tv.setTypeface(font);
				tv.setOnClickListener(this);
				tv.setPadding(10, 0, 10, 0);
				tv.setLayoutParams(lm);
				tv.setHeight(20);
				tv.setText(Html.fromHtml(rs.getString(rs.getColumnIndex("name"))));
				tv.setTextColor(Color.WHITE);
				tv.setBackgroundResource(R.drawable.textviewback);
				tv.setGravity(Gravity.CENTER_VERTICAL);
				tv.setTextSize(20);
				contentLayout.addView(tv);
				
				tv2=new TextView(this);
				tv2.setOnClickListener(this);
				tv2.setTypeface(font);
				tv2.setId(descId);
				tv2.setLayoutParams(param);
				tv2.setPadding(10, 15, 10, 0);
				tv2.setVisibility(View.GONE);
				tv2.setText(Html.fromHtml(rs.getString(rs.getColumnIndex("desc"))));
				contentLayout.addView(tv2);
			}
		}
		// The cursor is closed here whether or not any rows were found.
		rs.close();
	}

	@Override
	public void onBackPressed()
	{
		// Restarts MainMenu with a cleared task so that back does not return to this screen.
		Intent i=new Intent(this,MainMenu.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(i);
		this.finish();
	}
	@Override
	public void onClick(View v) 
	{
		// Titles have ids below 200; the description of a title has id 200 + title id
		int id=v.getId();
		// Clicks on descriptions (ids of 200 and up) are ignored. Titles and descriptions keep
		// distinct ids only while there are fewer than 200 rows.
		if(id<200)
		{
			findViewById(selectedId).setVisibility(View.GONE);
			selectedId=200;
			selectedId+=id;
			// For example, clicking title 2 hides the current description and shows id 202.
			// Clicking the open title again hides it and shows it again, so it stays open.
			findViewById(selectedId).setVisibility(View.VISIBLE);
		}
	}
}
