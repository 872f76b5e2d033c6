// Stand-in for Google Play services' GoogleMap (not on any public registry): keeps the markers
// in memory and draws nothing.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
	public static final int MAP_TYPE_NORMAL = 1;

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);
		View getInfoContents(Marker marker);
	}

	private final UiSettings uiSettings = new UiSettings();
	private final List<Marker> markers = new ArrayList<Marker>();

	/**
	 * These setters and animateCamera do nothing here, whereas the real GoogleMap applies each
	 * setting and moves the camera.
	 */
	public void setIndoorEnabled(boolean enabled) { }
	public void setMyLocationEnabled(boolean enabled) { }
	public void setMapType(int type) { }
	public UiSettings getUiSettings() { return uiSettings; }
	public void setInfoWindowAdapter(InfoWindowAdapter adapter) { }
	public void animateCamera(CameraUpdate update) { }

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options.getTitle(), options.getSnippet());
		markers.add(marker);
		return marker;
	}

	public List<Marker> getMarkers() { return markers; }
}
