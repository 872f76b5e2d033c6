/*
 * Finds the number of the checked option and compares it with the answer in the first tbl_contest
 * row. It stores the attempt under "contest", hides the submit button, and shows the result in a
 * dialog whose message uses the given typeface.
 */
package com.belvirio;

import android.app.AlertDialog;
import android.database.Cursor;
import android.graphics.Typeface;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

// Quize: after validateAnswer(), tells whether the chosen option is tbl_contest.answer
// (the option's number) and remembers under "contest" that it was answered
class SubmitClickListener implements View.OnClickListener
{
	Quize quize;
	Typeface typeface;
	SubmitClickListener(Quize quize, Typeface typeface)
	{
		this.quize=quize;
		this.typeface=typeface;
	}
	@Override
	public void onClick(View v)
	{
		if(!quize.validateAnswer())
		{
			return;
		}
		RadioButton[] opts={quize.opt1, quize.opt2, quize.opt3, quize.opt4};
		int n=1;
		// One option must be checked for this loop to stop; e.g. opt3 checked gives n=3.
		while(!opts[n-1].isChecked())
		{
			n++;
		}
		boolean right=false;
		Cursor cur=DBAdapter.getData("select * from tbl_contest");
		if(cur.moveToFirst())
		{
			// The answer is trimmed, so " 3 " still matches n=3; with no row in the table, the
			// answer counts as wrong.
			String answer=cur.getString(cur.getColumnIndex("answer")).trim();
			right=answer.equals(String.valueOf(n));
		}
		cur.close();
		Quize.settingsEditor.putString("contest", "1").commit();
		quize.submit.setVisibility(View.GONE);
		AlertDialog dialog=new AlertDialog.Builder(quize).setTitle("Daily Quiz")
				.setMessage(right ? "Right answer" : "Wrong answer").setPositiveButton("OK", null).show();
		((TextView)dialog.findViewById(android.R.id.message)).setTypeface(typeface);
	}
}
