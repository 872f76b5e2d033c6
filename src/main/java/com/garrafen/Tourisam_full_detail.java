/*
 * Shows one place in detail. Its name and HTML description come from the tbl_hospital row whose
 * server column matches GlobalVariables.TourisamID, and its picture names come from tbl_type. With
 * two or more picture rows, a gallery is shown with previous, next and open buttons that move
 * selectedImagePosition through it. Otherwise the gallery is hidden and only the image at
 * GlobalVariables.PlaceLink is loaded. Both the single image and each gallery cell go through
 * DisplayImage.
 */
package com.garrafen;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.custom.control.GeneralCode;
import com.custom.control.GlobalVariables;
import com.belvirio.DBAdapter;
import com.belvirio.GalleryDisplay;
import com.belvirio.R;
import com.navdrawer.SimpleSideDrawer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class Tourisam_full_detail extends FragmentActivity{
	
	GeneralCode gcode;
	Gallery g_gallery_img;
	ImageView g_gallery_img_img;
	TextView txt_desc_tourisam,txt_header_tourisam;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions options;
	
	/**
	 * Index of the picture the arrow buttons last moved to, kept between 0 and img_name.size()-1;
	 * only those buttons change it.
	 */
	private int selectedImagePosition = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tourisam_full_detail);
		
		gcode=new GeneralCode(this,Tourisam_full_detail.this);
		gcode.DisplayBanner("8");
		GlobalVariables.checkpath="place";
		SimpleSideDrawer slide_me =new SimpleSideDrawer(this);
		gcode.setSideBarConfig(slide_me, "ગુજરાત ટુરીઝમ");
		
		DBAdapter.init(this);
		
		g_gallery_img_img=(ImageView)findViewById(R.id.g_gallery_img_img);
		g_gallery_img=(Gallery)findViewById(R.id.g_gallery_img);
		txt_desc_tourisam=(TextView)findViewById(R.id.txt_desc_tourisam);
		final Button img_open=(Button)findViewById(R.id.img_open_tourisam);
		final Button img_privous=(Button)findViewById(R.id.img_privous_tourisam);
		final Button img_next=(Button)findViewById(R.id.img_next_tourisam);
		txt_header_tourisam=(TextView)findViewById(R.id.txt_header_tourisam);
		// The shruti.ttf font must be present in the app's assets, otherwise createFromAsset
		// throws.
		Typeface face1=Typeface.createFromAsset(getAssets(), "shruti.ttf"); 
		txt_header_tourisam.setTypeface(face1);
		txt_desc_tourisam.setTypeface(face1);
		final ArrayList<String> img_name=new ArrayList<String>();
		Cursor c_img=DBAdapter.getData("select * from tbl_type");
		// With exactly one tbl_type row the else branch runs, so that row is not used: the image
		// comes from PlaceLink and img_name stays empty.
		if(c_img.getCount()>1)
		{
			g_gallery_img.setVisibility(View.VISIBLE);
			
			img_privous.setVisibility(View.VISIBLE);
			img_next.setVisibility(View.VISIBLE);
			g_gallery_img_img.setVisibility(View.GONE);
			img_open.setVisibility(View.VISIBLE);
			c_img.moveToFirst();
			
			do
			{
				img_name.add(c_img.getString(c_img.getColumnIndex("name")));
			}while(c_img.moveToNext());
		}
		else
		{
			img_open.setVisibility(View.GONE);
			g_gallery_img.setVisibility(View.GONE);
			img_privous.setVisibility(View.GONE);
			img_next.setVisibility(View.GONE);
			g_gallery_img_img.setVisibility(View.VISIBLE);
			DisplayImage(GlobalVariables.PlaceLink, g_gallery_img_img);
		}
		c_img.close();
		
		// Only the first matching row is used; its name and email columns are rendered as HTML for
		// the header and the description.
		Cursor c=DBAdapter.getData("select * from tbl_hospital where server='"+GlobalVariables.TourisamID+"'");
		if(c.getCount()>0)
		{
			if(c.moveToFirst())
			{
				ArrayList<String> onedata=new ArrayList<String>();
				txt_header_tourisam.setText(Html.fromHtml(c.getString(c.getColumnIndex("name"))));
				txt_desc_tourisam.setText(Html.fromHtml(c.getString(c.getColumnIndex("email"))));
				
			}
		}
		c.close();
		
		// With an empty img_name the adapter reports 0 items, so the gallery has nothing to draw.
		g_gallery_img.setAdapter(new GalleryImageAdapter(this, img_name));
		
		// The position starts at 0, so the previous button starts hidden.
		if(selectedImagePosition==0)
		{
			img_privous.setVisibility(View.GONE);
		}
		img_open.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i=new Intent(Tourisam_full_detail.this,GalleryDisplay.class);
				i.putExtra("id", GlobalVariables.TourisamID);
				i.putExtra("name", "tourisamimg");
				// "sid" carries the index the arrow buttons reached, so GalleryDisplay can open at
				// that picture.
				i.putExtra("sid", selectedImagePosition);
				startActivity(i);
			}
		});
		
		img_privous.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Example with three pictures: at position 1, previous moves to 0 and hides
				// itself, and next is shown again.
				if(selectedImagePosition>0)
				{
					img_next.setVisibility(View.VISIBLE);
					selectedImagePosition--;
					if(selectedImagePosition==0)
					{
						img_privous.setVisibility(View.GONE);
					}
				}
				// Selection jumps without animation; at position 0 it just reselects the first
				// picture.
				g_gallery_img.setSelection(selectedImagePosition, false);
			}
		});
		img_next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Example with three pictures: at position 1, next moves to 2, the last index, and
				// hides itself.
				if(selectedImagePosition<img_name.size()-1)
				{
					img_privous.setVisibility(View.VISIBLE);
					selectedImagePosition++;
					if(selectedImagePosition==img_name.size()-1)
					{
						img_next.setVisibility(View.GONE);
					}
				}
				g_gallery_img.setSelection(selectedImagePosition, false);				
			}
		});
	}
	public class GalleryImageAdapter extends BaseAdapter {
	    
	    private Context mContext;
	    ArrayList<String> list;
		public GalleryImageAdapter(Context context, ArrayList<String> list) {
		        mContext = context;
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

	    /**
	     * A new ImageView is made on every call instead of reusing the supplied view. The picture
	     * URL is GlobalVariables.places_img followed by the stored file name.
	     */
	    public View getView(int index, View view, ViewGroup viewGroup) {
	    	 ImageView imageg = new ImageView(mContext);
	          imageg.setAdjustViewBounds(true);
	          android.widget.Gallery.LayoutParams params = new android.widget.Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); 
	          imageg.setLayoutParams(params); 

	           	String img_name=list.get(index);
	            String imgpath=GlobalVariables.places_img+img_name;
	            DisplayImage(imgpath, imageg);
	            imageg.setScaleType(ImageView.ScaleType.FIT_XY);
	  
	        return imageg;

	    }
	}
	/**
	 * Loads imgpath into image asynchronously with Universal Image Loader, showing loader_final
	 * while loading, for an empty URI and on failure, and caching results in memory and on disk.
	 */
	public void DisplayImage(String imgpath,ImageView image)
	{
		
		// RGB_565 stores each pixel in two bytes with no alpha, half the memory of ARGB_8888.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.loader_final)
		.showImageForEmptyUri(R.drawable.loader_final)
		.showImageOnFail(R.drawable.loader_final)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		// The shared loader is given a default configuration on each call before the image is
		// requested.
		ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(Tourisam_full_detail.this);		
		imageLoader.init(config);
		imageLoader.displayImage(imgpath, image, options);
	}


}
