// Stand-in for Google Play services' UiSettings: the map's UI switches.
package com.google.android.gms.maps;

public final class UiSettings {
	public boolean isIndoorLevelPickerEnabled() { return true; }
}
