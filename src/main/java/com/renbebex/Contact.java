/*
 * Shows a contact screen that downloads an explanatory text, validates a form and hands the
 * entered details to an email app, and rotates a tappable advertising banner. onCreate wires the
 * side drawer and views, starts getContactText to fill the justified text view, and attaches the
 * submit and banner click handlers. The banner runnable and the banner click listener share the
 * website field: each rotation picks a random entry from bannerlist, stores its link in website
 * and loads its image into img_add. Back navigation clears the task and returns to TimeLine.
 */
package com.renbebex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.custom.control.GeneralCode;
import com.custom.control.GlobalVariables;
import com.custom.control.JustifyText;
import com.belvirio.R;
import com.belvirio.TimeLine;
import com.navdrawer.SimpleSideDrawer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

public class Contact extends Activity
{

	Button btn_submit;
	EditText ed_mobile,ed_name,ed_email,ed_city,ed_subject,ed_msg;
	
	ImageView img_add;
	GeneralCode gcode;
	ArrayList<String> bannerlist;
	ImageView img_menu;
	/**
	 * Empty until the first banner rotation sets it, and the banner click handler ignores taps
	 * while it is empty.
	 */
	String website="";
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	public DisplayImageOptions options;
	JustifyText j_msgtext_contact;
	
	public String stringurl = "http://www.app-site.example/texts/contact_text.txt";
	public URL textUrl;
	/**
	 * getContactText appends the lines it reads here without separators. It sets this to null when
	 * the download throws.
	 */
	public String stringText = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		
		super.onCreate(savedInstanceState);
		// Removes the title bar only on pre-Honeycomb devices. requestWindowFeature must run
		// before setContentView, or Android throws.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
		{
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	    }
		setContentView(R.layout.activity_contact);
		// Any exception during setup is caught and ignored, so views after the failing step stay
		// unwired.
		try
		{

		gcode=new GeneralCode(getApplicationContext(),this);
		final SimpleSideDrawer slide_me = new SimpleSideDrawer(this);
		gcode.setSideBarConfig(slide_me,"કોન્ટેક્ટ");
		
		
		ed_name=(EditText)findViewById(R.id.ed_name);
		ed_email=(EditText)findViewById(R.id.ed_email);
		ed_mobile=(EditText)findViewById(R.id.ed_mobile);
		ed_city=(EditText)findViewById(R.id.ed_city);
		ed_subject=(EditText)findViewById(R.id.ed_subject);
		ed_msg=(EditText)findViewById(R.id.ed_msg);
		
		img_add=(ImageView)findViewById(R.id.imd_add_contact);
		btn_submit=(Button)findViewById(R.id.btn_submit);
		
		j_msgtext_contact=(JustifyText)findViewById(R.id.j_msgtext_contact);
		
	    Typeface font = Typeface.createFromAsset(getAssets(), "shruti.ttf");
		
	    // Runs the download off the main thread, and the text view is filled in onPostExecute.
	    new getContactText().execute();
	    
		
		
		btn_submit.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
								
					// Validation already shows an alert for the first bad field, so nothing more
					// happens here when it returns false.
					if(Validation())
					{
						// Builds an HTML body with bold labels and blank lines between fields.
						// Html.fromHtml turns it into styled text that rich-text email apps can
						// keep.
						String Message="<b>Name :</b> "+ed_name.getText().toString() + "<br><br><b>Email : </b>"+ed_email.getText().toString() + "<br><br><b>Mobile Number : </b>"+ed_mobile.getText().toString() + 
						"<br><br><b>City : </b>"+ed_city.getText().toString() + "<br><br><b>Subject : </b>"+ed_subject.getText().toString() + "<br><br><b>Inquiry : </b>"+ed_msg.getText().toString() + "<br><br>";
						Spanned FinalMessage = Html.fromHtml(Message);
						   
						Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
						// The message/rfc822 type steers the chooser towards email clients.
						emailIntent.setType("message/rfc822");
						emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"info@app-site.example"});
						
						emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Inquiry By : "+ed_name.getText().toString());
						emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, FinalMessage);
						
						startActivity(Intent.createChooser(emailIntent, "Pick an Email provider"));	
						
					}
				
				
			}
		});
		
		
		img_add.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				
				if (website != null && !website.equals(""))
				{
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(website));
					startActivity(i);
				}
				
			}
		});
		
		bannerlist=new ArrayList<String>();
		// With an empty list no rotation is scheduled, and website stays empty, so banner taps do
		// nothing.
		bannerlist=gcode.GetBanner("22");
		
		if(bannerlist.size()>0)
		{
			final Handler handler = new Handler();
		    final Runnable runnable = new Runnable() 
		    {
		        @Override
		        public void run()
		        {
		        	// Ends the self-rescheduling loop once the activity is destroyed, so it stops
		        	// touching the old views.
		        	if (isDestroyed()) return;
		        	ArrayList<String> data1=new ArrayList<String>();    
		       
		        
		       	String imgpath=GlobalVariables.banner_img;
		       	
		       	
		       	if(bannerlist.size()>0)
		       	{
		       		// Reads index 0 of Getrandom's result as the image file name, appended to the
		       		// GlobalVariables.banner_img prefix. Index 1 is the link kept in website for
		       		// the click handler.
		       		data1=gcode.Getrandom(bannerlist);
		       		website=data1.get(1);
		       		imgpath=GlobalVariables.banner_img+data1.get(0);
		       	}
		            
		            ImageLoaderConfiguration configa = ImageLoaderConfiguration.createDefault(getApplicationContext());
		            imageLoader.init(configa);
		            
					// One placeholder drawable covers loading, empty URI and failure. RGB_565 uses
					// two bytes per pixel instead of the four of ARGB_8888.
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
		        	
		            // Reposts itself, so the banner changes every GlobalVariables.addtime
		            // milliseconds until the activity is destroyed.
		            handler.postDelayed(this, GlobalVariables.addtime);
		        }
		    };
		    // A zero delay shows the first banner on the next pass of the main looper.
		    handler.postDelayed(runnable, 0);
			
		}
		
		}
		catch(Exception er)
		{
			
		}
		
	}
	
	/**
	 * Checks fields in order, stops at the first failure and returns true only when all pass.
	 * Name, city, subject and inquiry need at least 3 characters, and the mobile number needs at
	 * least 10, so "Al" fails at name. The email only has to contain both '@' and '.' somewhere.
	 */
	public boolean Validation()
	{
		boolean validate=false;
		if(ed_name.length()<3)
		{
			gcode.showMessage("Alert", "Enter valid name");
		}
		else if(!ed_email.getText().toString().contains("@") || !ed_email.getText().toString().contains(".") || ed_email.getText().toString().length()==0 )
		{
			gcode.showMessage("Alert", "Enter valid email");
		}
		else if(ed_mobile.length()<10)
		{
			gcode.showMessage("Alert", "Enter valid mobile number");
		}
		else if(ed_city.length()<3)
		{
			gcode.showMessage("Alert", "Enter valid city");
		}
		else if(ed_subject.length()<3)
		{
			gcode.showMessage("Alert", "Enter valid subject");
		}
		else if(ed_msg.length()<3)
		{
			gcode.showMessage("Alert", "Enter valid inquiry");
		}
		else
		{
			validate=true;
		}
		
		return validate;
	}
	
/**
 * A non-static inner class, so it can write textUrl and stringText and reach j_msgtext_contact of
 * the enclosing activity.
 */
class getContactText extends AsyncTask<String, String, String>
{

	        String ans = "";
	        
	        @Override
	        protected void onPreExecute() {

	        }

	        @Override
	        protected String doInBackground(String... params) {

	        	try{
	        		textUrl = new URL(stringurl);
	            BufferedReader bufferReader = new BufferedReader(new InputStreamReader(textUrl.openStream()));
	            String StringBuffer="";
	            while ((StringBuffer = bufferReader.readLine()) != null) {
	                 stringText += StringBuffer;
	            }
	            bufferReader.close();
	        }
	        
	        catch(Exception er){
	        	// A null result makes result.toString() throw in onPostExecute, which then shows
	        	// the fallback text.
	        	stringText = null;
	        }
	            return stringText;
	        } 

	        @Override
	        protected void onPostExecute(String result) 
	        {
	        	try
	        	{
	        	
	        	
	            // result is null when the download failed: the catch below shows the fallback text
	            String text = "<html><body><font color=black><div align='justify'>" + result.toString() + "</div> </font></body></html>";
	            j_msgtext_contact.setText(text);

	        	}
	        	catch(Exception e)
	        	{
	        	
	        	String desc = "To Join Our Community Whats App Family,</br> Save 0000 000 000 In Your Mobile & Send </br>Whats App Message.";
	        	
	        	String text = "<html><body><font color=black><div align='justify'>" + desc + "</div> </font></body></html>";
		        j_msgtext_contact.setText(text);
		        
	        	
	        	}
	        } 
	    }
@Override
public void onBackPressed()
{ 
    Intent i=new Intent(Contact.this, TimeLine.class);
    // NEW_TASK together with CLEAR_TASK discards the whole back stack, so TimeLine becomes the
    // only activity and pressing back there leaves the app.
    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(i);   
    finish(); 
}

}
