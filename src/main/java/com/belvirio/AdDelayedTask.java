package com.belvirio;

import android.app.Activity;
import android.os.Handler;
import android.widget.ImageView;

import com.custom.control.GeneralCode;
import com.custom.control.GlobalVariables;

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
		if (activity.isDestroyed()) return;
		if(items.size()==0)
		{
			return;
		}
		new GeneralCode(activity, activity).ShowBanner(view, items);
		handler.postDelayed(this, GlobalVariables.addtime);
	}
}
