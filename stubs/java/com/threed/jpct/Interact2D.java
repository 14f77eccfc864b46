// Stand-in for the jPCT-AE 3D engine (com.threed.jpct): perspective projection between world space and screen pixels.
package com.threed.jpct;

public final class Interact2D {
	/** Horizontal field of view in radians. */
	static final float FOV = 1.25f;

	private Interact2D() {
	}

	// Pixels per unit at depth 1.
	private static float focal(FrameBuffer fb) {
		return fb.getWidth() / 2f / (float) Math.tan(FOV / 2);
	}

	/**
	 * The screen pixel (x, y, 0) of obj's transformed centre, seen by the camera of the World that
	 * holds obj; null if it is in no World or not in front of the camera.
	 */
	public static SimpleVector projectCenter3D2D(FrameBuffer fb, Object3D obj) {
		if (obj.world == null)
			return null;
		SimpleVector c = obj.getTransformedCenter(), cam = obj.world.getCamera().getPosition();
		float z = c.z - cam.z, f = focal(fb);
		if (z <= 0)
			return null;
		return new SimpleVector(fb.getWidth() / 2f + f * (c.x - cam.x) / z, fb.getHeight() / 2f + f * (c.y - cam.y) / z, 0);
	}

	/** The world-space direction from the camera through pixel (x, y); the camera never turns here. */
	public static SimpleVector reproject2D3DWS(Camera cam, FrameBuffer fb, int x, int y) {
		float f = focal(fb);
		return new SimpleVector((x - fb.getWidth() / 2f) / f, (y - fb.getHeight() / 2f) / f, 1f);
	}
}
