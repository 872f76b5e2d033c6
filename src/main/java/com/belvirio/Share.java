/*
 * Screen that lets the user send the app's store link through a social app, a messaging app or an
 * email client, and that rotates advertising banners. onCreate wires up the side menu, the three
 * share buttons and the banner view. Each share button first checks connectivity and shows
 * GlobalVariables' dialog when offline. Banner rotation runs on a main-thread Handler that picks a
 * random banner on each tick and stores its website in a field read by the banner's click
 * listener. Back always returns to TimeLine as the root of a cleared task.
 */
package com.belvirio;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.custom.control.GeneralCode;
import com.custom.control.GlobalVariables;
import com.navdrawer.SimpleSideDrawer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class Share extends Activity {

	ImageView img_fb,img_whatsapp,img_email,img_add;
	/**
	 * Rebuilt on each banner tick; they show the addloading drawable while loading, for an empty
	 * URI and on failure.
	 */
	public DisplayImageOptions options;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	GeneralCode gcode;
	ArrayList<String> bannerlist;
	/**
	 * Website of the banner currently shown; it starts empty, so a tap before the first banner
	 * loads does nothing.
	 */
	String website="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The title bar is removed only before Honeycomb.
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		setContentView(R.layout.activity_share);
		
		gcode=new GeneralCode(Share.this,this);
		
		//Start menu
		SimpleSideDrawer slide_me;
		slide_me = new SimpleSideDrawer(this);
	    gcode.setSideBarConfig(slide_me,"મિત્રોને શેર કરો");

	    img_fb=(ImageView) findViewById(R.id.img_fb);
	    img_whatsapp=(ImageView) findViewById(R.id.img_whtsapp);
	    img_email=(ImageView) findViewById(R.id.img_email);
	    img_add=(ImageView) findViewById(R.id.img_add_share);

	    img_fb.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				if (GlobalVariables.isConnectingToInternet(Share.this)) {
					
					shareAppLinkViaFacebook();
				} 
				else 
				{
					GlobalVariables.showDialog(Share.this);
				}
				
			}
		});
	    
	    img_whatsapp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				if (GlobalVariables.isConnectingToInternet(Share.this)) {
					
					try {
						// Targets the messaging app's contact picker by explicit component; if
						// that app is missing, startActivity throws and the catch shows a toast
						// instead.
						ComponentName comp = new ComponentName("com.whatsapp",
								"com.whatsapp.ContactPicker");

						Intent oShareIntent = new Intent();
						oShareIntent.setComponent(comp);

						oShareIntent.setType("text/plain");
						oShareIntent.putExtra(Intent.EXTRA_TEXT,
								"https://play.google.com/store/apps/details?id=com.belvirio");

						startActivity(oShareIntent);

					} catch (Exception ex) {
						Toast.makeText(Share.this, "WhatsApp require..!!",
								Toast.LENGTH_SHORT).show();
					}
				} 
				else 
				{
					GlobalVariables.showDialog(Share.this);
				}
				
			}
		});
	    
	    img_email.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if (GlobalVariables.isConnectingToInternet(Share.this)) {
					
					Intent email = new Intent(Intent.ACTION_SEND);
					// The message/rfc822 type limits the chooser to email clients, and the
					// recipient field is left blank for the user to fill in.
					email.putExtra(Intent.EXTRA_EMAIL, new String[] { "" });
					email.putExtra(Intent.EXTRA_SUBJECT, "Ame Gujarati");
					email.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=com.belvirio");
					email.setType("message/rfc822");
					startActivity(Intent.createChooser(email, "Select Email Client"));
				} 
				else 
				{
					GlobalVariables.showDialog(Share.this);
				}
			}
		});
	    
	    img_add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// website is set by the banner runnable below; while it is empty or null, the
				// banner tap is ignored.
				if (website != null && !website.equals(""))
				{
				Intent i=new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(website));
				startActivity(i);
				}

			}
		});
		
		bannerlist=new ArrayList<String>();
		// Rotation starts only when banners exist; with none, the banner view keeps its layout
		// content.
		bannerlist=gcode.GetBanner("10");
		if(bannerlist.size()>0)
		{
			final Handler handler = new Handler();
			// Each run picks a random banner. Index 0 of the result is the image name appended to
			// GlobalVariables.banner_img, and index 1 is the website. The run then reschedules
			// itself after GlobalVariables.addtime milliseconds. The isDestroyed check ends the
			// loop once the activity is gone, since the handler would otherwise keep posting.
			final Runnable runnable = new Runnable() {
				public void run() {
					if (isDestroyed()) return;
					String imgpath=GlobalVariables.banner_img;
					ArrayList<String> 	f_list=new ArrayList<String>();

					if(bannerlist.size()>0)
					{
						f_list=	gcode.Getrandom(bannerlist);
						website=f_list.get(1);

						imgpath=GlobalVariables.banner_img+f_list.get(0);
					}
					imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
					// RGB_565 uses two bytes per pixel instead of four, and cacheOnDisk keeps
					// downloaded banners for later ticks.
					options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.addloading)
					.showImageForEmptyUri(R.drawable.addloading)
					.showImageOnFail(R.drawable.addloading)
					.cacheOnDisk(true)
					.considerExifParams(true)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.build();

					//display banner....
					imageLoader.displayImage(imgpath, img_add, options);
					handler.postDelayed(this, GlobalVariables.addtime);
				}
			};
			// A zero delay shows the first banner as soon as the main thread is free instead of
			// after a full interval.
			handler.postDelayed(runnable,0);
		}
		

	}

	/**
	 * Tries the social app's composer activity by explicit class name. If it cannot be started,
	 * the method falls back to opening the web sharer page with the same link through ACTION_VIEW.
	 */
	private void shareAppLinkViaFacebook() {
        try {
            Intent intent = new Intent();
            intent.setClassName("com.facebook.katana", "com.facebook.katana.activity.composer.ImplicitShareIntentHandler");
            intent.setAction("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.belvirio");
            startActivity(intent);
        }
        catch (Exception e) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u=https://play.google.com/store/apps/details?id=com.belvirio";
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
            startActivity(intent);
        }
    }
	
	@Override
	public void onBackPressed() {
		// Back clears the task and starts TimeLine as its root, then finishes this screen, instead
		// of returning to whatever was below it.
		Intent i=new Intent(Share.this,TimeLine.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		Share.this.startActivity(i);
		Share.this.finish();
	}
}
