// Stand-in for the jPCT-AE 3D engine (com.threed.jpct): callback for an Object3D's collisions.
package com.threed.jpct;

public interface CollisionListener {
	void collision(CollisionEvent event);

	boolean requiresPolygonIDs();
}
