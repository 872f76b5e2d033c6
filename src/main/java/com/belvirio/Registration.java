/*
 * Shows a registration form and fills its justified text view with contact text downloaded from a
 * URL. When the submit button is tapped, Validation checks the fields. If the checks pass and the
 * device is online, the name, contact number, city, birth date and four notification flags are
 * passed as Intent extras to RegistrationGCM. Nothing is sent to a server or saved to preferences
 * in this class.
 */
package com.belvirio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.custom.control.GeneralCode;
import com.custom.control.GlobalVariables;
import com.custom.control.JustifyText;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

public class Registration extends Activity{
	Button btn_submit;
	EditText txt_name,conact_no,txt_city;
	GeneralCode gcode;
	public static SharedPreferences sp;
	public static SharedPreferences.Editor ed;
	Spinner sp_day,sp_month,sp_year;
	/**
	 * Notification flags are kept as "0"/"1" strings. Each flag becomes "1" when its box is
	 * checked at submit time, and no code in this class sets a flag back to "0".
	 */
	String noti_news="0",noti_quotes="0",noti_health="0",noti_ent="0";
	TextView chk_noti;
	public URL textUrl;
	JustifyText j_msgtext;	
	public String stringurl="http://www.content-host.example/iphonemws/contact_text.txt";
	public String stringText="";
	CheckBox chk_news,chk_quoets,chk_health,chk_ent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registration);	
		try{
		gcode=new GeneralCode(this,this);
		txt_name= (EditText)findViewById(R.id.txt_name);
		conact_no= (EditText)findViewById(R.id.conact_no);
		txt_city= (EditText)findViewById(R.id.txt_city);
		sp_day= (Spinner)findViewById(R.id.sp_day);
		sp_month= (Spinner)findViewById(R.id.sp_month);
		sp_year= (Spinner)findViewById(R.id.sp_year);
		chk_noti= (TextView)findViewById(R.id.chk_noti);
		chk_news= (CheckBox)findViewById(R.id.chk_news_re);
		chk_quoets= (CheckBox)findViewById(R.id.chk_quotes_re);
		chk_health= (CheckBox)findViewById(R.id.chk_health_re);
		chk_ent= (CheckBox)findViewById(R.id.chk_ent_re);
		j_msgtext= (JustifyText) findViewById(R.id.j_msgtext);
		Typeface t=Typeface.createFromAsset(getAssets(), "shruti.ttf"); 
		// The download does not use sp or ed, so starting it before they are set is harmless.
		new getContactText().execute();
		sp=getSharedPreferences("setting", Context.MODE_PRIVATE);
		ed=sp.edit();
		btn_submit= (Button) findViewById(R.id.btn_submit);
		btn_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button animation runs on every tap, before validation.
				gcode.Animation(btn_submit,false);
				if(Validation())
				{
					if(GlobalVariables.isConnectingToInternet(getApplicationContext())){
						if(chk_news.isChecked())noti_news="1";
						if(chk_quoets.isChecked())noti_quotes="1";
						if(chk_health.isChecked())noti_health="1";
						if(chk_ent.isChecked())noti_ent="1";
						//1.The Register User
						ArrayList<String> key=new ArrayList<String>();
						ArrayList<String> value=new ArrayList<String>();
						key.add("name");value.add(txt_name.getText().toString());
						key.add("contact_no");value.add(conact_no.getText().toString());
						key.add("city");value.add(txt_city.getText().toString());
						// The three spinner selections are joined with slashes; for example, day
						// "12", month "3" and year "1990" give "12/3/1990".
						key.add("bdate");value.add(sp_day.getSelectedItem().toString()+"/"+sp_month.getSelectedItem().toString()+"/"+sp_year.getSelectedItem().toString());
						Intent i = new Intent(Registration.this,RegistrationGCM.class);
						i.putExtra("name",value.get(0));
						i.putExtra("contact_no" ,value.get(1));
						i.putExtra("city" ,value.get(2));
						i.putExtra("bdate" ,value.get(3));
						i.putExtra("noti_news" ,noti_news);
						i.putExtra("noti_quotes" ,noti_quotes);
						i.putExtra("noti_health" ,noti_health);
						i.putExtra("noti_ent" ,noti_ent);
						// Registration stays on the back stack beneath RegistrationGCM.
						startActivity(i);
					}
					else
					{	
						GlobalVariables.showDialog(Registration.this);
					}
				}
			}
		});
		}
		catch(Exception e)
		{   	 }
	}
	/**
	 * Checks the fields in a fixed order: name, day, month, year, contact number, city. Only the
	 * first failure's message is shown, and the result is true only when every check passes. For
	 * example, a 2-character name shows "Enter valid name" even if the contact number is also too
	 * short. The spinner texts "Date", "Month" and "Year" count as nothing selected.
	 */
	public boolean Validation()
	{boolean validate=false;
	if(txt_name.length()<3){ 
		gcode.showMessage("Alert", "Enter valid name");
    }
	else if(sp_day.getSelectedItem().toString().equals("Date")){
		gcode.showMessage("Alert","Enter valid date");
	}
	else if(sp_month.getSelectedItem().toString().equals("Month")){
		gcode.showMessage("Alert","Enter valid month");
	}
	else if(sp_year.getSelectedItem().toString().equals("Year")){
		gcode.showMessage("Alert", "Enter valid year");
	}
	else if(conact_no.length()<10){
		gcode.showMessage("Alert", "Enter valid mobile number");
	}
	else if(txt_city.length()<3){
		gcode.showMessage("Alert","Enter valid city name");
	}
	else
		validate=true;
		return validate;
	}
	/**
	 * Downloads the contact text in the background. Exceptions are swallowed, so the result is
	 * whatever was read before a failure, which can be the empty string.
	 */
	class getContactText extends AsyncTask<String, String, String> {
		String ans="";
		protected void onPreExecute(){}
		protected String doInBackground(String... args) {
			try {
				textUrl = new URL(stringurl);
			BufferedReader bufferReader = new BufferedReader(new InputStreamReader(textUrl.openStream()));
		        String StringBuffer;
		        while ((StringBuffer = bufferReader.readLine()) != null) { 
		        	stringText+=StringBuffer;
		        }
		        bufferReader.close();
					}catch (Exception e) {}
			
				return stringText;
				}
	 
		/**
		 * The parameter hides the field of the same name. The text is wrapped in HTML with a
		 * justified div before it is handed to JustifyText.
		 */
		protected void onPostExecute(String stringText) {
			try {        	
	        	String text = "<html><body><font color=black>"
	    			      + "<div align='justify'>"+stringText+"</div> </font>"
	    			      + "</body></html>";	                    
			        	j_msgtext.setText(text);
    		} catch (Exception e) {
    			// This fixed HTML message, with </br> line breaks, is used only when setting the
    			// downloaded text throws.
    			String t="To Join Ha Ame Gujarati Whats App Family,</br> Save 9000 000 111 In Your Mobile & Send </br>Whats App Message.";
				 String text = "<html><body><font color=black>"+ "<div align='justify'>"+t+"</div> </font>"+"</body></html>";               	 
				       j_msgtext.setText(text);
			}
			
			}
		}
}
