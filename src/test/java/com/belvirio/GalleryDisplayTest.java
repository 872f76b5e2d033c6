/*
 * robolectric tests of the image gallery screen, reached from the timeline in two ways: through a
 * post's open button, or through an image in the post's detail. They check the images the gallery
 * is given, the position it starts on, and how next and previous show or hide at the ends. The
 * portal replacement is started first so the timeline has posts.
 */
package com.belvirio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Gallery;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalleryDisplayTest {

	@Before
	public void setUp() throws Exception {
		Portal.start();
	}

	// a post's open button shows its images; next and previous move, each hidden at its end; close finishes
	@Test
	public void openButtonShowsThePostsImages() {
		TimeLine t = TimeLineTest.open();
		ListView l = (ListView) t.findViewById(R.id.l_timeline);
		// populateItems lays out the rows; without it getChildAt(0) has no first post to tap
		shadowOf(l).populateItems();
		l.getChildAt(0).findViewById(R.id.img_open).performClick();
		GalleryDisplay g = Robolectric.buildActivity(GalleryDisplay.class, shadowOf(t).getNextStartedActivity()).setup().get();

		Gallery images = (Gallery) g.findViewById(R.id.gallery11);
		assertEquals(3, images.getAdapter().getCount());
		// the first image appears twice, so the list keeps duplicates
		assertEquals("post1.png post1.png post2.png", images.getAdapter().getItem(0) + " "
				+ images.getAdapter().getItem(1) + " " + images.getAdapter().getItem(2));
		View next = g.findViewById(R.id.btn_next), previous = g.findViewById(R.id.btn_privous);
		// three images: at 0 previous is gone; next to 1 shows it; next to 2, the last, hides
		// next; previous back to 1 shows next again
		assertEquals(View.GONE, previous.getVisibility());
		next.performClick();
		assertEquals(1, images.getSelectedItemPosition());
		assertEquals(View.VISIBLE, previous.getVisibility());
		next.performClick();
		assertEquals(2, images.getSelectedItemPosition());
		assertEquals(View.GONE, next.getVisibility());
		previous.performClick();
		assertEquals(1, images.getSelectedItemPosition());
		assertEquals(View.VISIBLE, next.getVisibility());

		g.findViewById(R.id.btn_close).performClick();
		assertTrue(g.isFinishing());
	}

	// tapping the third image of a post's detail opens the gallery on it, with previous shown and moving back one
	@Test
	public void tappingADetailImageOpensTheGalleryOnIt() {
		TimeLine t = TimeLineTest.open();
		ListView l = (ListView) t.findViewById(R.id.l_timeline);
		// item 1 of the row's own gallery opens the post's detail screen, not the gallery
		shadowOf(l).populateItems();
		((Gallery) l.getChildAt(0).findViewById(R.id.gallery1)).performItemClick(null, 1, 1);
		// item 2 of the detail's gallery then opens the gallery screen with that image selected
		TimeLineDetail d = Robolectric.buildActivity(TimeLineDetail.class, shadowOf(t).getNextStartedActivity()).setup().get();
		((Gallery) d.findViewById(R.id.gallery1detail)).performItemClick(null, 2, 2);
		GalleryDisplay g = Robolectric.buildActivity(GalleryDisplay.class, shadowOf(d).getNextStartedActivity()).setup().get();

		Gallery images = (Gallery) g.findViewById(R.id.gallery11);
		assertEquals(2, images.getSelectedItemPosition());
		View previous = g.findViewById(R.id.btn_privous);
		assertEquals(View.VISIBLE, previous.getVisibility());
		previous.performClick();
		assertEquals(1, images.getSelectedItemPosition());
	}
}
