/*
 * Runs the home screen that loads one 3D model and shows it inside the R.id.surface frame. Setup
 * builds a fullscreen layout and picks landscape or portrait from the root layout's tag. It then
 * shows a loading dialog and starts a worker thread that decodes six bitmaps, hands them to the
 * inherited textur fields and passes a raw model stream to loadModel. A true result posts message
 * 102 to messageHandler, which runs on the main thread, dismisses the dialog and attaches mGLView.
 * onPause and onResume take the view and six named jPCT textures out and back, reset flags shared
 * through static fields, and pair a wake lock with onStop.
 */
package com.torrolix.interio;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.AppEventsLogger;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.threed.jpct.util.BitmapHelper;

import java.io.InputStream;
import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Home extends HelloWorld {
	private static final int PICK_FROM_FILE = 2;
	private static final String TAG = "CameraDemo";
	/**
	 * Holds the 3D view: messageHandler and onResume add mGLView to it, and onPause removes it.
	 */
	static FrameLayout glframe;
	ImageView CameraImage;
	ImageView GallaryImage;
	public static Bitmap mybitmap1;
	public static Bitmap mybitmap2;
	public static Bitmap mybitmap3;
	public static Bitmap mybitmap4;
	public static Bitmap mybitmap5;
	public static Bitmap mybitmap;
	private Activity activity;
	Button newcamera;
	/**
	 * Set to this activity during setup; onResume passes it to AppEventsLogger.activateApp.
	 */
	static Context context;
	String FacebookAppId = "YOUR_FACEBOOK_APP_ID";
	Button Close_Btn;
	ImageButton helphome;
	ImageButton helpcloseimg;
	ImageView helpimg;
	public static int val;
	private boolean isNetworkAvilable;
	public static RelativeLayout rel;
	public static InputStream is;
	public static InputStream is1;
	public static InputStream is2;
	public static ArrayList<String> latitude;
	public static ArrayList<String> longitude;
	public static String layout;
	int newWidth;
	int newHeight;
	float scaleWidth, scaleHeight;
	ImageView iv;
	Button buttonClick;
	Drawable d;
	Drawable d1;
	FrameLayout fram;
	private Camera mCamera;
	Uri mImageCaptureUri;
	Preview preview;

	public static Handler exitHandler;
	private AlertDialog.Builder dlgAlert = null;
	ImageButton exithome;
	Button midbutton;
	int m;
	public static int home;
	/**
	 * onPause sets this to No and onResume sets it back to Yes, so it reads No only while the
	 * screen is paused.
	 */
	public static String chrome2 = "Yes";
	public static int repeat = 0;
	public View deleteDialogView;
	/**
	 * Created in setup before the worker thread starts, so it is already set when messageHandler
	 * or onResume use it.
	 */
	private ProgressDialog Dialog = null;
	private ProgressDialog Dialog1 = null;

	/**
	 * Built on the thread that creates the activity, so handleMessage runs there even though the
	 * worker thread sends to it, which is what lets it touch views. Any message dismisses the
	 * loading dialog; only what 102 with a non-null mGLView attaches the view.
	 */
	private Handler messageHandler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Dialog.dismiss();
			if (msg.what == 102 && mGLView != null) {
				glframe.addView(mGLView);
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onCreateSetContentView();
	}

	Button AdjustModeOn;
	Button DragModeOn;
	Button AdjustModeOff;
	Button DragModeOff;
	Button save;
	public ArrayList<Integer> Images = new ArrayList<Integer>();

	@Override
	protected void onCreateSetContentView() {
		super.onCreateSetContentView();
		System.out.println("hiiii");
		activity = this;
		// requestWindowFeature has to run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main);
		context = this;
		Constant.powerOn(getBaseContext());
		// Above Gingerbread, lifts the thread policy so StrictMode does not report or stop disk or
		// network work on the main thread.
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		glframe = (FrameLayout) findViewById(R.id.surface);

		rel = (RelativeLayout) findViewById(R.id.layout);

		helphome = (ImageButton) findViewById(R.id.helphome);
		helpimg = (ImageView) findViewById(R.id.helpimg);
		helpcloseimg = (ImageButton) findViewById(R.id.helpcloseimg);

		// The root layout must carry a String tag, because a null tag makes the equals below
		// throw. A tag of xlarge locks landscape, and any other value locks portrait.
		layout = (String) rel.getTag();

		latitude = new ArrayList<String>();
		longitude = new ArrayList<String>();
		if (layout.equals("xlarge")) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		helphome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showdialogAlert();
			}
		});

		// Shown before the worker starts, so it stays up for the whole load and messageHandler has
		// a dialog to dismiss.
		Dialog = ProgressDialog.show(this, "", "loading...");

		new Thread() {

			public void run() {

				Looper.prepare();
				mybitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.lght_gry);
				mybitmap1 = BitmapFactory.decodeResource(getResources(),
						R.drawable.oooooooooooooyes);
				mybitmap2 = BitmapFactory.decodeResource(getResources(),
						R.drawable.oooooooooooooyes);
				mybitmap3 = BitmapFactory.decodeResource(getResources(),
						R.drawable.oooooooooooooyes);
				mybitmap4 = BitmapFactory.decodeResource(getResources(),
						R.drawable.oooooooooooooyes);
				mybitmap5 = BitmapFactory.decodeResource(getResources(),
						R.drawable.oooooooooooooyes);
				// Hands the decoded bitmaps to the textur fields inherited from HelloWorld:
				// mybitmap goes to textur1, and mybitmap1 to mybitmap5 go to textur2 to textur6 in
				// order.
				textur1 = mybitmap;
				textur2 = mybitmap1;
				textur3 = mybitmap2;
				textur4 = mybitmap3;
				textur5 = mybitmap4;
				textur6 = mybitmap5;

				is = getResources().openRawResource(
						R.raw.s3turbansofa);

				// Only a true result posts 102; on false nothing is sent, so the dialog stays up
				// and this path never attaches mGLView.
				if (loadModel(is)) {
					Message conMsg = new Message();
					conMsg.what = 102;
					messageHandler.sendMessage(conMsg);

				}
			}

		}.start();

	}

	/**
	 * Inflates custom_dialog into a new view on every call and wires its close button to dismiss
	 * that dialog, so each tap on the help button builds a fresh dialog.
	 */
	protected void showdialogAlert() {

		// Pull out the custom_dialog.xml to use as the dialog view

		deleteDialogView = LayoutInflater.from(this).inflate(
				R.layout.custom_dialog, null);

		// Find the buttons for the dialog
		Close_Btn = (Button) deleteDialogView.findViewById(R.id.closebtn);

		// Build and show the alertDialog
		final AlertDialog deleteDialog = new AlertDialog.Builder(this).create();
		deleteDialog.setView(deleteDialogView);

		Close_Btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteDialog.dismiss();
			}
		});

		deleteDialog.show();

	}

	@Override
	protected void onPause() {
		super.onPause();

		// Pairs with the re-add in onResume, which only happens once the loading dialog is gone.
		glframe.removeView(mGLView);

		// Removes the six texture names that onResume registers, but only when Constant.texture is
		// set.
		if (Constant.texture != null) {
			TextureManager.getInstance().removeTexture("texture");
			TextureManager.getInstance().removeTexture("texture1");
			TextureManager.getInstance().removeTexture("texture2");
			TextureManager.getInstance().removeTexture("texture3");
			TextureManager.getInstance().removeTexture("texture4");
			TextureManager.getInstance().removeTexture("texture5");
		}
		val = 1;
		// Clears visitor, so the next onResume rebuilds textures only if something sets
		// Constant.visitor to true again in between.
		if (Constant.visitor == true) {
			Constant.visitor = false;
		}
		if (chrome2.equals("Yes")) {
			chrome2 = "No";
		}

	}

	/**
	 * Scales dp by densityDpi over the 160 dpi default and rounds half up; for example, at 240
	 * dpi, 10 dp gives 15 + 0.5 = 15.5, which truncates to 15, and 3 dp gives 4.5 + 0.5 = 5.
	 */
	public static int dpToPx(Activity context, int dp) {
		float density = context.getResources().getDisplayMetrics().densityDpi;
		float px = dp * (density / DisplayMetrics.DENSITY_DEFAULT);
		return (int) (px + 0.5f);
	}

	@Override
	protected void onResume() {
		super.onResume();

		AppEventsLogger.activateApp(Home.context, FacebookAppId);
		mGLView.onResume();
		// onPause took the 3D view out: put it back once the model is loaded, which is when the
		// loading dialog has gone (messageHandler adds it the first time)
		if (!Dialog.isShowing()) {
			glframe.addView(mGLView);
		}

		if (SectionCategory.model != null) {
			SectionCategory.model = null;
		}
		if (Constant.product == 1) {
			Constant.product = 0;
		}

		// Acquires the wake lock that onStop releases, keeping the two calls balanced across each
		// resume and stop.
		Constant.wakeLock.acquire();
		TextureManager.getInstance().flush();

		if (HelloWorld.istransparent.equals("Yes")) {
			HelloWorld.istransparent = "No";
		}
		if (chrome2.equals("No")) {
			chrome2 = "Yes";
		}
		// Puts HelloWorld.r, z and t back to 20 on each resume, alongside the transparent flag
		// above.
		if (HelloWorld.r != 20) {
			HelloWorld.r = 20;
		}
		if (HelloWorld.z != 20) {
			HelloWorld.z = 20;
		}
		if (HelloWorld.t != 20) {
			HelloWorld.t = 20;
		}
		// Rebuilds each texture from its drawable scaled to 128x128 and registers it under the
		// name onPause removes; only texture and texture1 are also kept in Constant.
		if (Constant.visitor == true) {
			texture = new Texture(BitmapHelper.rescale(BitmapHelper.convert(this
					.getResources().getDrawable(R.drawable.lght_gry)), 128, 128));
			Constant.texture = texture;
			TextureManager.getInstance().addTexture("texture", texture);

			texture1 = new Texture(
					BitmapHelper.rescale(
							BitmapHelper.convert(this.getResources()
									.getDrawable(R.drawable.oooooooooooooyes)),
							128, 128));
			Constant.texture1 = texture1;
			TextureManager.getInstance().addTexture("texture1", texture1);

			texture2 = new Texture(
					BitmapHelper.rescale(
							BitmapHelper.convert(this.getResources()
									.getDrawable(R.drawable.oooooooooooooyes)),
							128, 128));
			TextureManager.getInstance().addTexture("texture2", texture2);

			texture3 = new Texture(
					BitmapHelper.rescale(
							BitmapHelper.convert(this.getResources()
									.getDrawable(R.drawable.oooooooooooooyes)),
							128, 128));
			TextureManager.getInstance().addTexture("texture3", texture3);

			texture4 = new Texture(
					BitmapHelper.rescale(
							BitmapHelper.convert(this.getResources()
									.getDrawable(R.drawable.oooooooooooooyes)),
							128, 128));
			TextureManager.getInstance().addTexture("texture4", texture4);

			texture5 = new Texture(
					BitmapHelper.rescale(
							BitmapHelper.convert(this.getResources()
									.getDrawable(R.drawable.oooooooooooooyes)),
							128, 128));
			TextureManager.getInstance().addTexture("texture5", texture5);

		}

	}

	@Override
	protected void onStop() {

		System.out.println("on stop called");

		super.onStop();
		Constant.wakeLock.release();

		// When the activity stops without finishing, as when another app comes to the front, the
		// whole process is killed, so the next launch runs setup again from scratch.
		if (!isFinishing()) {
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		mGLView.refreshDrawableState();

		// Nulls master, cube and the Constant texture slots, so a later onPause finds
		// Constant.texture null and skips texture removal.
		master = null;
		cube = null;
		Constant.texture = null;
		Constant.texture1 = null;

		mGLView.destroyDrawingCache();
	}

	@Override
	public void onStart() {

		super.onStart();

	}

	/**
	 * Returns true when the node has at least one element child; text, comment or whitespace
	 * children do not count. For example, <a>x</a> gives false and <a><b/></a> gives true.
	 */
	private boolean hasChild(Node item) {
		int y = 0;
		NodeList siblings = item.getChildNodes();
		System.out.println("length of childnodes...." + siblings.getLength());
		for (int k = 0; k < siblings.getLength(); k++) {
			if (siblings.item(k).getNodeType() == Node.ELEMENT_NODE) {
				y++;

			}
		}
		if (y == 0) {

			return false;
		} else {

			return true;
		}
	}
}
