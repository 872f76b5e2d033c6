/*
 * Shows every row of tbl_hospital, sorted by name, as a table row with the name, the first contact
 * number and a Call button. GeneralCode sets up the side drawer and banner first. Tapping a name
 * hands that row's address to GeneralCode.OpenDescription_st. The query runs once in onCreate, and
 * its cursor is closed once the table is built.
 */
package com.renbebex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.custom.control.GeneralCode;
import com.belvirio.DBAdapter;
import com.belvirio.R;
import com.navdrawer.SimpleSideDrawer;

import java.util.ArrayList;
import java.util.List;

public class St_Inquiery extends Activity{

	/**
	 * Receives the finished table, but only when the query returned at least one row.
	 */
	LinearLayout l_main;
	@SuppressWarnings("null")
	
    String name;
	/**
	 * Created in onCreate, and later used by the name click listeners after onCreate has returned.
	 */
	GeneralCode gcode;
	
	@SuppressLint("ResourceAsColor")
	@SuppressWarnings("null")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_st__inquiery);
		
		gcode = new GeneralCode(this, this);
		
		// Make a Slide Menu
		SimpleSideDrawer slide_me = new SimpleSideDrawer(this);
		
		// Set the Side Menu configurations
		gcode.setSideBarConfig(slide_me,"એસ.ટી. ઇન્કવાયરી");
		
		gcode.DisplayBanner("20");		
			
		l_main = (LinearLayout)findViewById(R.id.l_main_st);
		
		List<String> contact_list=new ArrayList<String>();

		Cursor c = DBAdapter.getData("select * from tbl_hospital order by name asc");			    
	    
		TableLayout Table = new TableLayout(this);
		Table.setBackgroundResource(R.drawable.table_border);
		
		// With zero rows, nothing is added to l_main and the cursor is simply closed.
		if(c.getCount()>0){
			// A new cursor sits before the first row. Because the count is above zero, moveToFirst
			// succeeds and the do-while visits each row once.
			c.moveToFirst();
			do{			
				// create new table row
			    TableRow tr = new TableRow(this);
			    tr.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT,TableRow.LayoutParams.WRAP_CONTENT));
			    
		        TextView t1 = new TextView(this);
		        t1.setText(c.getString(c.getColumnIndex("name")));
		        t1.setPadding(10, 10, 10, 10);
		        t1.setTextColor(Color.parseColor("#000000"));
		        // Weight 1 lets the name column take the spare width, while the number column is
		        // fixed at 165 px and the button wrapper at 70 px.
		        t1.setLayoutParams(new TableRow.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT,1));
		        tr.addView(t1);
		        
		        View v_col1 = new View(this);
			    v_col1.setLayoutParams(new TableRow.LayoutParams(2, TableRow.LayoutParams.MATCH_PARENT));
			    v_col1.setBackgroundResource(R.drawable.row_border);
			    tr.addView(v_col1);
			    
			    // Copied into a final local so each row's listener keeps its own address after the
			    // cursor moves on and is closed.
			    final String address = c.getString(c.getColumnIndex("address"));
			    t1.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) 
					{
						gcode.OpenDescription_st(address);	
					}
				});
			    
		        TextView t2 = new TextView(this);
		        t2.setText(c.getString(c.getColumnIndex("contact_no1")));
		        t2.setPadding(10, 10, 10, 10);
		        t2.setTextColor(Color.parseColor("#000000"));
		        t2.setLayoutParams(new TableRow.LayoutParams(165, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
		        tr.addView(t2);
		        
		        View v_col2 = new View(this);
			    v_col2.setLayoutParams(new TableRow.LayoutParams(2, TableRow.LayoutParams.MATCH_PARENT));
			    v_col2.setBackgroundResource(R.drawable.row_border);
			    tr.addView(v_col2);
		        
		        final Button t3 = new Button(this);
		        t3.setBackgroundResource(R.drawable.call_button);
		        t3.setText("Call");
		        t3.setHeight(20);
		        t3.setWidth(30);
		        t3.setGravity(Gravity.CENTER);
		        LinearLayout ll = new LinearLayout(this);
		        ll.setOrientation(LinearLayout.VERTICAL);
		        ll.setGravity(Gravity.CENTER);
		        
		        // The wrapper gives the button fixed 70 by 30 pixel params, with 10 px margins on
		        // each side.
		        LinearLayout.LayoutParams layoutParams =  new LinearLayout.LayoutParams(70,30);
				layoutParams.setMargins(10, 10, 10, 10);
		        // Read again into a final local for the listener, since the cursor cannot be used
		        // once the loop ends.
		        final String call = c.getString(c.getColumnIndex("contact_no1"));
		        t3.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						
						// ACTION_CALL dials directly, and any exception it raises, such as a
						// SecurityException without call permission, is caught and discarded.
						try {
							  // A null or empty number makes the tap do nothing.
							  if(call!=null && !call.equals("")){
								  Intent callIntent = new Intent(Intent.ACTION_CALL);
								  // For example, a stored value of 12345 becomes the URI
								  // tel:12345.
								  callIntent.setData(Uri.parse("tel:"+call));
								  startActivity(callIntent);
							  }
						} catch (Exception e) {
							String k= e.toString();
						}					
					}
				});
		        ll.addView(t3,layoutParams);
		        tr.addView(ll);
		        
			    // A 1 px dark gray divider closes the row on its right edge.
			    View v_col3 = new View(this);
			    v_col3.setLayoutParams(new TableRow.LayoutParams(1, TableRow.LayoutParams.MATCH_PARENT));
			    v_col3.setBackgroundColor(Color.rgb(50, 50, 50));
			    tr.addView(v_col3);
			    
			    tr.setBackgroundResource(R.drawable.row_border);
					
				// add the table row to the table
				Table.addView(tr, new TableLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT,0.1f));	
				
			}while(c.moveToNext());			
			
			// add the table to the inner layout
			l_main.addView(Table);			
		}			
		// The views hold only the strings already read, so the cursor can be closed here on both
		// the empty and non-empty paths.
		c.close();
	}
}
