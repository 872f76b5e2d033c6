// Stand-in for the open-source SimpleSideDrawer library (on no registry): a small working side
// drawer. The behind view is laid over the activity's content, hidden until toggled.
package com.navdrawer;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class SimpleSideDrawer {
	private final Activity activity;
	private View behind;

	public SimpleSideDrawer(Activity activity) {
		this.activity = activity;
	}

	public View setLeftBehindContentView(int layout) {
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		behind = activity.getLayoutInflater().inflate(layout, content, false);
		behind.setVisibility(View.GONE);
		content.addView(behind);
		return behind;
	}

	public void toggleLeftDrawer() {
		behind.setVisibility(behind.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}
}
