package com.torrolix.interio;

import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import java.io.IOException;

/**
 * The camera's live picture behind the model. The camera is opened when the surface is created,
 * its preview started turned to the display, and it is stopped and released when the surface
 * goes.
 */
public class Preview extends SurfaceView implements SurfaceHolder.Callback {

	// the display's rotation when the preview started: 0, 90, 180 or 270
	public static int degrees = 0;
	/**
	 * Null from surfaceDestroyed until the next surfaceCreated; the other callbacks assume the
	 * surface exists, so it is set.
	 */
	public Camera mCamera;

	public Preview(Context context) {
		super(context);
		getHolder().addCallback(this);
	}

	/**
	 * Camera.open() with no argument opens the first back-facing camera, which fits the quarter
	 * turn in surfaceChanged.
	 */
	public void surfaceCreated(SurfaceHolder holder) {
		mCamera = Camera.open();
		try {
			mCamera.setPreviewDisplay(holder);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		// Any rotation other than 90, 180 or 270 counts as 0. Example: ROTATION_270 gives degrees
		// 270 and a display orientation of (90 - 270 + 360) % 360 = 180.
		switch (((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getRotation()) {
		case Surface.ROTATION_90:
			degrees = 90;
			break;
		case Surface.ROTATION_180:
			degrees = 180;
			break;
		case Surface.ROTATION_270:
			degrees = 270;
			break;
		default:
			degrees = 0;
		}
		// a back camera's picture is turned a quarter from the display in its natural position
		mCamera.setDisplayOrientation((90 - degrees + 360) % 360);
		mCamera.startPreview();
	}

	/**
	 * Released here so the camera is free while the surface is gone; surfaceCreated opens it
	 * again.
	 */
	public void surfaceDestroyed(SurfaceHolder holder) {
		mCamera.stopPreview();
		mCamera.release();
		mCamera = null;
	}
}
