/*
 * robolectric tests of the profile editor: before each test the profile table is emptied, one
 * known row is written and the screen is built on it; the tests then check that the form shows
 * that row, and that submit either writes the edits back to the row and goes on to the main menu
 * or refuses a too short name with an alert.
 */
package com.belvirio;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.database.Cursor;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

	EditProfile screen;

	@Before
	public void profileRow() {
		// the cache is opened on the application before any table call, and the screen is built
		// last so it reads the row just written
		DBAdapter.init(RuntimeEnvironment.getApplication());
		DBAdapter.DeleteTables("tbl_profile"); // the cache outlives one test
		DBAdapter.Add_Profile("Ramesh", "9876543210", "Surat", "05/03/2000", "1", "0", "1", "0", "reg-1");
		screen = Robolectric.buildActivity(EditProfile.class).setup().get();
	}

	@Test
	public void formIsFilledFromTheProfileRowAndSaveUpdatesIt() {
		assertEquals("Ramesh", screen.nameField.getText().toString());
		assertEquals("9876543210", screen.mobileField.getText().toString());
		assertEquals("Surat", screen.cityField.getText().toString());
		// the stored date comes back only if the day, month and year spinners select its three
		// parts in that order
		assertEquals("05/03/2000", screen.daySpinner.getSelectedItem() + "/" + screen.monthSpinner.getSelectedItem()
				+ "/" + screen.yearSpinner.getSelectedItem());
		assertEquals(true, screen.newsCheck.isChecked() && screen.healthCheck.isChecked() && !screen.quotesCheck.isChecked());

		screen.nameField.setText("Mahesh");
		screen.cityField.setText("Rajkot");
		screen.quotesCheck.setChecked(true);
		screen.submitButton.performClick();
		// the row is found again by the regid written in setup; noti_quotes reads 1 now that
		// quotes is checked
		Cursor c = DBAdapter.getData("select name,city,bdate,noti_quotes from tbl_profile where regid='reg-1'");
		c.moveToFirst();
		assertEquals("Mahesh Rajkot 05/03/2000 1", c.getString(0) + " " + c.getString(1) + " " + c.getString(2) + " " + c.getString(3));
		assertEquals(MainMenu.class.getName(), Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void tooShortNameGivesItsAlert() {
		screen.nameField.setText("Ra");
		screen.submitButton.performClick();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Enter valid name", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
	}
}
