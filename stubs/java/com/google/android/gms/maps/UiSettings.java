// Stand-in for Google Play services' UiSettings: keeps the my-location button setting.
package com.google.android.gms.maps;

public class UiSettings {

	private boolean myLocationButtonEnabled;

	public void setMyLocationButtonEnabled(boolean enabled) {
		myLocationButtonEnabled = enabled;
	}

	public boolean isMyLocationButtonEnabled() {
		return myLocationButtonEnabled;
	}
}
