/*
 * Holds the app's maps permission name as a String constant.
 */
package com.torrolix.interio;

public final class Manifest {
	public static final class permission {
		public static final String MAPS_RECEIVE = "com.torrolix.interio.permission.MAPS_RECEIVE";
	}
}
