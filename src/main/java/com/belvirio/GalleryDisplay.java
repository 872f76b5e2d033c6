/*
 * Activity that shows a list of images in a Gallery with previous, next and close buttons.
 * onCreate fills img_name from the local database, with the query chosen by the "name" extra,
 * opens at the "sid" position, and keeps the buttons' visibility in step with
 * selectedImagePosition. The adapter builds each image URL from a base chosen by
 * GlobalVariables.checkpath, and DisplayImage loads it through the shared image loader.
 */
package com.belvirio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;

import com.custom.control.GeneralCode;
import com.custom.control.GlobalVariables;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class GalleryDisplay extends Activity 
{
	Button img_next,img_privous;
	/**
	 * Index currently selected in the gallery; the buttons move it one step at a time and hide
	 * themselves at either end.
	 */
	private int selectedImagePosition=0;
	DisplayImageOptions options;
	GeneralCode gcode;
	GalleryImageAdapter adapter;
	ArrayList<String> img_name=new ArrayList<String>();
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery_display);
		 
		final Gallery gallery=(Gallery)findViewById(R.id.gallery11);
		gcode=new GeneralCode(this, GalleryDisplay.this);
		 img_next=(Button)findViewById(R.id.btn_next);
		 img_privous=(Button)findViewById(R.id.btn_privous);
		 Button img_close=(Button)findViewById(R.id.btn_close);
		 img_privous.setVisibility(View.GONE);
		 Intent i=getIntent();
		 // The "name" extra must be present, since equals is called on it. "tourisamimg" loads
		 // every name from tbl_type; any other value loads the rows for the "id" extra from
		 // tbl_post_gallery.
		 if(i.getStringExtra("name").equals("tourisamimg"))
		 {
		 Cursor c_img=DBAdapter.getData("select * from tbl_type");
		 if(c_img.getCount()>0)
	        {
	        	c_img.moveToFirst();
	        	do
	        	{
	        	img_name.add(c_img.getString(c_img.getColumnIndex("name")));
	        	
	        	}while(c_img.moveToNext());
	        }
		 }
		 else
		 {
		 // Single quotes in the id are doubled so the value stays a single SQL string literal;
		 // String.valueOf turns a missing id into "null".
		 Cursor c_img=DBAdapter.getData("select * from tbl_post_gallery where server='"+String.valueOf(i.getStringExtra("id")).replace("'", "''")+"'");
		 if(c_img.getCount()>0)
	     {
	        	c_img.moveToFirst();
	        	// The name extra goes first, and only when the query finds rows. Example: 3
	        	// gallery rows give 4 images with the name at index 0; no rows give an empty list.
	        	img_name.add(i.getStringExtra("name"));
	        	do
	        	{
	        	img_name.add(c_img.getString(c_img.getColumnIndex("up_pro_img")));
	        	
	        	}while(c_img.moveToNext());
	     }
		 }
		 
			adapter = new GalleryImageAdapter(this, img_name); 
			gallery.setAdapter(adapter);
			// The start index comes from the "sid" extra, default 0, and the previous button is
			// shown only when it is above 0.
			selectedImagePosition=i.getIntExtra("sid", 0);
			gallery.setSelection(selectedImagePosition,false);
			if(selectedImagePosition>0)
			img_privous.setVisibility(View.VISIBLE);
		 img_privous.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View arg0) {
					
					 if(selectedImagePosition>0)
					 {
						 img_next.setVisibility(View.VISIBLE);
						 --selectedImagePosition;
						 if(selectedImagePosition==0)
						 {
						 img_privous.setVisibility(View.GONE);
						 }
					 }
					 
					 gallery.setSelection(selectedImagePosition,false);
				}
			});
		 
		 img_next.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View arg0) {
					
					 // Example: with 4 images at index 2, next moves to 3, which equals size minus
					 // 1, so the next button hides.
					 if(selectedImagePosition<img_name.size()-1)
					 {
						 img_privous.setVisibility(View.VISIBLE);
						 ++selectedImagePosition;
						 
						 if(selectedImagePosition==img_name.size()-1)
						 {
						 img_next.setVisibility(View.GONE);
						 }
					 }
					 
					 gallery.setSelection(selectedImagePosition,false);
				}
			});
		 
		 img_close.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View arg0) {
					finish();
				}
			});
	}
	
	/**
	 * Rebuilds the options and re-initialises the loader on every call, then runs
	 * gcode.usingSimpleImage on the view before requesting the image.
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
		  
		ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(GalleryDisplay.this);  
		imageLoader.init(config);
		 gcode.usingSimpleImage(image);
		 imageLoader.displayImage(imgpath, image, options);
		 
	  }
	
	public class GalleryImageAdapter extends BaseAdapter 
	{
	    private Context mContext;
	        ArrayList<String> list;
	        public GalleryImageAdapter(Context context, ArrayList<String> list)
	 {
	 mContext = context;
	 this.list=list;
	        }

	 
	 public int getCount() 
	 {
	  return list.size();
	 }

	 
	 public Object getItem(int position)
	 {
	  return list.get(position);
	 }

	 
	 public long getItemId(int position) 
	 {
	  return position;
	 }

	 
	 public View getView(int index, View view, ViewGroup viewGroup)
	 {

	       // Each call builds a new ImageView that fills the gallery's width, with adjusted bounds
	       // and FIT_XY scaling.
	       ImageView image=new ImageView(mContext);
	       image.setLayoutParams(new Gallery.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
	       
	     
	       image.setAdjustViewBounds(true);
           image.setScaleType(ImageView.ScaleType.FIT_XY);
	               
		   String img_name=list.get(index);
		   
		   String imgpath;
		    // The base URL depends on checkpath: "ame", "tour" and "place" each pick their own
		    // base, and any other value falls back to timeline_img.
		    if(GlobalVariables.checkpath.equals("ame"))
			imgpath=GlobalVariables.news_img+img_name;
		    else if(GlobalVariables.checkpath.equals("tour"))
			imgpath=GlobalVariables.tourism_img+img_name;	
			else if(GlobalVariables.checkpath.equals("place"))
			imgpath=GlobalVariables.places_img+img_name;
			else
			imgpath=GlobalVariables.timeline_img+img_name;
			
	       
		    DisplayImage(imgpath,image);
		    // usingSimpleImage runs here a second time, after DisplayImage has already called it.
		    gcode.usingSimpleImage(image);
	      
	 return image;
	 }

	 }
}
