/*
 * Shows one timeline post whose fields arrive as a string list in the launching intent. The title
 * and body are rendered as HTML, the category name is looked up in the local database, and the
 * media is either a single image or a steppable gallery. Tapping the main image plays a video or
 * opens the picture, and tapping a gallery cell opens a full gallery screen. The share control
 * shares a stored copy of the image, first downloading it through DownloadFile when it is missing.
 * A Handler loop rotates a random banner and keeps website in step with it, and both exit paths
 * can route through an ad screen.
 */
package com.belvirio;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.custom.control.GeneralCode;
import com.custom.control.GlobalVariables;
import com.navdrawer.SimpleSideDrawer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class TimeLineDetail extends FragmentActivity {

	LinearLayout l_detailpostback,l_postdetailshare;
	TextView txt_postdetail_cat,txt_header_postdetail,txt_postdetailsource;
	ImageView img_adapter_greetingmessage_newsdetail;
	GeneralCode gcode;
	/**
	 * Link for the banner currently shown; the banner runnable rewrites it each cycle, and the
	 * banner click listener ignores it while it is null or empty.
	 */
	String website = "";
	public DisplayImageOptions options;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
    Button img_nextdetail,img_opendetail,img_previousdetail;
    TextView justifyText_postdetail;
    /**
     * Post fields by position as read in this class: 0 title HTML, 1 body HTML, 2 image file name,
     * 5 gallery key, 6 media type, 7 video name, 8 source, 9 id for the gallery screen, 11
     * category key.
     */
    ArrayList<String> singlepost=new ArrayList<String>();
    Gallery gallery1detail;
    /**
     * Gallery index moved only by the previous and next buttons; it starts at 0, the first image.
     */
    private int selectedImagePosition = 0;
    ArrayList<String> bannerlist;
    ImageView img_add;
    ArrayList<ArrayList<String>> data = new ArrayList<ArrayList<String>>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Before Honeycomb the title bar is removed, and this has to run before setContentView for
        // the window feature to apply.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
		
		setContentView(R.layout.activity_time_line_detail);
		gcode=new GeneralCode(this,TimeLineDetail.this);
		SimpleSideDrawer slide_me = new SimpleSideDrawer(TimeLineDetail.this);
		gcode.setSideBarConfig(slide_me,"\u0a9f\u0abe\u0a87\u0aae\u0ab2\u0abe\u0a88\u0aa8");
		txt_postdetail_cat=(TextView)findViewById(R.id.txt_postdetail_cat);
		txt_header_postdetail=(TextView)findViewById(R.id.txt_header_postdetail);
		l_detailpostback=(LinearLayout)findViewById(R.id.l_detailpostback);
		gallery1detail=(Gallery)findViewById(R.id.gallery1detail);
		img_adapter_greetingmessage_newsdetail=(ImageView)findViewById(R.id.img_adapter_greetingmessage_newsdetail);
		img_add=(ImageView)findViewById(R.id.img_add_timeline);
		img_opendetail=(Button)findViewById(R.id.img_opendetail);
		img_previousdetail=(Button)findViewById(R.id.img_privousdetail);
		img_nextdetail=(Button)findViewById(R.id.img_nextdetail);
		justifyText_postdetail=(TextView)findViewById(R.id.justifyText_postdetail);
		txt_postdetailsource=(TextView)findViewById(R.id.txt_postdetailsource);
		l_postdetailshare=(LinearLayout)findViewById(R.id.l_postdetailshare);
		// Initialised here because the lookups and listeners below all query through DBAdapter.
		DBAdapter.init(TimeLineDetail.this);
		// Every index read below assumes the list holds at least twelve entries, since field 11 is
		// the highest one used.
		singlepost=getIntent().getStringArrayListExtra("singlepost");
		Typeface font = Typeface.createFromAsset(getAssets(),"shruti.ttf");
		txt_header_postdetail.setTypeface(font,Typeface.BOLD);
		justifyText_postdetail.setTypeface(font);
		txt_header_postdetail.setText(Html.fromHtml(singlepost.get(0)));
		justifyText_postdetail.setText(Html.fromHtml(singlepost.get(1)));
		// An empty source hides the label, though its text is still set just after.
		if(singlepost.get(8).equals(""))
		{
			txt_postdetailsource.setVisibility(View.GONE);
		}
		else
		{
			txt_postdetailsource.setVisibility(View.VISIBLE);
		}
		txt_postdetailsource.setText("Via : "+singlepost.get(8));
		
		l_detailpostback.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
            // Same exit rule as onBackPressed: when any ad row is flagged for the detail exit,
            // AddActivity opens before this screen closes; otherwise the screen just closes.
            Cursor add_s_exitpopup = DBAdapter.getData("select * from tbl_add where detail_exit_status='1'");
				
				if(add_s_exitpopup.getCount()>0)
				{
					add_s_exitpopup.close();
					Intent i = new Intent(TimeLineDetail.this, AddActivity.class);
					i.putExtra("addpage","postdetail");
					startActivity(i);
					finish();
				}
				else
				{
					add_s_exitpopup.close();
					finish();
				}
				
			}
		});
		
		l_postdetailshare.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// With no image name there is nothing to share, so the tap does nothing.
				if(!singlepost.get(2).equals(""))
				{
				
					File pdfFile=new File(Environment.getExternalStorageDirectory()
							+ "/BelviRio/" +singlepost.get(2));
					
					// A copy saved by an earlier share is reused; otherwise DownloadFile fetches
					// it, and its onPostExecute sends the same share intent.
					if(pdfFile.exists())
					{
						Spanned share_msg = Html.fromHtml(singlepost.get(0)+"<br>"+singlepost.get(1)+GlobalVariables.share_message);
						Uri path = Uri.parse("file://"+ pdfFile.getAbsolutePath());
						Intent objIntent = new Intent(Intent.ACTION_SEND);
						objIntent.setType("image/*");
						objIntent.putExtra(Intent.EXTRA_TEXT,share_msg.toString());
						objIntent.putExtra(Intent.EXTRA_STREAM, path);
						objIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						try {
							startActivity(Intent.createChooser(objIntent,"Share image File"));

						} catch (ActivityNotFoundException e) {
							Toast.makeText(TimeLineDetail.this,
									"No Application available to view PDF.",
									Toast.LENGTH_SHORT).show();
						}
					}
					else
					{
						// Arguments go in the order DownloadFile reads them: URL, file name, body,
						// then title.
						new DownloadFile().execute(GlobalVariables.timeline_img+""
								+singlepost.get(2),singlepost.get(2),singlepost.get(1),singlepost.get(0));				
					}
				
				}
			}
		});
		
	
		
		ArrayList<String> img_name=new ArrayList<String>();
		
		// Quotes are doubled so the value stays inside the SQL string literal
		Cursor cat_id=DBAdapter.getData("select name from tbl_post_cat where server='"+String.valueOf(singlepost.get(11)).replace("'", "''")+"'");
		// Without a matching category row the label keeps its layout text.
		if(cat_id.moveToFirst())
		txt_postdetail_cat.setText(cat_id.getString(cat_id.getColumnIndex("name")));
		cat_id.close();
        
		// The default is the single image; the gallery controls appear only when gallery rows
		// exist.
		gallery1detail.setVisibility(View.GONE);
		img_nextdetail.setVisibility(View.GONE);
		img_opendetail.setVisibility(View.GONE);
		img_adapter_greetingmessage_newsdetail.setVisibility(View.VISIBLE);
			
		 Cursor c_img=DBAdapter.getData("select * from tbl_post_gallery where server='"+String.valueOf(singlepost.get(5)).replace("'", "''")+"'");
			// With gallery rows, the list starts with the post's own image followed by each row's
			// up_pro_img value, so a post with two rows gets three images at positions 0 to 2.
			if (c_img.getCount()>0) {
					img_adapter_greetingmessage_newsdetail.setVisibility(View.GONE);
					gallery1detail.setVisibility(View.VISIBLE);
					img_nextdetail.setVisibility(View.VISIBLE);
					img_opendetail.setVisibility(View.VISIBLE);
					img_name.add(singlepost.get(2));
					c_img.moveToFirst();
					do
					{
				    img_name.add(c_img.getString(c_img.getColumnIndex("up_pro_img")));
					}while (c_img.moveToNext());
					gallery1detail.setAdapter(new GalleryImageAdapter(TimeLineDetail.this,img_name));		
			}
			c_img.close();
			gallery1detail.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View view,
							int position, long id) {
						Intent intent = new Intent(TimeLineDetail.this,
						GalleryDisplay.class);
						// The gallery screen gets the post id, the main image name and the tapped
						// position to start from.
						intent.putExtra("id",singlepost.get(9));
						intent.putExtra("name",singlepost.get(2));
						intent.putExtra("sid", position);
						startActivity(intent);
					}
			});
			
			// Hides the open button again, even when gallery rows made it visible above.
			img_opendetail.setVisibility(View.GONE);
			
			img_previousdetail.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Steps back one image and hides this button on reaching the first; at
					// position 0 the click only reselects position 0.
					if (selectedImagePosition > 0) {
						img_nextdetail.setVisibility(View.VISIBLE);
						selectedImagePosition -= 1;
						if (selectedImagePosition == 0)
							img_previousdetail.setVisibility(View.GONE);
					}
					
					gallery1detail.setSelection(selectedImagePosition, false);	
				}
			});

			img_nextdetail.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Steps forward one image; with three images, a tap from 0 moves to 1 and
					// shows the previous button, and the next tap moves to 2, which equals size
					// minus one and hides next.
					if (selectedImagePosition < img_name.size() - 1) {
						img_previousdetail.setVisibility(View.VISIBLE);
						selectedImagePosition += 1;
						if (selectedImagePosition == img_name.size() - 1)
							img_nextdetail.setVisibility(View.GONE);
					}
							
					gallery1detail.setSelection(selectedImagePosition, false);		
				}
			});
			
			
		String img="";
		// Videos use field 2 as given. Images get a base URL prefixed: the news base when
		// checkpath is "ame", the timeline base otherwise.
		if(GlobalVariables.checkpath.equals("ame"))
		{
			if (singlepost.get(6).equals("video"))
		    {
		    img = singlepost.get(2);

		}
		else
		{
			img = GlobalVariables.news_img + singlepost.get(2);

		}
		}
		else
		{
			if (singlepost.get(6).equals("video"))
		    {
		    img = singlepost.get(2);

		}
		else
		{
			img = GlobalVariables.timeline_img + singlepost.get(2);

		}
		}
		
		// An empty image name hides the main image view, overriding the VISIBLE set earlier when
		// no gallery rows exist.
		if (singlepost.get(2).equals("")) {
			img_adapter_greetingmessage_newsdetail.setVisibility(View.GONE);

		} else {
			
			DisplayImage(img, img_adapter_greetingmessage_newsdetail);
			
		}
		
		// Copied into a final local so the click listener can capture the resolved path.
		final String s1=img;
		img_adapter_greetingmessage_newsdetail
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						
						// Video posts open VideoPlay with field 7; all others pass the resolved
						// path to gcode.OpenImage.
						if (singlepost.get(6).equals("video")) {
							Intent in = new Intent(TimeLineDetail.this,
									VideoPlay.class);
							in.putExtra("vname", singlepost.get(7));
							startActivity(in);
						} else {
							gcode.OpenImage(s1);
						}
						
					}
				});
		
		/*****************************
	     * DISPLAY ADD IMAGES 
	     *****************************/
		bannerlist=new ArrayList<String>();
		// The "2" argument is passed unchanged to GetBanner. With an empty result no rotation
		// starts and this code never loads a banner.
		bannerlist=gcode.GetBanner("2");
		
		img_add.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if (website != null && !website.equals(""))
				{
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(website));
				startActivity(intent);
				}
			}
		});
		
		if(bannerlist.size()>0)
		{
			final Handler handler = new Handler();
	        final Runnable runnable;				
					runnable = new Runnable() {
					    public void run() {
					    	// Ends the loop once the activity is destroyed, because returning here
					    	// skips the repost below.
					    	if (isDestroyed()) return;
					    	ArrayList<String> image=new ArrayList<String>();
					    	String imgpath=GlobalVariables.banner_img;
				    	// Each cycle picks a random entry, using position 0 as the image name and
				    	// position 1 as the link. It then reposts itself after
				    	// GlobalVariables.addtime, so the banner and website change together.
				    	if(bannerlist.size()>0)
				    	{
				    		 image=gcode.Getrandom(bannerlist);
				    		 website=image.get(1);
				    		  imgpath=GlobalVariables.banner_img+image.get(0);
				    	}
					   	ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(getApplicationContext());
				        
				        imageLoader.init(config);
				        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.addloading)
				        	.showImageForEmptyUri(R.drawable.addloading).showImageOnFail(R.drawable.addloading)
				        	.cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
						imageLoader.displayImage(imgpath, img_add, options);
					        	
					        handler.postDelayed(this, GlobalVariables.addtime);
					    	
					    }
					};
					// A zero delay shows the first banner on the next pass of the message loop.
					handler.postDelayed(runnable, 0);
		}
	}
	 @Override
     public void onBackPressed() 
	 {
		 // Opens AddActivity tagged "postdetail" when any tbl_add row has detail_exit_status 1,
		 // and finishes this screen in both cases.
		 Cursor add_s_exitpopup = DBAdapter.getData("select * from tbl_add where detail_exit_status='1'");
			
			if(add_s_exitpopup.getCount()>0)
			{
				add_s_exitpopup.close();
				Intent i = new Intent(TimeLineDetail.this, AddActivity.class);
				i.putExtra("addpage","postdetail");
				startActivity(i);
				finish();
			}
			else
			{
				add_s_exitpopup.close();
				finish();
			}
    }
	 /**
	  * Loads a URL into the given view, showing the loading drawable while loading, for an empty
	  * URI and on failure, with memory and disk caching. The gallery adapter also calls it for
	  * each cell, and each call replaces the shared options field.
	  */
	 public void DisplayImage(String imgpath,ImageView image)
	 {
		    options = new DisplayImageOptions.Builder()
 			   .showImageOnLoading(R.drawable.loader_final)
 			   .showImageForEmptyUri(R.drawable.loader_final)
 			   .showImageOnFail(R.drawable.loader_final)
 			   .cacheInMemory(true)
 			   .cacheOnDisk(true)
 			   .considerExifParams(true)
 			   .bitmapConfig(Bitmap.Config.RGB_565)
 			   .build();
 	   ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(TimeLineDetail.this);
 	   imageLoader.init(config);
 	   
 	   	imageLoader.displayImage(imgpath, image, options); 
	 }
	 
         
	 /**
	  * Downloads a file into the app folder on external storage behind a non-cancelable progress
	  * dialog, then opens a share chooser for it with the title and body as text.
	  */
	 public class DownloadFile extends AsyncTask<String, String, String> {

			String ans = "";
			private ProgressDialog Dialog;
			String desc = "";
			String header = "";

			@Override
			protected void onPreExecute() {
				super.onPreExecute();

				Dialog = new ProgressDialog(TimeLineDetail.this);
				Dialog.setMessage("Please Wait...");
				Dialog.setCancelable(false);
				Dialog.show();

			}

			@Override
			protected String doInBackground(String... f_url) {
				ans = "yes";

				// Parameters are read in the order the share listener passes them: URL, file name,
				// body, title.
				String fileUrl = f_url[0];
				String fileName = f_url[1];
				desc = f_url[2];
				header = f_url[3];

				String extStorageDirectory = Environment
						.getExternalStorageDirectory().toString();
				File folder = new File(extStorageDirectory, "BelviRio");
				// The folder and an empty file are created first so the downloader writes to a
				// known path; a failure creating the file is only logged.
				folder.mkdir();

				File pdfFile = new File(folder, fileName);

				try {
					pdfFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}

				FileDownloader.downloadFile(fileUrl, pdfFile);

				return fileName;
			}

			/**
			 * Runs on the UI thread after the download. It rebuilds the path from the returned
			 * name and shares only if that file exists, joining title and body with a line break
			 * and appending the global share message.
			 */
			protected void onPostExecute(String file_name) {
				super.onPostExecute(file_name);
				// dismiss the dialog after the file was downloaded
				Dialog.dismiss();

				File pdfFile = new File(Environment
						.getExternalStorageDirectory()
						+ "/BelviRio/"
						+ file_name);

				if (pdfFile.exists()) {
					Uri path = Uri.parse("file://"
							+ pdfFile.getAbsolutePath());
					Spanned share_msg = Html.fromHtml(header + "<br>"
							+ desc + GlobalVariables.share_message);

					Intent objIntent = new Intent(Intent.ACTION_SEND);
					objIntent.setType("image/*");
					objIntent.putExtra(Intent.EXTRA_TEXT,
							share_msg.toString());
					objIntent.putExtra(Intent.EXTRA_STREAM, path);
					objIntent
							.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					try {
						startActivity(Intent.createChooser(objIntent,
								"Share image File"));

					} catch (ActivityNotFoundException e) {
						Toast.makeText(TimeLineDetail.this,
								"No Application available to view PDF.",
								Toast.LENGTH_SHORT).show();
					}
				}


			}
		}

	 
	 /**
	  * Gallery cell adapter over image names; each getView call builds a new full-width ImageView
	  * stretched with FIT_XY and loads the name through DisplayImage.
	  */
	 public class GalleryImageAdapter extends BaseAdapter {
			/** The parent context */
			private Context mContext;
			ArrayList<String> list;
			public GalleryImageAdapter(Context c, ArrayList<String> list) {
				mContext = c;
				this.list = list;
			}

			public int getCount() {
				return list.size();
			}

			public Object getItem(int position) {
				return list.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView imageView = new ImageView(mContext);
				imageView.setAdjustViewBounds(true);
				LayoutParams param = new Gallery.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				imageView.setLayoutParams(param);
				String img="";
				String img_nm=list.get(position);
				// Same base rule as the main image: the news base when checkpath is "ame", the
				// timeline base otherwise, with no video case here.
				if(GlobalVariables.checkpath.equals("ame"))
				{
					img=GlobalVariables.news_img+img_nm;
				}
				else
				{
					img=GlobalVariables.timeline_img+img_nm;

				}
				DisplayImage(img, imageView);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				return imageView;
			}
		}
	
}
