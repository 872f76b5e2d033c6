/*
 * Lets the user edit a stored profile. onCreate reads the first row of tbl_profile into the text
 * fields, the day, month and year spinners, and four notification checkboxes, and keeps the row's
 * regid and "0"/"1" flag strings in fields. If no profile row exists, it opens MainMenu and
 * finishes. validate rejects short text fields and any spinner still on its placeholder entry, and
 * the submit button hands the activity to EditSubmitClickListener.
 */
package com.belvirio;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EditProfile extends Activity 
{
	EditText nameField;
	EditText mobileField;
	EditText cityField;
	Button submitButton;
	Spinner daySpinner;
	Spinner monthSpinner;
	Spinner yearSpinner;
	CheckBox newsCheck;
	CheckBox quotesCheck;
	CheckBox healthCheck;
	CheckBox entCheck;
	com.custom.control.GeneralCode appHelper;
	/**
	 * Each flag copies its checkbox's state as read at load time. The code here only ever changes
	 * a flag from "0" to "1".
	 */
	String newsFlag="0";
	String quotesFlag="0";
	String healthFlag="0";
	String entFlag="0";
	/**
	 * The registration id read from the profile row; it stays empty when there is no profile.
	 */
	String regId="";
	TextView notiLabel;
	 /**
	  * The preferences are static, so every instance shares them, and each onCreate assigns them
	  * again from the private "setting" file.
	  */
	 public static SharedPreferences prefs;
	 public static SharedPreferences.Editor prefsEditor;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		if(Build.VERSION.SDK_INT<Build.VERSION_CODES.HONEYCOMB)
		{
    		requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		setContentView(R.layout.edit_profile);
		newsFlag="0";
		quotesFlag="0";
		healthFlag="0";
		entFlag="0";
		appHelper=new com.custom.control.GeneralCode(this, this);
		nameField=(EditText)findViewById(R.id.txt_ename);
		mobileField=(EditText)findViewById(R.id.conact_eno);
		cityField=(EditText)findViewById(R.id.txt_ecity);
		daySpinner=(Spinner)findViewById(R.id.sp_eday);
		monthSpinner=(Spinner)findViewById(R.id.sp_emonth);
		yearSpinner=(Spinner)findViewById(R.id.sp_eyear);
		notiLabel = (TextView)findViewById(R.id.chk_enoti);
		newsCheck=(CheckBox)findViewById(R.id.chk_news_ed);
		quotesCheck=(CheckBox)findViewById(R.id.chk_quotes_ed);
		healthCheck=(CheckBox)findViewById(R.id.chk_health_ed);
		entCheck=(CheckBox)findViewById(R.id.chk_ent_ed);
		prefs= getSharedPreferences("setting",MODE_PRIVATE);
		prefsEditor=prefs.edit();
		 submitButton=(Button)findViewById(R.id.btn_esubmit);
		 
		 
	        DBAdapter.init(this);
			 // Only the first row is used, even if the table holds more than one.
			 Cursor rs=DBAdapter.getData("select * from tbl_profile");
			 if(rs.getCount()>0)
			 {
				 rs.moveToFirst();
				nameField.setText(rs.getString(rs.getColumnIndex("name")));
				cityField.setText(rs.getString(rs.getColumnIndex("city")));
				mobileField.setText(rs.getString(rs.getColumnIndex("mobile")));
				regId=rs.getString(rs.getColumnIndex("regid"));
				
				// Birth date is stored as day/month/year
				String[] date=rs.getString(rs.getColumnIndex("bdate")).split("/");
				// Each stored part is turned into a spinner position by finding it in the same
				// string array the spinner shows. A value not found gives index -1.
				List<String> list = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.arr_day)));
				int index = list.indexOf(date[0].toString());
				daySpinner.setSelection(index); 
				list = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.arr_month)));
				int index2 = list.indexOf(date[1].toString());
				monthSpinner.setSelection(index2); 
				list = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.arr_year)));
				int index3 = list.indexOf(date[2].toString());
				yearSpinner.setSelection(index3);
				// Only the exact string "1" ticks a box; any other stored value leaves it
				// unchecked with its flag at "0".
				if(rs.getString(rs.getColumnIndex("noti_news")).equals("1"))
				{
					newsFlag="1";
					newsCheck.setChecked(true);
				}
				if(rs.getString(rs.getColumnIndex("noti_quotes")).equals("1"))
				{
					quotesFlag="1";
					quotesCheck.setChecked(true);
				}
				if(rs.getString(rs.getColumnIndex("noti_health")).equals("1"))
				{
					healthFlag="1";
					healthCheck.setChecked(true);
				}
				if(rs.getString(rs.getColumnIndex("noti_ent")).equals("1"))
				{
					entFlag="1";
					entCheck.setChecked(true);
				}
		 }
			 else
			 {
				 // With no profile, MainMenu opens and this activity finishes. The cursor is still
				 // closed, and the submit listener below is still attached.
				 Intent i=new Intent(this,MainMenu.class);
					startActivity(i);
					this.finish();
			 }
			 rs.close();
		
		submitButton.setOnClickListener(new EditSubmitClickListener(this));
	}
	/**
	 * The checks run in a fixed order, and only the first failure shows a message. The spinners
	 * count as unset while they show the placeholder items "Date", "Month" or "Year".
	 */
	public boolean validate()
	{
		if(nameField.length()<3)
		{
			appHelper.showMessage("Alert", "Enter valid name");
		}
		else if(daySpinner.getSelectedItem().toString().equals("Date"))
		{
			appHelper.showMessage("Alert", "Enter valid date");
		}
		else if(monthSpinner.getSelectedItem().toString().equals("Month"))
		{
			appHelper.showMessage("Alert", "Enter valid month");
		}
		else if(yearSpinner.getSelectedItem().toString().equals("Year"))
		{
			appHelper.showMessage("Alert", "Enter valid year");
		}
		else if(mobileField.length()<10)
		{
			appHelper.showMessage("Alert", "Enter valid mobile number");
		}
		else if(cityField.length()<3)
		{
			appHelper.showMessage("Alert", "Enter valid city name");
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
		// Unlike the other screens, back here uses CLEAR_TOP instead of CLEAR_TASK, started from
		// the application context.
		Intent i=new Intent(getApplicationContext(),MainMenu.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		this.finish();
	}
}
