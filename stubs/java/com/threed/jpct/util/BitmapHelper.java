// Stand-in for the jPCT-AE 3D engine (com.threed.jpct.util): Bitmap helpers for textures.
package com.threed.jpct.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public final class BitmapHelper {
	private BitmapHelper() {
	}

	public static Bitmap rescale(Bitmap bitmap, int width, int height) {
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/** Draws the drawable at its intrinsic size (at least 1x1) into a new bitmap. */
	public static Bitmap convert(Drawable d) {
		int w = Math.max(1, d.getIntrinsicWidth()), h = Math.max(1, d.getIntrinsicHeight());
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		d.setBounds(0, 0, w, h);
		d.draw(new Canvas(b));
		return b;
	}
}
