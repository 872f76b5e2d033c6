/*
 * Country picker that starts Samaj. When GlobalVariables.SliderType is "samaj", the spinner is
 * filled with the distinct names from the local tbl_type table, under a " Select Country"
 * placeholder. On submit, the chosen name is looked up for its server id, and a SELECT over
 * gujarati_samaj for that country is passed to Samaj as the "samaj_first" extra, but only when the
 * device is online.
 */
package com.renbebex;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import com.custom.control.GeneralCode;
import com.custom.control.GlobalVariables;
import com.belvirio.DBAdapter;
import com.belvirio.R;
import com.navdrawer.SimpleSideDrawer;

import java.util.ArrayList;

public class Samaj_First extends Activity
{
	GeneralCode gcode;
	Button btn_submit;
	Spinner sp_city,sp_type;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_samaj_first);
		gcode=new GeneralCode(this, this);
		SimpleSideDrawer slide_me = new SimpleSideDrawer(this);
		gcode.setSideBarConfig(slide_me, "ગુજરાતી સમાજ");
		gcode.DisplayBanner("13");
		btn_submit=(Button)findViewById(R.id.btn_submit_samaj);
		sp_city=(Spinner)findViewById(R.id.sp_city_samaj);
		sp_type=(Spinner)findViewById(R.id.sp_type_samaj);
		// Must run before the DBAdapter.getData call below reads tbl_type.
		DBAdapter.init(this);
		ArrayList<String> data=new ArrayList<String>();
		ArrayList<String> city=new ArrayList<String>();
		String query1="select DISTINCT name from tbl_type order by name";
		Cursor c1=DBAdapter.getData(query1);
		if(GlobalVariables.SliderType.equals("samaj"))
		{
			data.clear();
			if(c1.getCount()>0)
			{
				// The placeholder is added only when tbl_type has rows; the submit check compares
				// against this exact text, leading space included.
				data.add(" Select Country");
				c1.moveToFirst();
				do
				{
					data.add(c1.getString(c1.getColumnIndex("name")));
				}while(c1.moveToNext());
			}
			ArrayAdapter<String> adapter1=new ArrayAdapter<String>(Samaj_First.this,R.layout.spinner_item,data);
			sp_type.setAdapter(adapter1);
		}
		btn_submit.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				String value1=(String) sp_type.getSelectedItem();
				if(GlobalVariables.SliderType.equals("samaj"))
				{
					// A null selection (empty spinner) or the placeholder both fall through to the
					// toast.
					if(value1!=null && !value1.equals(" Select Country"))
					{
						// Single quotes are doubled so a name such as O'Hara stays one SQL string
						// literal.
						String q="select server from tbl_type where name='"+value1.replace("'", "''")+"'";
						Cursor c1=DBAdapter.getData(q);
						c1.moveToFirst();
						if(GlobalVariables.isConnectingToInternet(getApplicationContext()))
						{
							Intent i=new Intent(Samaj_First.this,Samaj.class);
							// Takes the first matching server id; Samaj adds the LIMIT clause for
							// paging.
							String query="SELECT * FROM gujarati_samaj WHERE country='"+c1.getString(c1.getColumnIndex("server"))+"'";
					        i.putExtra("samaj_first",query);
					        startActivity(i);
						}
						else
						{
							// Offline: shows the app's dialog and does not start Samaj.
							GlobalVariables.showDialog(Samaj_First.this);
						}
					}
					else
					{
						Toast.makeText(Samaj_First.this, "Select Country First...", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
	}
}
