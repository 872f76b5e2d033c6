// Stand-in for Google Play services' CameraUpdate: where the camera is to go (the stand-in map has none).
package com.google.android.gms.maps;

public final class CameraUpdate {
}
