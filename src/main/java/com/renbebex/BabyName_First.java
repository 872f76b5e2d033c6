/*
 * Shows a gender and alphabet picker under a fixed drawer title and banner "21". On submit, it
 * starts a ServiceCallTasK_Slider with a baby_name SELECT built from both choices. No adapter is
 * set in this class, so the placeholder strings compared on submit have to match whatever entries
 * the spinners are given.
 */
package com.renbebex;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.custom.control.GeneralCode;
import com.custom.control.GlobalVariables;
import com.belvirio.DBAdapter;
import com.belvirio.R;
import com.navdrawer.SimpleSideDrawer;

public class BabyName_First extends Activity {
	GeneralCode gcode;
	ImageView img_menu;
	Spinner sp_gender, sp_character;
	Button btn_submit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baby_name__first);
		btn_submit = (Button) findViewById(R.id.btn_submit_baby);
		sp_gender = (Spinner) findViewById(R.id.sp_gender_baby);
		sp_character = (Spinner) findViewById(R.id.sp_character_baby);

		gcode = new GeneralCode(getApplicationContext(), this);
		SimpleSideDrawer slide_me = new SimpleSideDrawer(this);
		gcode.setSideBarConfig(slide_me, "ગુજરાતી નામાવલી");
		gcode.DisplayBanner("21");
		DBAdapter.init(this);

		btn_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// toString needs each spinner to have a selected item; unlike the Atm_First
				// placeholders, "Select Gender" and "Select Alphabet" have no leading space.
				String value = sp_gender.getSelectedItem().toString();
				String value1 = sp_character.getSelectedItem().toString();

				if (value.equals("Select Gender")
						|| value1.equals("Select Alphabet")) {
					Toast.makeText(BabyName_First.this,
							"Select gender and character First...",
							Toast.LENGTH_SHORT).show();
				} else {

					if (GlobalVariables
							.isConnectingToInternet(getApplicationContext())) {
						// DBAdapter is initialised again with the application context before the
						// task starts.
						DBAdapter.init(getApplicationContext());
						// The task gets the mode string "baby", this activity, the label "GetCity"
						// and the query; gender G and letter A give WHERE gender='G' and
						// charname='A'.
						ServiceCallTasK_Slider call = new ServiceCallTasK_Slider(
								"baby", BabyName_First.this, "GetCity",
								"SELECT * FROM baby_name WHERE gender='"
										+ value + "' and charname='" + value1
										+ "'");
						call.execute();

					} else {
						GlobalVariables.showDialog(BabyName_First.this);
					}

				}
			}
		});

	}

}
