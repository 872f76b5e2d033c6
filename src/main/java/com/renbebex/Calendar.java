/*
 * Fills a spinner with the name column of tbl_tv_channel, ordered by server. When an entry is
 * selected, it looks up that row's up_pro_img, puts GlobalVariables.calendor_img in front of it,
 * and loads the resulting image into the image view with Universal Image Loader.
 */
package com.renbebex;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.custom.control.GeneralCode;
import com.custom.control.GlobalVariables;
import com.belvirio.DBAdapter;
import com.belvirio.R;
import com.navdrawer.SimpleSideDrawer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class Calendar extends Activity
{
	GeneralCode gcode;
	Spinner sp_cotch;
	ImageView img_cotch;
	 protected ImageLoader imageLoader = ImageLoader.getInstance();
	 DisplayImageOptions options;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calendar);
		gcode=new GeneralCode(Calendar.this,Calendar.this);
		
		final SimpleSideDrawer slide_me = new SimpleSideDrawer(this);
		gcode.setSideBarConfig(slide_me,"ગુજરાતી કેલેન્ડર");
		gcode.DisplayBanner("12");
		
		sp_cotch=(Spinner)findViewById(R.id.sp_calender);
		img_cotch=(ImageView)findViewById(R.id.img_calender);
		
		ArrayList<String> data=new ArrayList<String>();
		Cursor c=DBAdapter.getData("select * from tbl_tv_channel order by server asc");
		// If the table is empty, the spinner gets no entries and the selection listener never
		// runs.
		if(c.getCount()>0)
		{
			c.moveToFirst();
			do 
			{				
				data.add(c.getString(c.getColumnIndex("name")));				
			} while (c.moveToNext());
		}
		
		
		ArrayAdapter<String> adapter=new ArrayAdapter<String>(this, R.layout.spinner_item, data);
		sp_cotch.setAdapter(adapter);
		
		sp_cotch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
		{

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,long arg3) 
			{
				
				// The selected view is cast to TextView, so the root of the spinner_item layout
				// must be a TextView. Its text is the channel name used as the lookup key.
				TextView tv=(TextView)arg1;
				String obj=tv.getText().toString();
				
				// quotes in the name are doubled so they stay inside the SQL literal
				Cursor c=DBAdapter.getData("select up_pro_img from tbl_tv_channel where name='"+tv.getText().toString().replace("'", "''")+"'");
				
				c.moveToFirst();
				
				// The image URL is the calendor_img prefix followed by the up_pro_img value of the
				// first matching row.
				String path=GlobalVariables.calendor_img+c.getString(c.getColumnIndex("up_pro_img"));
				
				ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(Calendar.this);
				// loader_final is shown while loading, for an empty URI and on failure. Images are
				// cached in memory and on disk and decoded as RGB_565, which uses two bytes per
				// pixel instead of four for ARGB_8888.
				options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loader_final)
		        .showImageForEmptyUri(R.drawable.loader_final)
		        .showImageOnFail(R.drawable.loader_final)
		        .cacheInMemory(true)
		        .cacheOnDisk(true)
		        .considerExifParams(true)
		        .bitmapConfig(Bitmap.Config.RGB_565)
		        .build();
		        
				imageLoader.init(config);
				gcode.usingSimpleImage(img_cotch);
		        imageLoader.displayImage(path, img_cotch,options);
		        
		             	
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) 
			{
				
			}
		});
		
		
	}

}
