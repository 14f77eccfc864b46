/*
 * Shows a 3D model from a 3DS stream in a translucent GL surface. One-finger drags move the model
 * across a depth plane taken from the touch's screen height. Two-finger gestures scale it, or turn
 * it about Y by the fingers' angle. Frames can also be copied into a bitmap. Static fields carry
 * the model, textures and the first set-up activity (master1): loadModel2 must fill cube1 before
 * the surface is first sized, and a later onCreate copies master1's fields. The touch thread only
 * computes target positions (newpos, and setposition from onSurfaceChanged); the renderer's
 * onDrawFrame applies each once before drawing.
 */
package com.torrolix.interio;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PointF;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.threed.jpct.Camera;
import com.threed.jpct.CollisionEvent;
import com.threed.jpct.CollisionListener;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Interact2D;
import com.threed.jpct.Light;
import com.threed.jpct.Loader;
import com.threed.jpct.Logger;
import com.threed.jpct.Object3D;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;
import com.threed.jpct.util.BitmapHelper;
import com.threed.jpct.util.MemoryHelper;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Fields here are written by the touch listener on the UI thread and read by MyRenderer on the GL
 * thread.
 */
public class HelloWorld2 extends Activity  {
	Resources res;
	public GLSurfaceView mGLView;

	protected Camera cam;
// for coordinates
	private float oldX = 0;
	private float oldY = 0;

	/**
	 * Last touch position in view pixels, -1 before any touch; computeRadian measures raw
	 * positions against it.
	 */
	private float xpos = -1, ypos = -1;
	private final float TOUCH_SCALE = 0.4f;
	/**
	 * Used only through getZCoodinate, to turn a pixel distance into the depth at which picking
	 * intersects the camera ray.
	 */
	ARFormula AR;
	/**
	 * Set by pick; onDrawFrame applies it and then nulls it, so each computed position is applied
	 * at most once.
	 */
	private SimpleVector newpos;
	/**
	 * Depth plane for pick and initpick, already divided by scale.
	 */
	private float zCoordinate;

	// array of texture images
	public static Bitmap textur1;
	/**
	 * textur1 through textur6 must be set before the first onSurfaceChanged with no
	 * Constant.texture, because each is rescaled to 128x128 there.
	 */
	public static Bitmap textur2;
	public static Bitmap textur3;
	public static Bitmap textur4;
	public static Bitmap textur5;
	public static Bitmap textur6;

	/**
	 * Registered in TextureManager as "texture" through "texture5": textur1 backs "texture",
	 * textur2 backs "texture1", and so on.
	 */
	public static Texture texture;
	public static Texture texture1;
	public static Texture texture2;
	public static Texture texture3;
	public static Texture texture4;
	public static Texture texture5;

	/**
	 * Parts of the loaded model, replaced by loadModel2; index 0 is the root that the other parts
	 * are children of, and the only one moved, scaled or turned.
	 */
	protected static Object3D[] cube1 = new Object3D[1];

	/****** zoom in and zoom out***/

	float y1, y;
	float x = 0;
	int zoomx, zoomy;

	private static final float Z_PLANE = 0.0f;

	private final float TOUCH_SCALE1 = 0.2f;

	private FrameBuffer fb = null;

	public float z1 = 0;
	public float z2 = 0;
	private World world = null;
	/**
	 * First instance whose scene was built; onCreate copies its fields so a new activity reuses
	 * the same view, world and model.
	 */
	public static HelloWorld2 master1 = null;

	/********** pinch zoom *********/
	int counter5 = 0;
	private float oldDist = 0f;
	private float dist = 0f;

	/***** pinch Rotation ********/
	private float CurrentPoint = 0;
	private float fingerAngle;

	// pinch zoomcode
	private int mode = 0;

	private float angle = 0f;

	PointF mid = new PointF();

	static final int NONE = 0;
	static final int DRAG = 1;
	static final int ZOOM = 2;
	static final int MOVE = 3;
	private RGBColor back = new RGBColor(0, 0, 0);

	/**
	 * Once a drag or pinch hits the model, this stays true until ACTION_UP, so pick and
	 * RotateModel keep acting after the finger leaves the model.
	 */
	private boolean Hittarget = false;

	private float touchTurn = 0;

	private ProgressDialog Dialog = null;

	Matrix matrix = new Matrix();

	/**
	 * "Yes" gives transparency 10 to the next part textured "texture" and then resets to "No", so
	 * only one part gets it.
	 */
	public static String istransparent = "No";

	// bitmap handling
	static InputStream is1;

	// for set position
	float StoreZ = 0;

	protected static MyRenderer renderer = null;

	/**
	 * zCoordinate is divided by this: a formula result of 8 becomes a depth of 10.
	 */
	public float scale = 0.8f;
	protected int width;
	protected int height;

	/**
	 * Non-base parts of cube1, built on the first scene build and attached as children of
	 * cube1[0].
	 */
	protected Object3D[] childcube1 = null;
	public static String scales = "0";

	private int fps = 0;

	protected GL10 gl1;

	// for set position of the object
	SimpleVector setposition = null;
	private SimpleVector sv;

	/********************************** light parts ***********************************/

	private Light sun = null;
	private Light sun1 = null;
	private Light sun2 = null;
	private Light sun3 = null;

	/************* ****zoom in zoom out **************/
	private float speedfozoom = 0.7f;
	private int activePointerId;
	private Point previousPosition;
	ImageView image = null;
	int activeid;
	/**
	 * Copying master1 before super.onCreate leaves mGLView non-null when a master exists, so no
	 * second surface or renderer is made. Otherwise it builds a continuously rendered surface with
	 * 8-bit RGBA and a 16-bit depth buffer.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.log("onCreate");

		if (master1 != null) {
			copy(master1);
		}

		super.onCreate(savedInstanceState);
		if (mGLView == null) {
			mGLView = new GLSurfaceView(this);
			renderer = new MyRenderer();
			// The alpha channel, TRANSLUCENT format and setZOrderOnTop together let whatever lies
			// behind the surface show through transparent pixels.
			mGLView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
			mGLView.getHolder().setFormat(PixelFormat.TRANSLUCENT);  
			mGLView.setZOrderOnTop(true);
			mGLView.setRenderer(renderer);
			mGLView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
			// Every event first recomputes zCoordinate from its y, then the action switch updates
			// mode and positions; the inner activePointerId and previousPosition hide the
			// activity's fields of those names.
			mGLView.setOnTouchListener(new View.OnTouchListener() {
				private int activePointerId;
				private Point previousPosition;

				@Override
				public boolean onTouch(View v, MotionEvent event) {

					
					// With Constant.image3 the depth is measured up from the display height, e.g.
					// display 1920 and touch y 1200 give getZCoodinate(720); without it, up from
					// 1024.
					if(Constant.image3!=null){
					image = new ImageView(HelloWorld2.this);
					
					  image.setImageBitmap(Constant.image3);
					xpos = event.getX();
					ypos = event.getY();
					Display display = ((WindowManager) getBaseContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
					
				    display.getWidth(); // deprecated
				    int heightmy = display.getHeight();
				    System.out.println("default heigth width===="+Constant.image3.getHeight()+"height==="+heightmy);
				    // AR is rebuilt when it is absent or its getHyperTaniuos value differs from
				    // image3's width.
				    if (AR != null) {
						if (Constant.image3.getWidth()!= AR
								.getHyperTaniuos()) {
							AR = new ARFormula(1024, 2048);
						}
					} else {
						AR = new ARFormula(1024, 2048);
					}
				    zCoordinate =AR.getZCoodinate(heightmy-ypos);
				    System.out.println("value of scale onTouch ==="+scale);
				    zCoordinate=zCoordinate/scale;
					}
				else{
					xpos = event.getX();
					ypos = event.getY();
					
					AR = new ARFormula(1024, 2048);
					
					zCoordinate = AR.getZCoodinate(1024-ypos);
					System.out.println("value of scale onTouch else ==="+scale);
					zCoordinate=zCoordinate/scale;
					
				}
					switch (event.getAction() & event.getActionMasked()) {
					case MotionEvent.ACTION_DOWN: 
						
						
						// mid keeps the first-finger down position.
						mid.x = event.getX();
						mid.y = event.getY();

						xpos = event.getX();
						ypos = event.getY();

						mode = DRAG;
						break;

					case MotionEvent.ACTION_UP:
						
						Hittarget = false;
						mode = NONE;

						break;

					// A second finger records the first pointer position and the initial finger
					// spacing, then switches to ZOOM.
					case MotionEvent.ACTION_POINTER_DOWN: //action 5
						
						
						System.out.println("ZOOM ACTION== ");
						previousPosition = new Point((int) event.getX(), (int) event.getY());
						zoomx = previousPosition.x;
						zoomy = previousPosition.y;
						activeid=activePointerId;
						oldDist = spacing(event);
						mode = ZOOM;
						
						break;

					// DRAG re-picks the model position under the finger; ZOOM compares the new
					// finger spacing with the previous one.
					case MotionEvent.ACTION_MOVE:
						
						
						

						if (mode == DRAG) {
							
							
							xpos = event.getX(0);
							System.out.println("the value of xpos=="+xpos);
							ypos = event.getY(0);
							System.out.println("the value of ypos=="+ypos);
							
							newpos = pick(event);
							System.out.println("zCoordinate move   ===="+zCoordinate);
						}

						
						else if (mode == ZOOM) {
							
							event.getX(0);
							
							
							// spacing returns 0 unless exactly two pointers are down, so a third
							// finger reads as the spacing shrinking; equal spacing changes
							// nothing.
							dist = spacing(event);

							// for zoom in
							if (dist < oldDist) {

								// RotateModel reads zoomIn: 1 shrinks the model by 0.99 per move
								// event and 2 grows it by 1.01, when the first finger is off the
								// model.
								Constant.zoomIn = 1;
								System.out.println("speedfozoom+cube1[0].getScale();in==="+ cube1[0].getScale()+counter5++);
								fingerAngle = fingersAngle(event);
								RotateModel(event, fingerAngle);
								speedfozoom = speedfozoom - 0.9f;
								

							}
							// for zoom out
							else if (dist > oldDist) {

								
								
								System.out.println("speedfozoom+cube1[0].getScale();uot==="+ cube1[0].getScale()+counter5++);
								Constant.zoomIn = 2;
								speedfozoom = speedfozoom + 0.9f;
								fingerAngle = fingersAngle(event);
								RotateModel(event, fingerAngle);
							}
							// oldDist starts each gesture at the fingers' spacing when the
							// second one went down.
							oldDist = dist;

						}
						break;
					}
					// Stored after every event, including ACTION_UP; onDrawFrame prints them.
					oldX = xpos;
					oldY = ypos;

					// Consuming ACTION_DOWN makes the view deliver the rest of the gesture's MOVE
					// and UP events here.
					return true;
				}

				
			});
		}
	}

	/**
	 * NaN fails both comparisons and so is rejected, as are both infinities; the exception text is
	 * always "0.0".
	 */
	public void setFoo(float foo) {
		if (!(foo >= -Float.MAX_VALUE && foo <= Float.MAX_VALUE)) {
			throw new IllegalArgumentException(Float.toString(0f));
		}
		this.foo = foo;
	}

	private float foo;

	protected void onCreateSetContentView() {
	}

	/**
	 * While VisualizeProduct.screenshort stays true, the renderer copies each frame into
	 * Constant._Glview.
	 */
	protected void onDrawFrame() {

		Toast.makeText(getApplicationContext(), "ondraw method", 30).show();
		VisualizeProduct.screenshort = true;
	} 

	protected boolean isFullscreenOpaque() {
		return true;
	}

	@Override
	protected void onPause() {
		

		super.onPause();

		

	}

	@Override
	protected void onResume() {
		

		super.onResume();

		

	}

	@Override
	protected void onStop() {
		
		

		super.onStop();

		

	}

	@Override
	public void onDestroy() {
		

		
		mGLView.destroyDrawingCache();
		
		super.onDestroy();

		

	}

	/**
	 * Reflection copies each field declared in src's own class, not inherited Activity fields,
	 * into this instance; any reflection error is rethrown unchecked and aborts onCreate.
	 */
	private void copy(Object src) {
		try {
			Logger.log("Copying data from master1 Activity!");
			Field[] fs = src.getClass().getDeclaredFields();
			for (Field f : fs) {
				f.setAccessible(true);
				f.set(this, f.get(src));

			}
		} catch (Exception e) {
			throw new RuntimeException(e);

		}
	}

	private void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	// method for spacing of fingers
	private float spacing(MotionEvent event) {

		// Straight-line finger distance: pointers at (100,200) and (400,600) give dx -300, dy
		// -400, so 500; any other pointer count gives 0.
		float distance = 0;
		
			int count = event.getPointerCount();

			if (count == 2) {// Multi touch for zoom in and out
			float x = event.getX(0)- event.getX(1);
				
			 float 	y = event.getY(0)- event.getY(1);
				
				distance = (float) Math.sqrt(x * x + y * y);

			}

			return distance;

	}

	/**
	 * atan2 of the vector from pointer 1 to pointer 0, cut to whole degrees in (-180,180]; dx
	 * -100, dy 100 gives 135.
	 */
	private float fingersAngle(MotionEvent event) {
		float deg = 0;

		int count = event.getPointerCount();

		if (count == 2) {
			int degree;

			float x = event.getX(0)- event.getX(1);

			float y = event.getY(0)- event.getY(1);
			System.out.println("the value of====x"+x+"the value of====y"+y);
			
			degree = (int) Math.toDegrees(Math.atan2(y, x));

			System.out
					.println("Degree" + degree);
			deg =degree;

		}

		return deg;

	}

	/**
	 * Loads at scale 1.1 when Constant.count5 is 1 or the layout is "xlarge", at 2 for "small";
	 * any other layout leaves cube1 null and returns false.
	 */
	public static boolean loadModel2(InputStream is) {

		boolean loaded = false;

		cube1 = null;

		Loader.clearCache();

		if(Constant.count5==1){
			
			cube1 = Loader.load3DS(is, 1.1f);
		}	
		else if(Home.layout.equals("xlarge")){

			cube1 = Loader.load3DS(is, 1.1f);
		}
		else if(Home.layout.equals("small")){

			cube1 = Loader.load3DS(is, 2f);
		}


		if (cube1 != null) {
			loaded = true;

		}

		return loaded;

	}

	// touch movement
	private void RotateModel(MotionEvent me, float fingerAngle) {
		float touchPointX = me.getX(0);
		float touchPointY = me.getY(0);
		

		// The hit test uses only the first pointer, so the second finger's position never chooses
		// between scaling and turning.
		int id = selectAnyObjectAt((int) touchPointX, (int) touchPointY);
		
		System.out.println("the value of in method===="+fingerAngle);

		int actionCode = me.getAction() & MotionEvent.ACTION_MASK;

		int pointIndex = (me.getActionMasked() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;

		me.findPointerIndex(pointIndex);

		me.findPointerIndex(activePointerId);

		// Scaling compounds per move event: ten shrinking events give 0.99^10, about 0.904 of the
		// size.
		if (id == -1 && Hittarget == false) {

			
			if(Constant.zoomIn==1)
				cube1[0].scale(0.99f);
			else
				cube1[0].scale(1.01f);
		
			
		} else {

			// The angle only gates the turn: it is NaN when the raw touch equals the stored
			// xpos/ypos, since that gives 0/0.
			float radian = computeRadian(me.getRawX(), me.getRawY());
			System.out.println("the value of===="+radian);
			if (!Float.isNaN(radian)) {

				if (CurrentPoint != fingerAngle) {
					// An angle that grows turns by its size/700 and one that shrinks turns back by
					// its size/600, on either side of 0, so the two directions move at different
					// rates.
					if (fingerAngle != 0)
						if (CurrentPoint <= fingerAngle){
							
							System.out.println("finfer"+fingerAngle);
							cube1[0].rotateY(Math.abs(fingerAngle) / 700);
						}

						else
							cube1[0].rotateY(-Math.abs(fingerAngle) / 600f);

					CurrentPoint = fingerAngle;

				}

			}// not for Nan

			// Keeps later pinch events turning rather than scaling until ACTION_UP.
			Hittarget = true;

		}

	}
/************* movement ***********/
	private SimpleVector pick(MotionEvent me) {

		// Casts a ray from the camera through the touch point and meets the plane z = zCoordinate;
		// a miss with Hittarget false returns null, so the model stays put.
		float vx = me.getX();
		float vy = me.getY();


		SimpleVector dir = Interact2D.reproject2D3DWS(world.getCamera(), fb,
				(int) vx, (int) vy).normalize();

		SimpleVector org = world.getCamera().getPosition();

		int id = selectAnyObjectAt((int) vx, (int) vy);
		if (id == -1 && Hittarget == false) {
			return null;
		} else {

			// Ray step to the plane: camera z -10, plane z 10 and dir.z 0.5 give 40, then x =
			// org.x + 40 * dir.x.
			float factTpos = (zCoordinate - org.z) / dir.z;
			float xTpos = org.x + factTpos * dir.x;
			float yTpos = org.y + factTpos * dir.y;

			Hittarget = true;

			float minzCoordinate = zCoordinate - 2.f;

			System.out.println("the cordinates x=="+xTpos);
			System.out.println("the cordinates y=="+yTpos);
			System.out.println("the cordinates z=="+zCoordinate);

			// y is raised to at least 8.356911, and StoreZ records the depth whenever that
			// happens.
			if (yTpos >= 8.356911) {

				return new SimpleVector(xTpos, yTpos, zCoordinate);
			} else {

				StoreZ = zCoordinate;
				System.out.println("StoreZ======"+StoreZ);

				return new SimpleVector(xTpos, 8.356911f,
						zCoordinate);

			}

		}

	}


	/**
	 * Same plane intersection without a hit test, with 30 added to y in two steps of 15; setting
	 * Hittarget means touches before the first ACTION_UP act even off the model.
	 */
	private SimpleVector initpick(float vx, float vy) {

		SimpleVector dir = Interact2D.reproject2D3DWS(world.getCamera(), fb,
				(int) vx, (int) vy).normalize();

		SimpleVector org = world.getCamera().getPosition();

		int id = selectAnyObjectAt((int) vx, (int) vy);

		float factTpos = (zCoordinate - org.z) / dir.z;
		float xTpos = org.x + factTpos * dir.x;
		float yTpos = org.y + 15 + factTpos * dir.y + 15;

		Hittarget = true;

		return new SimpleVector(xTpos, yTpos, zCoordinate);
	}


	// Computing radians in order to rotation
	public float computeRadian(float x, float y) {
		// Screen y is flipped so up is positive; the law of cosines then gives the vector's angle
		// from straight up, in radians in [0, pi].
		float touchPointX = x - xpos;
		float touchPointY = ypos - y;

		
		System.out.println("the value of in computeRadian touchPointX"+touchPointX);
		System.out.println("the value of in computeRadian touchPointY"+touchPointY);
		double yValue = Math.sqrt((Math.pow(touchPointX, 2) + Math.pow(
				touchPointY, 2)));
		double xValue = yValue;

		// Vector (3,4) gives r = 5 and third side sqrt(10), so cos = (25+25-10)/50 = 0.8 and about
		// 0.644 rad.
		double thirdValue = Math.sqrt((Math.pow(touchPointX, 2) + Math.pow((touchPointY - yValue), 2)));

		
		System.out.println("the value of in computeRadian Math"+thirdValue);
		double torsoRotate = Math.acos((Math.pow(yValue, 2)
				+ Math.pow(xValue, 2) - Math.pow(thirdValue, 2)) / (2 * yValue * xValue));

		
		System.out.println("the value of in computeRadian torsoRotate"+torsoRotate);
		return (float) torsoRotate;
	}



	/**
	 * Returns the ID of the nearest object along the ray from the camera through the pixel, up to
	 * 10000 units away, or -1 on a miss.
	 */
	private int selectAnyObjectAt(int mouseX, int mouseY) {

		SimpleVector dir = Interact2D.reproject2D3DWS(world.getCamera(), fb, mouseX, mouseY).normalize();

		Object res[] = world.calcMinDistanceAndObject3D(world.getCamera().getPosition(), dir, 10000);
		if (res != null && res[1] != null && res[0] != Float.valueOf(1.0E12f)) {
			Object3D object = (Object3D) res[1];

			System.out.println(" SELECTION    x=" + mouseX + " y=" + mouseY + " id2=" + object.getID() + " name="	+ object.getName());
			return object.getID();
		} else {
			System.out.println("SELECTION  You missed! x=" + mouseX + " y="	+ mouseY);
			return -1;
		}
	}

	// Render
	public class MyRenderer implements GLSurfaceView.Renderer,
	CollisionListener {
		private long time = System.currentTimeMillis();

		/**
		 * Runs on the GL thread at each size change: the framebuffer is replaced, the scene is
		 * built only while master1 is null, and the model's starting position is recomputed every
		 * time.
		 */
		@Override
		public void onSurfaceChanged(GL10 gl, int w, int h) {
			height = h;
			width = w;
			if (fb != null) {
				System.out.println("master1 not null");
				fb.dispose();
			}
			fb = new FrameBuffer(gl, w, h);

			// The first build lights the world, textures and assembles the model, aims the camera
			// and places lights.
			if (master1 == null) {
				System.out.println("master1 null");

				world = new World();
				world.setAmbientLight(100, 100, 100);


				sun = new Light(world);
				sun1 = new Light(world);
				sun2 = new Light(world);
				sun3 = new Light(world);

				sun.enable();
				sun1.enable();
				sun2.enable();
				sun3.enable();

				sun.setIntensity(-20F, -20F, -20F);
				sun1.setIntensity(-40F, -40F, -40F);

				sun3.setIntensity(-10F, -10F, -10F);	

				
				System.out.println("parsing chair======"+cube1.toString());


				/***************** texture parts  and texture transparent*/


				
				
				if(Constant.texture==null){
					
					// Constant.texture marks the six textures as already made, so later surface
					// changes and activities reuse them instead of adding the names again.
					texture = new Texture(BitmapHelper.rescale(textur1, 128, 128));
					Constant.texture=texture;
					
					TextureManager.getInstance().addTexture("texture",texture);
					 texture1 = new Texture(BitmapHelper.rescale(	textur2, 128, 128));
					TextureManager.getInstance().addTexture("texture1",texture1);
					
					 texture2 = new Texture(BitmapHelper.rescale(textur3, 128, 128));
					TextureManager.getInstance().addTexture("texture2",texture2);
					
					 texture3 = new Texture(BitmapHelper.rescale(textur4, 128, 128));
					TextureManager.getInstance().addTexture("texture3",texture3);
					
				 texture4 = new Texture(BitmapHelper.rescale(textur5, 128, 128));
					TextureManager.getInstance().addTexture("texture4",texture4);
					
					 texture5 = new Texture(BitmapHelper.rescale(textur6, 128, 128));
					TextureManager.getInstance().addTexture("texture5",texture5);
					
					
				}
				
				
				
				/************** check the texture *****************************************/

				System.out.println("cube1.length  ===  "+ cube1.length);

				int cnt_id = 0;

				// Parts whose names start with "BASE", and the first part, which the others hang
				// from, get "texture"; every other part goes into childcube1 in its original order.
				// The array is sized length-1; with more BASE parts its last places stay empty.
				for (int m = 0; m < cube1.length; m++) {

					System.out.println("cube1["+m+"].getID()  ===  "+ cube1[m].getID());
					System.out.println("cube1["+m+"].getName()  ===  "+ cube1[m].getName());

					String compareStrings = cube1[m].getName();
					String str1 = "BASE";

					System.out.println("print the str1====="+str1);

					if (compareStrings.startsWith(str1) || m == 0) {
						System.out.println("print====="+ textur1);

						{
							
							cube1[m].setTexture("texture");
							if (istransparent.equals("Yes")) {
								cube1[m].setTransparency(10);
								istransparent = "No";

							}

						}    

						cnt_id++;
					} else {
						if (childcube1 == null) {

							childcube1 = new Object3D[((cube1.length) - 1)];
						}
						// Parts [BASE_A, LEG, BASE_B, SEAT]: LEG goes to 1-1=0, SEAT to 3-2=1, and
						// slot 2 of three stays null.
						childcube1[(m - (cnt_id))] = cube1[m];

					}

				}// for

				if (childcube1 != null) {

					System.out.println("childcube1.length"+ childcube1.length);
					
					// Stops at the first null slot; children past the fifth get no texture here.
					for (int k = 0; k < childcube1.length && childcube1[k] != null; k++) {
						System.out.println("cube1["+k+"].getName()  ===  "+childcube1[k].getName());

						cube1[0].addChild(childcube1[k]);

						// texture for each child
						if (k == 0) {
							childcube1[k].setTexture("texture1");
						} else if (k == 1) {
							childcube1[k].setTexture("texture2");
						} else if (k == 2) {
							childcube1[k].setTexture("texture3");
						}
						else if (k == 3) {
							childcube1[k].setTexture("texture4");
						}
						else if (k == 4) {
							childcube1[k].setTexture("texture5");
						}
						// Each child is made collision-aware, stripped and built before the world
						// gets it.
						childcube1[k].setCollisionMode(Object3D.COLLISION_CHECK_OTHERS);
						childcube1[k].addCollisionListener(this);

						childcube1[k].strip();
						childcube1[k].build();
						world.addObject(childcube1[k]);

					}

				}

				cube1[0].setCollisionMode(Object3D.COLLISION_CHECK_OTHERS);
				cube1[0].addCollisionListener(this);

				cube1[0].strip();
				cube1[0].build();
				world.addObject(cube1[0]);
				// Turns the model a quarter turn about X after it was built and added.
				cube1[0].rotateX((float) -Math.PI / 2);


				cam = world.getCamera();


				// The camera is centred on the model, then backed out 10 units along its view
				// direction.
				cam.setPositionToCenter(cube1[0]);

				cam.moveCamera(Camera.CAMERA_MOVEOUT, 10);


				/** lightsource parts **/
				//light source position
				SimpleVector sv = new SimpleVector();
				sv.set(cube1[0].getTransformedCenter());
				sv.x =-250.328f;
				sv.y = -200.041f;
				sv.z = 65.87f;

				SimpleVector sv1 = new SimpleVector();
				sv1.set(cube1[0].getTransformedCenter());
				sv1.x =-280.328f;			
				sv1.y = -300.041f;
				sv1.z = 40.87f;

				SimpleVector sv2 = new SimpleVector();
				sv2.set(cube1[0].getTransformedCenter());
				sv2.x =-320.328f;			
				sv2.y = -200.904f;
				sv2.z = 80.87f;


				// These are fixed world coordinates, because all three components replaced the
				// copied centre; sun3 gets no position.
				sun.setPosition(sv);
				sun1.setPosition(sv1);
				sun2.setPosition(sv2);

				MemoryHelper.compact();

			}

			// Recorded only after the first build, so later activities copy a ready scene.
			if (master1 == null) {
				System.out.println("master1 null1");
				Logger.log("Saving master1 Activity!");
				master1 = HelloWorld2.this;
			}
			// The model centre is projected to the screen; its distance up from 1024 sets the
			// depth, and initpick makes the start position.
			SimpleVector dir = Interact2D.projectCenter3D2D(fb,	cube1[0]);

			AR = new ARFormula(1024, 2048);

			// Centre at y 400 gives getZCoodinate(624), then divided by 0.8.
			zCoordinate = AR.getZCoodinate(1024-dir.y);
			zCoordinate=zCoordinate/scale;
			setposition = initpick(dir.x, dir.y);


		}

		/*******************************************************************/
		@Override
		public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		}

		/*************************** on drawing the frame ****************************/

		@Override
		public void onDrawFrame(GL10 gl) {

			// The capture happens before this frame is cleared and drawn.
			if(VisualizeProduct.screenshort){
				gl1=gl;
				CreateBitmap(gl);
			}

			// setposition is applied before newpos, so a pending drag wins when both arrive in one
			// frame.
			if (setposition != null) {
				cube1[0].clearTranslation();
				cube1[0].translate(setposition);
				setposition = null;
			}

			if (newpos != null) {

				System.out.println("onDrawFrame (int)oldX    ===="+(int)oldX);
				System.out.println("onDrawFrame (int)oldY    ===="+(int)oldY);

				cube1[0].clearTranslation();
				cube1[0].translate(newpos);
				newpos = null;
			}

			// Clear, render and draw, then display; omitting display would leave the frame
			// unshown.
			fb.clear(back); 
			world.renderScene(fb); 
			world.draw(fb); 
			fb.display();

			fps++;
		}




		// captures the current GL frame into Constant._Glview
		public void CreateBitmap(GL10 gl) {
			// Reads the frame as packed ints, swaps the red and blue bytes, and flips rows,
			// because GL rows start at the bottom.
			int b[] = new int[width * height]; // image dimensions
			int bt[] = new int[width * height];
			IntBuffer ib = IntBuffer.wrap(b);
			ib.position(0);
			gl.glReadPixels(0, 0, width, height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, ib);

			// Swap R and B
			for (int i = 0, k = 0; i < height; i++, k++)
			{
				for (int j = 0; j < width; j++)
				{
					// Bytes 0 and 2 swap and bytes 1 and 3 stay: 0xFF0000FF becomes 0xFFFF0000.
					int pix = b[i * width + j];
					int pb = (pix >> 16) & 0xFF;
					int pr = (pix << 16) & 0x00FF0000;
					int pix1 = (pix & 0xFF00FF00) | pr | pb;

					// taking care of orientation
					bt[(height - k - 1) * width + j] = pix1; 
				}
			}
			System.out.println("captured the gl");
			// ARGB_4444 keeps only 4 bits per channel, so colours in the capture are coarser.
			Bitmap bmp = Bitmap.createBitmap(bt, width, height, Bitmap.Config.ARGB_4444);

			synchronized (this)
			{
				Constant._Glview = bmp;
			}
		}

		/**
		 * Empty, but needed to register this renderer as the parts' collision listener.
		 */
		@Override
		public void collision(CollisionEvent arg0) {
		}

		@Override
		public boolean requiresPolygonIDs() {

			return false;
		}

	}
}
