/*
 * Builds an HTML summary of the six Contact fields and offers it to mail apps through a chooser,
 * only when the screen's validate() passes; nothing is sent otherwise.
 */
package com.belvirio;

import android.content.Intent;
import android.text.Html;
import android.view.View;

// Contact: after validate(), the inquiry as an e-mail, as renbebex.Contact sends it
class ContactSubmitClickListener implements View.OnClickListener
{
	Contact screen;
	ContactSubmitClickListener(Contact screen)
	{
		this.screen=screen;
	}
	@Override
	public void onClick(View v)
	{
		if(screen.validate())
		{
			// Each field is read as typed and put after a bold label, with blank-line breaks
			// between them; Html.fromHtml below turns this into styled text for the mail body.
			String message="<b>Name :</b> "+screen.nameField.getText().toString()+"<br><br><b>Email : </b>"+screen.emailField.getText().toString()
					+"<br><br><b>Mobile Number : </b>"+screen.mobileField.getText().toString()+"<br><br><b>City : </b>"+screen.cityField.getText().toString()
					+"<br><br><b>Subject : </b>"+screen.subjectField.getText().toString()+"<br><br><b>Inquiry : </b>"+screen.messageField.getText().toString()+"<br><br>";
			Intent emailIntent=new Intent(Intent.ACTION_SEND);
			// message/rfc822 narrows the chooser to apps that handle e-mail.
			emailIntent.setType("message/rfc822");
			emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"info@app-site.example"});
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Inquiry By : "+screen.nameField.getText().toString());
			emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(message));
			screen.startActivity(Intent.createChooser(emailIntent, "Pick an Email provider"));
		}
	}
}
