/*
 * Tests what MainActivity does at launch. A first launch caches the static pages and banners,
 * takes the banner time and opens Registration. A launch with the stored register flag opens the
 * timeline. A database left at version 2 is upgraded when the adapter opens it.
 */
package com.belvirio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.custom.control.GlobalVariables;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void setUp() throws Exception {
		Portal.start();
	}

	/**
	 * Builds the main activity, lets Portal.settle run, and returns the class name of the first
	 * activity that the launch started.
	 */
	private String launch() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Portal.settle();
		return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
	}

	// first launch caches static pages and banners, takes the banner time, then asks to register
	@Test
	public void firstLaunchCachesPagesAndBannersThenOpensRegistration() {
		// Setting addtime to 1 first makes the 10000 checked below a value the launch itself
		// wrote, not one left in the static field by another test.
		GlobalVariables.addtime = 1;
		assertEquals(Registration.class.getName(), launch());
		Cursor c = DBAdapter.getData("select * from tbl_staticpage where name='Add Banner Time'");
		assertEquals(1, c.getCount());
		assertEquals(true, DBAdapter.getData("select * from tbl_banner").getCount() > 0);
		assertEquals(10000, GlobalVariables.addtime);
	}

	// a registered user goes straight to the timeline
	@Test
	public void registeredLaunchOpensTimeLine() {
		// A register value of 1 in the setting preferences is the flag that a successful
		// registration stores, as RegisterTest checks.
		RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE)
				.edit().putInt("register", 1).commit();
		assertEquals(TimeLine.class.getName(), launch());
	}

	// an older cache (version 2) is upgraded: its exit ads and Apnu Gujarat rows go with their old tables
	@Test
	public void upgradeDropsTheOldAdsAndApnuGujaratTables() {
		// Writes the database file by hand at version 2 with the two old tables and one row in
		// each; the first getData call opens it through the adapter, after which tbl_add is empty
		// and tbl_apnugujarat has a rank column.
		SQLiteDatabase old = RuntimeEnvironment.getApplication().openOrCreateDatabase(DBAdapter.DATABASE_NAME, 0, null);
		old.execSQL("create table tbl_add(_id integer primary key, name text)");
		old.execSQL("insert into tbl_add(name) values ('old ad')");
		old.execSQL("create table tbl_apnugujarat(_id integer primary key, name text)");
		old.execSQL("insert into tbl_apnugujarat(name) values ('old page')");
		old.setVersion(2);
		// Closing the handle lets the adapter open the file itself and see version 2.
		old.close();
		assertEquals(0, DBAdapter.getData("select * from tbl_add").getCount());
		assertEquals(0, DBAdapter.getData("select rank from tbl_apnugujarat").getCount());
	}
}
