/*
 * Starts every activity listed in the app's manifest with one shared intent that carries a fixed
 * set of extras, and checks that each one gets a window. Failures are collected rather than
 * thrown, so one broken screen does not hide the others, and at the end a single error lists every
 * failing name.
 */
package com.belvirio;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	// every activity of the manifest inflates its layout and comes up
	@Test
	public void everyActivityOfTheManifestStarts() throws Exception {
		DBAdapter.init(RuntimeEnvironment.getApplication());
		DBAdapter.Add_PostCat("1", "Quotes"); // TimeLineDetail shows the category of its post
		PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.getPackageInfo("com.belvirio", PackageManager.GET_ACTIVITIES);
		StringBuilder failed = new StringBuilder();
		for (ActivityInfo a : info.activities) {
			try {
				Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(a.name));
				// singlepost holds twelve copies of "1", so any index from 0 to 11 has a value;
				// the timeline tests read index 11 as the post's category id, and category 1 was
				// cached just above.
				intent.putExtra("addpage", "timeline").putExtra("name", "Hello##notes")
						.putExtra("vname", "http://127.0.0.1/video.mp4").putExtra("type", "fill")
						.putStringArrayListExtra("singlepost", new ArrayList<String>(Collections.nCopies(12, "1")));
				Activity activity = Robolectric.buildActivity(
						Class.forName(a.name).asSubclass(Activity.class), intent).setup().get();
				assertNotNull(activity.getWindow().getDecorView());
			} catch (Throwable e) {
				failed.append(a.name).append(": ").append(e).append('\n');
				e.printStackTrace();
			}
		}
		if (failed.length() > 0) throw new AssertionError(failed.toString());
	}
}
