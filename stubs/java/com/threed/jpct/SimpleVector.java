// Stand-in for the jPCT-AE 3D engine (com.threed.jpct): a plain 3D vector (x, y, z).
package com.threed.jpct;

public class SimpleVector {
	public float x, y, z;

	public SimpleVector() {
	}

	public SimpleVector(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public SimpleVector(double x, double y, double z) {
		this((float) x, (float) y, (float) z);
	}

	public void set(SimpleVector v) {
		x = v.x;
		y = v.y;
		z = v.z;
	}

	/** A new vector of length 1 in the same direction (a zero vector stays zero). */
	public SimpleVector normalize() {
		float len = (float) Math.sqrt(x * x + y * y + z * z);
		return len == 0 ? new SimpleVector(x, y, z) : new SimpleVector(x / len, y / len, z / len);
	}

	@Override
	public String toString() {
		return "(" + x + "," + y + "," + z + ")";
	}
}
