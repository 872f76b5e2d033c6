package com.belvirio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.renbebex.BabyName_First;

import com.custom.control.GlobalVariables;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import portal.PortalServer;

/**
 * The host's part for tests: starts the portal replacement (stubs/portal) on 127.0.0.1, points
 * GlobalVariables' portal URLs and the JVM's HTTP proxy at it, opens a fresh cache, and runs the app's AsyncTasks in turn.
 */
public final class Portal {
	private static final String PREFIX = "http://portal.example/";
	private static PortalServer server;

	public static void start() throws Exception {
		// Started once and reused by later calls; port 0 lets the system pick a free port.
		if (server == null) {
			server = PortalServer.start(0);
		}
		// the texts the app reads from the maker's hosts come through the replacement too
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		for (Field f : GlobalVariables.class.getFields()) {
			if (Modifier.isStatic(f.getModifiers()) && f.getType() == String.class) {
				String url = (String) f.get(null);
				// The second prefix matches a URL already rewritten by an earlier start, so
				// calling start() again points it at the current server.
				if (url.startsWith(PREFIX) || url.startsWith("http://127.0.0.1:")) {
					f.set(null, server.baseUrl() + url.substring(url.indexOf('/', 7) + 1));
				}
			}
		}
		// Clearing DBAdapter's static helper makes init() open a fresh cache for this test's
		// application instead of reusing an earlier one.
		Field helper = DBAdapter.class.getDeclaredField("DBHelper");
		helper.setAccessible(true);
		helper.set(null, null);
		DBAdapter.init(RuntimeEnvironment.getApplication());
		// AsyncTasks then run at once on the calling thread, so settle() sees their results.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** runs what the main thread has to do, tasks started on the way included */
	public static void settle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** taps a side-menu item (R.array.side_menu) on a main screen; the screen it leads to */
	public static Activity menu(int item) {
		// BabyName_First only hosts the side menu here.
		Activity home = Robolectric.buildActivity(BabyName_First.class).setup().get();
		((ListView) home.findViewById(R.id.l_side_menu)).performItemClick(null, item, item);
		settle();
		return next(home);
	}

	/** builds the activity the given one started last, as Android would */
	public static Activity next(Activity from) {
		// Takes the most recent intent off the started queue; the screen must have started one.
		Intent intent = shadowOf(from).getNextStartedActivity();
		try {
			Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class), intent).setup().get();
			settle();
			return a;
		} catch (ClassNotFoundException e) {
			// An intent naming a class that cannot be loaded fails the test.
			throw new AssertionError(e);
		}
	}
}
