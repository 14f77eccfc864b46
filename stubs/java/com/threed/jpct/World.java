// Stand-in for the jPCT-AE 3D engine (com.threed.jpct): the scene (objects, camera, ambient light) and ray picking on it.
package com.threed.jpct;

import java.util.ArrayList;
import java.util.List;

public class World {
	private final List<Object3D> objects = new ArrayList<Object3D>();
	private final Camera camera = new Camera();
	private final int[] ambient = new int[3];

	public void addObject(Object3D obj) {
		objects.add(obj);
		obj.world = this;
	}

	public Camera getCamera() {
		return camera;
	}

	public void setAmbientLight(int r, int g, int b) {
		ambient[0] = r;
		ambient[1] = g;
		ambient[2] = b;
	}

	/** {r, g, b} */
	public int[] getAmbientLight() {
		return ambient.clone();
	}

	/** Nothing is rasterised here. */
	public void renderScene(FrameBuffer fb) {
	}

	public void draw(FrameBuffer fb) {
	}

	/**
	 * The nearest object whose world-space bounds the ray org + t * dir (0 <= t <= ignoreIfLarger)
	 * meets: {Float t, Object3D}, or {1.0E12f, null} on a miss.
	 */
	public Object[] calcMinDistanceAndObject3D(SimpleVector org, SimpleVector dir, float ignoreIfLarger) {
		float[] o = { org.x, org.y, org.z }, d = { dir.x, dir.y, dir.z };
		float best = ignoreIfLarger;
		Object3D hit = null;
		for (Object3D obj : objects) {
			float[] b = obj.bounds(true);
			if (b == null)
				continue;
			float lo = 0, hi = best;
			for (int a = 0; a < 3 && lo <= hi; a++) {
				if (d[a] == 0) {
					if (o[a] < b[a] || o[a] > b[a + 3])
						lo = Float.POSITIVE_INFINITY;
					continue;
				}
				float t1 = (b[a] - o[a]) / d[a], t2 = (b[a + 3] - o[a]) / d[a];
				lo = Math.max(lo, Math.min(t1, t2));
				hi = Math.min(hi, Math.max(t1, t2));
			}
			if (lo <= hi && (hit == null || lo < best)) {
				best = lo;
				hit = obj;
			}
		}
		return new Object[] { hit == null ? Float.valueOf(1.0E12f) : Float.valueOf(best), hit };
	}
}
