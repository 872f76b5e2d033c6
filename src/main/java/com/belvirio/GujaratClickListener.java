/*
 * Sets NotificationTab to Gujarat before starting a new AmeVachiyu, then finishes the old one so
 * only one copy stays on the back stack.
 */
package com.belvirio;

import android.content.Intent;
import android.view.View;

import com.custom.control.GlobalVariables;

// AmeVachiyu: shows the Gujarat tab
class GujaratClickListener implements View.OnClickListener
{
	AmeVachiyu screen;
	GujaratClickListener(AmeVachiyu screen)
	{
		this.screen=screen;
	}
	@Override
	public void onClick(View v)
	{
		GlobalVariables.NotificationTab="Gujarat";
		screen.startActivity(new Intent(screen, AmeVachiyu.class));
		screen.finish();
	}
}
