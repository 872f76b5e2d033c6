// Stand-in for Google Play services' Marker: a marker kept by the in-memory GoogleMap.
package com.google.android.gms.maps.model;

public final class Marker {
	private final LatLng position;
	private final String title, snippet;

	public Marker(LatLng position, String title, String snippet) {
		this.position = position;
		this.title = title;
		this.snippet = snippet;
	}

	public String getTitle() { return title; }
	public String getSnippet() { return snippet; }
}
