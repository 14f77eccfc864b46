// Stand-in for the jPCT-AE 3D engine (com.threed.jpct): a light of a World with intensity and position.
package com.threed.jpct;

public class Light {
	private boolean enabled;
	private final SimpleVector intensity = new SimpleVector();
	private final SimpleVector position = new SimpleVector();

	public Light(World world) {
		world.lights.add(this);
	}

	public void enable() {
		enabled = true;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setIntensity(float r, float g, float b) {
		intensity.x = r;
		intensity.y = g;
		intensity.z = b;
	}

	public SimpleVector getIntensity() {
		return new SimpleVector(intensity.x, intensity.y, intensity.z);
	}

	public void setPosition(SimpleVector pos) {
		position.set(pos);
	}

	public SimpleVector getPosition() {
		return new SimpleVector(position.x, position.y, position.z);
	}
}
