/*
 * Checks the registration form's validation. Each field is corrected in turn, so every submit
 * meets the next check in the form's order. Each submit's alert message is read through a helper
 * that clears earlier dialogs first.
 */
package com.belvirio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

	/**
	 * Resetting the shadow first means a null result says this click raised no alert, rather than
	 * returning one left over from an earlier click.
	 */
	private String alertAfterSubmit(Registration r) {
		ShadowAlertDialog.reset();
		r.findViewById(R.id.btn_submit).performClick();
		return ShadowAlertDialog.getLatestAlertDialog() == null ? null
				: shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	// each bad field gives its alert, in the order the form checks them
	@Test
	public void eachBadFieldGivesItsAlert() {
		DBAdapter.init(RuntimeEnvironment.getApplication());
		Registration r = Robolectric.buildActivity(Registration.class).setup().get();
		((EditText) r.findViewById(R.id.txt_name)).setText("Ab");
		assertEquals("Enter valid name", alertAfterSubmit(r));

		((EditText) r.findViewById(R.id.txt_name)).setText("Ravi Patel");
		// The name is valid now, but the date spinners are still at their first entries, and the
		// form rejects that as a date.
		assertEquals("Enter valid date", alertAfterSubmit(r));

		((Spinner) r.findViewById(R.id.sp_day)).setSelection(5);
		((Spinner) r.findViewById(R.id.sp_month)).setSelection(3);
		((Spinner) r.findViewById(R.id.sp_year)).setSelection(30);
		((EditText) r.findViewById(R.id.conact_no)).setText("98765");
		// A five-digit number gets past the name and date checks but fails the mobile check.
		assertEquals("Enter valid mobile number", alertAfterSubmit(r));

		((EditText) r.findViewById(R.id.conact_no)).setText("9876543210");
		((EditText) r.findViewById(R.id.txt_city)).setText("Su");
		assertEquals("Enter valid city name", alertAfterSubmit(r));
	}
}
