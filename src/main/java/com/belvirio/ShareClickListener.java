/*
 * Builds plain text from the question and its four options, each on its own line and numbered 1 to
 * 4, and offers it through a share chooser. This works whether or not an option is chosen.
 */
package com.belvirio;

import android.content.Intent;
import android.view.View;

// Quize: shares the question and its options as text
class ShareClickListener implements View.OnClickListener
{
	Quize quize;
	ShareClickListener(Quize quize)
	{
		this.quize=quize;
	}
	@Override
	public void onClick(View v)
	{
		String text=quize.question.getText()+"\n1. "+quize.opt1.getText()+"\n2. "+quize.opt2.getText()
				+"\n3. "+quize.opt3.getText()+"\n4. "+quize.opt4.getText();
		Intent share=new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_TEXT, text);
		quize.startActivity(Intent.createChooser(share, "Share via"));
	}
}
