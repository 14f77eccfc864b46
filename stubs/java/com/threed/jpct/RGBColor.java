// Stand-in for the jPCT-AE 3D engine (com.threed.jpct): an RGB colour.
package com.threed.jpct;

public class RGBColor {
	private final int r, g, b;

	public RGBColor(int r, int g, int b) {
		this.r = r;
		this.g = g;
		this.b = b;
	}

	@Override
	public String toString() {
		return "(" + r + "," + g + "," + b + ")";
	}
}
