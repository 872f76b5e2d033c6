/*
 * Sets NotificationTab to International before starting a new AmeVachiyu, then finishes the old
 * one so only one copy stays on the back stack.
 */
package com.belvirio;

import android.content.Intent;
import android.view.View;

import com.custom.control.GlobalVariables;

// AmeVachiyu: shows the International tab
class VideshClickListener implements View.OnClickListener
{
	AmeVachiyu screen;
	VideshClickListener(AmeVachiyu screen)
	{
		this.screen=screen;
	}
	@Override
	public void onClick(View v)
	{
		GlobalVariables.NotificationTab="International";
		screen.startActivity(new Intent(screen, AmeVachiyu.class));
		screen.finish();
	}
}
