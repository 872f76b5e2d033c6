package com.belvirio;

import android.content.DialogInterface;

// MainMenu's exit question: no closes the question
class ExitNoListener implements DialogInterface.OnClickListener
{
	ExitNoListener(MainMenu menu)
	{
	}
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
	}
}
