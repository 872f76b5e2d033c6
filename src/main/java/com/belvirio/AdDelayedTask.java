package com.belvirio;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

import com.custom.control.GeneralCode;
import com.custom.control.GlobalVariables;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

// banner rotation: a random banner of the list on the view every GlobalVariables.addtime ms,
// its website in the view's tag (AdClickListener opens it)
class AdDelayedTask implements Runnable
{
	Activity activity;
	ImageView view;
	ArrayList<String> items;
	Handler handler;
	AdDelayedTask(Activity activity, ImageView view, ArrayList<String> items, Handler handler)
	{
		this.activity=activity;
		this.view=view;
		this.items=items;
		this.handler=handler;
	}
	@Override
	public void run()
	{
		if(items.size()==0 || activity.isFinishing())
		{
			return;
		}
		ArrayList<String> banner=new GeneralCode(activity, activity).Getrandom(items);
		if(banner.size()>1)
		{
			view.setTag(banner.get(1));
			ImageLoader imageLoader=ImageLoader.getInstance();
			if(!imageLoader.isInited())
			{
				imageLoader.init(ImageLoaderConfiguration.createDefault(activity.getApplicationContext()));
			}
			DisplayImageOptions options=new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.addloading).showImageForEmptyUri(R.drawable.addloading)
					.showImageOnFail(R.drawable.addloading).cacheInMemory(true).cacheOnDisk(true)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
			imageLoader.displayImage(GlobalVariables.banner_img+banner.get(0), view, options);
		}
		handler.postDelayed(this, GlobalVariables.addtime);
	}
}
