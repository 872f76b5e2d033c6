/*
 * Shows the text of a notification, taken from the "name" extra, in a Gujarati-font view, above a
 * rotating banner. Clicking the banner opens that banner's website. The "name" extra is split on
 * "##", and only its first part is rendered as HTML. When the extra is absent, the activity only
 * starts the banner-time and banner service tasks and returns. When the extra is present, a
 * Handler runnable picks a random banner from gcode.GetBanner("8") and reposts itself every
 * GlobalVariables.addtime milliseconds. Back always relaunches TimeLine as a fresh task.
 */
package com.belvirio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.custom.control.GeneralCode;
import com.custom.control.GlobalVariables;
import com.navdrawer.SimpleSideDrawer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class NotificationDisplay extends Activity{
	LinearLayout l_main;
	TextView jt_notification;
	String[] data;
	ImageView img_add;
	public DisplayImageOptions options;
	GeneralCode gcode;
	ArrayList<String> bannerlist;
	String website="";
	protected ImageLoader imageLoader=ImageLoader.getInstance();
	int temp=0,vtemp=0;
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) { requestWindowFeature(Window.FEATURE_NO_TITLE); }
		setContentView(R.layout.notificationdisplay);	
		gcode=new GeneralCode(this,this);
		final SimpleSideDrawer slide_me = new SimpleSideDrawer(this);
		gcode.setSideBarConfig(slide_me,"NOTIFICATION");
		l_main=(LinearLayout)findViewById(R.id.l_main_noti);
		jt_notification=(TextView)findViewById(R.id.jt_notification);
		img_add=(ImageView)findViewById(R.id.img_add_noti);
		DBAdapter.init(this);
		Typeface t=Typeface.createFromAsset(getAssets(), "shruti.ttf");  
		jt_notification.setTypeface(t);
		GlobalVariables.NotificationCount=1;
		Intent intent=getIntent();
		try{
		// getStringExtra returns null when the extra is absent, so split throws and control moves
		// to the catch block.
		data=intent.getStringExtra("name").split("##");
		}catch(Exception e){
			GlobalVariables.pagename="addtime";
			// Each task starts only when online. Offline, both checks fail, so
			// GlobalVariables.showDialog is called twice.
			if(GlobalVariables.isConnectingToInternet(this)){
				DBAdapter.init(this);
				ServiceCallTask st=new ServiceCallTask("staticpage",this,"name","Add Banner Time","staticpage");
				st.execute();
				}else{GlobalVariables.showDialog(this);}
			if(GlobalVariables.isConnectingToInternet(this)){
				DBAdapter.init(this);
				ServiceCallTask se= new ServiceCallTask("banner",this,"","","banner");
				se.execute();
			}
			else {GlobalVariables.showDialog(this);	}
			// Returning here skips the click listener and the banner rotation, so the layout keeps
			// its default content.
			return;
		}
		// Only data[0] is shown. For example, "Rain <b>today</b>##Gujarat" displays "Rain today"
		// with "today" in bold.
		jt_notification.setText(Html.fromHtml(data[0]));		
		//addimagebutton
		img_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// website stays empty until the first tick picks a banner, so a click before that
				// does nothing.
				if (website != null && !website.equals(""))
				{
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(website));
				startActivity(i);
				}
			}
		});
		bannerlist=new ArrayList<String>();
		// The list just created is replaced by the result of GetBanner.
		bannerlist=gcode.GetBanner("8");
		final Handler handler = new Handler();//Create a new Handler.
		Runnable r = new Runnable(){
		    public void run(){
		    	// This stops the repost chain once the activity is destroyed.
		    	if (isDestroyed()) return;
		    	String imgpath;
		    	ArrayList<String> rand=new ArrayList<String>();
		    	imgpath=GlobalVariables.banner_img;
		    	// With an empty list, imgpath is banner_img alone and website keeps its previous
		    	// value.
		    	if (bannerlist.size()>0){
		    		// Index 0 of the random pick is the image name appended to banner_img; index 1
		    		// is the click-through URL.
		    		rand=gcode.Getrandom(bannerlist); 
		    		website=rand.get(1);
		    		imgpath=GlobalVariables.banner_img+rand.get(0);
		    	}		    	
		    	// The loader is initialised and the options are rebuilt on every tick, not once.
		    	imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));				
				options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.addloading)
					.showImageForEmptyUri(R.drawable.addloading)
					.showImageOnFail(R.drawable.addloading)
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.considerExifParams(true)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.build();				
				imageLoader.displayImage(imgpath, img_add,options);
				// Reposting itself makes the runnable loop. For example, an addtime of 5000 shows
				// a new random banner every 5 s.
				handler.postDelayed(this, GlobalVariables.addtime);
		   }	
		};
		handler.postDelayed(r, 0);	//Start the Runnable immediately
	}
	@Override
	public void onBackPressed(){
		Intent i = new Intent(NotificationDisplay.this,TimeLine.class);
		// NEW_TASK plus CLEAR_TASK empties the back stack, so TimeLine becomes the root activity.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(i);
		finish();
	}
}
