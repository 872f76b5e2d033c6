/*
 * Robolectric tests of user registration. The first fills and submits the form, builds the GCM
 * registration screen from the intent that the submit starts, and runs the service that screen
 * starts. It then waits for the main screen to be started again and checks the stored register
 * flag and the profile row. The second calls the application's register method with the portal
 * path aimed at an unreachable address and checks the error toast.
 */
package com.belvirio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.Spinner;

import com.custom.control.GlobalVariables;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

	// a valid form goes through GCM registration to the portal, the profile, and the start again
	@Test
	public void validFormRegistersWithGcmAndPortalThenStartsAgain() throws Exception {
		Portal.start();
		Application app = RuntimeEnvironment.getApplication();
		Registration form = Robolectric.buildActivity(Registration.class).setup().get();
		((EditText) form.findViewById(R.id.txt_name)).setText("Ravi Patel");
		((Spinner) form.findViewById(R.id.sp_day)).setSelection(5);
		((Spinner) form.findViewById(R.id.sp_month)).setSelection(3);
		((Spinner) form.findViewById(R.id.sp_year)).setSelection(30);
		((EditText) form.findViewById(R.id.conact_no)).setText("9876543210");
		((EditText) form.findViewById(R.id.txt_city)).setText("Surat");
		form.findViewById(R.id.btn_submit).performClick();

		// Robolectric only records the services an app starts and does not run them, so the test
		// takes the recorded intent and creates and starts GCMIntentService by hand.
		Robolectric.buildActivity(RegistrationGCM.class, shadowOf(form).getNextStartedActivity()).setup();
		Intent registration = shadowOf(app).getNextStartedService();
		assertEquals(GCMIntentService.class.getName(), registration.getComponent().getClassName());
		Robolectric.buildService(GCMIntentService.class, registration).create().startCommand(0, 1);

		Intent restart = null;
		// The restart is not recorded as soon as startCommand returns, so the test polls up to 200
		// times, 50 ms apart, which is about ten seconds, before the null check fails.
		for (int i = 0; i < 200 && restart == null; i++) {
			Thread.sleep(50);
			restart = shadowOf(app).getNextStartedActivity();
		}
		assertNotNull(restart);
		assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
		assertEquals(1, app.getSharedPreferences("setting", Context.MODE_PRIVATE).getInt("register", 0));
		Cursor c = DBAdapter.getData("select * from tbl_profile");
		c.moveToFirst();
		assertEquals("Ravi Patel", c.getString(c.getColumnIndex("name")));
		// Spinner positions 5, 3 and 30 are stored as day 05, month 03 and year 1997 in the
		// profile's birth date.
		assertEquals("05/03/1997", c.getString(c.getColumnIndex("bdate")));
	}

	// a registration that cannot reach the portal says so
	@Test
	public void registrationThatCannotReachThePortalSaysSo() throws Exception {
		Portal.start();
		Controller app = (Controller) RuntimeEnvironment.getApplication();
		String portal = GlobalVariables.path;
		// Nothing is expected to listen on port 1 of the loopback address, so register cannot
		// reach the portal; the finally block restores the shared static path, and later tests see
		// the real portal again.
		GlobalVariables.path = "http://127.0.0.1:1/";
		try {
			app.register(app, "Ravi Patel", "9876543210", "Surat", "05/03/1997", "", "1", "1", "1", "1");
		} finally {
			GlobalVariables.path = portal;
		}
		assertEquals("Registration Eror!! please try again..", ShadowToast.getTextOfLatestToast());
	}
}
