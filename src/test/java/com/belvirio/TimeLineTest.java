package com.belvirio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.app.Activity;
import android.content.Intent;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.custom.control.GlobalVariables;
import com.garrafen.Ricipi;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TimeLineTest {

	@Before
	public void setUp() throws Exception {
		Portal.start();
	}

	static TimeLine open() {
		TimeLine t = Robolectric.buildActivity(TimeLine.class).setup().get();
		Portal.settle();
		return t;
	}

	static ListView list(TimeLine t) {
		return (ListView) t.findViewById(R.id.l_timeline);
	}

	/** post name and category id of each listed row */
	static String posts(TimeLine t) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < list(t).getAdapter().getCount(); i++) {
			// Each item is one post as a list: index 0 is its name, index 11 its category id.
			ArrayList<?> row = (ArrayList<?>) list(t).getAdapter().getItem(i);
			s.append(row.get(0)).append('/').append(row.get(11)).append(' ');
		}
		return s.toString().trim();
	}

	// the timeline, opened after Recipes: the portal's first page of posts with their category
	// labels and images from post_img, the category spinner, the rotating banner that opens its website
	@Test
	public void timelineListsPostsWithCategoriesAndTheBanner() {
		Robolectric.buildActivity(MainActivity.class).setup(); // a start caches the banners
		Robolectric.buildActivity(Ricipi.class).setup();
		Portal.settle();
		TimeLine t = open();

		// The first page holds ten posts, with category ids cycling 1, 2, 3.
		assertEquals("પોસ્ટ 1/1 પોસ્ટ 2/2 પોસ્ટ 3/3 પોસ્ટ 4/1 પોસ્ટ 5/2 પોસ્ટ 6/3 પોસ્ટ 7/1 પોસ્ટ 8/2 પોસ્ટ 9/3 પોસ્ટ 10/1", posts(t));
		shadowOf(list(t)).populateItems();
		assertEquals("પોસ્ટ 2", ((TextView) list(t).getChildAt(1).findViewById(R.id.txt_header_post)).getText().toString());
		assertEquals("Cate : Health Tips", ((TextView) list(t).getChildAt(1)
				.findViewById(R.id.txtcat_adapter_greetingmessage_amevachiyu)).getText().toString());
		Gallery images = (Gallery) list(t).getChildAt(0).findViewById(R.id.gallery1);
		// A null convertView makes the adapter build a fresh image view for item 0.
		ImageView image = (ImageView) images.getAdapter().getView(0, null, images);
		assertTrue(ImageLoader.getInstance().getLoadingUriForView(image).startsWith(GlobalVariables.timeline_img));

		Spinner sp = (Spinner) t.findViewById(R.id.sp_category);
		// "Select Category" plus three categories.
		assertEquals(4, sp.getAdapter().getCount());
		assertEquals("Select Category", sp.getAdapter().getItem(0));
		assertEquals("Health Tips", sp.getAdapter().getItem(2));

		t.findViewById(R.id.img_add_timeline).performClick();
		// The banner cached by the start links to ad2.
		assertEquals("http://example.com/ad2", shadowOf(t).getNextStartedActivity().getDataString());
	}

	// choosing a category lists only its posts; "Select Category" lists them all again
	@Test
	public void choosingACategoryListsOnlyItsPosts() {
		TimeLine t = open();
		Spinner sp = (Spinner) t.findViewById(R.id.sp_category);
		// Position 2 is Health Tips, category 2.
		sp.setSelection(2, false);
		Portal.settle();
		// Four posts of category 2; post 11 is among them although the first page held only ten
		// posts.
		assertEquals("પોસ્ટ 2/2 પોસ્ટ 5/2 પોસ્ટ 8/2 પોસ્ટ 11/2", posts(t));
		assertEquals(2, sp.getSelectedItemPosition());

		sp.setSelection(0, false);
		Portal.settle();
		assertEquals(10, list(t).getAdapter().getCount());
	}

	// the next page loads only once the end of the list is in view; past the last page nothing is added
	@Test
	public void scrollingToTheEndLoadsTheNextPage() {
		TimeLine t = open();
		ListView l = list(t);
		// onScroll(first, visible, total): 0 + 5 < 10, so the end is not in view and nothing
		// loads.
		shadowOf(l).getOnScrollListener().onScroll(l, 0, 5, 10);
		Portal.settle();
		assertEquals(10, l.getAdapter().getCount());

		// 5 + 5 reaches the total of 10, so the next page loads one more post.
		shadowOf(l).getOnScrollListener().onScroll(l, 5, 5, 10);
		Portal.settle();
		assertEquals(11, l.getAdapter().getCount());
		assertEquals("પોસ્ટ 11", ((ArrayList<?>) l.getAdapter().getItem(10)).get(0));

		// 6 + 5 reaches 11 again, but there is no further page; the count stays 11 and the spinner
		// keeps its 4 entries.
		shadowOf(l).getOnScrollListener().onScroll(l, 6, 5, 11);
		Portal.settle();
		assertEquals(11, l.getAdapter().getCount());
		assertEquals(4, ((Spinner) t.findViewById(R.id.sp_category)).getAdapter().getCount());
	}

	/** back, then the exit question's button */
	private static void back(TimeLine t, int button) {
		// Back shows the exit question instead of closing.
		t.onBackPressed();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure to exit this application?", shadowOf(d).getMessage().toString());
		d.getButton(button).performClick();
		Portal.settle();
	}

	// back asks to exit: No stays; Yes shows the flagged exit ad, whose close ends it; with no ad Yes just exits
	@Test
	public void backAsksToExitAndShowsTheExitAd() {
		TimeLine t = open();
		// No keeps the timeline open.
		back(t, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(t.isFinishing());
		back(t, DialogInterface.BUTTON_POSITIVE);
		assertTrue(t.isFinishing());
		Intent ad = shadowOf(t).getNextStartedActivity();
		assertEquals(AddActivity.class.getName(), ad.getComponent().getClassName());
		AddActivity add = Robolectric.buildActivity(AddActivity.class, ad).setup().get();
		add.findViewById(R.id.img_addbackbutton).performClick();
		// The ad's back image opens the ad's link.
		assertEquals("http://example.com/exit", shadowOf(add).getNextStartedActivity().getDataString());
		// A laid-out height shows the close image is displayed.
		assertTrue(add.findViewById(R.id.img_addbackclose).getHeight() > 0);
		add.findViewById(R.id.img_addbackclose).performClick();
		assertTrue(add.isFinishing());

		TimeLine t2 = open();
		// With no ad row left, Yes only finishes.
		DBAdapter.DeleteTables("tbl_add");
		back(t2, DialogInterface.BUTTON_POSITIVE);
		assertTrue(t2.isFinishing());
		assertNull(shadowOf(t2).getNextStartedActivity());
	}

	// each post's gallery keeps its own position: paging another post's images leaves it, and open passes it on
	@Test
	public void eachPostsGalleryKeepsItsOwnPosition() {
		TimeLine t = open();
		assertEachGalleryKeepsItsOwnPosition(t, list(t));
	}

	/** pages the second row's images and back, and the first row's once: the first row's open passes on its own position */
	public static void assertEachGalleryKeepsItsOwnPosition(Activity t, ListView l) {
		shadowOf(l).populateItems();
		// Row 0 pages forward once; row 1 pages forward and back. Row 0's open must pass sid 1,
		// its own position.
		l.getChildAt(0).findViewById(R.id.img_next).performClick();
		l.getChildAt(1).findViewById(R.id.img_next).performClick();
		l.getChildAt(1).findViewById(R.id.img_privous).performClick();
		l.getChildAt(0).findViewById(R.id.img_open).performClick();
		assertEquals(1, shadowOf(t).getNextStartedActivity().getIntExtra("sid", -1));
	}

	// a post whose category is not cached is listed with an empty category label
	@Test
	public void aPostWithoutItsCategoryIsListed() {
		TimeLine t = open();
		// Categories are deleted after the timeline opens, so rows drawn now find none.
		DBAdapter.DeleteTables("tbl_post_cat");
		shadowOf(list(t)).populateItems();
		assertEquals("Cate : ", ((TextView) list(t).getChildAt(0)
				.findViewById(R.id.txtcat_adapter_greetingmessage_amevachiyu)).getText().toString());
	}

	// sharing a post whose image the portal does not have offers no empty file
	@Test
	@SuppressWarnings("unchecked")
	public void sharingAPostWhoseImageIsMissingOffersNothing() {
		TimeLine t = open();
		((ArrayList<String>) list(t).getAdapter().getItem(2)).set(2, "missing.png");
		// Index 2 of a post is its image name, and the portal has no "missing.png".
		shadowOf(list(t)).populateItems();
		list(t).getChildAt(2).findViewById(R.id.layout_share_adapter_greetings_post).performClick();
		Portal.settle();
		// A failed download starts no chooser.
		assertNull(shadowOf(t).getNextStartedActivity());
	}

	// with no banner a tap on the ad opens nothing; with banners, leaving the timeline stops their rotation;
	// the exit ad with no ad row opens nothing either
	@Test
	public void adTapWithoutBannerOpensNothingAndLeavingStopsTheBanners() {
		TimeLine t = open();
		t.findViewById(R.id.img_add_timeline).performClick();
		assertNull(shadowOf(t).getNextStartedActivity());
		DBAdapter.DeleteTables("tbl_add");
		// Built directly with addpage "timeline" and no ad row.
		AddActivity add = Robolectric.buildActivity(AddActivity.class, new Intent().putExtra("addpage", "timeline")).setup().get();
		add.findViewById(R.id.img_addbackbutton).performClick();
		assertNull(shadowOf(add).getNextStartedActivity());

		// A timeline built after this banner row exists rotates banners.
		DBAdapter.Add_Banner("2", "Banner 2", "banner.png", "http://example.com/ad2", "2");
		ActivityController<TimeLine> c = Robolectric.buildActivity(TimeLine.class).setup();
		Portal.settle();
		ShareTest.assertBannerStopsWhenLeft(c);
	}
}
