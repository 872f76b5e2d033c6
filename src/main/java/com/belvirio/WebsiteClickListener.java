/*
 * Opens the fixed site url in whatever app handles ACTION_VIEW for it, leaving the menu open
 * beneath.
 */
package com.belvirio;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

// MainMenu: opens the app's website
class WebsiteClickListener implements View.OnClickListener
{
	MainMenu menu;
	WebsiteClickListener(MainMenu menu)
	{
		this.menu=menu;
	}
	@Override
	public void onClick(View v)
	{
		menu.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.app-site.example/")));
	}
}
