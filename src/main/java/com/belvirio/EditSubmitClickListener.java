/*
 * Joins the three date spinners into a day/month/year string and turns each checkbox into "1" or
 * "0". It passes these, with the text fields and the screen's regId, to DBAdapter.UpdateProfile.
 */
package com.belvirio;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

// EditProfile: after validate(), saves the form into tbl_profile and opens MainMenu
class EditSubmitClickListener implements View.OnClickListener
{
	EditProfile screen;
	EditSubmitClickListener(EditProfile screen)
	{
		this.screen=screen;
	}
	@Override
	public void onClick(View v)
	{
		if(screen.validate())
		{
			// E.g. day 5, month 3 and year 1990 give "5/3/1990", in whatever form the spinners'
			// items print.
			String bdate=screen.daySpinner.getSelectedItem()+"/"+screen.monthSpinner.getSelectedItem()+"/"+screen.yearSpinner.getSelectedItem();
			DBAdapter.UpdateProfile(screen.nameField.getText().toString(), screen.mobileField.getText().toString(),
					screen.cityField.getText().toString(), bdate, flag(screen.newsCheck), flag(screen.quotesCheck),
					flag(screen.healthCheck), flag(screen.entCheck), screen.regId);
			screen.startActivity(new Intent(screen, MainMenu.class));
			screen.finish();
		}
	}
	String flag(CheckBox check)
	{
		return check.isChecked() ? "1" : "0";
	}
}
