// Stand-in for the jPCT-AE 3D engine (com.threed.jpct): a texture made from a Bitmap.
package com.threed.jpct;

import android.graphics.Bitmap;

public class Texture {
	private final Bitmap bitmap;

	public Texture(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}
}
