package com.belvirio;

import android.view.View;

import com.custom.control.GlobalVariables;
import com.garrafen.ServiceCallTasK_Main;

// MainMenu: opens the Tourism section as the side menu does (cities first)
class TourismClickListener implements View.OnClickListener
{
	MainMenu menu;
	TourismClickListener(MainMenu menu)
	{
		this.menu=menu;
	}
	@Override
	public void onClick(View v)
	{
		DBAdapter.init(menu);
		GlobalVariables.SliderType="tourisam_botton";
		new ServiceCallTasK_Main("city", menu, "GetCity", "SELECT id,name FROM city").execute();
	}
}
