/*
 * Opens TimeLine over the menu with no connection check or DBAdapter setup, unlike the menu's
 * loading actions.
 */
package com.belvirio;

import android.content.Intent;
import android.view.View;

// MainMenu: opens the timeline
class TimelineClickListener implements View.OnClickListener
{
	MainMenu menu;
	TimelineClickListener(MainMenu menu)
	{
		this.menu=menu;
	}
	@Override
	public void onClick(View v)
	{
		menu.startActivity(new Intent(menu, TimeLine.class));
	}
}
