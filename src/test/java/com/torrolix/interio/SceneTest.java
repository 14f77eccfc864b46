/*
 * Exercises the 3D scene built by HelloWorld's renderer, calling onSurfaceChanged and onDrawFrame
 * directly with a GL10 from App.gl. HelloWorld keeps its scene in statics (cube, r, z, t,
 * istransparent, master, renderer), so tests set those before surface() and then read cube[0], the
 * base part, and its children. chunk and model build small 3DS streams in memory, so loadModel can
 * be fed parts with chosen names. Other tests send touches to Home's GL view and check
 * translation, scale and rotation, or read the frame capture into Constant._Glview.
 */
package com.torrolix.interio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Interact2D;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home's 3D scene as the GL thread builds and draws it, touch, frame capture. */
@RunWith(RobolectricTestRunner.class)
public class SceneTest {

	Home home;
	/**
	 * One GL10 serves the whole class; the capture test's expected pixels are built from these two
	 * values.
	 */
	GL10 gl = App.gl(0xFF000000, 0xFF11AA22);

	@Before
	public void start() {
		// App.start returns Home, and surface() relies on HelloWorld.renderer being set by the
		// time it runs.
		home = App.start();
	}

	void surface() {
		// 480x800 is also the size given to every FrameBuffer used for projection below, so
		// projected centres match the renderer's view.
		HelloWorld.renderer.onSurfaceChanged(gl, 480, 800);
	}

	@Test
	public void surfaceBuildsTheWorldAndPlacesTheModel() {
		surface();
		Object3D base = HelloWorld.cube[0];
		assertEquals("texture", base.getTexture());
		assertEquals(4, base.getChildren().size());
		assertEquals("texture1", base.getChildren().get(0).getTexture());
		assertEquals("texture4", base.getChildren().get(3).getTexture());
		// The fourth child carries the GAMA_ prefix: it is drawn at transparency 15 and without
		// lights, while the first child keeps -1.
		Object3D gama = base.getChildren().get(3);
		assertEquals("GAMA_seat", gama.getName());
		assertEquals(15, gama.getTransparency());
		assertEquals(Object3D.LIGHTING_NO_LIGHTS, gama.getLighting());
		assertEquals(-1, base.getChildren().get(0).getTransparency());
		// Home's own chrome flag dims the ambient light
		assertEquals(100, ((World) App.field(home, "world")).getAmbientLight()[0]);

		// placed on the depth plane that ARFormula gives for the model's projected centre
		SimpleVector centre = Interact2D.projectCenter3D2D(new FrameBuffer(gl, 480, 800), base);
		// Expected z: ARFormula(1024, 2048) maps the flipped screen y (1024 minus the projected
		// centre's y) to a depth, and that is divided by 0.8; the draw below must place the base
		// there.
		float depth = new ARFormula(1024, 2048).getZCoodinate(1024 - centre.y) / 0.8f;
		HelloWorld.renderer.onDrawFrame(gl);
		assertEquals(depth, base.getTranslation().z, 0.001);
	}

	@Test
	public void rAndZMakePartsSpecularAndTheTransparencyRequestIsUsedOnce() {
		// r and z name parts to make specular and t names the part to make transparent; all of
		// them must be set before surface(), which builds the parts from them.
		HelloWorld.r = 0;
		HelloWorld.z = 3;
		HelloWorld.t = 0;
		HelloWorld.istransparent = "Yes";
		surface();
		Object3D base = HelloWorld.cube[0];
		assertTrue(base.getSpecularLighting());
		// With r at 0 the base loses its texture and turns specular; z at 3 does the same to child
		// 2, the third part after the base, while child 1 keeps texture2.
		assertNull(base.getTexture());
		assertTrue(base.getChildren().get(2).getSpecularLighting());
		assertEquals("texture2", base.getChildren().get(1).getTexture());
		// t names the base, which stays opaque, and the request is spent
		assertEquals(-1, base.getTransparency());
		assertEquals("No", HelloWorld.istransparent);
	}

	// a 3DS chunk: id, length with its 6-byte header, then the parts
	static byte[] chunk(int id, byte[]... parts) {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (byte[] part : parts)
			body.write(part, 0, part.length);
		// 3DS is little-endian: a 2-byte id, then a 4-byte length that counts the 6 header bytes,
		// so a chunk with no parts has length 6.
		ByteBuffer b = ByteBuffer.allocate(6 + body.size()).order(ByteOrder.LITTLE_ENDIAN);
		b.putShort((short) id).putInt(6 + body.size()).put(body.toByteArray());
		return b.array();
	}

	// a 3DS model of one-triangle parts with these names
	static ByteArrayInputStream model(String... names) {
		byte[][] objects = new byte[names.length][];
		for (int i = 0; i < names.length; i++) {
			// The point list: a 2-byte count of 3, then three x,y,z float triples (36 bytes);
			// every point's z is the part's index, so the parts lie on different planes.
			ByteBuffer points = ByteBuffer.allocate(2 + 36).order(ByteOrder.LITTLE_ENDIAN).putShort((short) 3);
			for (float v : new float[] { 0, 0, i, 1, 0, i, 0, 1, i })
				points.putFloat(v);
			// An object chunk (0x4000) holds the name with its terminating zero byte, followed by
			// a mesh chunk (0x4100) that wraps the point list chunk (0x4110).
			objects[i] = chunk(0x4000, (names[i] + "\0").getBytes(), chunk(0x4100, chunk(0x4110, points.array())));
		}
		// The main chunk (0x4D4D) wraps the editor chunk (0x3D3D), which holds all the objects in
		// name order.
		return new ByteArrayInputStream(chunk(0x4D4D, chunk(0x3D3D, objects)));
	}

	@Test
	public void theFirstPartIsTheBaseWithNoneOrSeveralNamedBase() {
		// No part is named BASE_, so the first one, seat, becomes the base, and back and
		// GAMA_glass are its two children.
		HelloWorld.loadModel(model("seat", "back", "GAMA_glass"));
		surface();
		Object3D base = HelloWorld.cube[0];
		assertEquals("texture", base.getTexture());
		assertEquals(2, base.getChildren().size());
		assertEquals("texture1", base.getChildren().get(0).getTexture());

		HelloWorld.master = null;
		HelloWorld.loadModel(model("BASE_left", "seat", "BASE_right", "back"));
		surface();
		base = HelloWorld.cube[0];
		// With two BASE_ parts among four, the base has only two children, back is the second, and
		// cube[2] also takes the base texture.
		assertEquals(2, base.getChildren().size());
		assertEquals("back", base.getChildren().get(1).getName());
		assertEquals("texture", HelloWorld.cube[2].getTexture());
	}

	@Test
	public void oneFingerDragsTheModelAndTwoScaleOrTurnIt() {
		surface();
		HelloWorld.renderer.onDrawFrame(gl);
		Object3D base = HelloWorld.cube[0];
		View view = home.mGLView;
		view.dispatchTouchEvent(App.touch(MotionEvent.ACTION_DOWN, 200, 700));
		view.dispatchTouchEvent(App.touch(MotionEvent.ACTION_MOVE, 240, 600));
		HelloWorld.renderer.onDrawFrame(gl);
		// A one-finger drag to y 600 places the base at the depth ARFormula gives for that y, the
		// same rule as in the placement test.
		assertEquals(new ARFormula(1024, 2048).getZCoodinate(1024 - 600) / 0.8f, base.getTranslation().z, 0.001);
		float y = base.getTranslation().y;
		// dragged to the top, the model stops at y 8.356911
		view.dispatchTouchEvent(App.touch(MotionEvent.ACTION_MOVE, 240, 0));
		HelloWorld.renderer.onDrawFrame(gl);
		assertEquals(8.356911f, base.getTranslation().y, 0.0001);
		// The drag to y 600 left the model above 8.356911, so the drag to the top clamped it down
		// to that limit.
		assertTrue(y > 8.356911f);
		view.dispatchTouchEvent(App.touch(MotionEvent.ACTION_UP, 240, 0));

		// two fingers off the model: spread scales up, pinch scales down
		view.dispatchTouchEvent(App.touch(MotionEvent.ACTION_DOWN, 10, 10));
		view.dispatchTouchEvent(App.touch(MotionEvent.ACTION_POINTER_DOWN, 10, 10, 60, 60));
		// The fingers start at (10,10) and (60,60); spreading the second to (110,110) doubles
		// their distance, yet the scale goes only to 1.01, and closing to (50,50) multiplies it by
		// 0.99, so each move scales by a fixed step and not by the distance ratio.
		view.dispatchTouchEvent(App.touch(MotionEvent.ACTION_MOVE, 10, 10, 110, 110));
		assertEquals(1.01f, base.getScale(), 0.0001);
		view.dispatchTouchEvent(App.touch(MotionEvent.ACTION_MOVE, 10, 10, 50, 50));
		assertEquals(1.01f * 0.99f, base.getScale(), 0.0001);
		view.dispatchTouchEvent(App.touch(MotionEvent.ACTION_UP, 10, 10));

		// two fingers with the first on the model turn it round Y and leave its size
		SimpleVector on = Interact2D.projectCenter3D2D(new FrameBuffer(gl, 480, 800), base);
		float[] before = base.getRotationMatrix();
		MotionEvent down = App.touch(MotionEvent.ACTION_DOWN, on.x, on.y);
		view.dispatchTouchEvent(down);
		view.dispatchTouchEvent(App.touch(MotionEvent.ACTION_POINTER_DOWN, on.x, on.y, on.x - 50, on.y - 50));
		MotionEvent turn = App.touch(MotionEvent.ACTION_MOVE, on.x + 5, on.y + 5, on.x - 95, on.y - 95);
		// offsetLocation moves every pointer back by 5, so the first finger stays exactly on the
		// model's centre while the second moves away to (on.x-100, on.y-100).
		turn.offsetLocation(-5, -5);
		view.dispatchTouchEvent(turn);
		assertNotEquals(before[0], base.getRotationMatrix()[0], 0.0001);
		// The scale is still the 1.01 * 0.99 left by the pinch, so a turn must not resize.
		assertEquals(1.01f * 0.99f, base.getScale(), 0.0001);
		view.dispatchTouchEvent(App.touch(MotionEvent.ACTION_UP, on.x, on.y));

		// and so they do with the first finger above the second
		before = base.getRotationMatrix();
		view.dispatchTouchEvent(App.touch(MotionEvent.ACTION_DOWN, on.x, on.y));
		// The second finger is now below the first (larger y), the mirror of the previous turn.
		view.dispatchTouchEvent(App.touch(MotionEvent.ACTION_POINTER_DOWN, on.x, on.y, on.x - 50, on.y + 50));
		turn = App.touch(MotionEvent.ACTION_MOVE, on.x + 5, on.y + 5, on.x - 95, on.y + 105);
		turn.offsetLocation(-5, -5);
		view.dispatchTouchEvent(turn);
		assertNotEquals(before[0], base.getRotationMatrix()[0], 0.0001);
		assertEquals(1.01f * 0.99f, base.getScale(), 0.0001);
	}

	@Test
	public void captureReadsTheFrameWithRedAndBlueSwappedAndRowsFlipped() {
		surface();
		VisualizeProduct.screenshort = true;
		// screenshort is a static flag that other tests share, so the finally block clears it even
		// if the draw throws.
		try {
			HelloWorld.renderer.onDrawFrame(gl);
		} finally {
			VisualizeProduct.screenshort = false;
		}
		// The top-left pixel must be 0xFF11AA22 with its red and blue bytes exchanged, and the
		// last row must hold 0xFF000000.
		assertEquals(0xFF22AA11, Constant._Glview.getPixel(0, 0));
		assertEquals(0xFF000000, Constant._Glview.getPixel(0, 799));
		assertEquals(480, Constant._Glview.getWidth());
	}

	@Test
	public void noCaptureWithoutScreenshort() {
		surface();
		// _Glview is nulled first, so the assertion shows that this draw stored nothing.
		Constant._Glview = null;
		HelloWorld.renderer.onDrawFrame(gl);
		assertNull(Constant._Glview);
	}
}
