/*
 * Lets the user pick a city for the tourism section and opens its list of places. City names come
 * from tbl_city, de-duplicated and sorted, with a prompt entry first. On submit, and only in
 * "tourisam_botton" mode, the chosen name is looked up for its server id. That id is passed to
 * Tourisam_Second as a places query when the device is online; otherwise a dialog is shown.
 */
package com.garrafen;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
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

public class Tourisam_First extends FragmentActivity {
	
	GeneralCode gcode;
	Button btn_submit;
	Spinner sp_tourisam_city;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tourisam__first);
		gcode = new GeneralCode(this, this);
		SimpleSideDrawer slide_me = new SimpleSideDrawer(this);
        gcode.setSideBarConfig(slide_me,"ગુજરાત ટૂરીઝમ");
        gcode.DisplayBanner("8");
		
		sp_tourisam_city=(Spinner)findViewById(R.id.sp_tourisam_city);
		btn_submit=(Button)findViewById(R.id.btn_submit_tourisam);
		
		DBAdapter.init(Tourisam_First.this);
		
		ArrayList<String> data = new ArrayList<String>();
		Cursor c = DBAdapter
				.getData("select DISTINCT name from tbl_city order by name");

		ArrayList<String> tid = new ArrayList<String>();

		// The prompt is added only when rows exist. With an empty table the spinner has no items,
		// getSelectedItem returns null, and the check below shows the toast.
		if (c.getCount() > 0) {

			data.add(" Select City");

			c.moveToFirst();
			do {
				data.add(c.getString(c.getColumnIndex("name")));

			} while (c.moveToNext());

		}
		c.close();
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.spinner_item, data);

		sp_tourisam_city.setAdapter(adapter);
		
		btn_submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				String value = (String) sp_tourisam_city.getSelectedItem();
				
				// Clicks do nothing unless SliderType is "tourisam_botton".
				if(GlobalVariables.SliderType.equals("tourisam_botton"))
		    	{
					
					if(value != null && !value.equals(" Select City"))
					{
						// Single quotes in the name are doubled so that a name with an apostrophe
						// stays one SQL string literal.
						Cursor c = DBAdapter.getData("select server from tbl_city where name='" + value.replace("'", "''") + "'");
						c.moveToFirst();
						GlobalVariables.exam_name = value;
						
						if (GlobalVariables.isConnectingToInternet(Tourisam_First.this.getApplicationContext()))
						{
							Intent ii=new Intent(Tourisam_First.this,Tourisam_Second.class);
							// Example: a server id of "12" gives the extra "query" = SELECT * FROM
							// places WHERE city='12'.
							ii.putExtra("query", "SELECT * FROM places WHERE city='" + c.getString(c.getColumnIndex("server"))+ "'");
					        
					        startActivity(ii);
						}	
							    			
			   			else
			   			{
			   				GlobalVariables.showDialog(Tourisam_First.this);
			   			}
						c.close();
					}
					else
					{
						Toast.makeText(Tourisam_First.this, "Select Destination...", Toast.LENGTH_SHORT).show();
					}
					
		    	}
				
			}
		});
		

	}

}
