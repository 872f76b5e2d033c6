/*
 * Shows one randomly chosen ad banner; tapping it opens the ad's website and the close control
 * leaves the screen. The "addpage" extra picks which flag column filters tbl_add. The server keys
 * of matching rows are gathered, one is picked at random, and its row is queried again for the
 * website and image name.
 */
package com.belvirio;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;

import com.custom.control.GlobalVariables;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.Random;

public class AddActivity extends Activity {

	
	Cursor c;
	   ImageView img_addbackbutton,img_addbackclose;
	   public DisplayImageOptions options;
		protected ImageLoader imageLoader  = ImageLoader.getInstance();	
		String addpagename = "";
		String website = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title bar is removed only below Honeycomb, and this has to come before
		// setContentView.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
		    //for Android versions less than Android 3.0
		    requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		setContentView(R.layout.activity_add);
		img_addbackbutton = (ImageView) findViewById(R.id.img_addbackbutton);
		img_addbackclose = (ImageView) findViewById(R.id.img_addbackclose);
		
		// The database must be initialized before the queries below.
		DBAdapter.init(this);
		ArrayList<String> data = new ArrayList<String>();
		//geting add page name
		addpagename = getIntent().getStringExtra("addpage");
		// Requires the "addpage" extra; without it the name is null and equals throws
		// NullPointerException.
		if(addpagename.equals("timeline"))
		{
		 c = DBAdapter.getData("select * from tbl_add where main_exit_status=1");
		}else{
			  c = DBAdapter.getData("select * from tbl_add where detail_exit_status=1");
		}
		if(c.getCount()>0){
			c.moveToFirst();
			do{
			data.add(c.getString(c.getColumnIndex("server")));
			}while(c.moveToNext());
		}
		if(c.getCount()>0){
			// get any image
			Random r = new Random();
			// nextInt(size) yields 0 to size minus one; with three keys the index is 0, 1 or 2.
			// The count check keeps size above zero, since nextInt(0) throws.
			int i = r.nextInt(data.size());
			   String query = "select * from tbl_add where server="+DatabaseUtils.sqlEscapeString(data.get(i)); 
			   Cursor c1 = DBAdapter.getData(query);
			  if(c1.getCount()>0){
				  c1.moveToFirst();
				  // Column indexes come from the first cursor; both queries select every column of
				  // tbl_add, so the indexes match.
				  website = c1.getString(c.getColumnIndex("website"));
				  String   path = GlobalVariables.banner_img+ c1.getString(c.getColumnIndex("up_pro_img")) ;
				  ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(this);
	    			
	        		options = new DisplayImageOptions.Builder()
	        			
	        		.showImageOnLoading(R.drawable.loader_final) //Resource stub image
	    			.showImageForEmptyUri(R.drawable.loader_final)  // shown when the URI is empty
	    		 	.showImageOnFail(R.drawable.loader_final).cacheInMemory(true)
	    			.cacheOnDisk(true)
	    			.considerExifParams(true)
	    			.bitmapConfig(Bitmap.Config.RGB_565)
	    		                .build();
	    
	    			imageLoader.init(config);
	    			
	    			imageLoader.displayImage( path, img_addbackbutton, options);
	    			}
	    			

		}
		img_addbackbutton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// website stays empty when no ad row was found, so a tap then does nothing.
				if (website != null && !website.equals(""))
				{
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(website));
				startActivity(i);
				}
			}
		});
		
		img_addbackclose.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(addpagename.equals("timeline")){
				 Intent i = new Intent();
				 i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				 i.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			finish();
				}else{
					finish();
				}
				
			}
		});
	}
	@Override
  	public void onBackPressed() {
	   if(addpagename.equals("timeline")){
	   Intent	i = new Intent();
	   i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		finish();
	   }else{
		   finish();
	   }
	}
	
	
}
