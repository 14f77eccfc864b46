// Stand-in for the jPCT-AE 3D engine (com.threed.jpct): a light of a World; nothing is lit here.
package com.threed.jpct;

public class Light {

	public Light(World world) {
	}

	public void enable() {
	}

	public void setIntensity(float r, float g, float b) {
	}

	public void setPosition(SimpleVector pos) {
	}
}
