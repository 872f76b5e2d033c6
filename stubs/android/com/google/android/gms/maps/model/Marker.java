// Stand-in for Google Play services' Marker: a marker kept by the in-memory GoogleMap.
package com.google.android.gms.maps.model;

public final class Marker {
	private final String title, snippet;

	public Marker(String title, String snippet) {
		this.title = title;
		this.snippet = snippet;
	}

	public String getTitle() { return title; }
	public String getSnippet() { return snippet; }
}
