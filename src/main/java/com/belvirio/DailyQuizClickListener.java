/*
 * With a connection, it sets the contest tab and page name, prepares DBAdapter, then starts two
 * ServiceCallTasks: the rules page and the open contest. Without one, it only calls
 * GlobalVariables.showDialog.
 */
package com.belvirio;

import android.view.View;

import com.custom.control.GlobalVariables;

// MainMenu: loads the contest rules and the contest as NotificationTemp does, for Quize
class DailyQuizClickListener implements View.OnClickListener
{
	MainMenu menu;
	DailyQuizClickListener(MainMenu menu)
	{
		this.menu=menu;
	}
	@Override
	public void onClick(View v)
	{
		if(GlobalVariables.isConnectingToInternet(menu))
		{
			GlobalVariables.NotificationTab="contest";
			GlobalVariables.pagename="contest";
			DBAdapter.init(menu);
			new ServiceCallTask("staticpage", menu, "name", "Contest Rules", "staticpage").execute();
			new ServiceCallTask("contest", menu, "status", "1", "contest").execute();
		}
		else GlobalVariables.showDialog(menu);
	}
}
