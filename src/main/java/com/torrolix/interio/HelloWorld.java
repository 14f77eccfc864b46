/*
 * Shows a 3DS model loaded by loadModel in a translucent jPCT view drawn on top of the window, and
 * lets the user drag, scale and turn it by touch. onCreate builds the GLSurfaceView and its touch
 * listener. The first time the surface changes, MyRenderer builds the world, textures, lights and
 * the child hierarchy under cube[0], then stores the activity in master so that a later instance
 * copies all its fields by reflection instead of rebuilding. Touch handling runs on the UI thread
 * and hands positions to the GL thread through newpos and setposition, which onDrawFrame applies
 * once and then clears. loadModel, and the bitmaps textur1 to textur6 while Constant.texture is
 * null, must be set up before the surface first changes.
 */
package com.torrolix.interio;

import android.app.Activity;
import android.app.ProgressDialog;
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
import com.threed.jpct.Config;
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
 * Activity that holds the GL view, the jPCT world and the touch state; most fields are read or
 * written by MyRenderer on the GL thread as well.
 */
public class HelloWorld extends Activity {
	
	
	
	/**
	 * Surface size in pixels, set by onSurfaceChanged and used by CreateBitmap to size the pixel
	 * read.
	 */
	protected int width;
	protected int height;
	/**
	 * First activity whose surface was set up; when non-null, onCreate copies every field from it
	 * and onSurfaceChanged skips building the world.
	 */
	protected static HelloWorld master = null;
	
	/**
	 * Static so they outlive the activity; created once in onSurfaceChanged and registered under
	 * the names texture to texture5.
	 */
	public static  Texture texture;
	public static  Texture texture1;
	public static  Texture texture2;
	public static  Texture texture3;
	public static  Texture texture4;
	public static  Texture texture5;
	/**
	 * Source images for the six textures, each rescaled to 128 by 128 when the textures are built.
	 */
	public static  Bitmap textur1;
	public static  Bitmap textur2;
	public static  Bitmap textur3;
	public static  Bitmap textur4;
	public static  Bitmap textur5;
	public static  Bitmap textur6;
	/**
	 * One-shot flag: when "Yes", the next world build gives cube[0] additive transparency unless t
	 * is 0, then sets the flag back to "No".
	 */
	public static String istransparent="No";
	/**
	 * When "Yes", or when either chrome2 flag is "Yes", the world gets dimmer ambient light,
	 * negative light intensities and fixed light positions.
	 */
	public static String chrome="No";
	public static String scales="0";
		
	 protected static MyRenderer renderer = null;
	/**
	 * Object indices: r and z pick objects that get specular lighting instead of a texture, and t
	 * exempts one object from transparency; 20 matches no index below 20, and onPause resets them
	 * to it.
	 */
	public static  int r=20,z=20,t=20;
	/**
	 * Objects of the loaded model; cube[0] becomes the root that the non-BASE objects are attached
	 * to, and it is the object that touch moves, scales and turns.
	 */
	protected static Object3D[] cube=new Object3D[1];

	private SimpleVector sv;

	public GLSurfaceView mGLView;
	protected Camera cam;
	protected GL10 gl1;
	/**
	 * Last touch position in view coordinates; computeRadian measures from this point.
	 */
	private float xpos = -1;
	private float ypos = -1;
	/**
	 * Depth of the plane that pick and initpick intersect with the camera ray.
	 */
	private float zCoordinate;
    private Point previousPosition;
    private int activePointerId;
    /**
     * Set by pick on the UI thread and consumed once by the renderer's onDrawFrame.
     */
    private SimpleVector newpos;
    private float foo;
    private float fingerAngle;
    Resources res;
	static InputStream is1;
	int zoomx,zoomy,activeid;
	float y,y1;
	/**
	 * Sets the value of foo
	 */
	public void setFoo(float val) { 
		// NaN fails both comparisons and infinities fall outside the range, so only finite values
		// are stored and any other value throws.
		if ((val >= -Float.MAX_VALUE) && (val <= Float.MAX_VALUE))
			this.foo = val;
		else 
			throw new IllegalArgumentException(Float.toString(0f));
	}

	ImageView image=null;
	
	float x;
	private final float TOUCH_SCALE1 = 0.2f;
	/**
	 * Divides the depth from ARFormula: a formula depth of 8 becomes 10 at 0.8.
	 */
	public float scale = 0.8f;
	private float touchTurn=0;
	
	private final float TOUCH_SCALE = 0.4f;
	private float oldX = 0;
	private float oldY = 0;

	private FrameBuffer fb = null;
	public float z1 = 0;
	public float z2 = 0;

	private World world = null;

	private Light sun = null;
	private Light sun1 = null;
	private Light sun2 = null;
	private Light sun3 = null;
	private World sky=null;
	
	
	private float dist = 0f;
	 /**
	  * Finger angle last acted on by RotateModel; the next angle is compared with it to choose the
	  * turn direction.
	  */
	 private float CurrentPoint=0f;
	private float oldDist = 0f;
	/**
	 * Gesture state: DRAG after the first finger, ZOOM after a second finger, NONE after a finger
	 * lifts.
	 */
	private int mode = 0;
	 private float speedfozoom=0.7f;
	private float angle = 0f;
	static final int NONE = 0;
	private static final float Z_PLANE = 0;
	static final int DRAG = 1;
	static final int ZOOM = 2;
	static final int MOVE = 3;
	PointF mid = new PointF();
	private int fps = 0;
	

	private RGBColor back = new RGBColor(0, 0, 0);

	/**
	 * Latched true once a gesture hits the model, or by initpick, so later moves keep dragging or
	 * turning even when the ray misses; cleared on ACTION_UP.
	 */
	private boolean Hittarget=false;
	private ProgressDialog Dialog=null;
	Matrix matrix = new Matrix();

  ARFormula AR ;
  
  int counter5=0;
  
  float StoreZ=0;

	/**
	 * Non-BASE objects gathered during the world build and added as children of cube[0].
	 */
	protected Object3D[] childcube=null;
	/**
	 * Start position computed by initpick, applied once by onDrawFrame.
	 */
	SimpleVector setposition=null;
    

	@Override 
	public void onCreate(Bundle savedInstanceState) 
	{
		Logger.log("onCreate");
		if (master != null) 
		{
			// Copying before super.onCreate also brings over mGLView, so later instances skip the
			// branch below that builds the view and its listener.
			copy(master);
		}
		super.onCreate(savedInstanceState);
		if (mGLView == null)
		{
			mGLView = new GLSurfaceView(this);

			// Set before onSurfaceChanged calls strip() on the objects, since it governs what
			// strip() discards.
			Config.aggressiveStripping=false;
			 renderer = new MyRenderer();
			
			// 8 bits each for red, green, blue and alpha plus a 16-bit depth buffer; the alpha
			// channel, the translucent format and z-order on top let content beneath show where
			// nothing is drawn.
			mGLView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
			
			mGLView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
			mGLView.setZOrderOnTop(true);
			mGLView.setRenderer(renderer);
			// Continuous rendering calls onDrawFrame every frame, which is how newpos and
			// setposition get applied without explicit render requests.
			mGLView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
			
			
			mGLView.setOnTouchListener(new View.OnTouchListener() 
			{
				
				// These shadow the activity's fields of the same names inside the listener.
				private int activePointerId;
				private Point previousPosition;

				@Override
				public boolean onTouch(View v, MotionEvent event) 
				{
					
					// Depth is recomputed on every touch event, before the action is handled: with
					// an image set, from the distance between the touch and the display's bottom
					// edge, otherwise from 1024 minus y.
					if(Constant.image3 != null)
					{
			              image=new ImageView(HelloWorld.this);
				          image.setImageBitmap(Constant.image3);
				          
				          xpos = event.getX();
							ypos = event.getY();
							
							Display display = ((WindowManager) getBaseContext().getSystemService(WINDOW_SERVICE)).getDefaultDisplay();

							display.getWidth();
							int height = display.getHeight();
							
							System.out.println("default heigth width===="+Constant.image3.getHeight()+"height==="+height);
							
							if(AR != null)
							{

								if(Constant.image3.getWidth()!= AR.getHyperTaniuos())
									AR = new ARFormula(1024, 2048);
								
									
							}
							else
							{

								AR = new ARFormula(1024, 2048);
							}
							
							zCoordinate = AR.getZCoodinate((height-(ypos)));
							System.out.println("value of scale onTouch ==="+scale);
							zCoordinate=zCoordinate/scale;
				        	   
					}
					else
					{

						xpos = event.getX();
						ypos = event.getY();
						
						
						AR = new ARFormula(1024, 2048);
						zCoordinate = AR.getZCoodinate((1024-ypos));
						System.out.println("value of scale onTouch else ==="+scale);
						zCoordinate=zCoordinate/scale;
					}
					
				
					// getActionMasked is getAction with the pointer index bits cleared, so ANDing
					// the two yields the action code; a second finger going down (getAction
					// 0x0105) gives 5, ACTION_POINTER_DOWN.
					switch (event.getAction() & event.getActionMasked())
					{
					case MotionEvent.ACTION_DOWN:
						mid.x = event.getX();
						mid.y = event.getY();
						xpos = event.getX();
						ypos = event.getY();
                         
						mode = DRAG;

						break;

					case MotionEvent.ACTION_POINTER_DOWN:
						System.out.println("ZOOM ACTION== ");

						previousPosition = new Point((int) event.getX(),	(int) event.getY());
						zoomx=previousPosition.x;
						zoomy=previousPosition.y;
						activeid=activePointerId;
						// Baseline that the first move of the pinch is compared with.
						oldDist = spacing(event);
					
						mode = ZOOM;

						break;

					case MotionEvent.ACTION_UP:

						// Clearing the latch means the next gesture has to hit the model again to
						// drag or turn it.
						Hittarget=false;
						mode = NONE;

						break;
					case MotionEvent.ACTION_MOVE:
						if (mode == DRAG) 
						{
						  xpos = event.getX(0);
						  System.out.println("the value of xpos=="+xpos);
							ypos = event.getY(0);
							System.out.println("the value of ypos=="+ypos);
							// pick returns null when the ray misses and nothing was hit earlier in
							// the gesture, and onDrawFrame then leaves the model where it is.
							newpos = pick(event);
						 
							System.out.println("zCoordinate move   ===="+zCoordinate);
							
						} 
						else if (mode == ZOOM) 
						{
						event.getX(0);
						dist = spacing(event);
						
						// pinch zooming
						if (dist < oldDist) 
						{
							// Fingers closing: zoomIn 1 makes RotateModel shrink the model by 1%
							// per event when nothing is hit; an unchanged spacing does neither.
							Constant.zoomIn=1;
						    	System.out.println("speedfozoom+cube[0].getScale();in==="+cube[0].getScale()+(	counter5++));
						
							fingerAngle = fingersAngle(event);
								
								RotateModel(event, fingerAngle);
							
								speedfozoom=speedfozoom-0.9f;
							
						} 
						else if (dist > oldDist) 
						{
							
                               System.out.println("speedfozoom+cube[0].getScale();uot==="+cube[0].getScale()+(	counter5++));
							
                                 // Fingers spreading: zoomIn 2 makes RotateModel grow the model by
                                 // 1% per event when nothing is hit.
                                 Constant.zoomIn=2;
				        	   	 
								speedfozoom=speedfozoom+0.9f;
							
								
								 fingerAngle = fingersAngle(event);
								 RotateModel(event, fingerAngle);
							
						}
						// oldDist starts each gesture at the fingers' spacing when the second one
						// went down, so the first two-finger move is compared with that.
						oldDist = dist;
						}
						break;

					}

					// Read by the renderer's onDrawFrame only for logging.
					oldX = xpos;
					oldY = ypos;

					return true;

				}

			});

		}
	}

	protected void onCreateSetContentView() {

	}
	protected void onDrawFrame()
	{
          // Sets the flag the renderer checks each frame; while it stays true, every frame is read
          // back into Constant._Glview.
          Toast.makeText(this.getApplicationContext(),"ondraw method", 30).show();
		
		VisualizeProduct.screenshort=true;
	
	}

	protected void onPause()
	{

		super.onPause();
		mGLView.onPause();
			// Unless Constant.backproduct12 is 112, r, z, t and chrome return to their defaults so
			// the next model starts without specular, transparency or chrome settings.
			if(Constant.backproduct12!=112)
			{
		if(r!=20)
		r=20;
		if(z!=20)
		z=20;
		if(t!=20)
		t=20;
       if(chrome.equals("Yes"))
		chrome="No";
			}
		

	}

	protected void onResume() 
	{
		super.onResume();
	
		
	}

	protected void onStop() 
	{
		super.onStop();
	
	}

	 public void onDestroy()
	 {
		 mGLView.destroyDrawingCache();
	
	   super.onDestroy();
	 
	 }

	
	
	 
	 private void copy(Object src) 
	{
		try
		{
			Logger.log("Copying data from master Activity!");
			// getDeclaredFields covers this class's own fields, static ones included, but not
			// those inherited from Activity; any failure is rethrown unchecked and aborts
			// onCreate.
			Field[] fs = src.getClass().getDeclaredFields();
			for (Field f : fs) {
				f.setAccessible(true);
				f.set(this, f.get(src));
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	
	/** Determine the mid point of the first two fingers */
	private void midPoint(PointF point, MotionEvent event) 
	{
		// Reads pointers 0 and 1, so the event must carry two pointers.
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	private float spacing(MotionEvent event) 
	{
		float x = 0;
		float y = 0;
		float number = 0;
		// Only an exact two-finger event is measured: fingers at (0,0) and (3,4) give 5; any other
		// pointer count gives 0, which the ZOOM branch treats as fingers closing.
		if (event.getPointerCount() == 2)
		{
			x = event.getX(0) - event.getX(1);
			y = event.getY(0) - event.getY(1);
			number = (float) Math.sqrt(x * x + y * y);
		}
		return number;
	}

	 private float fingersAngle(MotionEvent event)
	 {
		float angle = 0f;
		float x = 0;
		float y = 0;
		int degree = 0;
		if (event.getPointerCount() == 2)
		{
			x = event.getX(0) - event.getX(1);
			y = event.getY(0) - event.getY(1);
			System.out.println("the value of===="+"x"+x+"the value of===="+"y"+y);

			// atan2 gives -180 to 180 degrees, truncated to whole degrees: the first finger 100 px
			// left of the second on the same row gives x -100, y 0, so 180. Any other pointer
			// count returns 0, which RotateModel ignores.
			degree = (int) Math.toDegrees(Math.atan2(y, x));
		      System.out.println("Degree"+degree);
			angle = degree;
			
		}
		return angle;
	}
	
	protected boolean isFullscreenOpaque() {
		return true;
	}

	public static boolean loadModel(InputStream is)
	  {
		  
	        // Load the object
	    	cube=null;
			boolean loaded = false;
			
			 // Cleared before each load so the stream is parsed fresh. The model loads at scale
			 // 1.1 when count5 is 1 or the layout is xlarge or small; otherwise cube stays null
			 // and false is returned.
			 Loader.clearCache();
			if(Constant.count5==1)
				cube = Loader.load3DS(is, 1.1f);
			else
			{
				if(Home.layout.equals("xlarge"))
					cube = Loader.load3DS(is, 1.1f);
				else if(Home.layout.equals("small"))
					cube = Loader.load3DS(is, 1.1f);
				
			}
			
			if (cube != null) 
				loaded = true;
			
	      return loaded;
	  }
	
	  
	
private void RotateModel(MotionEvent me,float fingerAngle)
{
	
	
	float xValue=0,yValue=0;
	xValue = me.getX(0);

	yValue = me.getY(0);

	
	
	  // Hit-tests at the first finger; a miss with no earlier hit in the gesture scales the model
	  // instead of turning it.
	  int id = selectAnyObjectAt((int) xValue,(int) yValue);
	  
	  System.out.println("the value of in method===="+fingerAngle);
	  
	   int actionCode = me.getAction() & MotionEvent.ACTION_MASK;
	     
	   int pointerIndex = (me.getActionMasked() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT; 

        int pointerId = me.findPointerIndex(pointerIndex);              
       
        int activePointerIndex = me.findPointerIndex(activePointerId); 
        
	  // nothing was hit: scale the model instead of rotating it
	  if (id == -1 && !Hittarget) 
	  {
		  if(Constant.zoomIn==1)
		 cube[0].scale(0.99f);
		  else
				 cube[0].scale(1.01f);
		  
		  
	  }
	  else 
	 {
			float xViewCoord = me.getRawX();
			float yViewCoord = me.getRawY();

			// The result only gates the turn: it is NaN when the raw point coincides with xpos and
			// ypos (0/0 in computeRadian), and then no rotation is applied, though Hittarget still
			// latches.
			float radian = computeRadian(xViewCoord, yViewCoord);

			
			System.out.println("the value of===="+radian);

			if (!Float.isNaN(radian)) {

				
				if (CurrentPoint != fingerAngle)
				{
					
					// the angle's size sets the step and its change the direction, on either side of 0
					if(fingerAngle!=0.0f)
					{
						
						// Example: the angle moving from 30 to 40 turns by 40/700, about 0.057
						// rad; moving back to 35 turns by -35/600, about -0.058 rad.
						if (CurrentPoint <= fingerAngle) 
						{
							System.out.println("finfer"+fingerAngle);
							
							cube[0].rotateY(Math.abs(fingerAngle) / 700f);
	
						} 
						else 
						{
							cube[0].rotateY(-(Math.abs(fingerAngle) / 600f));
						}

					}
					
					
					// Stored even when the angle is 0, so the next nonzero angle is compared with
					// 0.
					CurrentPoint = fingerAngle;
				}

			}
			Hittarget = true;
		}

	  
}

private SimpleVector pick(MotionEvent me) {
	float x = me.getX();
	float y = me.getY();

	// Casts a ray from the camera through the touch and intersects it with the plane z =
	// zCoordinate: m is the length along the ray, so with the camera at z -10, dir.z 0.5 and
	// zCoordinate 10, m is 40.
	SimpleVector dir = Interact2D.reproject2D3DWS(world.getCamera(), fb, (int) x, (int) y).normalize();
	SimpleVector pos = world.getCamera().getPosition();
	int id = selectAnyObjectAt((int) x, (int) y);
  if (id != -1 || Hittarget) {
	float m = (zCoordinate - pos.z) / dir.z;
	 float xN = pos.x + dir.x* m ;
	float yN = pos.y + dir.y* m ;
		Hittarget = true;
	
	float zN=zCoordinate-2f;
	System.out.println("the cordinates x=="+xN);
	System.out.println("the cordinates y=="+yN);
	System.out.println("the cordinates z=="+zCoordinate);

		// A yN below 8.356911 is held at that value, so dragging cannot take the model past it;
		// StoreZ keeps the depth at which that happened.
		if(yN>=8.356911)
			return new SimpleVector(xN, yN, zCoordinate);
		else
		{
			StoreZ=zCoordinate;
			
			
			System.out.println("StoreZ======"+StoreZ);

			
			return new SimpleVector(xN, 8.356911, zCoordinate);
		}
		
		
	}

	
	return null;
}

private SimpleVector initpick(float mousex,float mousey){
	float x = mousex;
	float y = mousey;

	SimpleVector dir = Interact2D.reproject2D3DWS(world.getCamera(), fb, (int) x,(int) y).normalize();
	SimpleVector pos = world.getCamera().getPosition();

	int id = selectAnyObjectAt((int) x, (int) y);

	// intersect the pick ray with the plane at zCoordinate
	float m = (zCoordinate - pos.z) / dir.z;
	float xN = pos.x + dir.x* m ;
	float yN= pos.y + 15 + dir.y* m + 15 ;
	System.out.println("x:"+x+"y:"+y+"z:"+zCoordinate);
	Hittarget = true;
	
		return new SimpleVector(xN, yN, zCoordinate);
	
}
	
	public float computeRadian(float x, float y) {
		float xV = 0f;
		float yV = 0f;

		xV = x - xpos;
		yV = ypos - y;
		System.out.println("the value of in computeRadian touchPointX"+xV);

		System.out.println("the value of in computeRadian touchPointY"+yV);
		double a = Math.sqrt(Math.pow(xV, 2.0) + Math.pow(yV, 2.0));
		double b = a;
		
		double c = Math.sqrt(Math.pow(xV, 2.0) + Math.pow(yV - a, 2.0));
System.out.println("the value of in computeRadian Math"+c);
		// With b equal to a, the law of cosines gives the angle between the vector from the touch
		// origin to (x, y) and straight up (y is flipped so up is positive): xV 3, yV 4 give a 5,
		// c √10, cosine 0.8, about 0.644 rad.
		double torsoRotate = Math.acos((Math.pow(a, 2.0) + Math.pow(	b, 2.0) - Math.pow(c, 2.0)) / (2 * a * b));

		System.out.println("the value of in computeRadian torsoRotate"+torsoRotate);
		
		return (float) torsoRotate;
	}
	
	
	/**
	 * Runs on the GL thread: sizes the frame buffer, builds the scene once, and each frame applies
	 * pending moves from touch handling, renders and optionally copies the frame.
	 */
	public class MyRenderer implements GLSurfaceView.Renderer,CollisionListener {
		private long time = System.currentTimeMillis();

		public void onSurfaceChanged(GL10 gl, int w, int h) 
		{
			height=h;
			width=w;
			// Each surface change gets a fresh FrameBuffer; the old one is disposed first.
			if(fb!=null)
			{
				System.out.println("master not null");
				fb.dispose();
			}
			fb = new FrameBuffer(gl, w, h);
			
			if (master == null) 
			 {
				System.out.println("master null");
				world = new World();
				
				
				if(chrome.equals("Yes")||Home.chrome2.equals("Yes")||VisualizeProduct.chrome2=="Yes")
				{
				   world.setAmbientLight(100, 100, 100);
				}
				else
				{
					world.setAmbientLight(200, 200, 200);
				}
				
				// Four lights are enabled; with chrome, sun2 gets no intensity set, and without it
				// only sun gets an intensity and a position.
				sun = new Light(world);
				sun1 = new Light(world);
				sun2 = new Light(world);
				sun3 = new Light(world);
				
				sun.enable();
				sun1.enable();
				sun2.enable();
				sun3.enable();
				if(chrome.equals("Yes")||Home.chrome2.equals("Yes")||VisualizeProduct.chrome2=="Yes")
				{
					sun.setIntensity(-20,-20,-20);
					sun1.setIntensity(-40,-40,-40);
					sun3.setIntensity(-10,-10,-10);
					
					
				}
				else
				{
				sun.setIntensity(150, 150, 150);
				}
			    System.out.println("parsing chair======"+cube.toString());
				
			    
			    // Built only while Constant.texture is null, which the first build fills; the
			    // names registered here are what setTexture looks up below.
			    if(Constant.texture==null)
			    {
					 texture = new Texture(BitmapHelper.rescale(textur1, 128, 128));
					 Constant.texture=texture;
					
					TextureManager.getInstance().addTexture("texture", texture);
					texture1 = new Texture(BitmapHelper.rescale(textur2, 128, 128));
					
					TextureManager.getInstance().addTexture("texture1", texture1);
					
					 texture2 = new Texture(BitmapHelper.rescale(textur3, 128, 128));
					
					TextureManager.getInstance().addTexture("texture2", texture2);
							
					 texture3 = new Texture(BitmapHelper.rescale(textur4, 128, 128));
					
					TextureManager.getInstance().addTexture("texture3", texture3);
					 texture4 = new Texture(BitmapHelper.rescale(textur5, 128, 128));
					
					TextureManager.getInstance().addTexture("texture4", texture4);
					
					 texture5 = new Texture(BitmapHelper.rescale(textur6, 128, 128));
					
					TextureManager.getInstance().addTexture("texture5", texture5);
			    }
					
				System.out.println("cube.length  ===  "+cube.length);
				int k=0;
				for(int i=0;i<cube.length;i++)
				{
					System.out.println("cube["+i+"].getID()  ===  "+cube[i].getID()); 
	                      
					System.out.println("cube["+i+"].getName()  ===  "+cube[i].getName()); 
					
					String str=cube[i].getName();
					String str1="BASE";
					System.out.println("print the str1====="+str1);
					// Objects whose names start with BASE stay in cube, and so does the first,
					// which the others hang from. All others are collected into childcube, at
					// index i-k, where k counts the objects kept so far.
					if(str.startsWith(str1)||i==0)
					{
						System.out.println("1");
						// r or z equal to this index gives specular lighting and no texture;
						// otherwise the object takes "texture".
						if(r==i||z==i)
						{
							
							cube[i].setSpecularLighting(true);
							System.out.println("2");
						}
						else
						{
							System.out.println("3");
							cube[i].setTexture("texture");
							System.out.println("4");

							
						}
						
						// The first pass drops any previous child list so a rebuild starts a new
						// one.
						if(i==0)
						{
							if(childcube!=null)
							 childcube=null;
						}
					
							
						if(istransparent.equals("Yes"))
						{
                             if(t!=i)
                            	 {
                            	 cube[i].setTransparency(8);
                            	 cube[i].setTransparencyMode(Object3D.TRANSPARENCY_MODE_ADD);
                            	 cube[i].setLighting(Object3D.LIGHTING_NO_LIGHTS);
                            	 }
                             // Reset in the first pass, which is always index 0, so only cube[0]
                             // can become transparent.
                             istransparent="No";
						}
						k++;
					}
					
					else
					{
						
						if(childcube==null)
						{	
					        // The array is sized for every object but the first; with more BASE
					        // objects its last places stay empty.
					        childcube=new Object3D[cube.length-1];
					        System.out.println("hey");
						}
						System.out.println("Hi00");
						childcube[i-k]=cube[i];
						 System.out.println("Hi");
					    
					}
					
				}
				
				
				 if(childcube!=null)
				 {
					 

					 System.out.println("childcube.length"+childcube.length);
				// Stops at the first empty slot. Children 0 to 4 get texture1 to texture5 unless
				// r-1 or z-1 matches; with cube[0] the only kept object, child i is cube[i+1], so
				// r names the same object as in the first loop. Children past 4 get no texture
				// here.
				for(int i=0;i<childcube.length&&childcube[i]!=null;i++)
				{ 
					 System.out.println("cube["+i+"].getName()  ===  "+childcube[i].getName());
					
					 cube[0].addChild(childcube[i]);
					 
					 if(i==0)
						{
							
							if(r-1==i||z-1==i)
							{
								childcube[i].setSpecularLighting(true);
							}
							else
							 childcube[i].setTexture("texture1");
							}
						else if(i==1)
						{
							
							if(r-1==i||z-1==i)
							{
								childcube[i].setSpecularLighting(true);
							}
							else
							 childcube[i].setTexture("texture2");
						}
						
						else if(i==2)
						{
							
							if(r-1==i||z-1==i)
							{
								childcube[i].setSpecularLighting(true);
							}
							else
							 childcube[i].setTexture("texture3");
						}
						else if(i==3)
						{
							
							if(r-1==i||z-1==i)
							{
								childcube[i].setSpecularLighting(true);
							}
							else
							 childcube[i].setTexture("texture4");
						}
						else if(i==4)
						{
							
							if(r-1==i||z-1==i)
							{
								childcube[i].setSpecularLighting(true);
							}
							else
							 childcube[i].setTexture("texture5");
						}
					
					 // Children named GAMA are drawn additively at transparency 15, unlit and with
					 // culling.
					 if(childcube[i].getName().startsWith("GAMA"))
						{
						   System.out.println("HIII ALPHA");
						   childcube[i].setTransparency(15);
		                	 childcube[i].setTransparencyMode(Object3D.TRANSPARENCY_MODE_ADD);
		                	 childcube[i].setLighting(Object3D.LIGHTING_NO_LIGHTS);
		                	 childcube[i].setCulling(true);
								
						}
					 // Each child gets its own collision setup, build and addObject, since
					 // addChild only links it to cube[0]'s transformations.
					 childcube[i].setCollisionMode(Object3D.COLLISION_CHECK_OTHERS);
					 childcube[i].addCollisionListener(this);
					 childcube[i].strip();
					 childcube[i].build();
					  world.addObject(childcube[i]);
				}
				 }
				
				cube[0].setCollisionMode(Object3D.COLLISION_CHECK_OTHERS);
				cube[0].addCollisionListener(this);
				cube[0].strip();
				cube[0].build();
				cube[0].setCollisionOptimization(true);
				world.addObject(cube[0]);
				// Turned -90° about X once built; the camera then centers on it and backs out by
				// 10 units.
				cube[0].rotateX((float) -Math.PI / 2);
				cam = world.getCamera();

				
				cam.setPositionToCenter(cube[0]);

				cam.moveCamera(Camera.CAMERA_MOVEOUT, 10);
				
				if(chrome.equals("Yes")||Home.chrome2.equals("Yes")||VisualizeProduct.chrome2=="Yes")
				{
				SimpleVector sv = new SimpleVector();
				sv.set(cube[0].getTransformedCenter());
				sv.x = -250.328f;
				sv.y = -200.041f;
				sv.z = 65.87f;
				
				SimpleVector sv1 = new SimpleVector();
				sv1.set(cube[0].getTransformedCenter());
				sv1.x = -280.328f;
				sv1.y = -300.041f;
				sv1.z = 40.87f;
				
				SimpleVector sv2 = new SimpleVector();
				sv2.set(cube[0].getTransformedCenter());
				sv2.x = -320.328f;
				sv2.y = -200.904f;
				sv2.z = 80.87f;
	            sun.setPosition(sv);
				sun1.setPosition(sv1);
				sun2.setPosition(sv2);
				}
				else
				{
					SimpleVector sv = new SimpleVector();
					sv.set(cube[0].getTransformedCenter());
					sv.x -= 100;
					sv.y = 900;
					sv.z -= 400;
					
					System.out.println("Hello");
					sun.setPosition(sv);
				}
				MemoryHelper.compact();
				
				
			} 


			if (master == null) 
			{
				System.out.println("master null1");
				Logger.log("Saving master Activity!");
				master = HelloWorld.this;
			}
            
            // Runs on every surface change, master or not, and needs the FrameBuffer created
            // above: projects cube[0]'s center to the screen, derives zCoordinate from its y as
            // the touch code does without an image, and stores the start position for onDrawFrame.
            SimpleVector dir = Interact2D.projectCenter3D2D(fb, cube[0]);
            
            
            AR=new ARFormula(1024,2048);
    		

        	zCoordinate = AR.getZCoodinate((1024-dir.y)) / scale;
    		
            setposition=initpick(dir.x, dir.y);
			
		}

		public void onSurfaceCreated(GL10 gl, EGLConfig config) {

		}

		public void onDrawFrame(GL10 gl) {
		  if(VisualizeProduct.screenshort)
		  {
			  // Reads whatever the buffer holds before this frame's rendering below.
			  gl1=gl;
			  
			    CreateBitmap(gl);
		  }
		  if(setposition!=null)
		  {
			  // clearTranslation then translate sets an absolute position rather than adding to
			  // the old one; nulling the field applies each position only once.
			  cube[0].clearTranslation();
			  
			  cube[0].translate(setposition);
			  setposition=null;
			  
		  }

			if(newpos!=null)
			{	
				
				System.out.println("onDrawFrame (int)oldX    ===="+(int)oldX);
				System.out.println("onDrawFrame (int)oldY    ===="+(int)oldY);
							
			
					cube[0].clearTranslation();
					cube[0].translate(newpos);
					newpos=null;
				
			}
		
		
			fb.clear();
			
				world.renderScene(fb);
				world.draw(fb);
			
			
			fb.display();
			fps++;
			
		}

		public void CreateBitmap(GL10 gl) 
		{
			int screenshotSize=0;
			// screenshotSize is 0, so both arrays hold width*height pixels.
			int b[]=new int[width*(height+screenshotSize)];
			int bt[]=new int[width*height];
			IntBuffer ib=IntBuffer.wrap(b);
			ib.position(0);
			
			gl.glReadPixels(0, screenshotSize, width, height+screenshotSize, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, ib);
			int i=0, k=0;
			for(i=0; i<height; i++)
			{
				//remember, that OpenGL bitmap is incompatible with Android bitmap
				//and so, some correction need.        
					for(int j=0; j<width; j++)
					{
					int pix=b[i*width+j];
					// Read into ints on a little-endian device, the RGBA bytes give 0xAABBGGRR;
					// swapping the low and third bytes yields ARGB, so R 0x11, G 0x22, B 0x33, A
					// 0xFF turn 0xFF332211 into 0xFF112233.
					int pb=(pix>>16)&0xff;
					int pr=(pix<<16)&0x00ff0000;
					int pix1=(pix&0xff00ff00) | pr | pb;
					// OpenGL rows start at the bottom, so row i lands at height-1-i (k always
					// equals i).
					bt[(height-k-1)*width+j]=pix1;
					}
			k++;
			}
			System.out.println("captured the gl");// creating bitmap
			// ARGB_4444 keeps 4 bits per channel, so the copy loses colour depth.
			Bitmap bmp=Bitmap.createBitmap(bt, width, height, Bitmap.Config.ARGB_4444);
			
			// Guards the handoff to Constant._Glview with the renderer's own monitor.
			synchronized (this) 
			{
				Constant._Glview=bmp;
			}
		}
		
		
		@Override
		public boolean requiresPolygonIDs() {
			// Collision events here need no polygon IDs.
			return false;
		}



		@Override
		public void collision(CollisionEvent arg0) {
			
		}

	}
	
	  private int selectAnyObjectAt(int mouseX, int mouseY)
	  {
	 
	    SimpleVector ray = Interact2D.reproject2D3DWS(world.getCamera(), fb, mouseX, mouseY).normalize();
	        

	    // Returns the distance and the nearest object along the ray within 10000 units; a null
	    // result or null object counts as a miss and gives -1, otherwise the object's ID.
	    Object[] res = world.calcMinDistanceAndObject3D(world.getCamera().getPosition(), ray, 10000);
	    
	    if (res == null || res[1] == null || res[0] == Float.valueOf(1E12f) ) 
		{
	    	 System.out.println("SELECTION  You missed! x="+mouseX+" y="+mouseY);
             return -1;
	        
	    }
	    else
	    {
	    	
	    	 Object3D obj = (Object3D)res[1];
	    	  System.out.println(" SELECTION    x="+mouseX+" y="+mouseY+" id2="+obj.getID()+" name="+obj.getName());
	    	  return obj.getID();
	    }
		
	 
	  }


	
}
