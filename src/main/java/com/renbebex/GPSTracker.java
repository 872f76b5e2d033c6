/*
 * Takes a one-off location at construction: the network provider's last fix, or else the GPS
 * provider's. location stays null when neither has a fix or location permission is missing.
 */
package com.renbebex;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class GPSTracker {
	Location location;

	// reads the last known location of the network or GPS provider
	public GPSTracker(Context context)
	{
		try
		{
			LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			if (location == null)
			{
				location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			}
		}
		catch (SecurityException e)
		{
			e.printStackTrace();
		}
	}
}
