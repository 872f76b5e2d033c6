package com.belvirio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.custom.control.GlobalVariables;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EPaperTest {

	@Before
	public void setUp() throws Exception {
		Portal.start();
	}

	// the side menu's E-Paper shows the grid; tapping a paper downloads its PDF and asks to view it;
	// share offers the PDF
	@Test
	public void ePaperGridDownloadsAndViewsAndSharesThePdf() {
		TimeLine t = TimeLineTest.open();
		ListView menu = (ListView) t.findViewById(R.id.l_side_menu);
		menu.performItemClick(null, 2, 2);
		Intent next = shadowOf(t).getNextStartedActivity();
		assertEquals(EPaper.class.getName(), next.getComponent().getClassName());
		EPaper e = Robolectric.buildActivity(EPaper.class, next).setup().get();
		Portal.settle();

		GridView grid = (GridView) e.findViewById(R.id.l_epaper);
		assertEquals(2, grid.getAdapter().getCount());
		shadowOf(grid).populateItems();
		View paper = grid.getChildAt(1);
		assertEquals("સંદેશ", ((TextView) paper.findViewById(R.id.txt_epaper_name)).getText().toString());

		paper.findViewById(R.id.img_epaper).performClick();
		Portal.settle();
		Intent view = shadowOf(e).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("application/pdf", view.getType());
		File pdf = new File(view.getData().getPath());
		assertEquals(new File("stubs/portal/www/epaper_pdf/epaper.pdf").length(), pdf.length());

		paper.findViewById(R.id.txt_epaper_share).performClick();
		Intent share = shadowOf(e).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(pdf.getPath(), ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
	}

	// scrolling past the last e-paper asks for the next page; the empty answer leaves the grid as it was
	@Test
	public void anEmptyNextPageKeepsTheGrid() {
		EPaper e = Robolectric.buildActivity(EPaper.class).setup().get();
		Portal.settle();
		GridView grid = (GridView) e.findViewById(R.id.l_epaper);
		shadowOf(grid).getOnScrollListener().onScroll(grid, 0, 2, 2);
		Portal.settle();
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals(2, EPaper.count);
	}

	// with no banner a tap on the ad opens nothing; with banners, leaving the screen stops their rotation
	@Test
	public void adTapWithoutBannerOpensNothingAndLeavingStopsTheBanners() {
		EPaper e = Robolectric.buildActivity(EPaper.class).setup().get();
		Portal.settle();
		e.findViewById(R.id.img_add_timeline).performClick();
		assertNull(shadowOf(e).getNextStartedActivity());

		DBAdapter.Add_Banner("2", "Banner 2", "banner.png", "http://example.com/ad2", "2");
		ShareTest.assertBannerStopsWhenLeft(Robolectric.buildActivity(EPaper.class).setup());
	}

	// a PDF the server lacks is told and leaves no file to be opened later; with no PDF viewer that is told
	@Test
	public void aFailedDownloadOrNoViewerIsTold() {
		EPaper e = Robolectric.buildActivity(EPaper.class).setup().get();
		Portal.settle();
		GridView grid = (GridView) e.findViewById(R.id.l_epaper);
		shadowOf(grid).populateItems();
		View paper = grid.getChildAt(0).findViewById(R.id.img_epaper);
		String pathimg = GlobalVariables.pathimg;
		GlobalVariables.pathimg = pathimg + "missing/";
		try {
			paper.performClick();
			Portal.settle();
		} finally {
			GlobalVariables.pathimg = pathimg;
		}
		assertNull(shadowOf(e).getNextStartedActivity());
		assertEquals("Sorry, please try again..", ShadowToast.getTextOfLatestToast());
		assertFalse(new File(android.os.Environment.getExternalStorageDirectory(), "BelviRio/epaper.pdf").exists());

		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		paper.performClick();
		Portal.settle();
		assertEquals("PDF Reader application is not installed in your device", ShadowToast.getTextOfLatestToast());
	}
}
