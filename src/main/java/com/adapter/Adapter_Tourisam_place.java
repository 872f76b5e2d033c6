/*
 * Shows a list of places. Each inner list supplies an id, a name drawn in the shruti.ttf font, and
 * an image file name that is appended to GlobalVariables.places_img to form the image URL. getView
 * recycles rows, writes the id and the URL into text views, and passes the URL to the shared
 * Universal Image Loader singleton.
 */
package com.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.custom.control.GlobalVariables;
import com.belvirio.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class Adapter_Tourisam_place extends BaseAdapter {
	private Context mContext;

	ArrayList<ArrayList<String>> list;

	/**
	 * getInstance returns one loader for the whole app, so its configuration is shared with every
	 * other caller.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions options;

	// Constructor Define
	public Adapter_Tourisam_place(Context context,
			ArrayList<ArrayList<String>> list) {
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

	public View getView(final int index, View convertView, ViewGroup viewGroup) {
		if (convertView == null) {
			LayoutInflater layoutInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = layoutInflater.inflate(
					R.layout.adapter_tourisam_place, null);
		}
		final ImageView img = (ImageView) convertView
				.findViewById(R.id.img_tourisam_img);
		final TextView tourisam_name = (TextView) convertView
				.findViewById(R.id.txt_tourisam_name);
		final TextView tourisam_id = (TextView) convertView
				.findViewById(R.id.txt_tourisam_id);
		final TextView tourisam_image = (TextView) convertView
				.findViewById(R.id.txt_tourisam_image);

		ArrayList<String> data = list.get(index);

		// The font is loaded from assets on each bind, once per displayed row.
		Typeface face1 = Typeface.createFromAsset(mContext.getAssets(),
				"shruti.ttf");

		tourisam_name.setTypeface(face1);
		
		tourisam_id.setText(data.get(0));
		tourisam_name.setText(data.get(1));

		String imgpath = GlobalVariables.places_img + data.get(2);
		tourisam_image.setText(imgpath);
		
		ImageLoaderConfiguration config = ImageLoaderConfiguration
				.createDefault(mContext);

		// The same loader drawable is shown while an image loads, for an empty URI and on failure,
		// and images are cached in memory and on disk. RGB_565 uses 2 bytes per pixel instead of
		// 4, so a 200 by 200 bitmap takes 80,000 bytes rather than 160,000.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loader_final) // resource or
																// drawable
				.showImageForEmptyUri(R.drawable.loader_final) // resource or
																// drawable
				.showImageOnFail(R.drawable.loader_final) // resource or
															// drawable
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		// The loader must be initialised before displayImage runs, which is why init comes just
		// ahead of it.
		imageLoader.init(config);
		imageLoader.displayImage(imgpath, img, options);

		return convertView;
	}

}
