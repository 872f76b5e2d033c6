// Stand-in for Google Play services' GoogleMap (not on any public registry): keeps the map's
// settings, camera and markers in memory and draws nothing.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;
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
	private InfoWindowAdapter infoWindowAdapter;
	private LatLng cameraTarget;
	private float cameraZoom;
	private int mapType;
	private boolean indoorEnabled, myLocationEnabled;

	public void setIndoorEnabled(boolean enabled) { indoorEnabled = enabled; }
	public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }
	public void setMapType(int type) { mapType = type; }
	public UiSettings getUiSettings() { return uiSettings; }
	public void setInfoWindowAdapter(InfoWindowAdapter adapter) { infoWindowAdapter = adapter; }

	public void animateCamera(CameraUpdate update) {
		cameraTarget = update.target;
		cameraZoom = update.zoom;
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options.getPosition(), options.getTitle(), options.getSnippet());
		markers.add(marker);
		return marker;
	}

	public List<Marker> getMarkers() { return markers; }
}
