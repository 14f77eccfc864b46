/*
 * Drives the dealers tab under Robolectric and checks what TorrolixMapActivity puts on the
 * GoogleMap and how it answers taps and failures. dealers() starts the app through App, switches
 * the hub's tab host to the dealers tab, launches the activity and lets queued work run. map()
 * then takes the GoogleMap from the MapFragment in that activity's layout. The first test reads
 * the markers, camera and dialogs, then ends the activity's lifecycle to see its location listener
 * released. The second test makes the server answer 500, then removes the network, and expects a
 * message for each.
 */
package com.torrolix.interio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.Marker;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The dealers on the map. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

	static TorrolixMapActivity dealers() {
		App.start();
		App.hub.get().getTabHost().setCurrentTabByTag("dealers");
		TorrolixMapActivity map = App.launch("dealers", TorrolixMapActivity.class);
		// The map is read only after App.idle returns, so whatever the launch queued has already
		// run.
		App.idle();
		return map;
	}

	static GoogleMap map(TorrolixMapActivity activity) {
		return ((MapFragment) activity.getFragmentManager().findFragmentById(R.id.mapping)).getMap();
	}

	@Test
	public void dealersAreMarkersBesideMyPositionAndATapShowsTheShop() {
		TorrolixMapActivity activity = dealers();
		GoogleMap map = map(activity);
		List<Marker> markers = map.getMarkers();
		// loaded at create and again at resume, each dealer is shown once
		assertEquals(4, markers.size());
		assertEquals("MyPosition", markers.get(0).getTitle());
		assertEquals("Location", markers.get(1).getTitle());
		assertEquals(19.0760, markers.get(1).getPosition().latitude, 1e-9);
		assertTrue(markers.get(3).getSnippet().startsWith("Shop Name: Acme Living Store"));
		assertEquals(5, map.getCameraPosition().zoom, 0);
		assertEquals(20.066786, map.getCameraPosition().target.latitude, 1e-9);

		AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
		// Tapping the my-position marker opens nothing: the latest dialog must still be the one
		// that existed before the tap.
		map.clickMarker(markers.get(0));
		assertSame(loading, ShadowAlertDialog.getLatestAlertDialog());
		map.clickMarker(markers.get(2));
		AlertDialog shop = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Location", shadowOf(shop).getTitle().toString());
		assertEquals("Shop Name: Acme Home Studio\nAddress: 4 Lake View Lane, Pune 411001", App.message());

		// the location updates asked for end with the screen
		LocationManager location = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		assertEquals(1, shadowOf(location).getLocationUpdateListeners().size());
		// App.shown takes the activity through pause, stop and destroy in that order; after
		// destroy the LocationManager must hold no listener.
		App.shown.pause().stop().destroy();
		assertTrue(shadowOf(location).getLocationUpdateListeners().isEmpty());
	}

	@Test
	public void serverOrNetworkMissingIsSaid() throws Exception {
		App.serverAnswers(500, () -> dealers());
		assertTrue(App.said("Server is not responding."));
		ConnectivityManager connectivity = (ConnectivityManager) App.hub.get().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		dealers();
		assertTrue(App.said("No internet connection."));
	}
}
