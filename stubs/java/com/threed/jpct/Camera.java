// Stand-in for the jPCT-AE 3D engine (com.threed.jpct): the viewer's position; it looks along +z, y down the screen.
package com.threed.jpct;

public class Camera {
	public static final int CAMERA_MOVEIN = 1;
	public static final int CAMERA_MOVEOUT = 2;

	private final SimpleVector position = new SimpleVector();

	public void setPositionToCenter(Object3D obj) {
		position.set(obj.getTransformedCenter());
	}

	/** MOVEIN steps forward (+z) by dist, MOVEOUT steps back. */
	public void moveCamera(int mode, float dist) {
		// other modes do nothing here, unlike jPCT
		if (mode == CAMERA_MOVEIN)
			position.z += dist;
		else if (mode == CAMERA_MOVEOUT)
			position.z -= dist;
	}

	/** A copy. */
	public SimpleVector getPosition() {
		return new SimpleVector(position.x, position.y, position.z);
	}
}
