/*
 * Starts whatever intent MainMenu.createFacebookIntent builds for this menu, leaving the menu open
 * beneath.
 */
package com.belvirio;

import android.view.View;

// MainMenu: opens the app's Facebook page
class FacebookClickListener implements View.OnClickListener
{
	MainMenu menu;
	FacebookClickListener(MainMenu menu)
	{
		this.menu=menu;
	}
	@Override
	public void onClick(View v)
	{
		menu.startActivity(MainMenu.createFacebookIntent(menu));
	}
}
