/*
 * Overlays a 3D furniture model on a live camera preview or a static background, lets the user
 * swap products and textures, take a photo of the scene and save it as a JPEG. On creation it
 * picks a model source: a model and texture list fetched from the web service, or a model bundled
 * in raw resources. Worker threads fill the six inherited textur bitmaps, call replaceTexture,
 * load the model through HelloWorld.loadModel and post message 102, whose handler on the main
 * thread dismisses the loading dialog and attaches the GL view with the preview or captured photo.
 * Static flags in Constant, SectionCategory and this class carry state across screens; onPause and
 * onResume reset and read them.
 */
package com.torrolix.interio;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.AppEventsLogger;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.threed.jpct.util.BitmapHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Builds on HelloWorld, whose master, cube, mGLView, textur1 to textur6, texture to texture5,
 * scales and istransparent fields serve here as the shared rendering state that worker threads
 * fill and the main thread attaches.
 */
public class VisualizeProduct extends HelloWorld {

	// variable declaration
	public static boolean CaptureFlag;
	Button newcamera, Close_Btn, DragModeOn, DragModeOff, AdjustModeOn,
			AdjustModeOff, midbutton, save;
	ImageView CameraImage, GallaryImage;
	/**
	 * Start as the display size in pixels, but jpegCallback overwrites both with glframe's size
	 * before resizing a photo, and getResizedBitmap divides by them on layouts other than xlarge.
	 */
	int widthmob;
	int heightmob;
	public View deleteDialogView;
	private static final String TAG = "CameraDemo";
	private static final int PICK_FROM_FILE = 2;
	private Camera mCamera;
	private Activity activity;
	Button btn, buttonClick;
	static Button Change_btn, Save_Button, Help_Button, ColorChange_btn,
			Open_Tool_Button, Close_Tool_Button;
	static AlertDialog.Builder dlgAlert;
	static AlertDialog.Builder dlgAl;
	AlertDialog.Builder dlgAlert1;
	/**
	 * Holds the last texture file name seen by visual(), with the server's image folder prefix
	 * removed, so its suffix can be matched against _ch, _ch1 and _bl.
	 */
	static String textureFileName;
	static Button backbt;
	static Button backchange;
	static Context context;
	String FacebookAppId = "YOUR_FACEBOOK_APP_ID";
	static ImageButton pop;
	InputStream modelInput;
	/**
	 * textures collects texture URLs parsed for a product picked from the downloaded product
	 * strip; onResume downloads them again when Constant.product is 1.
	 */
	public static ArrayList<String> textures, textures1;
	public static ArrayList<String> modeldetails;
	LinearLayout horizantal_Colors, horizantal_Product;
	HorizontalScrollView hv;
	static FrameLayout fram;
	ImageButton exitvisualize;
	public static RelativeLayout rel;
	static FrameLayout glframe;
	public static int visval;
	int newWidth, newHeight;
	public static int prod, newvis = 0;
	float scaleWidth, scaleHeight;
	public static String chrome2 = null;
	InputStream smallImageStream, textureStream, spareStream8, spareStream5;
	/**
	 * 0 while the live camera preview is the backdrop, 1 while a static background or a captured
	 * photo is. backchange branches on it, while the capture button, product clicks and
	 * messageHandler change it.
	 */
	public static int backc = 0;
	/**
	 * Model URL parsed for a product picked from the downloaded strip; onResume reloads the model
	 * from it when Constant.product is 1, and from SectionCategory.model otherwise.
	 */
	public static String model = null;
	URL furnitureUrl = null, modelUrl = null, productDetailsUrl = null,
			textureUrl = null;
	private ProgressDialog Dialog, Dialog4, pd = null;
	ProgressDialog progress;
	Drawable buttonDrawable;
	/**
	 * Bitmaps decoded during onCreate's download, in the same order as SectionCategory.textures,
	 * so index i belongs to URL i.
	 */
	ArrayList<Bitmap> textureBitmaps = new ArrayList<Bitmap>();
	InputStream modelStream;
	Bitmap textureBitmap1, textureBitmap2, textureBitmap3, textureBitmap4;
	Preview preview;
	View view;
	ImageView iv;
	Uri mImageCaptureUri;

	public static int popout = 0;
	static URL visualDetailsUrl = null;

	ImageView help;
	ImageButton helpclose;
	public ArrayList<Integer> ChangeImages = new ArrayList<Integer>();
	public ArrayList<Integer> ChangeVaild = new ArrayList<Integer>();
	public ArrayList<Integer> ChangeImagesColor = new ArrayList<Integer>();
	public ArrayList<Bitmap> ChangeVaildTexture = new ArrayList<Bitmap>();
	/**
	 * Set to 1 just before the color button opens the next screen; onResume makes rel visible
	 * again only while it is still 0.
	 */
	public static int newval1 = 0;
	/**
	 * True while rel's drawing cache holds a snapshot waiting to be saved. Save_Button, onPause
	 * and saveToCamera set it, and saveToCamera or a backdrop change clears it.
	 */
	public static boolean screenshort = false;
	/**
	 * productTextureBitmaps is filled by a product click from the downloaded strip and
	 * resumeTextureBitmaps by onResume's reload; each is cleared before it is refilled.
	 */
	ArrayList<Bitmap> productTextureBitmaps = new ArrayList<Bitmap>();
	ArrayList<Bitmap> resumeTextureBitmaps = new ArrayList<Bitmap>();

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Every piece of setup sits in the overridden onCreateSetContentView below, so this method
		// only runs the base creation and then hands over.
		onCreateSetContentView();
	}

	// oncreate method
	@Override
	protected void onCreateSetContentView() {

		super.onCreateSetContentView();
		// Kept static because saveToCamera is static and needs resources to wrap the snapshot in a
		// BitmapDrawable.
		context = this.getBaseContext();

		CaptureFlag = false;
		// The static builders are bound to this activity so that the static saveToCamera can show
		// its result dialogs; each new instance rebinds them.
		VisualizeProduct.dlgAlert = new AlertDialog.Builder(this);
		VisualizeProduct.dlgAl = new AlertDialog.Builder(this);
		System.out.println("hiiii");

		activity = this;

		// Android requires requestWindowFeature before setContentView and throws otherwise;
		// together with the fullscreen flag it hides the title and status bar.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.visualize);

		// Drops any snapshot left from an earlier visit, so saveToCamera cannot save a stale
		// image.
		if (Constant._Glview != null) {
			Constant._Glview = null;
		}

		// Home.layout holds the screen size class: xlarge screens run landscape and all others
		// portrait, and getResizedBitmap branches on the same value.
		if (Home.layout.equals("xlarge"))
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		else
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// onPause sets count6 to 12 and onResume ends the process while it is 12, so creating the
		// screen puts it back to 1 first.
		Constant.count6 = 1;
		// retrieve height and width of mobile
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		heightmob = displaymetrics.heightPixels;
		widthmob = displaymetrics.widthPixels;

		// ArrayList to store different kind of textures of models
		textures = new ArrayList<String>();
		// ArrayList to store different kind of textures of models
		textures1 = new ArrayList<String>();
		// ArrayList to store different type of model details of model.
		modeldetails = new ArrayList<String>();
		horizantal_Product = (LinearLayout) findViewById(R.id.horizontal_ChangeProduct);
		horizantal_Colors = (LinearLayout) findViewById(R.id.horizontal_ChangeColors);
		// method call for selected model details
		if(Constant.count5==1)
		{
			// A count5 of 1 marks a product with a chosen variant. isConnected posts warning 103
			// or 104 if the server cannot be reached, then visual() fills SectionCategory.textures
			// and SectionCategory.model synchronously on the main thread, so the model check below
			// sees the URL.
			isConnected();
			visual();
		}
		
		
		
		// checking product is from visitor or not
		if (Constant.count5 == 0) {

			// chrome2 is "Yes" for count5 of 0 and "No" for any other value.
			chrome2 = "Yes";
		}

		else {

			chrome2 = "No";
		}
		// reset frame layouts
		if (fram != null) {
			fram = null;
		}
		// reset frame layouts
		if (glframe != null) {
			glframe = null;
		}
		// The static frame and layout fields are rebound to this instance's views, since the
		// static saveToCamera and the handlers reach them through these fields.
		fram = (FrameLayout) findViewById(R.id.preview);
		hv = (HorizontalScrollView) findViewById(R.id.hv);
		glframe = (FrameLayout) findViewById(R.id.surface);
		help = (ImageView) findViewById(R.id.help);
		rel = (RelativeLayout) findViewById(R.id.layout);
		helpclose = (ImageButton) findViewById(R.id.helpclose);

		// onscreen layout buttons
		buttonClick = (Button) findViewById(R.id.camra);
		Change_btn = (Button) findViewById(R.id.cange_btn);
		ColorChange_btn = (Button) findViewById(R.id.colors_btn);
		Open_Tool_Button = (Button) findViewById(R.id.open_btn);
		Save_Button = (Button) findViewById(R.id.save_btn);
		Help_Button = (Button) findViewById(R.id.help_btn);
		backchange = (Button) findViewById(R.id.backchange);
		Close_Tool_Button = (Button) findViewById(R.id.close_btn);

		backbt = (Button) findViewById(R.id.backbt);
		pop = (ImageButton) findViewById(R.id.pop);

		// always enable the buttons
		ColorChange_btn.setEnabled(true);
		Change_btn.setEnabled(true);
		Save_Button.setEnabled(true);
		Help_Button.setEnabled(true);
		backchange.setEnabled(true);

		/*
		 * Thumbnail drawables of the built-in products and, at the same index,
		 * their model in raw
		 */
		
		ChangeImages.add(R.drawable.flute_bedside_assy_asm_tbowow);
		ChangeImages.add(R.drawable.flute_dresserassm_asm_tbbrch);
		ChangeImages.add(R.drawable.flute_seat_unit_asm_ftfbfb);
		ChangeImages.add(R.drawable.flute_study_table_asm_ftfbfb);
		ChangeImages.add(R.drawable.flute_tv_unit_asm_ftftfb);

		// ChangeVaild must keep the order of ChangeImages: a built-in product button's id is its
		// index in both lists, so the button with id 2 shows the seat unit thumbnail and loads the
		// seat unit raw model.
		ChangeVaild.add(R.raw.flute_bedside_assy_asm);
		ChangeVaild.add(R.raw.flute_dresserassm_asm);
		ChangeVaild.add(R.raw.flute_seat_unit_asm);
		ChangeVaild.add(R.raw.flute_study_table_asm);
		ChangeVaild.add(R.raw.flute_tv_unit_asm);

		// camera preview
		preview = new Preview(this);
		// checking if user is subcategory or visitor if its visitor section
		// category will be null.if is from sub category it will store url

		if (SectionCategory.model != null) {

			// Detaches the GL view and preview from any earlier load and drops master and cube, so
			// that message 102 can add the views again; Android refuses to add a view that already
			// has a parent.
			if (glframe != null) {

				master = null;
				cube = null;
				glframe.removeView(mGLView);
				fram.removeView(preview);

			}

			// progress dialog to show till models get added
			Dialog = ProgressDialog.show(VisualizeProduct.this, "", "loading...");
			// Downloads each texture URL in list order, maps the bitmaps onto the six texture
			// slots, then downloads the model and loads it; message 102 from loadModelCheck1
			// dismisses the loading dialog.
			new Thread() {

				public void run() {
					// Gives this worker thread its own message queue, which Android needs before
					// anything running on the thread creates a Handler.
					Looper.prepare();
					for (int i = 0; i < SectionCategory.textures.size(); i++) {

						try {
							URL url = new URL(SectionCategory.textures.get(i));
							System.out.println("CopyOfSectionCategory1.textures:- "
									+ i + SectionCategory.textures.get(i));

							HttpURLConnection conn = (HttpURLConnection) url
									.openConnection();

							conn.setDoInput(true);
							conn.connect();
							textureStream = conn.getInputStream();

						} catch (IOException e) {
							e.printStackTrace();
						}

						// decodeStream returns null for data it cannot decode; the result is added
						// in either case, so list index and URL index stay in step.
						textureBitmaps.add(BitmapFactory.decodeStream(textureStream));

					}

					// Slot mapping for n bitmaps: slots 1 to min(n, 4) take bitmaps 0 upward and
					// the remaining slots repeat the last of those, except that exactly six fill
					// all six slots. For n = 5, slots 1 to 4 take bitmaps 0 to 3 and slots 5 and 6
					// repeat bitmap 3; for n = 0 nothing matches and the slots keep their earlier
					// bitmaps.
					if (SectionCategory.textures.size() == 1) {
						textur1 = textureBitmaps.get(0);
						textur2 = textureBitmaps.get(0);
						textur3 = textureBitmaps.get(0);
						textur4 = textureBitmaps.get(0);
						textur5 = textureBitmaps.get(0);
						textur6 = textureBitmaps.get(0);
					} else if (SectionCategory.textures.size() == 2) {
						textur1 = textureBitmaps.get(0);
						textur2 = textureBitmaps.get(1);
						textur3 = textureBitmaps.get(1);
						textur4 = textureBitmaps.get(1);
						textur5 = textureBitmaps.get(1);
						textur6 = textureBitmaps.get(1);
					} else if (SectionCategory.textures.size() == 3) {
						textur1 = textureBitmaps.get(0);
						textur2 = textureBitmaps.get(1);
						textur3 = textureBitmaps.get(2);
						textur4 = textureBitmaps.get(2);
						textur5 = textureBitmaps.get(2);
						textur6 = textureBitmaps.get(2);
					} else if (SectionCategory.textures.size() >= 4
							&& SectionCategory.textures.size() != 6) {
						textur1 = textureBitmaps.get(0);
						textur2 = textureBitmaps.get(1);
						textur3 = textureBitmaps.get(2);
						textur4 = textureBitmaps.get(3);
						textur5 = textureBitmaps.get(3);
						textur6 = textureBitmaps.get(3);
					} else if (SectionCategory.textures.size() == 6) {
						textur1 = textureBitmaps.get(0);
						textur2 = textureBitmaps.get(1);
						textur3 = textureBitmaps.get(2);
						textur4 = textureBitmaps.get(3);
						textur5 = textureBitmaps.get(4);
						textur6 = textureBitmaps.get(5);
					}
					try {
						// download the model
						URL url = new URL(SectionCategory.model);
						System.out.println("Model:- " + SectionCategory.model);
						HttpURLConnection conn = (HttpURLConnection) url
								.openConnection();

						conn.setDoInput(true);
						conn.connect();
						modelInput = conn.getInputStream();

					} catch (IOException e) {
						e.printStackTrace();
					}

					// loadModelCheck1 runs on this same worker thread and posts message 102 only
					// when HelloWorld.loadModel returns true.
					loadModelCheck1(modelInput);

				}
			}.start();

		} else {

			if (glframe != null) {

				master = null;
				cube = null;
				glframe.removeView(mGLView);
				fram.removeView(preview);

			}

			Dialog = ProgressDialog.show(VisualizeProduct.this, "", "loading...");

			new Thread() {

				public void run() {
					Looper.prepare();

					// With no model URL the bundled raw model is opened here; loadModelCheck then
					// starts one more thread for the load itself.
					modelStream = getResources().openRawResource(
							R.raw.s3turbansofa);

					loadModelCheck();

				}
			}.start();

		}
		// if model from category
		if (Constant.count5 == 0) {

			// Products with count5 of 0 get no back button; saveToCamera likewise restores it only
			// when count5 is 1.
			backbt.setVisibility(View.GONE);
		}

		backbt.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// finish only schedules the activity to close, so the flag assignment after it
				// still runs.
				finish();
				Constant.backvisit = 1;

			}
		});

		// slides the tool buttons out and disables them
		Open_Tool_Button.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				Open_Tool_Button.setVisibility(View.GONE);
				Close_Tool_Button.setVisibility(View.VISIBLE);
				horizantal_Product.setVisibility(View.GONE);
				horizantal_Colors.setVisibility(View.GONE);
				// Slides the five tool buttons 250 pixels left; fillAfter keeps them drawn at the
				// shifted spot.
				TranslateAnimation slide = new TranslateAnimation(0, -250, 0, 0);
				slide.setDuration(1000);
				slide.setFillAfter(true);
				Change_btn.startAnimation(slide);
				Save_Button.startAnimation(slide);
				ColorChange_btn.startAnimation(slide);
				Help_Button.startAnimation(slide);
				backchange.startAnimation(slide);

				// A view animation moves only the drawing, not the touch area, so the buttons are
				// disabled to stop taps at their old places.
				ColorChange_btn.setEnabled(false);
				Change_btn.setEnabled(false);
				Save_Button.setEnabled(false);
				Help_Button.setEnabled(false);
				backchange.setEnabled(false);

			}
		});
		// if user selected model is from category disable color tab layout
		if (Constant.count5 == 0 && ColorChange_btn.getVisibility() == View.VISIBLE) {

			ColorChange_btn.setVisibility(View.GONE);

		}
		// slides the tool buttons back in and enables them
		Close_Tool_Button.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				Open_Tool_Button.setVisibility(View.VISIBLE);
				Close_Tool_Button.setVisibility(View.GONE);

				// Without fillAfter the buttons end at their layout positions once the slide back
				// finishes.
				TranslateAnimation slide = new TranslateAnimation(-250, 0, 0, 0);
				slide.setDuration(1000);
				Change_btn.startAnimation(slide);
				Save_Button.startAnimation(slide);
				ColorChange_btn.startAnimation(slide);
				Help_Button.startAnimation(slide);
				backchange.startAnimation(slide);

				ColorChange_btn.setEnabled(true);
				Change_btn.setEnabled(true);
				Save_Button.setEnabled(true);
				Help_Button.setEnabled(true);
				backchange.setEnabled(true);
			}
		});

		// switches between the live camera preview and a static background
		backchange.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// Switching to a static background: the captured photo and preview come off, rel
				// is snapshotted into Constant._Glview, and the capture button is hidden because
				// there is no live camera to shoot from.
				if (backc == 0) {

					// check wether bitmap is already added to frame, if its
					// added remove that particular bitmap

					if (CameraImage != null) {

						fram.removeView(CameraImage);
					}
					// check wether user already taken screenshot
					if (screenshort) {
						screenshort = false;

					}

					fram.removeView(preview);
					CameraImage = new ImageView(VisualizeProduct.this);

					// getDrawingCache returns the cached bitmap only while the drawing cache is
					// enabled, so the flag is set first.
					rel.setDrawingCacheEnabled(true);
					Constant._Glview = rel.getDrawingCache();

					pop.setVisibility(View.VISIBLE);
					if (Home.layout.equals("xlarge"))
						rel.setBackgroundResource(R.drawable.home_bg);
					else
						rel.setBackgroundResource(R.drawable.home_bgphone);

					backc = 1;

					buttonClick.setVisibility(View.GONE);
					backchange.setBackgroundResource(R.drawable.camera);

				} else {

					// Switching back to the live camera: the photo is dropped and CaptureFlag
					// cleared, so a later save asks for a fresh capture.
					if (CameraImage != null) {

						fram.removeView(CameraImage);
						CameraImage = null;
					}
					CaptureFlag = false;

					if (preview != null) {
						rel.setDrawingCacheEnabled(false);

						fram.removeView(preview);
					}
					if (screenshort) {

						screenshort = false;
					}

					// The preview is removed above and added back last, which places it above
					// fram's other children.
					fram.addView(preview);

					backc = 0;
					buttonClick.setVisibility(View.VISIBLE);
					backchange.setBackgroundResource(R.drawable.camera_1);

				}

			}
		});

		buttonClick.setOnClickListener(new View.OnClickListener() {

			// Constant.clicked records the open strip, 1 for colors and 2 for products; the open
			// one slides off screen and its open counter resets before the capture.
			public void onClick(View v) {
				// closing colors and products tab layout if user previously
				// selecetd the product from product and color tab
				if (Constant.clicked == 1) {

					TranslateAnimation slide = new TranslateAnimation(0, -1000, 0,
							0);
					slide.setDuration(2000);
					slide.setFillAfter(true);
					horizantal_Colors.startAnimation(slide);
					Constant.Color_List_counter = 0;
				}

				if (Constant.clicked == 2) {

					TranslateAnimation slide = new TranslateAnimation(0, -2000, 0,
							0);
					slide.setDuration(2000);
					slide.setFillAfter(true);
					horizantal_Product.startAnimation(slide);
					Constant.Product_List_counter = 0;
				}
				// Enters captured-photo mode before the shot arrives: backc 1 and the camera icon
				// match backchange's static state, and takePicture delivers the JPEG later to
				// jpegCallback, which builds CameraImage.
				buttonClick.setVisibility(View.GONE);
				backc = 1;
				Constant.pop = 1;
				pop.setVisibility(View.VISIBLE);
				backchange.setBackgroundResource(R.drawable.camera);

				// take a picture with the camera
				preview.mCamera.takePicture(shutterCallback, rawCallback,
						jpegCallback);

			}
		});

		// on click event listener for Save button
		// this button is for store user customized screen shot to gallery
		Save_Button.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (Constant.clicked == 1) {

					TranslateAnimation slide = new TranslateAnimation(0, -1000, 0,
							0);
					slide.setDuration(2000);
					slide.setFillAfter(true);
					horizantal_Colors.startAnimation(slide);
					Constant.Color_List_counter = 0;
				}
				if (Constant.clicked == 2) {
					TranslateAnimation slide = new TranslateAnimation(0, -2000, 0,
							0);
					slide.setDuration(2000);
					slide.setFillAfter(true);
					horizantal_Product.startAnimation(slide);
					Constant.Product_List_counter = 0;
				}

				// checking if the ImageView is already added to frame
				if (CameraImage != null) {
					// A captured photo on screen is what lets a save go ahead; the snapshot of rel
					// taken here is what saveToCamera paints behind the GL frame.
					CaptureFlag = true;

					rel.setDrawingCacheEnabled(true);
					Constant._Glview = rel.getDrawingCache();
					screenshort = true;

				}

				// The save runs only after confirmation; saveToCamera itself shows a warning when
				// no photo and snapshot are present.
				dlgAlert1 = new AlertDialog.Builder(VisualizeProduct.this);
				dlgAlert1.setMessage("Do you want to save the image?");
				dlgAlert1.setTitle("Message");
				dlgAlert1.setIcon(R.drawable.icondialogs);
				dlgAlert1.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int whichButton) {
								Constant.pop = 0;
								saveToCamera();
							}
						});
				dlgAlert1.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.cancel();
							}
						});
				dlgAlert1.show();

			}
		});

		// on click event listner for help button
		// when user click on help button popup help window is show
		Help_Button.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				showdialogAlert();

			}
		});

		/*
		 * on click event listener for product button: fills the
		 * HorizontalScrollView with the products once, then slides it in or out
		 */
		Change_btn.setOnClickListener(new View.OnClickListener() {

			// Toggles the product strip. Product_List_counter 0 means closed, so the strip is
			// filled if needed and slid in; otherwise it slides out and its children stop taking
			// clicks.
			public void onClick(View v) {

				if (Constant.clicked == 1) {

					TranslateAnimation slide = new TranslateAnimation(0, -1000, 0,
							0);
					slide.setDuration(2000);
					slide.setFillAfter(true);
					horizantal_Colors.startAnimation(slide);
					Constant.Color_List_counter = 0;
				}

				if (Constant.Product_List_counter == 0) {
					horizantal_Product.setVisibility(View.VISIBLE);

					// ProductCounter keeps the strip from being filled twice in one visit; onPause
					// resets it to 0 and removes the strip's children.
					if (Constant.ProductCounter == 0) {
						if (Constant.count5 == 1) {
							// Downloads each thumbnail synchronously on the main thread and makes
							// one button per entry; the button id is the list index, which the
							// click handler uses to look up the furniture id and title.
							for (int i = 0; i < SectionCategory.smallimg.size(); i++) {

								btn = new Button(VisualizeProduct.this);
								btn.setId(i);
								prod = i;
								Bitmap smalli = null;
								try {
									// download the product thumbnail
									URL url = new URL(SectionCategory.smallimg
											.get(i));

									HttpURLConnection conn = (HttpURLConnection) url
											.openConnection();

									conn.setDoInput(true);
									conn.connect();
									smallImageStream = conn.getInputStream();
									smalli = BitmapFactory
											.decodeStream(smallImageStream);

									System.out.println("smalli" + i + ":"
											+ SectionCategory.smallimg.get(i));

								} catch (IOException e) {
									e.printStackTrace();
								}

								buttonDrawable = new BitmapDrawable(getResources(),
										smalli);
								btn.setBackgroundDrawable(buttonDrawable);
								horizantal_Product.addView(btn);
								horizantal_Product
										.setBackgroundResource(R.drawable.buttonbg);
								ImageView image = new ImageView(
										VisualizeProduct.this);
								image.setBackgroundResource(R.drawable.divider);
								// A divider image follows every product button, so the strip holds
								// two children per product.
								horizantal_Product.addView(image);

								// on click event listener for the downloaded
								// products
								btn.setOnClickListener(new View.OnClickListener() {

									public void onClick(View v) {

										TranslateAnimation slide = new TranslateAnimation(
												0, -1000, 0, 0);
										slide.setDuration(1000);
										slide.setFillAfter(true);
										// Constant.product = 1 marks that the model and textures
										// come from this strip; the color button and onResume read
										// it to choose between changevalue, textures and model and
										// the SectionCategory values.
										Constant.product = 1;
										Constant.prodtitle = SectionCategory.subsubcategoryimage
												.get(v.getId());

										if (productTextureBitmaps != null)
											productTextureBitmaps.clear();
										if (backc == 1)
											backc = 0;

										horizantal_Product
												.startAnimation(slide);
										Constant.clicked = 0;
										Constant.Product_List_counter = 0;
										// Every strip child stops taking clicks because the
										// slid-out strip still occupies its layout area.
										for (int i = 0; i < horizantal_Product
												.getChildCount(); i++)
											horizantal_Product.getChildAt(i)
													.setClickable(false);

										if (glframe != null) {

											master = null;
											cube = null;
											glframe.removeView(mGLView);
											fram.removeView(preview);

										}

										preview = new Preview(
												VisualizeProduct.this);
										Constant.camera = 1;

										String furnitureidvisualize = "http://api.example/service/service.asmx/GetVisualProductDetails?DeviceID=1&AuthKey=YOUR_AUTH_KEY&FurnitureID=";
										System.out.println("fufffffff"
												+ SectionCategory.furnitureid
														.size());

										// The product's furniture id, found at the button's index,
										// is appended to the visual details service URL;
										// changevalue keeps the same id for the color button.
										try {
											productDetailsUrl = new URL(
													furnitureidvisualize
															+ SectionCategory.furnitureid
																	.get(v.getId()));
										} catch (MalformedURLException e1) {
											e1.printStackTrace();
										}

										Constant.changevalue = SectionCategory.furnitureid
												.get(v.getId());

										Dialog = ProgressDialog.show(
												VisualizeProduct.this,
												"",
												"loading...");
										// Parses texture and model URLs from the service reply,
										// downloads the textures, maps them onto the slots,
										// replaces the named textures, then downloads and loads
										// the model.
										new Thread() {
											public void run() {
												Looper.prepare();

												try {

													InputStream in = productDetailsUrl
															.openStream();

													DocumentBuilderFactory dbf = DocumentBuilderFactory
															.newInstance();
													DocumentBuilder db = dbf
															.newDocumentBuilder();
													Document doc = db
															.parse(in);
													doc.getDocumentElement()
															.normalize();

													System.out.println("doc:- "
															+ doc);
													NodeList n1 = doc
															.getElementsByTagName("DSTextureDetails");
													System.out
															.println("n1.getLength():- "
																	+ n1.getLength());
													// For each DSTextureDetails element, every Images
													// element with element children adds the text of its
													// last ImagePath to textures, or null when it has
													// none.
													for (int i = 0; i < n1
															.getLength(); i++) {
														Node node = n1
																.item(i);
														Element el = (Element) node;

														NodeList n2 = el
																.getElementsByTagName("Images");
														System.out
																.println("n2.getLength():- "
																		+ n2.getLength());
														for (int j = 0; j < n2
																.getLength() - 1; j++) {

															if (hasChild(n2
																	.item(j))) {
																Node node1 = n2
																		.item(j);
																Element el1 = (Element) node1;

																NodeList imagepath = el1
																		.getElementsByTagName("ImagePath");
																String ll = null;
																for (int k = 0; k < imagepath
																		.getLength(); k++) {
																	Node node3 = imagepath
																			.item(k);

																	ll = node3
																			.getTextContent();

																}

																textures.add(ll);

															}

														}

													}

													// Only DSModelDetails elements nested inside another
													// DSModelDetails are read, and the last DSModelPath
													// text found becomes model.
													NodeList modeldet = doc
															.getElementsByTagName("DSModelDetails");

													for (int i = 0; i < modeldet
															.getLength(); i++) {
														Node node = modeldet
																.item(i);
														Element el = (Element) node;

														NodeList modeldet1 = el
																.getElementsByTagName("DSModelDetails");
														System.out
																.println("n2.getLength():- "
																		+ modeldet1.getLength());
														for (int j = 0; j < modeldet1
																.getLength(); j++) {

															if (hasChild(modeldet1
																	.item(j))) {
																Node node1 = modeldet1
																		.item(j);
																Element el1 = (Element) node1;

																NodeList modelpath = el1
																		.getElementsByTagName("DSModelPath");

																for (int k = 0; k < modelpath
																		.getLength(); k++) {
																	Node node3 = modelpath
																			.item(k);

																	model = node3
																			.getTextContent();

																}

															}

														}

													}

												} catch (Exception e) {
													e.printStackTrace();
												}

												for (int i = 0; i < textures
														.size(); i++) {
													InputStream istexn = null;
													try {
														// download the texture
														URL url = new URL(
																textures.get(i));
														System.out.println("textures:- "
																+ i
																+ textures
																		.get(i));

														HttpURLConnection conn = (HttpURLConnection) url
																.openConnection();

														conn.setDoInput(true);
														conn.connect();
														istexn = conn
																.getInputStream();

													} catch (IOException e) {
														e.printStackTrace();
													}

													productTextureBitmaps
															.add(BitmapFactory
																	.decodeStream(istexn));
													System.out
															.println("bitm1:- "
																	+ productTextureBitmaps);

												}

												// Same slot mapping as in onCreate, keyed on
												// textures.size(): for three textures the slots get
												// bitmaps 0, 1, 2, 2, 2 and 2.
												if (textures.size() == 1) {
													textur1 = productTextureBitmaps
															.get(0);
													textur2 = productTextureBitmaps
															.get(0);
													textur3 = productTextureBitmaps
															.get(0);
													textur4 = productTextureBitmaps
															.get(0);
													textur5 = productTextureBitmaps
															.get(0);
													textur6 = productTextureBitmaps
															.get(0);
												} else if (textures.size() == 2) {
													textur1 = productTextureBitmaps
															.get(0);
													textur2 = productTextureBitmaps
															.get(1);
													textur3 = productTextureBitmaps
															.get(1);
													textur4 = productTextureBitmaps
															.get(1);
													textur5 = productTextureBitmaps
															.get(1);
													textur6 = productTextureBitmaps
															.get(1);
												} else if (textures.size() == 3) {
													textur1 = productTextureBitmaps
															.get(0);
													textur2 = productTextureBitmaps
															.get(1);
													textur3 = productTextureBitmaps
															.get(2);
													textur4 = productTextureBitmaps
															.get(2);
													textur5 = productTextureBitmaps
															.get(2);
													textur6 = productTextureBitmaps
															.get(2);
												} else if (textures.size() >= 4
														&& textures.size() != 6) {
													textur1 = productTextureBitmaps
															.get(0);
													textur2 = productTextureBitmaps
															.get(1);
													textur3 = productTextureBitmaps
															.get(2);
													textur4 = productTextureBitmaps
															.get(3);
													textur5 = productTextureBitmaps
															.get(3);
													textur6 = productTextureBitmaps
															.get(3);
												} else if (textures.size() == 6) {
													textur1 = productTextureBitmaps
															.get(0);
													textur2 = productTextureBitmaps
															.get(1);
													textur3 = productTextureBitmaps
															.get(2);
													textur4 = productTextureBitmaps
															.get(3);
													textur5 = productTextureBitmaps
															.get(4);
													textur6 = productTextureBitmaps
															.get(5);
												}

												// The six named textures are swapped before the
												// model is loaded, so the load starts with the new
												// bitmaps already registered.
												replaceTexture();

												try {
													// download the model
													URL url = new URL(model);

													HttpURLConnection conn = (HttpURLConnection) url
															.openConnection();

													conn.setDoInput(true);
													conn.connect();
													modelStream = conn
															.getInputStream();

												} catch (IOException e) {
													e.printStackTrace();
												}

												loadModelCheck2();

											}
										}.start();

										textures.clear();

									}

								});

							}

						}

						else if (Constant.count5 == 0) {

							// Five buttons, matching the five entries added to ChangeImages and
							// ChangeVaild.
							for (int i = 0; i < 5; i++) {

								// Final so the worker thread below can read the button's id.
								final Button btn = new Button(VisualizeProduct.this);
								btn.setId(i);
								btn.setBackgroundResource(ChangeImages.get(i));

								horizantal_Product.addView(btn);

								ImageView image = new ImageView(
										VisualizeProduct.this);
								image.setBackgroundResource(R.drawable.divider);
								horizantal_Product.addView(image);

								btn.setOnClickListener(new View.OnClickListener() {

									public void onClick(View v) {
										TranslateAnimation slide = new TranslateAnimation(
												0, -1000, 0, 0);
										slide.setDuration(1000);
										slide.setFillAfter(true);
										horizantal_Product
												.startAnimation(slide);

										if (backc == 1)
											backc = 0;

										Constant.clicked = 0;
										Constant.Product_List_counter = 0;
										for (int i = 0; i < horizantal_Product
												.getChildCount(); i++)
											horizantal_Product.getChildAt(i)
													.setClickable(false);

										// The raw model is chosen by button id through
										// ChangeVaild, the list that runs parallel to the
										// thumbnails.
										modelStream = getResources()
												.openRawResource(
														ChangeVaild.get(v
																.getId()));

										if (glframe != null) {

											master = null;
											cube = null;
											glframe.removeView(mGLView);
											fram.removeView(preview);

										}

										Dialog = ProgressDialog.show(
												VisualizeProduct.this,
												"",
												"loading...");
										new Thread() {

											public void run() {
												Looper.prepare();

												Constant.camera = 1;

												// Defaults for ids 0, 2 and 3. Id 1 switches slots 3
												// and 4 to chrome, and id 4 switches slot 2 to
												// beige.
												textureBitmap1 = BitmapFactory
														.decodeResource(
																getResources(),
																R.drawable.tbeigea);
												textureBitmap2 = BitmapFactory
														.decodeResource(
																getResources(),
																R.drawable.browna);
												textureBitmap3 = BitmapFactory
														.decodeResource(
																getResources(),
																R.drawable.browna);
												textureBitmap4 = BitmapFactory
														.decodeResource(
																getResources(),
																R.drawable.browna);

												if (btn.getId() == 1) {
													textureBitmap1 = BitmapFactory
															.decodeResource(
																	getResources(),
																	R.drawable.tbeigea);
													textureBitmap2 = BitmapFactory
															.decodeResource(
																	getResources(),
																	R.drawable.browna);
													textureBitmap3 = BitmapFactory
															.decodeResource(
																	getResources(),
																	R.drawable.chrome);
													textureBitmap4 = BitmapFactory
															.decodeResource(
																	getResources(),
																	R.drawable.chrome);
												}

												if (btn.getId() == 4) {
													textureBitmap1 = BitmapFactory
															.decodeResource(
																	getResources(),
																	R.drawable.tbeigea);
													textureBitmap2 = BitmapFactory
															.decodeResource(
																	getResources(),
																	R.drawable.tbeigea);
													textureBitmap3 = BitmapFactory
															.decodeResource(
																	getResources(),
																	R.drawable.browna);
													textureBitmap4 = BitmapFactory
															.decodeResource(
																	getResources(),
																	R.drawable.browna);
												}

												// textureBitmap4 fills slots 4 to 6, so a built-in
												// product uses at most four distinct bitmaps.
												textur1 = textureBitmap1;
												textur2 = textureBitmap2;
												textur3 = textureBitmap3;
												textur4 = textureBitmap4;
												textur5 = textureBitmap4;
												textur6 = textureBitmap4;

												replaceTexture();
												loadModelCheck2();

												if (Constant.count5 == 1)

													Constant.count5 = 0;
											}
										}.start();
									}

								});

							}

						}
					}

					// to not repeat the products add in horizontalscroll view
					// for every click ProductCounter
					// set to 1, if is click again it will not fill the model
					// values from the array list

					Constant.ProductCounter = 1;

					// Slides the strip in from 1000 pixels left; clicked 2 tells the other buttons
					// that the product strip is the one to close.
					TranslateAnimation slide = new TranslateAnimation(-1000, 0, 0,
							0);
					slide.setDuration(1000);
					slide.setFillAfter(true);
					horizantal_Product.startAnimation(slide);

					Constant.clicked = 2;
					Constant.Product_List_counter = 1;
					for (int i = 0; i < horizantal_Product.getChildCount(); i++) {

						horizantal_Product.getChildAt(i).setClickable(true);

					}

				}

				else {

					TranslateAnimation slide = new TranslateAnimation(0, -2000, 0,
							0);
					slide.setDuration(1000);
					slide.setFillAfter(true);
					horizantal_Product.startAnimation(slide);
					Constant.clicked = 0;
					Constant.Product_List_counter = 0;
					for (int i = 0; i < horizantal_Product.getChildCount(); i++)
						horizantal_Product.getChildAt(i).setClickable(false);
				}

			}
		});

		// color button next to product in footer
		ColorChange_btn.setOnClickListener(new View.OnClickListener() {

			// Fetches the furniture details, stores them in SectionCategory and inherited fields,
			// then opens TorrolixInterioActivity with flags that onPause and onResume read.
			public void onClick(View v) {

				if (VisualizeProduct.CaptureFlag)
					CaptureFlag = false;
				Dialog = ProgressDialog.show(VisualizeProduct.this, "", "loading...");
				new Thread() {

					public void run() {
						Looper.prepare();
						String furnitureidurl = "http://api.example/service/service.asmx/GetFurnitureDetails?DeviceID=1&AuthKey=YOUR_AUTH_KEY&FurnitureID=";
						try {
							// Uses the id of the last product picked from the downloaded strip
							// when product is 1, otherwise the id kept in SectionCategory.
							if (Constant.product == 1)
								furnitureUrl = new URL(furnitureidurl
										+ Constant.changevalue);
							else
								furnitureUrl = new URL(furnitureidurl
										+ SectionCategory.furnitureidvalue);
						} catch (MalformedURLException e) {
							e.printStackTrace();
						}
						try {

							InputStream in = furnitureUrl.openStream();

							DocumentBuilderFactory dbf = DocumentBuilderFactory
									.newInstance();
							DocumentBuilder db = dbf.newDocumentBuilder();
							Document doc = db.parse(in);
							doc.getDocumentElement().normalize();

							System.out.println("doc:- " + doc);
							NodeList n1 = doc
									.getElementsByTagName("FurnitureDetails");
							System.out.println("n1.getLength():- "
									+ n1.getLength());
							for (int i = 0; i < n1.getLength(); i++) {
								Node node = n1.item(i);
								Element el = (Element) node;

								NodeList n2 = el
										.getElementsByTagName("FurnitureDetail");

								System.out.println("n2.getLength():- "
										+ n2.getLength());
								// For each FurnitureDetail with element children, each tag below
								// is read in turn, and when a tag repeats its last text wins.
								for (int j = 0; j < n2.getLength() - 1; j++) {

									if (hasChild(n2.item(j))) {
										Node node1 = n2.item(j);
										Element el1 = (Element) node1;

										NodeList FurnitureID = el1
												.getElementsByTagName("FurnitureID");

										String ll = null;
										for (int k = 0; k < FurnitureID
												.getLength(); k++) {
											Node node2 = FurnitureID
													.item(k);

											ll = node2.getTextContent();

										}

										String n4 = null;
										NodeList FurnitureTitle = el1
												.getElementsByTagName("FurnitureTitle");
										for (int m = 0; m < FurnitureTitle
												.getLength(); m++) {
											Node node3 = FurnitureTitle
													.item(m);

											n4 = node3.getTextContent();

										}

										NodeList FurnitureDescription = el1
												.getElementsByTagName("FeatureDescription");
										for (int m = 0; m < FurnitureDescription
												.getLength(); m++) {
											Node node3 = FurnitureDescription
													.item(m);

											SectionCategory.furnituredescriptionvalue = node3
													.getTextContent();

										}

										NodeList model = el1
												.getElementsByTagName("Model");
										for (int m = 0; m < model.getLength(); m++) {
											Node node3 = model.item(m);

											SectionCategory.modelvalue = node3
													.getTextContent();

											System.out.println("modelvalue11:- "
													+ SectionCategory.modelvalue);
										}

										NodeList Width = el1
												.getElementsByTagName("Width");
										for (int m = 0; m < Width.getLength(); m++) {
											Node node3 = Width.item(m);

											SectionCategory.widthvalues = node3
													.getTextContent();

										}

										NodeList Height = el1
												.getElementsByTagName("Height");
										for (int m = 0; m < Height.getLength(); m++) {
											Node node3 = Height.item(m);

											SectionCategory.heightvalues = node3
													.getTextContent();

										}

										NodeList Depth = el1
												.getElementsByTagName("Depth");
										for (int m = 0; m < Depth.getLength(); m++) {
											Node node3 = Depth.item(m);

											SectionCategory.depthvalues = node3
													.getTextContent();

										}

										NodeList Length = el1
												.getElementsByTagName("Length");
										for (int m = 0; m < Length.getLength(); m++) {
											Node node3 = Length.item(m);

											SectionCategory.lengthvalues = node3
													.getTextContent();

											System.out
													.println("lengthvalues:- "
															+ SectionCategory.lengthvalues);
										}

										NodeList scale = el1
												.getElementsByTagName("Scale");
										for (int m = 0; m < scale.getLength(); m++) {
											Node node3 = scale.item(m);

											// scales and istransparent are inherited fields rather
											// than SectionCategory values.
											scales = node3.getTextContent();

											System.out
													.println("lengthvalues:- "
															+ SectionCategory.lengthvalues);

										}

										NodeList ImagePath = el1
												.getElementsByTagName("ImagePath");
										for (int m = 0; m < ImagePath
												.getLength(); m++) {
											Node node3 = ImagePath
													.item(m);

											SectionCategory.imagepath = node3
													.getTextContent();

										}

										NodeList istransp = el1
												.getElementsByTagName("IsTransparent");
										for (int m = 0; m < istransp
												.getLength(); m++) {
											Node node3 = istransp
													.item(m);

											istransparent = node3
													.getTextContent();

										}

										System.out
												.println("MainCategoryTitle:- "
														+ n4);
										System.out
												.println("MainCategoryId:- "
														+ ll);

									}

								}

							}

						} catch (Exception e) {
							e.printStackTrace();
						}
						// backproduct12 = 112 makes onPause keep SectionCategory.textures and
						// SectionCategory.model for the reload, and backproduct1 = 10 changes how
						// onPause treats istransparent.
						newval1 = 1;
						Constant.backproduct12 = 112;
						SectionCategory.homePager = 5;
						SectionCategory.newval = 1;
						Intent intent = new Intent(VisualizeProduct.this,
								TorrolixInterioActivity.class);
						startActivity(intent);
						Constant.backproduct1 = 10;

						// messageHandler1 only dismisses the loading dialog, unlike
						// messageHandler, which would also attach the GL view.
						Message conMsg = new Message();
						conMsg.what = 102;
						messageHandler1.sendMessage(conMsg);

					}
				}.start();
			}
		});

	}

	private void timerDelayRemoveDialog(int i, ProgressDialog dialog1) {

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		// Any touch hides the pop indicator before normal dispatch, so it stays visible only until
		// the next touch.
		if (pop.getVisibility() == View.VISIBLE)
			pop.setVisibility(View.GONE);

		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onPause() {

		super.onPause();

		Constant.ProductCounter = 0;

		Constant.count5 = 0;
		Constant.clicked = 0;

		// If a captured photo is on screen, rel is snapshotted and the save prompt is shown before
		// the screen goes away.
		if (CameraImage != null && CaptureFlag) {

			rel.setDrawingCacheEnabled(true);
			Constant._Glview = rel.getDrawingCache();
			screenshort = true;

			pop();
		}

		// Texture URLs are kept only when the color button started the next screen, because
		// onResume downloads them again.
		if (Constant.backproduct12 != 112 && SectionCategory.textures != null) {

			SectionCategory.textures.clear();
		}

		System.out.println("count5" + Constant.count5);

		Constant.Product_List_counter = 0;
		Constant.ProductCounter = 0;
		// Drops master and cube and clears the strips and counters so the next resume rebuilds
		// them.
		master = null;
		cube = null;

		if (horizantal_Product != null)

			horizantal_Product.removeAllViews();

		Constant.ColorsCounter = 0;

		backc = 0;
		if (Constant.count5 == 1) {
			if (Constant.backproduct12 != 112)
				SectionCategory.model = null;
			SectionCategory.smallimg.clear();
			Constant.count5 = 0;
		}

		if (Constant.count7 != 12)
			Constant.count7 = 0;

		visval = 1;

		System.runFinalization();
		System.gc();

		screenshort = false;
		Constant._Glview = null;
		// Detaching the GL view and preview now lets message 102 add them again later without a
		// parent conflict.
		glframe.removeView(mGLView);
		fram.removeView(preview);

		// Removes the six texture names that onResume and addTexture register, so they can be
		// added again.
		if (Constant.texture != null) {
			TextureManager.getInstance().removeTexture("texture");
			TextureManager.getInstance().removeTexture("texture1");
			TextureManager.getInstance().removeTexture("texture2");
			TextureManager.getInstance().removeTexture("texture3");
			TextureManager.getInstance().removeTexture("texture4");
			TextureManager.getInstance().removeTexture("texture5");
		}
		if (Constant.visitor == true) {
			Constant.visitor = false;
		}

		if (Constant.backproduct1 == 10) {

			if (istransparent.equals("Yes"))
				istransparent = "Yes";
		} else {

			if (istransparent.equals("Yes"))
				istransparent = "No";
		}
		// With count6 at 12, onResume ends the process unless count7 is 12 or the activity is
		// finishing.
		Constant.count6 = 12;
		if (Constant.backproduct12 != 112) {

			if (Constant.product == 1)
				Constant.product = 0;

		}
	}

	public static int dpToPx(Activity context, int dp) {

		DisplayMetrics displayMetrics = context.getResources()
				.getDisplayMetrics();
		// Scales dp by densityDpi / 160 and adds 0.5 to round: 10 dp at 240 dpi gives 15 + 0.5,
		// cast to 15 pixels.
		return (int) (dp * (displayMetrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT) + 0.5f);
	}

	@Override
	protected void onResume() {

		super.onResume();
		// Reports the app activation to the app events logger with the configured app id.
		AppEventsLogger.activateApp(context, FacebookAppId);
		if (newval1 == 0) {
			if (rel.getVisibility() == View.INVISIBLE)
				rel.setVisibility(View.VISIBLE);
		}

		mGLView.onResume();

		// Clears the registered textures, so the names can be added again below.
		TextureManager.getInstance().flush();

		// backproduct of 10 requests a full reload of textures and model, either from this
		// screen's textures and model (product 1) or from SectionCategory.
		if (Constant.backproduct == 10) {
			if (SectionCategory.model != null) {
				if (glframe != null) {
					master = null;
					cube = null;
					glframe.removeView(mGLView);
					fram.removeView(preview);

				}

				Dialog = ProgressDialog.show(VisualizeProduct.this, "", "loading...");
				new Thread() {

					public void run() {
						Looper.prepare();

						if (Constant.product == 1) {
							if (resumeTextureBitmaps != null)
								resumeTextureBitmaps.clear();

							System.out.println("teeeeeexxxxx" + textures.size());
							for (int i = 0; i < textures.size(); i++) {

								try {
									textureUrl = new URL(textures.get(i));
									System.out.println("textures:- " + i
											+ textures.get(i));

									HttpURLConnection conn = (HttpURLConnection) textureUrl
											.openConnection();

									conn.setDoInput(true);
									conn.connect();
									textureStream = conn.getInputStream();

								} catch (IOException e) {
									e.printStackTrace();
								}

								resumeTextureBitmaps.add(BitmapFactory
										.decodeStream(textureStream));

							}
						} else {
							for (int i = 0; i < SectionCategory.textures.size(); i++) {

								try {
									textureUrl = new URL(
											SectionCategory.textures.get(i));
									System.out
											.println("CopyOfSectionCategory1.textures:- "
													+ i
													+ SectionCategory.textures
															.get(i));

									HttpURLConnection conn = (HttpURLConnection) textureUrl
											.openConnection();

									conn.setDoInput(true);
									conn.connect();
									textureStream = conn.getInputStream();

								} catch (IOException e) {
									e.printStackTrace();
								}

								resumeTextureBitmaps.add(BitmapFactory
										.decodeStream(textureStream));

							}

						}
						// Same slot mapping as elsewhere, keyed on whichever URL list was
						// downloaded.
						if (Constant.product == 1) {
							if (textures.size() == 1) {
								textur1 = resumeTextureBitmaps.get(0);
								textur2 = resumeTextureBitmaps.get(0);
								textur3 = resumeTextureBitmaps.get(0);
								textur4 = resumeTextureBitmaps.get(0);
								textur5 = resumeTextureBitmaps.get(0);
								textur6 = resumeTextureBitmaps.get(0);
							} else if (textures.size() == 2) {
								textur1 = resumeTextureBitmaps.get(0);
								textur2 = resumeTextureBitmaps.get(1);
								textur3 = resumeTextureBitmaps.get(1);
								textur4 = resumeTextureBitmaps.get(1);
								textur5 = resumeTextureBitmaps.get(1);
								textur6 = resumeTextureBitmaps.get(1);
							} else if (textures.size() == 3) {
								textur1 = resumeTextureBitmaps.get(0);
								textur2 = resumeTextureBitmaps.get(1);
								textur3 = resumeTextureBitmaps.get(2);
								textur4 = resumeTextureBitmaps.get(2);
								textur5 = resumeTextureBitmaps.get(2);
								textur6 = resumeTextureBitmaps.get(2);
							} else if (textures.size() >= 4
									&& textures.size() != 6) {
								textur1 = resumeTextureBitmaps.get(0);
								textur2 = resumeTextureBitmaps.get(1);
								textur3 = resumeTextureBitmaps.get(2);
								textur4 = resumeTextureBitmaps.get(3);
								textur5 = resumeTextureBitmaps.get(3);
								textur6 = resumeTextureBitmaps.get(3);
							} else if (textures.size() == 6) {
								textur1 = resumeTextureBitmaps.get(0);
								textur2 = resumeTextureBitmaps.get(1);
								textur3 = resumeTextureBitmaps.get(2);
								textur4 = resumeTextureBitmaps.get(3);
								textur5 = resumeTextureBitmaps.get(4);
								textur6 = resumeTextureBitmaps.get(5);
							}
						} else

						{
							if (SectionCategory.textures.size() == 1) {
								textur1 = resumeTextureBitmaps.get(0);
								textur2 = resumeTextureBitmaps.get(0);
								textur3 = resumeTextureBitmaps.get(0);
								textur4 = resumeTextureBitmaps.get(0);
								textur5 = resumeTextureBitmaps.get(0);
								textur6 = resumeTextureBitmaps.get(0);
							} else if (SectionCategory.textures.size() == 2) {
								textur1 = resumeTextureBitmaps.get(0);
								textur2 = resumeTextureBitmaps.get(1);
								textur3 = resumeTextureBitmaps.get(1);
								textur4 = resumeTextureBitmaps.get(1);
								textur5 = resumeTextureBitmaps.get(1);
								textur6 = resumeTextureBitmaps.get(1);
							} else if (SectionCategory.textures.size() == 3) {
								textur1 = resumeTextureBitmaps.get(0);
								textur2 = resumeTextureBitmaps.get(1);
								textur3 = resumeTextureBitmaps.get(2);
								textur4 = resumeTextureBitmaps.get(2);
								textur5 = resumeTextureBitmaps.get(2);
								textur6 = resumeTextureBitmaps.get(2);
							} else if (SectionCategory.textures.size() >= 4
									&& SectionCategory.textures.size() != 6) {
								textur1 = resumeTextureBitmaps.get(0);
								textur2 = resumeTextureBitmaps.get(1);
								textur3 = resumeTextureBitmaps.get(2);
								textur4 = resumeTextureBitmaps.get(3);
								textur5 = resumeTextureBitmaps.get(3);
								textur6 = resumeTextureBitmaps.get(3);
							} else if (SectionCategory.textures.size() == 6) {
								textur1 = resumeTextureBitmaps.get(0);
								textur2 = resumeTextureBitmaps.get(1);
								textur3 = resumeTextureBitmaps.get(2);
								textur4 = resumeTextureBitmaps.get(3);
								textur5 = resumeTextureBitmaps.get(4);
								textur6 = resumeTextureBitmaps.get(5);
							}
						}

						try {
							if (Constant.product == 1)
								modelUrl = new URL(model);
							else
								modelUrl = new URL(SectionCategory.model);

							HttpURLConnection conn = (HttpURLConnection) modelUrl
									.openConnection();

							conn.setDoInput(true);
							conn.connect();
							modelInput = conn.getInputStream();

						} catch (IOException e) {
							e.printStackTrace();
						}

						loadModelCheck1(modelInput);
						// Reset after the load so that later resumes do not reload again.
						Constant.backproduct = 0;

					}
				}.start();
			}

		}
		// Registers the six named textures from resource drawables at 128 by 128, a power-of-two
		// size; replaceTexture later swaps them under the same names.
		if (Constant.visitor || Constant.count5 == 0) {
			TextureManager.getInstance().flush();
			texture = new Texture(BitmapHelper.rescale(BitmapHelper
					.convert(getResources().getDrawable(R.drawable.lght_gry)),
					128, 128));

			Constant.texture = texture;
			TextureManager.getInstance().addTexture("texture", texture);

			texture1 = new Texture(BitmapHelper.rescale(BitmapHelper
					.convert(getResources().getDrawable(R.drawable.oooooooooooooyes)),
					128, 128));
			TextureManager.getInstance().addTexture("texture1", texture1);

			texture2 = new Texture(BitmapHelper.rescale(BitmapHelper
					.convert(getResources().getDrawable(R.drawable.oooooooooooooyes)),
					128, 128));
			TextureManager.getInstance().addTexture("texture2", texture2);

			texture3 = new Texture(BitmapHelper.rescale(BitmapHelper
					.convert(getResources().getDrawable(R.drawable.oooooooooooooyes)),
					128, 128));
			TextureManager.getInstance().addTexture("texture3", texture3);

			texture4 = new Texture(BitmapHelper.rescale(BitmapHelper
					.convert(getResources().getDrawable(R.drawable.oooooooooooooyes)),
					128, 128));
			TextureManager.getInstance().addTexture("texture4", texture4);

			texture5 = new Texture(BitmapHelper.rescale(BitmapHelper
					.convert(getResources().getDrawable(R.drawable.oooooooooooooyes)),
					128, 128));
			TextureManager.getInstance().addTexture("texture5", texture5);

		}
		if (Constant.count5 == 0 && istransparent.equals("Yes"))
			istransparent = "No";

		// Ends the whole process when onPause has set count6 to 12 and count7 is not 12, unless
		// the activity is already finishing.
		if (Constant.count6 == 12 && Constant.count7 != 12) {
			if (!isFinishing())
				System.exit(0);
		}

	}

	@Override
	protected void onStop() {

		System.out.println("on stop called");
		super.onStop();
	}

	@Override
	public void onDestroy() {

		// Drops references to the model, textures and GL drawing cache before the base destroy;
		// HelloWorld2.master1 is cleared only while Constant.va is 0.
		mGLView.refreshDrawableState();
		master = null;
		cube = null;
		Constant.texture = null;
		mGLView.destroyDrawingCache();
		if (Constant.va == 0)
			HelloWorld2.master1 = null;

		if (Constant.count5 == 1)
			Constant.count5 = 0;
		super.onDestroy();

		Runtime.getRuntime().gc();

	}

	/************************** image capture methods **************************************/
	Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {

		public void onShutter() {
		}
	};

	Camera.PictureCallback rawCallback = new Camera.PictureCallback() {

		public void onPictureTaken(byte[] data, Camera camera) {

		}
	};

	Camera.PictureCallback jpegCallback = new Camera.PictureCallback() {

		// Decodes the camera JPEG, fits it to glframe, shows it in a new CameraImage on fram and
		// stores it in Constant.image2.
		public void onPictureTaken(byte[] data, Camera camera) {

			BitmapFactory.Options opt = new BitmapFactory.Options();

			opt.inPurgeable = true;
			opt.inDensity = DisplayMetrics.DENSITY_DEFAULT;
			opt.inTempStorage = new byte[16 * 1024];
			opt.inTargetDensity = getBaseContext().getResources()
					.getDisplayMetrics().densityDpi;
			opt.outWidth = activity.getWindowManager().getDefaultDisplay()
					.getWidth();
			opt.outHeight = activity.getWindowManager().getDefaultDisplay()
					.getHeight();
			opt.inSampleSize = 1;

			// API levels 8, 9 and 10 decode at a quarter of each side to save memory: a 2048 by
			// 1536 shot becomes 512 by 384; all other levels keep sample size 1.
			if (Integer.parseInt(android.os.Build.VERSION.SDK) == android.os.Build.VERSION_CODES.FROYO) {
				opt.inSampleSize = 4;
			} else if (Integer.parseInt(android.os.Build.VERSION.SDK) == android.os.Build.VERSION_CODES.GINGERBREAD) {

				opt.inSampleSize = 4;
			} else if (Integer.parseInt(android.os.Build.VERSION.SDK) == android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {

				opt.inSampleSize = 4;
			}

			opt.inScaled = true;

			Bitmap bm = BitmapFactory.decodeByteArray(data, 0, data.length, opt);

			CameraImage = new ImageView(VisualizeProduct.this);

			int width = bm.getWidth();
			int height = bm.getHeight();
			System.out.println("getWidth====+getHeight" + width + "  higet  "
					+ height);

			// retrieve height and width of mobile
			DisplayMetrics displaymetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

			heightmob = displaymetrics.heightPixels;
			widthmob = displaymetrics.widthPixels;

			// The display size read above is replaced by glframe's size, so the photo is sized to
			// the GL frame.
			heightmob = glframe.getHeight();
			widthmob = glframe.getWidth();

			// Parameters are height first and then width; passing the two fields that
			// getResizedBitmap also divides by makes its non-xlarge scale factors 1.
			Bitmap bmbm = getResizedBitmap(bm, heightmob, widthmob);
			CaptureFlag = true;
			CameraImage.setImageBitmap(bmbm);

			CameraImage.setScaleType(ScaleType.FIT_XY);

			Constant.image2 = bmbm;
			Constant.count = 5;
			Constant.image1 = null;
			fram.addView(CameraImage);

			Log.d(TAG, "onPictureTaken - jpeg");
			// fram's drawing cache is taken without enabling caching on fram first.
			Constant.fullimage = fram.getDrawingCache();

		}
	};

	/************************** image capture methods **************************************/

	/********************* To save Bitmap to External storage Default path is Environment card ***************************/
	public static void saveToCamera() {

		// Static so that dialog listeners can call it. It hides the on-screen controls, paints the
		// snapshot behind the GL frame, captures rel, writes a JPEG, reports the result, then
		// brings the controls back.
		Constant.SaveToCamera = "Pictur";

		// check if user have bitmap to save
		if (Constant._Glview != null && CaptureFlag == true) {

			screenshort = true;

			// Visibility of onscreen buttons is make to gone
			if (Save_Button.getVisibility() == View.VISIBLE) {
				Save_Button.setVisibility(View.GONE);
				System.out.println("1");
			}

			if (pop.getVisibility() == View.VISIBLE) {
				pop.setVisibility(View.GONE);

			}

			if (Close_Tool_Button.getVisibility() == View.VISIBLE) {
				Close_Tool_Button.setVisibility(View.GONE);
				System.out.println("2");
			}

			if (Open_Tool_Button.getVisibility() == View.VISIBLE) {
				Open_Tool_Button.setVisibility(View.GONE);
				System.out.println("3");
			}
			if (Change_btn.getVisibility() == View.VISIBLE) {
				Change_btn.setVisibility(View.GONE);
				System.out.println("4");
			}
			if (ColorChange_btn.getVisibility() == View.VISIBLE) {
				ColorChange_btn.setVisibility(View.GONE);
				System.out.println("5");
			}
			if (Help_Button.getVisibility() == View.VISIBLE) {
				Help_Button.setVisibility(View.GONE);
				System.out.println("6");
			}
			if (backbt.getVisibility() == View.VISIBLE) {
				backbt.setVisibility(View.GONE);
				System.out.println("6");
			}
			if (backchange.getVisibility() == View.VISIBLE) {
				backchange.setVisibility(View.GONE);
				System.out.println("7");
			}

			// The snapshot taken when the photo was confirmed becomes glframe's background, so the
			// capture below shows the photo behind the model.
			glframe.setBackgroundDrawable(new BitmapDrawable(context
					.getResources(), Constant._Glview));
			rel.setDrawingCacheEnabled(true);
			Constant.fullimage = rel.getDrawingCache();

			// The snapshot bitmap is released once the full capture exists; _Glview is nulled so a
			// second save without a fresh snapshot shows the warning.
			Constant._Glview.recycle();
			Constant._Glview = null;
			screenshort = false;
			CaptureFlag = false;

			// write the image to external storage
			File sdCard = Environment.getExternalStorageDirectory();
			// Files go into a fixed folder under external storage; mkdir creates only that last
			// folder, so the storage root must already exist.
			String path = sdCard.getAbsolutePath()
					+ "/Acme.Decor. Furniture_Photos";
			File sdCard1 = new File(path);

			if (!sdCard1.exists()) {

				sdCard1.mkdir();

			}

			// The millisecond timestamp in the name keeps successive saves from overwriting each
			// other.
			File file = new File(sdCard1,
					"tmp_avatar_" + String.valueOf(System.currentTimeMillis())
							+ ".jpg");

			try {
				FileOutputStream fos = new FileOutputStream(file);
				// JPEG quality 95 of 100; a write failure is only printed, and the success dialog
				// below still shows.
				Constant.fullimage.compress(CompressFormat.JPEG, 95, fos);
				fos.close();

			} catch (IOException e) {

				e.printStackTrace();
			}

			dlgAlert.setMessage("Image saved successfully.");
			dlgAlert.setTitle("Message");
			dlgAlert.setIcon(R.drawable.icondialogs);
			dlgAlert.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog,
								int which) {

						}
					});
			dlgAlert.setCancelable(true);
			dlgAlert.create().show();

			glframe.setBackgroundDrawable(null);
			fram.setBackgroundDrawable(null);

			if (Save_Button.getVisibility() == View.GONE) {
				Save_Button.setVisibility(View.VISIBLE);
				System.out.println("7");
			}

			if (Open_Tool_Button.getVisibility() == View.GONE) {
				Open_Tool_Button.setVisibility(View.VISIBLE);
				System.out.println("9");
			}
			if (Change_btn.getVisibility() == View.GONE) {
				Change_btn.setVisibility(View.VISIBLE);
				System.out.println("10");
			}
			// The color and back buttons come back only when count5 is 1, matching onCreate, which
			// hides them for count5 of 0.
			if (ColorChange_btn.getVisibility() == View.GONE) {
				if (Constant.count5 == 1) {
					ColorChange_btn.setVisibility(View.VISIBLE);
				}
				System.out.println("11");
			}
			if (Help_Button.getVisibility() == View.GONE) {
				Help_Button.setVisibility(View.VISIBLE);
				System.out.println("12");
			}
			if (backbt.getVisibility() == View.GONE) {
				if (Constant.count5 == 1) {
					backbt.setVisibility(View.VISIBLE);
				}
				System.out.println("12");
			}

			if (backchange.getVisibility() == View.GONE) {
				backchange.setVisibility(View.VISIBLE);
				System.out.println("13");
			}

		}

		else {
			dlgAlert.setMessage("Image not captured. First capture the image.");
			dlgAlert.setTitle("Warning");
			dlgAlert.setIcon(R.drawable.icondialogs);
			dlgAlert.setPositiveButton("OK", null);
			dlgAlert.setCancelable(true);
			dlgAlert.create().show();
		}
	}

	/**
	 * Loads modelStream on a further worker thread and posts message 102 only when
	 * HelloWorld.loadModel returns true.
	 */
	private void loadModelCheck() {
		new Thread() {

			public void run() {
				Looper.prepare();
				if (HelloWorld.loadModel(modelStream)) {

					Message conMsg = new Message();
					conMsg.what = 102;
					messageHandler.sendMessage(conMsg);

				}
			}
		}.start();
	}

	private void loadModelCheck4() {

		// Shows Dialog4 and posts a message at once, so the dialog is dismissed on the next pass
		// of the main loop.
		Dialog4 = ProgressDialog.show(VisualizeProduct.this, "", "loading...");

		Message conMsg = new Message();
		conMsg.what = 102;
		messageHandler4.sendMessage(conMsg);

	}

	private Handler messageHandler4 = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 102) {

				Dialog4.dismiss();

			}
		}
	};

	private void loadModelCheck1(InputStream modelInput) {

		// Runs on the caller's thread; only a successful load posts 102 to messageHandler.
		if (HelloWorld.loadModel(modelInput)) {

			Message conMsg = new Message();
			conMsg.what = 102;
			messageHandler.sendMessage(conMsg);

		}

	}

	private void loadModelCheck2() {

		// Same as loadModelCheck1, but reads the modelStream field that the product clicks set.
		if (HelloWorld.loadModel(modelStream)) {

			Message conMsg = new Message();
			conMsg.what = 102;
			messageHandler.sendMessage(conMsg);

		}

	}

	// when the model and texture is loaded to replace the added texture at the
	// start
	public void replaceTexture() {
		// Rebuilds the six textures from textur1 to textur6 at 128 by 128 and swaps them under the
		// names texture to texture5. All six textur fields must already hold bitmaps.
		texture = new Texture(BitmapHelper.rescale(
				HelloWorld.textur1, 128, 128));

		Constant.texture = texture;
		TextureManager.getInstance().replaceTexture("texture", texture);

		texture1 = new Texture(BitmapHelper.rescale(
				HelloWorld.textur2, 128, 128));
		Constant.texture1 = texture1;
		TextureManager.getInstance().replaceTexture("texture1", texture1);

		texture2 = new Texture(BitmapHelper.rescale(
				HelloWorld.textur3, 128, 128));
		Constant.texture1 = texture1;
		TextureManager.getInstance().replaceTexture("texture2", texture2);

		texture3 = new Texture(BitmapHelper.rescale(
				HelloWorld.textur4, 128, 128));
		Constant.texture1 = texture1;
		TextureManager.getInstance().replaceTexture("texture3", texture3);

		texture4 = new Texture(BitmapHelper.rescale(
				HelloWorld.textur5, 128, 128));
		Constant.texture1 = texture1;
		TextureManager.getInstance().replaceTexture("texture4", texture4);

		texture5 = new Texture(BitmapHelper.rescale(
				HelloWorld.textur6, 128, 128));
		Constant.texture1 = texture1;
		TextureManager.getInstance().replaceTexture("texture5", texture5);

	}

	public void addTexture() {

		// Removes the six names if textures were registered, then adds them again from drawable
		// ids held in Constant.count2 (first slot) and Constant.count3 (other five).
		if (Constant.texture != null) {
			System.out.println("method called");
			TextureManager.getInstance().removeTexture("texture");
			TextureManager.getInstance().removeTexture("texture1");
			TextureManager.getInstance().removeTexture("texture2");
			TextureManager.getInstance().removeTexture("texture3");
			TextureManager.getInstance().removeTexture("texture4");
			TextureManager.getInstance().removeTexture("texture5");
		}

		texture = new Texture(BitmapHelper.rescale(BitmapHelper
				.convert(getResources().getDrawable(Constant.count2)), 128, 128));
		Constant.texture = texture;
		TextureManager.getInstance().addTexture("texture", texture);

		texture1 = new Texture(BitmapHelper.rescale(BitmapHelper
				.convert(getResources().getDrawable(Constant.count3)), 128, 128));
		Constant.texture1 = texture1;
		TextureManager.getInstance().addTexture("texture1", texture1);

		texture2 = new Texture(BitmapHelper.rescale(BitmapHelper
				.convert(getResources().getDrawable(Constant.count3)), 128, 128));
		Constant.texture1 = texture1;
		TextureManager.getInstance().addTexture("texture2", texture2);

		texture3 = new Texture(BitmapHelper.rescale(BitmapHelper
				.convert(getResources().getDrawable(Constant.count3)), 128, 128));
		Constant.texture1 = texture1;
		TextureManager.getInstance().addTexture("texture3", texture3);

		texture4 = new Texture(BitmapHelper.rescale(BitmapHelper
				.convert(getResources().getDrawable(Constant.count3)), 128, 128));
		Constant.texture1 = texture1;
		TextureManager.getInstance().addTexture("texture4", texture4);

		texture5 = new Texture(BitmapHelper.rescale(BitmapHelper
				.convert(getResources().getDrawable(Constant.count3)), 128, 128));
		Constant.texture1 = texture1;
		TextureManager.getInstance().addTexture("texture5", texture5);

	}

	// method to check the node of the model it contain child or not
	private static boolean hasChild(Node item) {
		// Returns true when the node has at least one element child: an Images node with only text
		// inside yields false and is skipped by the parsers.
		boolean hasElement = true;
		int elementNodes = 0;
		NodeList siblings = item.getChildNodes();
		System.out.println("length of childnodes...." + siblings.getLength());
		for (int x = 0; x < siblings.getLength(); x++) {

			if (siblings.item(x).getNodeType() == Node.ELEMENT_NODE) {

				elementNodes += 1;
			}
		}

		if (elementNodes == 0)
			hasElement = false;
		return hasElement;
	}

	/**
	 * Returns true only when a network is active and the service answers HTTP 200. It posts 103
	 * for another status or an exception, and 104 when no network is active; the setup in onCreate
	 * ignores the return value.
	 */
	public boolean isConnected() {
		boolean connected = false;
		try {
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = cm.getActiveNetworkInfo();
			if (netInfo != null && netInfo.isConnected()) {

				URL url = new URL(
						"http://api.example/service/service.asmx");
				HttpURLConnection urlc = (HttpURLConnection) url
						.openConnection();
				urlc.setRequestProperty("Connection", "close");
				// The 2000 ms limit covers only connecting; reading the response code has no
				// timeout set here.
				urlc.setConnectTimeout(2000);
				urlc.connect();
				if ((urlc.getResponseCode() == HttpURLConnection.HTTP_OK)) {
					connected = true;

				} else {

					System.out.println("NO INTERNETNO INTERNET");

					Message conMsg = new Message();
					conMsg.what = 103;
					messageHandler.sendMessage(conMsg);
				}
			} else {

				Message conMsg = new Message();
				conMsg.what = 104;
				messageHandler.sendMessage(conMsg);

			}
		} catch (Exception e) {
			e.printStackTrace();
			Message conMsg = new Message();
			conMsg.what = 103;
			messageHandler.sendMessage(conMsg);

		}
		return connected;
	}

	private Handler messageHandler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The loading dialog is dismissed for every message, and messages arrive only after
			// onCreate has shown it in either branch.
			Dialog.dismiss();
			if (msg.what == 102) {

				// On a loaded model the GL view goes in first, then the photo or preview is
				// removed and re-added so it lands above fram's other children.
				glframe.addView(mGLView);
				if (CameraImage != null) {

					fram.removeView(CameraImage);
					fram.addView(CameraImage);
					fram.requestFocus();

					// A photo on screen means a static backdrop, so backc is set to 1.
					if (backc == 0)
						backc = 1;

				}

				else {

					fram.removeView(preview);
					fram.addView(preview);
					fram.requestFocus();

				}
			}

			// 103 means the server could not be reached or returned another status; 104 means no
			// network is active.
			if (msg.what == 103) {
				System.out.println("NO INTERNET1111111");

				AlertDialog.Builder dlgAlert = new AlertDialog.Builder(VisualizeProduct.this);
				dlgAlert.setMessage("Server is not responding.");
				dlgAlert.setTitle("Warning");
				dlgAlert.setIcon(R.drawable.icondialogs);
				dlgAlert.setPositiveButton("OK", null);
				dlgAlert.setCancelable(true);
				dlgAlert.create().show();

			}

			else if (msg.what == 104) {
				AlertDialog.Builder dlgAlert = new AlertDialog.Builder(VisualizeProduct.this);
				dlgAlert.setMessage("No internet connection.");
				dlgAlert.setTitle("Warning");
				dlgAlert.setIcon(R.drawable.icondialogs);
				dlgAlert.setPositiveButton("OK", null);
				dlgAlert.setCancelable(true);
				dlgAlert.create().show();

			}
		}
	};

	private Handler messageHandler1 = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (msg.what == 102) {

				Dialog.dismiss();

			}
		}
	};

	@Override
	public void onBackPressed() {

		// the back key is ignored on this screen

	}

	public void terminate() {
		Log.i("myid", "terminated!!");
		super.onDestroy();
		finish();
	}

	/* pop up alert for save wheather you want to save or not to gallery */
	public void pop() {

		// The same save confirmation as Save_Button; onPause calls it when a captured photo is on
		// screen.
		AlertDialog.Builder dlgAlert1 = new AlertDialog.Builder(VisualizeProduct.this);
		dlgAlert1.setMessage("Do you want to save the image?");
		dlgAlert1.setTitle("Message");
		dlgAlert1.setIcon(R.drawable.icondialogs);
		dlgAlert1.setPositiveButton("OK", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int whichButton) {
				Constant.pop = 0;
				saveToCamera();
			}
		});
		dlgAlert1.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
					}
				});
		dlgAlert1.show();

	}

	// webservice call server to get the values for selected model from variants
	public static void visual() {

		// Runs synchronously on the calling thread. It fetches the visual details for
		// SectionCategory.secval, appends one texture URL per Images element to
		// SectionCategory.textures, records special texture indexes in r, z and t, and sets
		// SectionCategory.model.
		String furnitureidvisualize = "http://api.example/service/service.asmx/GetVisualProductDetails?DeviceID=1&AuthKey=YOUR_AUTH_KEY&FurnitureID=";

		try {
			visualDetailsUrl = new URL(furnitureidvisualize
					+ SectionCategory.secval);
		} catch (MalformedURLException e1) {

			e1.printStackTrace();
		}

		try {

			InputStream in = visualDetailsUrl.openStream();

			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(in);
			// The stream is closed once parsing has consumed it.
			in.close();
			doc.getDocumentElement().normalize();

			System.out.println("doc:- " + doc);
			NodeList n1 = doc.getElementsByTagName("DSTextureDetails");
			System.out.println("n1.getLength():- " + n1.getLength());
			for (int i = 0; i < n1.getLength(); i++) {
				Node node = n1.item(i);
				Element el = (Element) node;

				NodeList n2 = el.getElementsByTagName("Images");
				System.out.println("n2.getLength():- " + n2.getLength());
				for (int j = 0; j < n2.getLength() - 1; j++) {

					if (hasChild(n2.item(j))) {
						Node node1 = n2.item(j);
						Element el1 = (Element) node1;

						NodeList imagepath = el1
								.getElementsByTagName("ImagePath");
						String ll = null;
						for (int k = 0; k < imagepath.getLength(); k++) {
							Node node3 = imagepath.item(k);

							ll = node3.getTextContent();

							// Removes the server's image folder prefix so the suffix checks below
							// see only the file name.
							textureFileName = ll
									.replaceAll(
											"http://api.example/cms/images/3DSModel/",
											"");

							// A file ending in _ch.jpg at Images index 2 sets HelloWorld.chrome to
							// "Yes" and r to 2; _ch1.jpg records its index in z and _bl.jpg in t.
							if (textureFileName.endsWith("_ch.jpg")) {

								HelloWorld.chrome = "Yes";

								r = j;
								System.out.println("rooooooooooooo"
										+ r);
							}
							if (textureFileName.endsWith("_ch1.jpg")) {

								z = j;
								System.out.println("rooooooooooooo"
										+ r);
							}

							if (textureFileName.endsWith("_bl.jpg")) {

								t = j;
								System.out.println("rooooooooooooo"
										+ r);
							}

						}

						// Only the last ImagePath of each Images element is added, in document
						// order.
						SectionCategory.textures.add(ll);

					}

				}

			}

			/*************************** model *************************************/

			NodeList modeldet = doc.getElementsByTagName("DSModelDetails");

			// Only DSModelDetails nested inside another DSModelDetails are read; the last
			// DSModelPath text becomes SectionCategory.model.
			for (int i = 0; i < modeldet.getLength(); i++) {
				Node node = modeldet.item(i);
				Element el = (Element) node;

				NodeList modeldet1 = el.getElementsByTagName("DSModelDetails");
				System.out.println("n2.getLength():- " + modeldet1.getLength());
				for (int j = 0; j < modeldet1.getLength(); j++) {

					if (hasChild(modeldet1.item(j))) {
						Node node1 = modeldet1.item(j);
						Element el1 = (Element) node1;

						NodeList modelpath = el1
								.getElementsByTagName("DSModelPath");

						for (int k = 0; k < modelpath.getLength(); k++) {
							Node node3 = modelpath.item(k);

							SectionCategory.model = node3.getTextContent();

						}

					}

				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Inflates the help layout into a dialog whose close button dismisses it; a new dialog is
	 * built on every tap.
	 */
	protected void showdialogAlert() {

		// initialize the custom dialog
		deleteDialogView = LayoutInflater.from(this).inflate(
				R.layout.custom_dialog, null);

		// initialize the buttons
		Close_Btn = (Button) deleteDialogView.findViewById(R.id.closebtn);

		// create the alert dialog
		final AlertDialog deleteDialog = new AlertDialog.Builder(this).create();

		// set the xml to the custom dialog
		deleteDialog.setView(deleteDialogView);

		// when cancel is clicked , dismiss the dialog
		Close_Btn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				deleteDialog.dismiss();

			}
		});

		// show the dialog box
		deleteDialog.show();

	}

	public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
		int width = bm.getWidth();

		int height = bm.getHeight();

		// rotate and resize the bit map
		Matrix matrix = new Matrix();

		// On small layouts each handled Preview.degrees value gives a 90-degree turn: 0 + 90, 270
		// - 180, 180 - 90 and 90 all equal 90. Any other value leaves the photo unrotated.
		if (Home.layout.equals("small")) {
			if (Preview.degrees == 0) {
				matrix.postRotate((Preview.degrees + 90) % 360);
			} else if (Preview.degrees == 270) {
				matrix.postRotate((Preview.degrees - 180) % 360);
			} else if (Preview.degrees == 180) {
				matrix.postRotate((Preview.degrees - 90) % 360);
			} else if (Preview.degrees == 90) {
				matrix.postRotate((Preview.degrees) % 360);
			}

		}
		// xlarge screens scale the bitmap to the requested size; other layouts divide by widthmob
		// and heightmob, which equal the arguments when jpegCallback calls, so both factors are 1.
		if (Home.layout.equals("xlarge")) {
			scaleWidth = ((float) newWidth) / width;

			scaleHeight = ((float) newHeight) / height;
			matrix.postScale(scaleWidth, scaleHeight);
		} else {
			scaleWidth = ((float) newWidth) / widthmob;
			scaleHeight = ((float) newHeight) / heightmob;
			matrix.postScale(scaleWidth, scaleHeight);
		}

		// The matrix is applied to the whole source bitmap without filtering, so scaling uses
		// nearest-neighbour sampling.
		return Bitmap.createBitmap(bm, 0, 0, width, height,
				matrix, false);
	}

	// method to convert pixelsin to dp according to devices resolution or dpi.
	public static float convertPixelsToDp(float px, Context context) {
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// Inverse of dpToPx without rounding: 30 pixels at 240 dpi gives 30 / 1.5 = 20 dp.
		return px / (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
	}

}
