package com.belvirio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.custom.control.GlobalVariables;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	private static final String STORE = "https://play.google.com/store/apps/details?id=com.belvirio";

	// Facebook, WhatsApp and e-mail each get the store link
	@Test
	public void facebookWhatsAppAndEmailShareTheStoreLink() throws Exception {
		Portal.start();
		Share share = Robolectric.buildActivity(Share.class).setup().get();
		// A laid-out height shows the e-mail button is actually displayed.
		assertTrue(share.findViewById(R.id.img_email).getHeight() > 0);
		share.findViewById(R.id.img_fb).performClick();
		Intent fb = shadowOf(share).getNextStartedActivity();
		// Facebook and WhatsApp are addressed by package name.
		assertEquals("com.facebook.katana", fb.getComponent().getPackageName());
		assertEquals(STORE, fb.getStringExtra(Intent.EXTRA_TEXT));

		share.findViewById(R.id.img_whtsapp).performClick();
		Intent whatsapp = shadowOf(share).getNextStartedActivity();
		assertEquals("com.whatsapp", whatsapp.getComponent().getPackageName());
		assertEquals(STORE, whatsapp.getStringExtra(Intent.EXTRA_TEXT));

		share.findViewById(R.id.img_email).performClick();
		Intent chooser = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// E-mail goes through a chooser; the link is in the wrapped intent.
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(STORE, email.getStringExtra(Intent.EXTRA_TEXT));
	}

	/** leaves the screen and lets a banner's time pass: its banner rotation must not be scheduled any more
	 * (an image load may still hand in its result now, but nothing is due later) */
	public static void assertBannerStopsWhenLeft(ActivityController<? extends Activity> screen) {
		// The screen must be left fully, down to destroy, before the clock moves.
		screen.pause().stop().destroy();
		// Advances one banner period, so a rotation still scheduled would come due.
		ShadowLooper.idleMainLooper(GlobalVariables.addtime, TimeUnit.MILLISECONDS);
		// Nothing may remain scheduled past the current time.
		assertTrue(shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().toMillis() <= SystemClock.uptimeMillis());
	}

	// with no banner a tap on the ad opens nothing; with banners, leaving the screen stops their rotation
	@Test
	public void adTapWithoutBannerOpensNothingAndLeavingStopsTheBanners() throws Exception {
		Portal.start();
		Share share = Robolectric.buildActivity(Share.class).setup().get();
		share.findViewById(R.id.img_add_share).performClick();
		assertNull(shadowOf(share).getNextStartedActivity());

		// Only a screen built after a banner row exists starts rotating.
		DBAdapter.Add_Banner("10", "Banner 10", "banner.png", "http://example.com/ad10", "10");
		assertBannerStopsWhenLeft(Robolectric.buildActivity(Share.class).setup());
	}
}
