/*
 * A WebView used as a text view: setText wraps the given HTML in a body styled text-align:justify
 * and loads it as UTF-8 HTML.
 */
package com.custom.control;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class JustifyText extends WebView {

	public JustifyText(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	// shows the html justified
	public void setText(String html)
	{
		loadDataWithBaseURL(null, "<html><body style=\"text-align:justify\">" + html + "</body></html>", "text/html", "utf-8", null);
	}
}
