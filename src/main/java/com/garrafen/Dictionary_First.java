/*
 * Takes a letter chosen in a spinner and, if a connection is available, stores it in
 * GlobalVariables.sp_city and opens Dictionary_Second. Otherwise it shows GlobalVariables' dialog.
 * A selection of "Select Alphabet" is treated as no choice and answered with a toast.
 */
package com.garrafen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import com.custom.control.GeneralCode;
import com.custom.control.GlobalVariables;
import com.belvirio.R;
import com.navdrawer.SimpleSideDrawer;

public class Dictionary_First extends FragmentActivity {

	Button btn_submit;
	Spinner sp_dictionary;
	GeneralCode gcode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_dictionary__first);
		gcode = new GeneralCode(getApplicationContext(), Dictionary_First.this);
		gcode.DisplayBanner("7");
		SimpleSideDrawer slide_me = new SimpleSideDrawer(Dictionary_First.this);
		gcode.setSideBarConfig(slide_me, "ઇંગ્લીશ ડીક્ષનરી");

		sp_dictionary = (Spinner) findViewById(R.id.sp_dictionary_character);
		btn_submit = (Button) findViewById(R.id.btn_submit_dictionary);

		btn_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// These globals are written on every click, before validation, so they change even
				// when the placeholder is still selected.
				GlobalVariables.SliderType = "dictionary";
				GlobalVariables.CitySelection = "single";
				// getSelectedItem is dereferenced without a null check, so the spinner must have
				// at least one item when submit is pressed.
				if (!sp_dictionary.getSelectedItem().toString()
						.equals("Select Alphabet")) {

					if (GlobalVariables.isConnectingToInternet(getApplicationContext())) {
						
						// The chosen letter reaches Dictionary_Second through the shared sp_city
						// field, not through the Intent.
						GlobalVariables.sp_city = sp_dictionary.getSelectedItem().toString();
						Intent i = new Intent(Dictionary_First.this, Dictionary_Second.class);
						startActivity(i);
					} else {
						GlobalVariables.showDialog(Dictionary_First.this);
					}
				} else {
					Toast.makeText(Dictionary_First.this,
							"Select character First...", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});
	}
}
