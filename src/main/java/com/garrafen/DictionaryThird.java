/*
 * Shows every stored entry for one chosen word. The word's text comes from the launching intent's
 * "name" extra, and each up_pro_img value in tbl_tv_channel whose server matches the intent's
 * "server" extra is read into a list and handed to the list adapter.
 */
package com.garrafen;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.adapter.Adapter_Dictionary_Second;
import com.custom.control.GeneralCode;
import com.belvirio.DBAdapter;
import com.belvirio.R;
import com.navdrawer.SimpleSideDrawer;

import java.util.ArrayList;

public class DictionaryThird extends FragmentActivity {
	GeneralCode gcode;
	ListView l_dictionary;
	TextView txt_word;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_dictionary_third);
		gcode = new GeneralCode(getApplicationContext(),DictionaryThird.this);
		

		gcode.DisplayBanner("7");
		SimpleSideDrawer slide_me = new SimpleSideDrawer(DictionaryThird.this);
		gcode.setSideBarConfig(slide_me, "ઇંગ્લીશ ડીક્ષનરી");
		
		Intent i = getIntent();
		l_dictionary = (ListView) findViewById(R.id.l_dictinary_third);
		txt_word = (TextView) findViewById(R.id.txt_word);
		// A missing "name" extra passes null, which leaves the header blank.
		txt_word.setText(i.getStringExtra("name"));
		
		Cursor c = DBAdapter
				.getData("select up_pro_img from tbl_tv_channel where server='"
						+ i.getStringExtra("server") + "'");

		ArrayList<String> data = new ArrayList<String>();
		// An empty result skips the loop, so the adapter gets an empty list and no rows are shown.
		if (c.getCount() > 0) {
			c.moveToFirst();
			do {
				data.add(c.getString(c.getColumnIndex("up_pro_img")));
			} while (c.moveToNext());
		}

		Adapter_Dictionary_Second adapter = new Adapter_Dictionary_Second(
				DictionaryThird.this, data);
		l_dictionary.setAdapter(adapter);
		
		l_dictionary.setDivider(null);
	}

}
