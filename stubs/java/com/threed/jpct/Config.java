// Stand-in for the jPCT-AE 3D engine (com.threed.jpct): engine settings.
package com.threed.jpct;

public final class Config {
	public static boolean aggressiveStripping = false;

	private Config() {
	}
}
