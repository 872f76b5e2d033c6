/*
 * Drives the post detail screen from a real timeline. A tap on a row's image or gallery starts
 * TimeLineDetail, and the test builds it from that intent. It checks the detail's texts and
 * images, the chooser that shares the downloaded image, and the exit ad opened by back. The second
 * test changes the intent's post list before building, to reach a missing category and the banner
 * paths.
 */
package com.belvirio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeLineDetailTest {

	@Before
	public void setUp() throws Exception {
		Portal.start();
	}

	private static String text(TimeLineDetail d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	// a post's image opens its detail (header, text, category, source); a post with a gallery shows
	// it; share downloads the image and offers it in a chooser; back shows the detail exit ad
	@Test
	public void tappingAPostShowsItsDetailAndShareOffersItsImage() {
		TimeLine t = TimeLineTest.open();
		ListView l = (ListView) t.findViewById(R.id.l_timeline);
		// populateItems lays out the list's rows, so getChildAt returns row views whose buttons
		// can be clicked.
		shadowOf(l).populateItems();

		// The third row is post 3, which has no gallery, so its detail shows the single image and
		// hides the gallery.
		l.getChildAt(2).findViewById(R.id.img_adapter_greetingmessage_news).performClick();
		TimeLineDetail d = Robolectric.buildActivity(TimeLineDetail.class, shadowOf(t).getNextStartedActivity()).setup().get();
		assertEquals("પોસ્ટ 3", text(d, R.id.txt_header_postdetail));
		assertEquals("સુવિચાર નંબર 3.", text(d, R.id.justifyText_postdetail));
		assertEquals("Entertainment", text(d, R.id.txt_postdetail_cat));
		assertEquals("Via : Gujarati Team", text(d, R.id.txt_postdetailsource));
		assertEquals(View.VISIBLE, d.findViewById(R.id.img_adapter_greetingmessage_newsdetail).getVisibility());
		assertEquals(View.GONE, d.findViewById(R.id.gallery1detail).getVisibility());

		Gallery g = (Gallery) l.getChildAt(0).findViewById(R.id.gallery1);
		// A click at position 1 of the first row's gallery opens post 1 instead, and its detail
		// gallery holds three images.
		g.performItemClick(null, 1, 1);
		d = Robolectric.buildActivity(TimeLineDetail.class, shadowOf(t).getNextStartedActivity()).setup().get();
		assertEquals("પોસ્ટ 1", text(d, R.id.txt_header_postdetail));
		Gallery images = (Gallery) d.findViewById(R.id.gallery1detail);
		assertEquals(View.VISIBLE, images.getVisibility());
		assertEquals(3, images.getAdapter().getCount());

		d.findViewById(R.id.l_postdetailshare).performClick();
		Portal.settle();
		Intent chooser = shadowOf(d).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/*", share.getType());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("પોસ્ટ 1"));
		File image = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		// The shared file must have the same length as the portal's post1.png, so an empty or
		// cut-off download fails here.
		assertEquals(new File("stubs/portal/www/post_img/post1.png").length(), image.length());

		d.findViewById(R.id.l_detailpostback).performClick();
		Intent ad = shadowOf(d).getNextStartedActivity();
		assertEquals(AddActivity.class.getName(), ad.getComponent().getClassName());
		// The addpage extra tells AddActivity which screen it was opened from; here it is
		// postdetail.
		assertEquals("postdetail", ad.getStringExtra("addpage"));
	}

	// a post whose category row is missing opens with no category; with no banner a tap on the ad opens
	// nothing; with banners, leaving the detail stops their rotation
	@Test
	public void postWithoutItsCategoryOpensAndTheAdBehaves() {
		TimeLine t = TimeLineTest.open();
		ListView l = (ListView) t.findViewById(R.id.l_timeline);
		shadowOf(l).populateItems();
		l.getChildAt(2).findViewById(R.id.img_adapter_greetingmessage_news).performClick();
		Intent open = shadowOf(t).getNextStartedActivity();
		ArrayList<String> post = open.getStringArrayListExtra("singlepost");
		// Index 11 of singlepost is the post's category id; 99 has no cached category row, so the
		// category text is expected to be empty.
		post.set(11, "99");
		open.putStringArrayListExtra("singlepost", post);
		TimeLineDetail d = Robolectric.buildActivity(TimeLineDetail.class, open).setup().get();
		assertEquals("", text(d, R.id.txt_postdetail_cat));
		d.findViewById(R.id.img_add_timeline).performClick();
		assertNull(shadowOf(d).getNextStartedActivity());

		DBAdapter.Add_Banner("2", "Banner 2", "banner.png", "http://example.com/ad2", "2");
		// A second detail is built from the same intent after the banner is added, so it starts
		// with a banner to rotate before it is left.
		ShareTest.assertBannerStopsWhenLeft(Robolectric.buildActivity(TimeLineDetail.class, open).setup());
	}
}
