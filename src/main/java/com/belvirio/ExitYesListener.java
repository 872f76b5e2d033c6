package com.belvirio;

import android.content.DialogInterface;

// MainMenu's exit question: yes closes the menu
class ExitYesListener implements DialogInterface.OnClickListener
{
	MainMenu menu;
	ExitYesListener(MainMenu menu)
	{
		this.menu=menu;
	}
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		menu.finish();
	}
}
