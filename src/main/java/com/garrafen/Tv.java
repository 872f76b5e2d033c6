/*
 * Shows a TV schedule for one of the next seven days. A spinner lists today and the following six
 * dates as yyyy-MM-dd, and each selection replaces the contents of l_main_tv with a table built
 * from the tv_channel_schedule rows whose date matches the chosen text. Each row shows the time in
 * a fixed-width cell and the programme name in a cell that fills the remaining width, with divider
 * views between them. Pressing back restarts Tv_First in a fresh task.
 */
package com.garrafen;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.custom.control.GeneralCode;
import com.custom.control.GlobalVariables;
import com.belvirio.DBAdapter;
import com.belvirio.R;
import com.navdrawer.SimpleSideDrawer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Tv extends FragmentActivity{
	GeneralCode gcode;
	LinearLayout l_main_tv;
	TextView txt_chl_name;
	Spinner sp_tv_date;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tv);
		l_main_tv=(LinearLayout)findViewById(R.id.l_main_tv);
		txt_chl_name=(TextView)findViewById(R.id.txt_chl_name);
		sp_tv_date=(Spinner)findViewById(R.id.sp_tv_date);
		gcode=new GeneralCode(this,Tv.this);
		txt_chl_name.setText(GlobalVariables.exam_name);
		
		final SimpleSideDrawer slide_me =new SimpleSideDrawer(this);
		gcode.setSideBarConfig(slide_me, "");
		gcode.DisplayBanner("10");
		
		final ArrayList<String> type=new ArrayList<String>();
		
		Calendar c=Calendar.getInstance();
		c.setTime(new Date());
		SimpleDateFormat sd=new SimpleDateFormat("yyyy-MM-dd");
		// Seven entries, for i from 0 to 6. Calendar.add rolls across month ends: starting on the
		// 30th of a 31-day month, the list runs 30, 31, then 1 to 5 of the next month.
		for(int i=0;i<=6;i++)
		{
			String day=sd.format(c.getTime());
			type.add(day);
			c.add(Calendar.DATE, 1);
		}
		 ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,R.layout.spinner_item,type);
  	    sp_tv_date.setAdapter(adapter1);
  	    
  	    // One set of 10-pixel margins is reused for every table built on selection; only one table
  	    // is attached at a time because the layout is cleared first.
  	    ActionBar.LayoutParams lparams1=new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,ActionBar.LayoutParams.WRAP_CONTENT );
		lparams1.setMargins(10, 10, 10, 10);
  	    
  	    // Android reports the spinner's initial selection after layout, so today's schedule loads
  	    // without the user choosing anything.
  	    sp_tv_date.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@SuppressLint("ResourceAsColor")
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
				// Clearing first ensures that only the selected day's table is shown.
				if (l_main_tv.getChildCount() > 0)
					l_main_tv.removeAllViews();
				// The cast requires the root of the spinner_item layout to be a TextView. Stored
				// dates must use the same yyyy-MM-dd text to match exactly.
				final TextView date=(TextView)arg1;
				String date1=date.getText().toString();
				final ArrayList<String> type=new ArrayList<String>();
				
				String query="select * from tv_channel_schedule where date='"+date.getText().toString()+"'";
				Cursor cc=DBAdapter.getData(query);														
																																				
				TableLayout tableLayout=new TableLayout(Tv.this);
				tableLayout.setBackgroundResource(R.drawable.table_border);
				tableLayout.setLayoutParams(lparams1);
				// When no rows match, no table is attached and the area stays empty.
				if(cc.getCount()>0)
				{
					cc.moveToFirst();
					do
					{
						final TableRow tableRow = new TableRow(Tv.this);
						tableRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
						TextView t=new TextView(Tv.this);
						t.setText(cc.getString(cc.getColumnIndex("time")));
						t.setPadding(10, 10, 10, 10);
						t.setTextColor(Color.parseColor("#000000"));
						// The time cell is fixed at 140 pixels, while the name cell's weight of
						// 1.0 takes the rest of the row.
						t.setLayoutParams(new TableRow.LayoutParams(140,TableRow.LayoutParams.WRAP_CONTENT));
						tableRow.addView(t);
						
						View v=new View(Tv.this);
						// The dividers are 2 pixels wide and stretch to the row's height.
						v.setLayoutParams(new TableRow.LayoutParams(2, TableRow.LayoutParams.MATCH_PARENT));
						v.setBackgroundResource(R.drawable.row_border);
						tableRow.addView(v);
						
						t=new TextView(Tv.this);
						t.setText(cc.getString(cc.getColumnIndex("name")));
						t.setPadding(10, 10, 10, 10);
						t.setTextColor(Color.parseColor("#000000"));
						t.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT,1.0f));
						tableRow.addView(t);
						
						
						v=new View(Tv.this);
						v.setLayoutParams(new TableRow.LayoutParams(2, TableRow.LayoutParams.MATCH_PARENT));
						v.setBackgroundResource(R.drawable.row_border);
						tableRow.addView(v);
						
						tableRow.setBackgroundResource(R.drawable.row_border);
						
						tableLayout.addView(tableRow,new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT, 0.1f));
						
					}while(cc.moveToNext());
					// The table is attached once, after all its rows are built.
					l_main_tv.addView(tableLayout);
				}
				cc.close();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
			
	}
	@Override
	public void onBackPressed() {
		
		Intent i=new Intent(Tv.this,Tv_First.class);
		// NEW_TASK together with CLEAR_TASK discards the existing task so that Tv_First becomes
		// its only activity, and finish() ends this screen.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(i);
		finish();
	}

}
