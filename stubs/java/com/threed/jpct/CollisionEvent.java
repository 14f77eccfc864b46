// Stand-in for the jPCT-AE 3D engine (com.threed.jpct): what a CollisionListener is told (no collisions are computed here).
package com.threed.jpct;

public class CollisionEvent {
}
