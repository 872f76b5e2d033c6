/*
 * Holds the app's custom permission names as string constants, each prefixed with the package
 * name.
 */
package com.belvirio;

public final class Manifest 
{

	public static final class permission 
	{
		public static final String C2D_MESSAGE = "com.belvirio.permission.C2D_MESSAGE";
		public static final String MAPS_RECEIVE = "com.belvirio.permission.MAPS_RECEIVE";
	}
}
