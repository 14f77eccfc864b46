/*
 * Checks Constant's static helpers against Robolectric's shadows: network availability, a held
 * wake lock and the database check. It also checks ARFormula's getZCoodinate on worked triangles.
 * In each finite case the expected depth is the argument divided by the tangent, times the cosine,
 * of the angle whose near side and hypotenuse were given. For example, 4 / (4/3) × 0.6 = 1.8.
 */
package com.torrolix.interio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.PowerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

/** Constant's helpers and ARFormula's depth. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

	Context context = RuntimeEnvironment.getApplication();

	@Test
	public void networkIsAvailableOnlyWithAConnectedOne() {
		// Robolectric starts with a connected default network, so only turning it off makes the
		// check fail.
		assertTrue(Constant.isNetWorkAvailable(context));
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setDefaultNetworkActive(false);
		assertFalse(Constant.isNetWorkAvailable(context));
	}

	@Test
	public void powerOnHoldsAWakeLockAndTheDatabaseIsLookedForAtItsPath() {
		Constant.powerOn(context);
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		assertEquals("TAG", shadowOf(lock).getTag());
		// A fresh environment has no database at the checked path.
		assertFalse(Constant.checkDataBase());
	}

	@Test
	public void depthFollowsTheTriangle() {
		// near 3, hypotenuse 5: tan 4/3, cos 0.6
		assertEquals(1.8f, new ARFormula(3, 5).getZCoodinate(4), 0.0001);
		// the app's 1024 and 2048: tan of 60 degrees, cos 0.5
		assertEquals(1024 / Math.sqrt(3) * 0.5, new ARFormula(1024, 2048).getZCoodinate(1024), 0.01);
		// A near side of 5 with a hypotenuse of 3 has no such angle, so the depth is NaN.
		assertTrue(Float.isNaN(new ARFormula(5, 3).getZCoodinate(4)));
		// the four-argument form takes the near side first and the hypotenuse third
		assertEquals(1.8f, new ARFormula(3, 0, 5, 0).getZCoodinate(4), 0.0001);
	}
}
