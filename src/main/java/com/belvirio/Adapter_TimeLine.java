/*
 * Binds a list of timeline posts to row views, each post being a list of strings read by fixed
 * index. getView looks up the post's category and gallery images through DBAdapter and shows
 * either a single ImageView or a Gallery with previous, next and open buttons. It also wires
 * clicks that open GalleryDisplay or TimeLineDetail. Sharing uses the post image from the BelviRio
 * folder on external storage when it is present; otherwise DownloadFile fetches it first and opens
 * the share chooser when it finishes. GalleryImageAdapter and DisplayImage both load their images
 * through the same ImageLoader singleton and options.
 */
package com.belvirio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import java.io.IOException;
import java.util.ArrayList;

/**
 * Adapter for the timeline list; each position maps to one inner list of data, and the item id is
 * simply the position.
 */
public class Adapter_TimeLine extends BaseAdapter
{

	Context context;
	GeneralCode g;
	DisplayImageOptions options;
	private int selectedImagePosition = 0;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Each inner list is one post: 0 header HTML, 1 description HTML, 2 image name or video path,
	 * 3 date, 5 server id, 6 type, 8 source, 9 id, 11 category server id.
	 */
	ArrayList<ArrayList<String>> data = new ArrayList<ArrayList<String>>();

	public Adapter_TimeLine(ArrayList<ArrayList<String>> data, Context con)
	{
		this.data = data;
		this.context = con;
		// The constructor casts the context to Activity, so passing a non-Activity context throws
		// ClassCastException here.
		g = new GeneralCode(context, (Activity) context);
	}

	@Override
	public int getCount()
	{
		return data.size();
	}

	@Override
	public Object getItem(int position)
	{
		return data.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertview, ViewGroup arg2)
	{
		// Views are recycled, so every visibility below is set explicitly on each call instead of
		// relying on the inflated defaults.
		if (convertview == null)
		{
			LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertview = inflate.inflate(R.layout.adapter_ame__new, null);
		}
		
		// The field is reset to 0 on each bind, so the check before the image-path step always
		// hides the previous button for a freshly bound row.
		selectedImagePosition = 0;
		final Gallery gallery = (Gallery) convertview.findViewById(R.id.gallery1);
		final Button img_open = (Button) convertview.findViewById(R.id.img_open);
		final Button img_privous = (Button) convertview.findViewById(R.id.img_privous);
		final Button img_next = (Button) convertview.findViewById(R.id.img_next);
		TextView category = (TextView) convertview.findViewById(R.id.txtcat_adapter_greetingmessage_amevachiyu);
		TextView source = (TextView) convertview.findViewById(R.id.txtlike_adapter_greetingmessage_amevachiyu);
		TextView date_month = (TextView) convertview.findViewById(R.id.txt_date_adapter_greetingmessage_month_post);
		TextView date_day = (TextView) convertview.findViewById(R.id.txt_date_adapter_greetingmessage_date);	
		final TextView header = (TextView) convertview.findViewById(R.id.txt_header_post);
		final TextView desc =(TextView) convertview.findViewById(R.id.justifyText_post);
		ImageView image = (ImageView) convertview.findViewById(R.id.img_adapter_greetingmessage_news);
		TextView share = (TextView) convertview.findViewById(R.id.layout_share_adapter_greetings_post);
		TextView view = (TextView) convertview.findViewById(R.id.txt_continueread);
		final ArrayList<String> list = data.get(position);
		
		Typeface font = Typeface.createFromAsset(context.getAssets(), "shruti.ttf");
		header.setTypeface(font);
		desc.setTypeface(font);
		
		// Only visibility depends on an empty source; the text is still set, so a hidden view
		// holds "Via : " alone.
		if (list.get(8).equals(""))
		{
			source.setVisibility(View.GONE);
		}
		else
		{
			source.setVisibility(View.VISIBLE);
		}
		source.setText("Via : " + list.get(8));
		final ArrayList<String> img_name = new ArrayList<String>();
		// The category name comes from the first matching row; with no match the label reads "Cate
		// : " followed by nothing.
		Cursor cat_id = DBAdapter.getData("select name from tbl_post_cat where server='" + list.get(11) + "'");
		category.setText("Cate : " + (cat_id.moveToFirst() ? cat_id.getString(cat_id.getColumnIndex("name")) : ""));
		cat_id.close();
		// The default is the single image with gallery controls hidden; the block below switches
		// to the gallery only when gallery rows exist.
		gallery.setVisibility(View.GONE);
		img_next.setVisibility(View.GONE);
		img_open.setVisibility(View.GONE);
		image.setVisibility(View.VISIBLE);
		Cursor c_img = DBAdapter.getData("select * from tbl_post_gallery where server='" + list.get(5) + "'");
		if (c_img.getCount() > 0)
		{
			image.setVisibility(View.GONE);
			gallery.setVisibility(View.VISIBLE);
			img_next.setVisibility(View.VISIBLE);
			img_open.setVisibility(View.VISIBLE);
			// The main image goes first, then each up_pro_img value. For example, two gallery rows
			// give img_name a size of 3, so positions run from 0 to 2.
			img_name.add(list.get(2));
			c_img.moveToFirst();
			do
			{
				img_name.add(c_img.getString(c_img.getColumnIndex("up_pro_img")));
			}
			while (c_img.moveToNext());
			gallery.setAdapter(new GalleryImageAdapter(context, img_name));
		}
		c_img.close();
		// The selection is read from the Gallery at click time, not from the field, so it matches
		// what the user currently sees.
		img_open.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View arg0)
			{
				int selectedImagePosition = gallery.getSelectedItemPosition();
				Intent i = new Intent(context, GalleryDisplay.class);
				i.putExtra("id", list.get(9));
				i.putExtra("name", list.get(2));
				i.putExtra("sid", selectedImagePosition);
				context.startActivity(i);
			}
		});
		if(selectedImagePosition == 0)
		{
			img_privous.setVisibility(View.GONE);
		}
		String imgpath = "";
		// For type "video", index 2 is used as the full path. Any other type gets the timeline
		// image base prefixed.
		if(list.get(6).equals("video"))
		{
			imgpath = list.get(2);
		}
		else
		{
			imgpath = GlobalVariables.timeline_img + list.get(2);
		}
		
		if (list.get(2).equals(""))
		{
			image.setVisibility(View.GONE);
		}
		else
		{
			
			// The configuration and options are rebuilt on every bind, and the shared ImageLoader
			// is initialised before each display call.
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
		
		// At position 1, a click moves the selection to 0 and hides the previous button. At 0 the
		// position stays the same, and setSelection is still called.
		img_privous.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View arg0)
			{
				int selectedImagePosition = gallery.getSelectedItemPosition();
				if (selectedImagePosition > 0)
				{
					img_next.setVisibility(View.VISIBLE);
					selectedImagePosition -= 1;
					if (selectedImagePosition == 0)
					{
						img_privous.setVisibility(View.GONE);
					}
				}
				gallery.setSelection(selectedImagePosition, false);
			}
		});
		
		// With 3 images, a click at position 1 moves to 2, which equals size minus 1, so the next
		// button hides itself.
		img_next.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View arg0)
			{
				int selectedImagePosition = gallery.getSelectedItemPosition();
				if ((selectedImagePosition < (img_name.size() - 1)))
				{
					img_privous.setVisibility(View.VISIBLE);
					selectedImagePosition += 1;
					if (selectedImagePosition == (img_name.size() - 1))
					{
						img_next.setVisibility(View.GONE);
					}
				}
				gallery.setSelection(selectedImagePosition, false);
			}
		});
		header.setText(Html.fromHtml(list.get(0)));
		desc.setText(Html.fromHtml(list.get(1)));
		// A tap on the single image and a tap on any gallery item both open TimeLineDetail with
		// the whole post list.
		image.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View arg0)
			{
				Intent i = new Intent(context, TimeLineDetail.class);
				i.putStringArrayListExtra("singlepost", list);
				context.startActivity(i);
			}
		});
		
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			
			@Override
			public void onItemClick(AdapterView<?> adaptor, View arg1, int arg2, long arg3)
			{
				Intent i = new Intent(context, TimeLineDetail.class);
				i.putStringArrayListExtra("singlepost", list);
				context.startActivity(i);
			}
		});
		// These globals are overwritten on each bind, so they hold the most recently bound row,
		// not necessarily the row the user interacts with.
		GlobalVariables.newsheader=header.getText().toString();
		GlobalVariables.newsdesc=list.get(1);
		
		// set date
		String tempd[] = list.get(3).split("-");
		// The date string is split on "-" and needs at least three parts: the second is the month,
		// passed to GetMonthName, and the third is the day. Fewer parts throw
		// ArrayIndexOutOfBoundsException.
		date_month.setText(g.GetMonthName(tempd[1]));
		date_day.setText(tempd[2]);

		DBAdapter.getData("select * from tbl_like where postid='" + list.get(5) + "' and type='post'").close();
		// An empty image name makes the click do nothing. A local copy is shared at once; a
		// missing one is downloaded first, and DownloadFile opens the chooser afterwards.
		share.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View arg0)
			{
				try
				{
					if (!(list.get(2).equals("")))
					{
						File file = new File(Environment.getExternalStorageDirectory() + "/BelviRio/" + list.get(2));
						if (file.exists())
						{
							Spanned messageinsert = Html.fromHtml(list.get(0)	+ "<br>" + list.get(1) + GlobalVariables.share_message);
							Uri uri = Uri.parse("file://" + file.getAbsolutePath());

							Intent share = new Intent(Intent.ACTION_SEND);
							share.setType("image/*");
							share.putExtra(Intent.EXTRA_TEXT, messageinsert.toString());
							share.putExtra(Intent.EXTRA_STREAM, uri);
							share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
							try
							{
								context.startActivity(Intent.createChooser(share, "Share image File"));
							}
							catch (ActivityNotFoundException anfe)
							{
								Toast.makeText(context, "No Application available to view PDF.", Toast.LENGTH_SHORT).show();
								return;
							}
						}
						else	
						{
							// The argument order is URL, file name, description, header, which
							// matches the indexes that doInBackground reads.
							new DownloadFile().execute(GlobalVariables.timeline_img + list.get(2), list.get(2), list.get(1),	list.get(0));
						}
					}
				}
				catch (Exception e)
				{
					Toast.makeText(context, "Sorry, please try again..", Toast.LENGTH_SHORT).show();
				}
			}
		});	
		return convertview;
	}
	
	/**
	 * Supplies the gallery's images by name; the base URL is chosen per item in getView.
	 */
	public class GalleryImageAdapter extends BaseAdapter
	{
		private Context mContext;
		ArrayList<String> list;

		public GalleryImageAdapter(Context c, ArrayList<String> list)
		{
			mContext = c;
			this.list = list;
		}

		public int getCount()
		{
			return this.list.size();
		}

		public Object getItem(int position)
		{
			return this.list.get(position);
		}

		public long getItemId(int position)
		{
			return position;
		}

		public View getView(int index, View view, ViewGroup viewgroup)
		{
			// A new ImageView is created on each call, and the recycled view argument is ignored.
			ImageView imageg = new ImageView(mContext);
			imageg.setAdjustViewBounds(true);
			imageg.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.FILL_PARENT, Gallery.LayoutParams.WRAP_CONTENT));

			String img_name = list.get(index);
			String imgpath = "";
			// When checkpath equals "ame", images come from the news base, otherwise from the
			// timeline base. This rule applies to the main image at index 0 as well.
			if(GlobalVariables.checkpath.equals("ame"))
			{
				imgpath = GlobalVariables.news_img + img_name;
			}
			else
			{
				imgpath =  GlobalVariables.timeline_img  + img_name;
			}
			DisplayImage(imgpath, imageg);
			imageg.setScaleType(ImageView.ScaleType.FIT_XY);
			return imageg;
		}
	}

	private void initShareIntent(String path)
	{
		try
		{
			File myFile = new File("/sdcard/gujarati/" + path);
			Intent share = new Intent();
			share.setAction(Intent.ACTION_SEND);
			share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(myFile));
			share.setType("image/jpeg");
			share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			context.startActivity(Intent.createChooser(share, "send"));
		}
		catch (Exception e)
		{
			Toast.makeText(context, "Sorry please try again..", Toast.LENGTH_SHORT).show();
		}

	}
	
	/**
	 * Each call rebuilds the options field and initialises the loader again before displaying
	 * imgpath into the given view.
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
		ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(context);
		imageLoader.init(config);
		imageLoader.displayImage(imgpath, image, options);
	}
	
	/**
	 * Downloads the post image into the BelviRio folder off the UI thread, then shares it together
	 * with the stored header and description.
	 */
	public class DownloadFile extends AsyncTask<String, String, String>
	{

		private ProgressDialog Dialog;
		/**
		 * desc and header are captured in doInBackground so that onPostExecute can build the share
		 * text.
		 */
		String ans = "",desc = "",header = "";

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// The dialog cannot be cancelled, so it stays up until onPostExecute dismisses it.
			Dialog = new ProgressDialog(context);
			Dialog.setMessage("Please Wait...");
			Dialog.setCancelable(false);
			Dialog.show();
		}

		@Override
		protected String doInBackground(String... f_url)
		{
			ans = "yes";
			String fileUrl = f_url[0];
			String fileName = f_url[1];
			desc = f_url[2];
			header = f_url[3];
			String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
			File folder = new File(extStorageDirectory, "BelviRio");
			// If the folder already exists, mkdir returns false and the download proceeds into it.
			folder.mkdir();

			File imageFile = new File(folder, fileName);

			try
			{
				imageFile.createNewFile();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			// The file name is returned whatever the download outcome; onPostExecute decides what
			// to do by checking the file on disk.
			FileDownloader.downloadFile(fileUrl, imageFile);
			return fileName;
		}

		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			Dialog.dismiss();
			
			// This rebuilds the same path the share click checks; if no file exists, no chooser is
			// shown.
			File file = new File(Environment.getExternalStorageDirectory() + "/BelviRio/" + result);
			if (file.exists())
			{
				Uri uri = Uri.parse("file://" + file.getAbsolutePath());

				// The share text is the header, a line break, the description, then the global
				// share message, the same layout as the direct share path.
				Spanned messageinsert = Html.fromHtml(header	+ "<br>" + desc	+ GlobalVariables.share_message);
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("image/*");
				share.putExtra(Intent.EXTRA_TEXT, messageinsert.toString());
				share.putExtra(Intent.EXTRA_STREAM, uri);
				
				share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				try
				{
					context.startActivity(Intent.createChooser(share, "Share image File"));
				}
				catch (ActivityNotFoundException anfe)
				{

					Toast.makeText(context, "No Application available to view PDF.", Toast.LENGTH_SHORT).show();
					return;
				}
			}
		}
	}
}
