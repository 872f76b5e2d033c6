/*
 * Shows a contact form with six text fields and a submit button, which hands the activity to
 * ContactSubmitClickListener. validate checks the fields in a fixed order, shows an alert for the
 * first one that fails, and returns true only if every check passes. A banner list for key "11"
 * drives an AdDelayedTask on a main-thread Handler when it is not empty. Back restarts MainMenu in
 * a cleared task.
 */
package com.belvirio;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class Contact extends Activity 
{
	ImageView addImage;
	EditText nameField;
	EditText emailField;
	EditText mobileField;
	EditText cityField;
	EditText subjectField;
	EditText messageField;
	Button submitButton;
	public DisplayImageOptions options;
	String category="";
	ArrayList items;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	com.custom.control.GeneralCode appHelper;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if(Build.VERSION.SDK_INT<Build.VERSION_CODES.HONEYCOMB)
		{
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		setContentView(R.layout.activity_contact);
		appHelper=new com.custom.control.GeneralCode(this, this);
		if(Build.VERSION.SDK_INT>Build.VERSION_CODES.HONEYCOMB)
		{
			appHelper.setTitleImage(R.drawable.contact_title);
		}
    	nameField=(EditText)findViewById(R.id.ed_name);
    	emailField=(EditText)findViewById(R.id.ed_email);
    	mobileField=(EditText)findViewById(R.id.ed_mobile);
    	cityField=(EditText)findViewById(R.id.ed_city);
    	subjectField=(EditText)findViewById(R.id.ed_subject);
    	messageField=(EditText)findViewById(R.id.ed_msg);
    	addImage=(ImageView)findViewById(R.id.imd_add_contact);
    	submitButton=(Button)findViewById(R.id.btn_submit);
    	// The listener is given this activity, which gives it access to the fields and to
    	// validate.
    	submitButton.setOnClickListener(new ContactSubmitClickListener(this));
    	addImage.setOnClickListener(new AdClickListener(this));
    	items=new ArrayList();
    	items=appHelper.GetBanner("11");
		// The ad task is started only when GetBanner returned at least one banner.
		if(items.size()>0)
		{
    final Handler handler = new Handler();
			handler.postDelayed(new AdDelayedTask(this,addImage,items,handler), 0);
		}
	}
	/**
	 * Only the first failing check shows a message, so the user fixes one field at a time.
	 */
	public boolean validate()
	{
		// EditText.length counts characters, so a name such as "Al" (2) is rejected and "Ali" (3)
		// passes.
		if(nameField.length()<3)
		{
			appHelper.showMessage("Alert", "Enter valid name");
		}
		else if(! ((emailField.getText().toString().contains("@")) && (emailField.getText().toString().contains("."))) || (emailField.getText().toString().length() ==0)){
			appHelper.showMessage("Alert", "Enter valid email");
		}
		else if(mobileField.length()<10)
		{
			appHelper.showMessage("Alert", "Enter valid mobile number");
		}
		else if(cityField.length()<3)
		{
			appHelper.showMessage("Alert", "Enter valid city");
		}
		else if(subjectField.length()<3)
		{
			appHelper.showMessage("Alert", "Enter valid subject");
		}
		else if(messageField.length()<3)
		{
			appHelper.showMessage("Alert", "Enter valid inquiry");
		}
		
		else
		{
			return true;
		}
		return false;
	}
	@Override
	public void onBackPressed()
	{
		// NEW_TASK and CLEAR_TASK make MainMenu the only activity before this one finishes.
		Intent i=new Intent(this,MainMenu.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(i);
		this.finish();
	}
}
