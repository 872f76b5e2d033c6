/*
 * Opens Contact on top of the menu without finishing it, so back returns to MainMenu.
 */
package com.belvirio;

import android.content.Intent;
import android.view.View;

// MainMenu: opens this version's Contact screen
class MenuContactClickListener implements View.OnClickListener
{
	MainMenu menu;
	MenuContactClickListener(MainMenu menu)
	{
		this.menu=menu;
	}
	@Override
	public void onClick(View v)
	{
		menu.startActivity(new Intent(menu, Contact.class));
	}
}
