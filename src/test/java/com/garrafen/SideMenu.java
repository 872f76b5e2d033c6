package com.garrafen;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.belvirio.Portal;
import com.belvirio.R;

import java.util.Arrays;

import org.robolectric.RuntimeEnvironment;

/** Reaches a section as the user does: a main screen's side menu, then the screens it starts. */
final class SideMenu {

	/** taps the side menu's item `name` on a main screen and builds the screen it leads to */
	static <T extends Activity> T open(String name, Class<T> expected) {
		// The item is the name's position in R.array.side_menu; a name missing from it gives -1.
		int item = Arrays.asList(RuntimeEnvironment.getApplication().getResources()
				.getStringArray(R.array.side_menu)).indexOf(name);
		Activity screen = Portal.menu(item);
		// Names compared so a wrong screen fails with both class names shown.
		assertEquals(expected.getName(), screen.getClass().getName());
		return expected.cast(screen);
	}

	/** builds the activity `from` started last, which must be `expected` */
	static <T extends Activity> T next(Activity from, Class<T> expected) {
		Activity screen = Portal.next(from);
		assertEquals(expected.getName(), screen.getClass().getName());
		return expected.cast(screen);
	}

	/** taps the row at `position` of a list or grid on screen */
	static void tap(AdapterView<?> list, int position) {
		// The position is passed as the row id as well.
		list.performItemClick(list.getChildAt(position), position, position);
		Portal.settle();
	}

	/** the texts shown under a view, in order, joined by "|"; hidden parts left out */
	static String texts(View view) {
		// A hidden or gone view adds nothing, nor do its children, so collapsed rows drop out.
		if (view.getVisibility() != View.VISIBLE) return "";
		if (view instanceof TextView) return ((TextView) view).getText().toString();
		StringBuilder s = new StringBuilder();
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			String t = texts(((ViewGroup) view).getChildAt(i));
			// Empty parts get no separator: "A", "", "B" gives "A|B"; nothing visible gives "".
			if (t.length() > 0) s.append(s.length() > 0 ? "|" : "").append(t);
		}
		return s.toString();
	}
}
