/*
 * With a connection, it prepares DBAdapter and starts the same apnu_gujarat task as GeneralCode's
 * side-menu item 1. Otherwise it only calls GlobalVariables.showDialog.
 */
package com.belvirio;

import android.view.View;

import com.custom.control.GlobalVariables;

// MainMenu: loads apnu_gujarat; ServiceCallTask then opens Apnu Gujarat
class MenuApnuClickListener implements View.OnClickListener
{
	MainMenu menu;
	MenuApnuClickListener(MainMenu menu)
	{
		this.menu=menu;
	}
	@Override
	public void onClick(View v)
	{
		if(GlobalVariables.isConnectingToInternet(menu))
		{
			DBAdapter.init(menu);
			new ServiceCallTask("apnu_gujarat", menu, "", "", "apnu_gujarat").execute();
		}
		else GlobalVariables.showDialog(menu);
	}
}
