/*
 * Shows rows from a list of string lists: element 0 as a code, element 3 as a name, and element 2
 * as an image file name appended to GlobalVariables.tv_channel_img. Rows are recycled through
 * convertView. Each bind sends the image URL to the shared Universal Image Loader singleton, which
 * loads the image into the row's ImageView.
 */
package com.adapter;

import android.content.Context;
import android.graphics.Bitmap;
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

public class Adapter_Tv extends BaseAdapter {
	private Context mContext;

	/**
	 * Each inner list needs at least four elements; index 1 is never read here.
	 */
	ArrayList<ArrayList<String>> list;

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions options;

	// Constructor Define
	public Adapter_Tv(Context context, ArrayList<ArrayList<String>> list) {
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
					R.layout.adapter_tv_schedule, null);
		}

		final ImageView img_tvchedule = (ImageView) convertView
				.findViewById(R.id.img_tvchannel_img);
		final TextView tv_code = (TextView) convertView
				.findViewById(R.id.txt_tv_code);
		final TextView tv_name = (TextView) convertView
				.findViewById(R.id.txt_tv_name);

		ArrayList<String> data = list.get(index);

		tv_code.setText(data.get(0));
		tv_name.setText(data.get(3));

		String imgpath = GlobalVariables.tv_channel_img + data.get(2);
		ImageLoaderConfiguration config = ImageLoaderConfiguration
				.createDefault(mContext);

		// The loader drawable stands in while loading, for an empty URI and on failure. Decoded
		// bitmaps are cached in memory and on disk as RGB_565, at 2 bytes per pixel instead of 4.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loader_final) // resource or
																// drawable
				.showImageForEmptyUri(R.drawable.loader_final) // resource or
																// drawable
				.showImageOnFail(R.drawable.loader_final) // resource or
															// drawable
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		// The loader must be initialised before displayImage runs, so init comes right before it
		// on every bind.
		imageLoader.init(config);
		imageLoader.displayImage(imgpath, img_tvchedule, options);

		return convertView;
	}

}
