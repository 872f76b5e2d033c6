/*
 * With a connection, it marks the Gujarat tab, prepares DBAdapter and starts the news_gallery and
 * news tasks, both with an empty key and value. Without one, it only calls
 * GlobalVariables.showDialog.
 */
package com.belvirio;

import android.view.View;

import com.custom.control.GlobalVariables;

// MainMenu: loads the news as NotificationTemp does, for AmeVachiyu's Gujarat tab
class MenuAmeVachiyuClickListener implements View.OnClickListener
{
	MainMenu menu;
	MenuAmeVachiyuClickListener(MainMenu menu)
	{
		this.menu=menu;
	}
	@Override
	public void onClick(View v)
	{
		if(GlobalVariables.isConnectingToInternet(menu))
		{
			GlobalVariables.NotificationTab="Gujarat";
			DBAdapter.init(menu);
			new ServiceCallTask("news_gallery", menu, "", "", "news_gallery").execute();
			new ServiceCallTask("news", menu, "", "", "news").execute();
		}
		else GlobalVariables.showDialog(menu);
	}
}
