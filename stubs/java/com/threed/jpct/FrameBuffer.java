// Stand-in for the jPCT-AE 3D engine (com.threed.jpct): the render target's size; nothing is drawn.
package com.threed.jpct;

import javax.microedition.khronos.opengles.GL10;

public class FrameBuffer {
	private final int width, height;

	public FrameBuffer(GL10 gl, int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void clear() {
	}

	public void clear(RGBColor color) {
	}

	public void display() {
	}

	public void dispose() {
	}
}
