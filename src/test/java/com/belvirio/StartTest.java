package com.belvirio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;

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

	private String launch() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Portal.settle();
		return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
	}

	// job 1: first launch caches static pages and banners, takes the banner time, then asks to register
	@Test
	public void firstLaunchCachesPagesAndBannersThenOpensRegistration() {
		GlobalVariables.addtime = 1;
		assertEquals(Registration.class.getName(), launch());
		Cursor c = DBAdapter.getData("select * from tbl_staticpage where name='Add Banner Time'");
		assertEquals(1, c.getCount());
		assertEquals(true, DBAdapter.getData("select * from tbl_banner").getCount() > 0);
		assertEquals(10000, GlobalVariables.addtime);
	}

	// job 3: a registered user goes straight to the timeline
	@Test
	public void registeredLaunchOpensTimeLine() {
		RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE)
				.edit().putInt("register", 1).commit();
		assertEquals(TimeLine.class.getName(), launch());
	}
}
