// Stand-in for Google Play services' UiSettings: the map's UI switches, kept in memory.
package com.google.android.gms.maps;

public final class UiSettings {
	private boolean indoorLevelPickerEnabled = true;

	public boolean isIndoorLevelPickerEnabled() { return indoorLevelPickerEnabled; }
}
