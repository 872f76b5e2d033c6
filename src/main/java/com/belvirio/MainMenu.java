/*
 * The home screen: it links image buttons to the other screens, the website and a Facebook page,
 * and shows a banner ad. onCreate starts a worker thread that reads a version string from
 * versionFileUrl and compares it with the installed versionName. If they differ, it calls
 * GeneralCode.UpdateAlertDialog. The banner list for key "1" drives an AdDelayedTask on a
 * main-thread Handler, and back asks for confirmation before exiting.
 */
package com.belvirio;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

public class MainMenu extends android.app.Activity
{
	ImageView websiteImage;
	ImageView facebookImage;
	ImageView timelineImage;
	ImageView amevachiyuImage;
	ImageView apnuImage;
	ImageView dailyQuizImage;
	ImageView tourismImage;
	ImageView contactImage;
	ImageView addImage;
	/**
	 * versionUrl and versionText are written only by the worker thread started in onCreate.
	 */
	public URL versionUrl;
	public String versionFileUrl = "http://app-updates.example/versions/VersionInfo.txt";
	public String versionText = "";
	public DisplayImageOptions options;
	String category="";
	ArrayList items;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	com.custom.control.GeneralCode appHelper;
	 /**
	  * The context argument is not used. The method always returns a VIEW intent for the fixed
	  * page URL.
	  */
	 public static Intent createFacebookIntent(Context context) 
	 {
		    return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExamplePage"));
	}
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		if(Build.VERSION.SDK_INT<Build.VERSION_CODES.HONEYCOMB)
		{
    		requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		setContentView(R.layout.activity_main_menu);
		appHelper=new com.custom.control.GeneralCode(this, this);
		if(Build.VERSION.SDK_INT>Build.VERSION_CODES.HONEYCOMB)
		{
			appHelper.setTitleImage(R.drawable.home_title);
		}
		// Compare the installed version with the one published online, off the main thread
		new Thread(new Runnable() {
		// The thread runs at the same time as the view setup below, since it is started before the
		// views are bound.
		public void run() {
		try
	    {
			versionUrl=new URL(versionFileUrl);
			BufferedReader in = new BufferedReader(
			        new InputStreamReader(versionUrl.openStream()));
       String inputLine;
			// The lines are joined with no separator, so a file holding "1.2" followed by a
			// newline yields "1.2". That string is then compared with versionName exactly.
			while ((inputLine = in.readLine()) != null)
			    versionText += inputLine;
			    in.close();
			
			// If getPackageInfo throws, info stays null. The dereference below then throws, and
			// the outer catch swallows it, so no dialog appears.
			PackageManager manager=MainMenu.this.getPackageManager();
	        PackageInfo info=null;
			try {
				info = manager.getPackageInfo(MainMenu.this.getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) 
			{
				e.printStackTrace();
			}
			if(!info.versionName.equals(versionText))
			{
				// This is called on the worker thread, not the main thread.
				appHelper.UpdateAlertDialog();
			}
	    }
		catch(Exception e)
		{
		}
		}
		}).start();
		timelineImage=(ImageView)findViewById(R.id.img_timeline);
		amevachiyuImage=(ImageView)findViewById(R.id.img_amevachiyutame);
		apnuImage=(ImageView)findViewById(R.id.img_apnugujarat);
		dailyQuizImage=(ImageView)findViewById(R.id.img_dailyquizcontext);
		tourismImage=(ImageView)findViewById(R.id.img_tourism);
		contactImage=(ImageView)findViewById(R.id.img_contact);
		addImage=(ImageView)findViewById(R.id.img_add);
		facebookImage=(ImageView)findViewById(R.id.img_fb);
		websiteImage=(ImageView)findViewById(R.id.btn_website);
		websiteImage.setOnClickListener(new WebsiteClickListener(this));
		facebookImage.setOnClickListener(new FacebookClickListener(this));
		timelineImage.setOnClickListener(new TimelineClickListener(this));
		contactImage.setOnClickListener(new MenuContactClickListener(this));
		tourismImage.setOnClickListener(new TourismClickListener(this));
		apnuImage.setOnClickListener(new MenuApnuClickListener(this));
		amevachiyuImage.setOnClickListener(new MenuAmeVachiyuClickListener(this));
		dailyQuizImage.setOnClickListener(new DailyQuizClickListener(this));
		addImage.setOnClickListener(new AdClickListener(this));
		items=new ArrayList();
    	items=appHelper.GetBanner("1");
		// The ad task is started only when GetBanner returned at least one banner.
		if(items.size()>0)
		{
			final Handler handler = new Handler();
			handler.postDelayed(new AdDelayedTask(this,addImage,items,handler), 0);
		}
	}
	@Override
	public void onBackPressed()
	{
		// Back shows a Yes/No dialog instead of closing the screen. ExitYesListener and
		// ExitNoListener decide what each answer does.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure to exit this application?");
        builder.setTitle("Confirmation");
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setPositiveButton("Yes", new ExitYesListener(this));
        builder.setNegativeButton("No", new ExitNoListener(this));
        
       builder.show();
	}
}
