/*
 * Adapts a list of posts to list rows, where each post is an ArrayList of strings read by fixed
 * index: 0 title HTML, 1 description HTML, 2 main image name or video URL, 3 dash-separated date,
 * 4 source, 5 gallery key, 6 type, 7 video name, 9 id, 10 title for sharing. getView fills a
 * recycled row, queries the local database for extra images and, when any exist, swaps the single
 * image for a swipeable Gallery with previous/next/open buttons. GlobalVariables.checkpath picks
 * the image URL prefixes and the share text format, and each bind writes the row's header and
 * description back into GlobalVariables. Image loading goes through the shared ImageLoader
 * singleton via the displayImage calls here and DisplayImage.
 */
package com.belvirio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.custom.control.GeneralCode;
import com.custom.control.GlobalVariables;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;

public class Adapter_Receipe extends BaseAdapter {

	 /**
	  * Reset to 0 on every bind, so the previous-arrow check in getView always hides that arrow
	  * when a row is shown; the click listeners read the gallery's selection into their own locals
	  * instead of using this field.
	  */
	 private int selectedImagePosition =0;
	
	
	/**
	 * Rebuilt before each image display; the last options built are kept here.
	 */
	DisplayImageOptions options;
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	
	/**
	 * Outer list is one entry per row; inner lists must have at least 11 entries, since getView
	 * reads index 10 when sharing.
	 */
	ArrayList<ArrayList<String>> data=new ArrayList<ArrayList<String>>();
	Context context;
	GeneralCode g;
	/**
	 * The context must be an Activity, because it is cast to one for GeneralCode; any other
	 * Context throws ClassCastException here.
	 */
	public Adapter_Receipe(ArrayList<ArrayList<String>> data, Context context) 
	{
		this.data = data;
		this.context = context;
		g=new GeneralCode(this.context,(Activity)this.context);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi") 
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		// Rows are recycled, so every visibility and listener below is set again on each bind
		// rather than only when the row is first inflated.
		if(convertView == null)
		{
			LayoutInflater inflate = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflate.inflate(R.layout.adapter_ame__new, null);
		}
		selectedImagePosition =0;
		final Gallery gallery =(Gallery) convertView.findViewById(R.id.gallery1);
		final Button img_open =(Button) convertView.findViewById(R.id.img_open);
		final Button img_privous =(Button) convertView.findViewById(R.id.img_privous);
		final Button img_next =(Button) convertView.findViewById(R.id.img_next);
		
		
		TextView source = (TextView) convertView.findViewById(R.id.txtlike_adapter_greetingmessage_amevachiyu);
		TextView date_month = (TextView) convertView.findViewById(R.id.txt_date_adapter_greetingmessage_month_post);
		TextView date_day = (TextView) convertView.findViewById(R.id.txt_date_adapter_greetingmessage_date);
		final TextView header = (TextView) convertView.findViewById(R.id.txt_header_post);
		final TextView desc = (TextView) convertView.findViewById(R.id.justifyText_post);
		final ImageView image = (ImageView) convertView.findViewById(R.id.img_adapter_greetingmessage_news);
		TextView share = (TextView) convertView.findViewById(R.id.layout_share_adapter_greetings_post);
		TextView txt_continueread = (TextView) convertView.findViewById(R.id.txt_continueread);

		
		final ArrayList<String> list = data.get(position);
		// Applies the asset font to the title and description only; the font is loaded again on
		// each bind.
		Typeface face = Typeface.createFromAsset(context.getAssets(), "shruti.ttf");
		header.setTypeface(face);
		desc.setTypeface(face);
		
        
        source.setText("Source : "+list.get(4));
		
		final ArrayList<String> img_name = new ArrayList<String>();
		gallery.setVisibility(View.GONE);
		img_next.setVisibility(View.GONE);
		img_open.setVisibility(View.GONE);
		image.setVisibility(View.VISIBLE);
		
		// Single quotes are doubled so the key stays inside the SQL string literal, e.g. a'b
		// becomes a''b.
		Cursor c_img = DBAdapter.getData("select * from tbl_post_gallery where server='"+list.get(5).replace("'","''")+"'");
		// Any gallery rows for this post hide the single image and show the gallery with its next
		// and open buttons.
		if(c_img.getCount()>0)
		{
				image.setVisibility(View.GONE);
				gallery.setVisibility(View.VISIBLE);
				img_next.setVisibility(View.VISIBLE);
				img_open.setVisibility(View.VISIBLE);
		}
		// The do-while reads the current row before calling moveToNext, so it relies on the count
		// guard to skip an empty cursor.
		c_img.moveToFirst();
		if(c_img.getCount()>0)
		{
			// the post's main image comes first, followed by its gallery images
			img_name.add(list.get(2));
			do
			{
				img_name.add(c_img.getString(c_img.getColumnIndex("up_pro_img")));
			}
			while(c_img.moveToNext());
			// With N gallery rows the gallery holds N+1 images, the main image at position 0.
			gallery.setAdapter( new GalleryImageAdapter(context,img_name));
		}
		c_img.close();
		
		img_open.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The selected gallery position, counting the main image as 0, is passed as "sid"
				// so the opened screen can start at the same picture.
				int selectedImagePosition = gallery.getSelectedItemPosition();
				Intent i = new Intent(context, GalleryDisplay.class);
				i.putExtra("id", list.get(9));
				i.putExtra("name", list.get(2));
				i.putExtra("sid", selectedImagePosition);
				context.startActivity(i);
			}
		});
		
                  if (selectedImagePosition == 0) 
                  {
                        img_privous.setVisibility(View.GONE);
                  }
				  
				  
				  
				  // Videos use field 2 as a full URL; other posts prefix it with
				  // GlobalVariables.recipes_img, and both branches of the checkpath test do the
				  // same.
				  String imgpath="";
				  if(GlobalVariables.checkpath.equals("ame"))
				  {
					  
					  if(list.get(6).equals("video")){imgpath=list.get(2);}
					  else{imgpath=GlobalVariables.recipes_img+list.get(2);}
				  }
				  else
				  {
					  if(list.get(6).equals("video")){imgpath=list.get(2);}
					  else{imgpath=GlobalVariables.recipes_img+list.get(2);}
				  }
		
      // An empty main image name hides the single image view even though it was made visible
      // above.
      if(list.get(2).equals(""))
      {
    	  image.setVisibility(View.GONE);
      }
      else
      {

			ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(context);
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
			imageLoader.displayImage(imgpath, image, options);
      }
                    
		img_privous.setOnClickListener(new View.OnClickListener()
	     {

			@Override
			public void onClick(View v) 
			{
					// Moves one step back from the gallery's current selection; at position 0 the
					// selection is set to 0 again and nothing else changes.
					int selectedImagePosition = gallery.getSelectedItemPosition();
					if (selectedImagePosition > 0) 
                    {
                          img_next.setVisibility(View.VISIBLE);

                          selectedImagePosition--;
                          if (selectedImagePosition == 0) 
                          {
                                img_privous.setVisibility(View.GONE);
                          }
                    }
					
					gallery.setSelection(selectedImagePosition,false);
			}
	    	 
	     });
		
		
         img_next.setOnClickListener(new View.OnClickListener() 
		     {
	    	 
			@Override
			public void onClick(View v) 
			{
				int selectedImagePosition = gallery.getSelectedItemPosition();
				// With 3 images, selection 1 passes the test, becomes 2, equals size-1 and hides
				// the next arrow; at 2 the selection stays 2.
				if (selectedImagePosition < img_name.size() - 1) 
                {
                     img_privous.setVisibility(View.VISIBLE);

                     selectedImagePosition++;

                     if (selectedImagePosition == img_name.size() - 1) 
                     {
                           img_next.setVisibility(View.GONE);
                     }
                }
             gallery.setSelection(selectedImagePosition,false);
			} 
	     });
		
		header.setText(Html.fromHtml(list.get(0)));
				
       desc.setText(Html.fromHtml(list.get(1)));
		
	   // Continue-reading is shown only when the rendered description has visible text, so HTML
	   // that renders to nothing hides it too.
	   if(desc.getText().toString().equals("")){txt_continueread.setVisibility(View.GONE);}
		else{txt_continueread.setVisibility(View.VISIBLE);}
		
		txt_continueread.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
			
				g.OpenDescription(desc.getText().toString());
			}
		});
		
		// imgpath is assigned more than once and so cannot be captured by the listener below; this
		// final copy is captured instead.
		final String s=imgpath;
        image.setOnClickListener(new View.OnClickListener() 
		     {
	    	 
			@Override
			public void onClick(View v) 
			{
			     // Video posts open VideoPlay with field 7; other posts open the image URL built
			     // above through GeneralCode.
			     if((list.get(6)).equals("video"))
			     {
                      Intent i=new Intent(context, VideoPlay.class);
                      i.putExtra("vname", list.get(7));
                      context.startActivity(i);
				 }
                 else
                 {
                      g.OpenImage(s);
                 }
			} 
	     });

		// Overwritten on every bind, so these globals hold whichever row was bound last, not
		// necessarily the row the user tapped.
		GlobalVariables.newsheader=header.getText().toString();
		GlobalVariables.newsdesc=list.get(1);
		// Field 3 needs at least three dash-separated parts: the second is turned into a month
		// name and the third is shown as the day; fewer parts throw
		// ArrayIndexOutOfBoundsException.
		String tempd[]=  list.get(3).split("-");
		
		date_month.setText(g.GetMonthName(tempd[1]));
		date_day.setText(tempd[2]);
		
	
		DBAdapter.getData("select * from tbl_like where postid='"+list.get(5).replace("'","''")+"' and type='post'").close();
		
		share.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				
				try {
					   g.Animation(share, false);
					   String sharetext="";
					   
					   if(GlobalVariables.checkpath.equals("ame"))
					   {
						    // The link slug is field 10 with spaces replaced by dashes, followed
						    // by a dash and the id from field 9.
						    sharetext="<b>Check Out This Article</b> - "+list.get(10)+"\n http://article-site.example/newsdetail-"+list.get(10).replace(" ","-")+"-"+list.get(9);  
				   
					   }
					   else
					   {
						    sharetext="Check Out This Article - "+list.get(10)+"\n http://article-site.example/postdetail-"+list.get(10).replace(" ","-")+"-"+list.get(9);
					   }
					     // Single and double quotes are removed from the share text before it is
					     // sent.
					     sharetext=sharetext.replace("'","").replace("\"","");
					
					
					// The send intent is aimed at one fixed external component and wrapped in a
					// chooser; any exception thrown while starting it is caught and shown as a
					// short toast.
					ComponentName name = new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
					Intent shareIntent = new Intent();
					shareIntent.setComponent(name);
					shareIntent.setAction(Intent.ACTION_SEND);
					shareIntent.putExtra(Intent.EXTRA_TEXT, sharetext);
					shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Daily Articles");
					shareIntent.setType("text/plain");
					shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					context.startActivity(Intent.createChooser(shareIntent, "send"));
					
				} catch (Exception e) {
				      Toast.makeText(context,"Sorry, please try again..",Toast.LENGTH_SHORT).show();
				}
				
				
			}
		});
		return convertView;
	}
	
	private void initShareIntent(String fileName) {
		
        try{
        	
           	File filePath = new File("/sdcard/gujarati/"+fileName);
			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(filePath));
			shareIntent.setType("image/jpeg");
			shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			context.startActivity(Intent.createChooser(shareIntent, "send"));
			
        }
        catch(Exception e)
        {
     	   Toast.makeText(context,"Sorry please try again..",Toast.LENGTH_SHORT).show();
        }
    }
	
	
	/**
	 * Shows placeholder images while loading, for an empty URI and on failure, caches in memory
	 * and on disk, and decodes as RGB_565, using 2 bytes per pixel instead of 4 for ARGB_8888.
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
		
			// The shared loader is given a default configuration before each display.
			ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(context);
			
				imageLoader.init(config);
				imageLoader.displayImage(imgpath, image, options);
	}	
	
	
	
	/**
	 * Inner class, so getView can call the outer DisplayImage and share its loader and options.
	 */
	public class GalleryImageAdapter extends BaseAdapter
	{
		 private Context mContext;
		 ArrayList<String> list;

		 public GalleryImageAdapter(Context context,ArrayList<String> list) 
		 {
			mContext = context;
			this.list=list;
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
		 
		 public View getView(int index, View view, ViewGroup viewGroup) 
		 {
				// A new ImageView is built for each position; the recycled view passed in is not
				// used.
				ImageView imageg = new ImageView(mContext);
				imageg.setAdjustViewBounds(true);

				imageg.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.FILL_PARENT, Gallery.LayoutParams.WRAP_CONTENT));

		         String img_name=list.get(index);
		         
		         String imgpath="";
		         // Every gallery entry, including the main image at position 0, is prefixed with
		         // news_img or timeline_img depending on checkpath, not with the recipes_img
		         // prefix used for the single image.
		         if(GlobalVariables.checkpath.equals("ame"))
		         {
		        	 imgpath=GlobalVariables.news_img+img_name;
		         }
		         else
		         {
		        	 imgpath=GlobalVariables.timeline_img+img_name;
		         }
		         
			
			     DisplayImage(imgpath, imageg);
				
				// FIT_XY stretches the bitmap to fill the view bounds without keeping its aspect
				// ratio.
				imageg.setScaleType(ImageView.ScaleType.FIT_XY);
				
				return imageg;
		 }
		}	
	
}
