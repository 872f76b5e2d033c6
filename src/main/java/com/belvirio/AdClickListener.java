package com.belvirio;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

// a banner's click: opens the website the banner rotation keeps in the view's tag, if one is shown
public class AdClickListener implements View.OnClickListener
{
	Activity activity;
	public AdClickListener(Activity activity)
	{
		this.activity=activity;
	}
	@Override
	public void onClick(View v)
	{
		String website=(String)v.getTag();
		if(website!=null && !website.equals(""))
		{
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(website)));
		}
	}
}
