// Stand-in for Google Play services' MapFragment: a fragment that a layout's <fragment> inflates,
// showing an empty view, and holding the GoogleMap stand-in.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MapFragment extends Fragment {

	private final GoogleMap map = new GoogleMap();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new FrameLayout(inflater.getContext());
	}

	/**
	 * never null here; the real getMap may give null
	 */
	public final GoogleMap getMap() {
		return map;
	}
}
