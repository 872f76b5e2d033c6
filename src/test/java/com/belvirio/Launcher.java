/*
 * builds each screen from the intent the one before it started, beginning with MainActivity, and
 * stops after five screens or when a screen starts nothing. The printed text comes from a walk
 * over the decor view that skips any view not visible along with everything inside it. The picture
 * is the same decor view drawn into a bitmap of its laid out size.
 */
package com.belvirio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): the host's part only. Starts the portal replacement, launches
 * MainActivity as Android would, lets its tasks finish, and follows the screens it opens:
 * each is printed with its visible text and saved as target/screens/N-Name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

	@Test
	public void launch() throws Exception {
		Portal.start();
		File dir = new File("target/screens");
		dir.mkdirs();
		Intent next = new Intent(Intent.ACTION_MAIN).setClassName("com.belvirio", MainActivity.class.getName());
		// n numbers the files 1 to 5 and caps the chain, so two screens that open each other
		// cannot loop forever
		for (int n = 1; next != null && n <= 5; n++) {
			Activity screen = Robolectric.buildActivity(
					Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
					.setup().visible().get();
			Portal.settle();
			View root = screen.getWindow().getDecorView();
			StringBuilder text = new StringBuilder();
			visibleText(root, text);
			System.out.println("== " + screen.getClass().getName() + "\n" + text);
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			File png = new File(dir, n + "-" + screen.getClass().getSimpleName() + ".png");
			try (FileOutputStream out = new FileOutputStream(png)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("   saved " + png);
			next = shadowOf(screen).getNextStartedActivity();
		}
	}

	private static void visibleText(View view, StringBuilder text) {
		// a view that is not visible is skipped together with all its children, so text inside a
		// hidden group is not printed
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// empty texts are left out; the three space indent lines up with the saved line printed
		// after
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			text.append("   ").append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				visibleText(((ViewGroup) view).getChildAt(i), text);
			}
		}
	}
}
