// Stand-in for Google Play services' MarkerOptions.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
	private String title, snippet;

	/**
	 * Drops the position; Play services stores it.
	 */
	public MarkerOptions position(LatLng latLng) { return this; }
	public MarkerOptions title(String text) { title = text; return this; }
	public MarkerOptions snippet(String text) { snippet = text; return this; }
	public String getTitle() { return title; }
	public String getSnippet() { return snippet; }
}
