/*
 * Shows one product's detail screen. It downloads the product image into the shared static
 * mybitmap, fills the title and description from static fields of Constant and SectionCategory,
 * and builds an HTML dimension table on a worker thread. That table is handed back to the UI
 * thread for the WebView, and messageHandler then closes the loading dialog. The share button
 * downloads the image again and calls getmail, which saves mybitmap as a JPEG through
 * takeScreenShot and screen and offers it with an HTML body through a send chooser. The back and
 * visualize buttons, and onPause, set flags in Constant, SectionCategory and other classes, which
 * those classes read after this screen goes away.
 */
package com.torrolix.interio;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.AppEventsLogger;
import com.threed.jpct.TextureManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ProductDetail extends Activity {

	public static ArrayList<Integer> images;
	public static ArrayList<Integer> imagesraw;
	public static Integer val;
	public static Integer modval;
	public static String model;
	public static ArrayList<String> modeldetails;
	public static ArrayList<String> textures;
	public static int vale = 0;
	public static String valmod= null;

	public static ImageButton visual;
	ImageButton shar, enquir;
	TextView title, desc;
	Drawable d;
	ImageView bimage;
	ImageView enquiry, shareButton, visualize;
	public static RelativeLayout rll;
	public static Button backButton;
	public WebView HtmlTableData;

	ImageButton exitproduct;
	String tabledata;
	Context context;
	String FacebookAppId = "YOUR_FACEBOOK_APP_ID";
	
	private Uri mImageCaptureUri;
	private static final int PICK_FROM_FILE = 2;
	/**
	 * Shared by the load in onCreate and by the enquiry click. messageHandler closes whichever
	 * dialog was assigned here last.
	 */
	private ProgressDialog Dialog = null;
	private ProgressDialog Dialog11 = null;
	URL url4 = null;
	Intent intent = null;
	InputStream input, input1;
	/**
	 * Holds the image fetched by the share button, re-encoded as JPEG at quality 60.
	 */
	byte[] byte_img_data;

	/**
	 * Static, so it outlives a single instance of this activity. Each onCreate replaces it,
	 * setting it to null when the download fails, and the share handler and getmail read it
	 * afterwards.
	 */
	public static Bitmap mybitmap;
	public AssetManager res;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, or the platform
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.productdetails);
		context = this;
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int height = metrics.heightPixels;
		int width = metrics.widthPixels;
		// The returned value is not used. The call only shows a warning dialog when there is no
		// network or the server does not answer 200, and onCreate carries on either way.
		isConnected();
		System.out.println("Width:- "+width+"Height:- "+height);
		textures = new ArrayList<String>();
		res = getAssets();
		bimage = (ImageView) findViewById(R.id.image);
		visual = (ImageButton) findViewById(R.id.visual);
		shar = (ImageButton) findViewById(R.id.shar);
		enquir = (ImageButton) findViewById(R.id.enquir);
		title = (TextView) findViewById(R.id.txt);
		desc = (TextView) findViewById(R.id.txtdes);
		backButton = (Button) findViewById(R.id.back12);
		HtmlTableData = (WebView) findViewById(R.id.webView);
		rll = (RelativeLayout) findViewById(R.id.rll);
		 int columnWidth = (int) (width/ 3.5);
		
		imagesraw = new ArrayList<Integer>();
		modeldetails = new ArrayList<String>();
		Typeface font = Typeface.createFromAsset(getAssets(),
				"HelveticaNeue Light.ttf");
		// Constant.product equal to 1 takes the title from Constant.prodtitle; any other value
		// uses SectionCategory.value3, which screen also uses as the saved file name.
		if (Constant.product == 1) {
			title.setTypeface(font);
			title.setText(Constant.prodtitle);
		} else {
			title.setTypeface(font);
			title.setText(SectionCategory.value3);
		}

		desc.setTypeface(font);
		desc.setText(SectionCategory.furnituredescriptionvalue);
		try {
			// Runs on the calling thread, so onCreate waits until the whole image is read.
			// decodeStream gives null for data it cannot decode, and the lines below handle a null
			// bitmap.
			URL url = new URL(SectionCategory.imagepath);
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			connection.setDoInput(true);
			connection.connect();
			input = connection.getInputStream();
			mybitmap = BitmapFactory.decodeStream(input);
			input.close();
		} catch (IOException e) {
			e.printStackTrace();
			// no image for this product, rather than the one shown before
			mybitmap = null;
		}
		d = new BitmapDrawable(getResources(), mybitmap);
		int Height  = mybitmap == null ? 0 : mybitmap.getHeight();
		int Width   = mybitmap == null ? 0 : mybitmap.getWidth();
		bimage.setImageBitmap(mybitmap);
		// Shown before the worker starts. The worker's message 102 closes it once the table has
		// been posted to the UI thread.
		Dialog = ProgressDialog.show(ProductDetail.this, "", "loading...");
		Thread newthread = new Thread() {
			public void run() {
				// Gives this worker thread its own Looper, which code that needs one on the
				// current thread requires. A second prepare on the same thread would throw.
				Looper.prepare();
				// The "xlarge" layout locks landscape and uses a 480px-wide table with a plain
				// header. Every other layout locks portrait and uses a centered table with a
				// colored header row.
				if (Home.layout.equals("xlarge")) 
				{
					ProductDetail.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					// The value "00mm" marks a product with no length. In that case the third
					// column is titled Depth and shows depthvalues; otherwise it is titled Length
					// and shows lengthvalues. lengthvalues must be non-null here.
					if (SectionCategory.lengthvalues.equals("00mm")) 
					{
					tabledata = "<table cellpadding='10' cellspacing='1' width='480px' bgcolor='#adadad'  style=font-size:12px  >"
										+ "<tr style=color:#666666><td  bgcolor=#fff>"
										+ "Model"
										+ "</td>"
										+ "<td  bgcolor=#fff>"
										+ "Width"
										+ "</td>"
										+ "<td  bgcolor=#fff>"
										+ "Depth"
										+ "</td>"
										+ "<td  bgcolor=#fff>"
										+ "Height"
										+ "</td>"
										+ "</tr>"

										+ "<tr style=color:#666666><td  bgcolor=#fff>"
										+ SectionCategory.modelvalue
										+ "</td>"
										+ "<td  bgcolor=#fff>"
										+ SectionCategory.widthvalues
										+ "</td>"
										+ "<td  bgcolor=#fff>"
										+ SectionCategory.depthvalues
										+ "</td>"
										+ "<td  bgcolor=#fff>"
										+ SectionCategory.heightvalues
										+ "</td>" + "</tr>"

										+ "</table>";
					} 
					else 
					{
						tabledata = "<table cellpadding='10' cellspacing='1' width='480px' bgcolor='#adadad'  style=font-size:12px  >"

								+ "<tr style=color:#666666><td  bgcolor=#fff>"
								+ "Model"
								+ "</td>"
								+ "<td  bgcolor=#fff>"
								+ "Width"
								+ "</td>"
								+ "<td  bgcolor=#fff>"
								+ "Length"
								+ "</td>"
								+ "<td  bgcolor=#fff>"
								+ "Height"
								+ "</td>"
								+ "</tr>"

								+ "<tr style=color:#666666><td  bgcolor=#fff>"
								+ SectionCategory.modelvalue
								+ "</td>"
								+ "<td  bgcolor=#fff>"
								+ SectionCategory.widthvalues
								+ "</td>"
								+ "<td  bgcolor=#fff>"
								+ SectionCategory.lengthvalues
								+ "</td>"
								+ "<td  bgcolor=#fff>"
								+ SectionCategory.heightvalues
								+ "</td>" + "</tr>"

								+ "</table>";
					}
					// The table is built from SectionCategory's static fields, so those must be
					// filled in before this activity starts. The WebView is only used on the main thread.
					runOnUiThread(new Runnable() {
						public void run() {
							HtmlTableData.loadData(tabledata, "text/html", "utf-8");
						}
					});
				}
				else 
				{
					// Portrait branch: same column choice as the landscape branch, with a
					// different table style.
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					if (SectionCategory.lengthvalues.equals("00mm")) 
						{
								tabledata ="<table cellpadding ='10' cellspacing='1' bgcolor='#adadad' style=font-size:12px; ALIGN='CENTER' >"
								
										+ "<tr  style=color:#FFFFFF><td  bgcolor=#d01a6d ALIGN='CENTER'>Model</td>"
										+ "<td  bgcolor=#d01a6d ALIGN='CENTER'>Width</td>"
										+ "<td  bgcolor=#d01a6d ALIGN='CENTER'>Depth</td>"
										+ "<td  bgcolor=#d01a6d ALIGN='CENTER'>Height</td></tr>"

										+ "<tr style=color:#666666><td  bgcolor=#fff>"
										+ SectionCategory.modelvalue
										+ "</td>"
									
										+ "<td  bgcolor=#fff>"
										+ SectionCategory.widthvalues
										+ "</td>"
										+ "<td  bgcolor=#fff>"
										+ SectionCategory.depthvalues
										+ "</td>"
										+ "<td  bgcolor=#fff>"
										+ SectionCategory.heightvalues
										+ "</td>" + "</tr>"

							
								+ "</table>";
							}
					else 
						{
								tabledata ="<table cellpadding ='10' cellspacing='1' bgcolor='#adadad' style=font-size:12px; ALIGN='CENTER' >"
								
										+ "<tr  style=color:#FFFFFF><td  bgcolor=#d01a6d ALIGN='CENTER'>Model</td>"
										+ "<td  bgcolor=#d01a6d ALIGN='CENTER'>Width</td>"
										+ "<td  bgcolor=#d01a6d ALIGN='CENTER'>Length</td>"
										+ "<td  bgcolor=#d01a6d ALIGN='CENTER'>Height</td></tr>"

										+ "<tr style=color:#666666><td  bgcolor=#fff>"
										+ SectionCategory.modelvalue
										+ "</td>"
									
										+ "<td  bgcolor=#fff>"
										+ SectionCategory.widthvalues
										+ "</td>"
										+ "<td  bgcolor=#fff>"
										+ SectionCategory.lengthvalues
										+ "</td>"
										+ "<td  bgcolor=#fff>"
										+ SectionCategory.heightvalues
										+ "</td>" + "</tr>"

							
								+ "</table>";
						}
						runOnUiThread(new Runnable() {
							public void run() {
								HtmlTableData.loadData(tabledata, "text/html", "utf-8");
								// Overlay scrollbars are drawn over the content instead of taking
								// width from the table.
								HtmlTableData.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
							}
						});
				}

				// Code 102 is the only value messageHandler acts on. It is sent right after
				// runOnUiThread posts the load, so the dialog may close before the WebView has
				// finished rendering.
				Message conMsg = new Message();
				conMsg.what = 102;
				messageHandler.sendMessage(conMsg);
			}
		};

		newthread.start();

		visual.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// These two flags are for code that runs after this activity finishes. The back
				// button sets the same pair.
				Constant.backproduct=10;
				Constant.count5=1;
				finish();
			}
		});
		valmod = Constant.modelvalue;
		shar.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Fetches the image again instead of reusing mybitmap. The decoded copy only fills
				// byte_img_data, while getmail attaches mybitmap.
				URL url;
				try {
					url = new URL(SectionCategory.imagepath);
					HttpURLConnection connection = (HttpURLConnection) url
							.openConnection();
					connection.setDoInput(true);
					connection.connect();
					input1 = connection.getInputStream();
				} catch (IOException e) {
					e.printStackTrace();
				}
				System.out.println("input:- " + input1);

				// input1 comes from the connection opened in this handler. If opening it throws,
				// input1 keeps the stream from any earlier click, already read, or stays null, and
				// nothing is shared without the image.
				Bitmap bMap = BitmapFactory.decodeStream(input1);
				// getmail passes mybitmap to takeScreenShot, which needs a non-null bitmap, so
				// both images must exist before sharing goes on.
				if (bMap == null || mybitmap == null)
					return;
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				bMap.compress(CompressFormat.JPEG, 60, baos);
				byte_img_data = baos.toByteArray();
				getmail();

			}
		});

		enquir.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Dialog = ProgressDialog.show(ProductDetail.this, "",
						"loading...");
				Thread newthread = new Thread() {
					public void run() {
						Looper.prepare();
						// Set before startActivity so the started activity reads these values.
						// Message 102 then closes the enquiry dialog.
						SectionCategory.homePager = 6;
						SectionCategory.newval = 0;
						Intent i = new Intent(ProductDetail.this,
								TorrolixInterioActivity.class);
						startActivity(i);

						Message conMsg = new Message();
						conMsg.what = 102;
						messageHandler.sendMessage(conMsg);
					}

				};

				newthread.start();

			}
		});

		backButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Constant.backproduct=10;
				Constant.count5=1;
				finish();
			}
		});
	}

	/**
	 * Built in a field initializer while the activity is constructed on the main thread, so
	 * handleMessage runs there and may touch Dialog. Both worker threads send their messages here.
	 */
	private Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 102) {
				Dialog.dismiss();
			}
		}
	};

	/**
	 * Closes Dialog11 on any message, without looking at what.
	 */
	private Handler messageHandler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Dialog11.dismiss();
		}
	};

	/**
	 * Runs each time the activity leaves the foreground, not only when it finishes. So these
	 * resets also happen when the share chooser or the enquiry screen opens over it.
	 */
	protected void onPause() {
		super.onPause();
		 HelloWorld2.master1=null;
		 HelloWorld2.cube1=null;
		Constant.backvisit =1;
		// Removes six textures by name, but only when Constant.texture is set. The names must
		// match those used when the textures were added.
		if (Constant.texture != null) {
			TextureManager.getInstance().removeTexture("texture");
			TextureManager.getInstance().removeTexture("texture1");
			TextureManager.getInstance().removeTexture("texture2");
			TextureManager.getInstance().removeTexture("texture3");
			TextureManager.getInstance().removeTexture("texture4");
			TextureManager.getInstance().removeTexture("texture5");
		}
		 
		 if(Constant.visitor)
		  {
		   Constant.visitor=false;
		  }
		 // backproduct12 is reset only when it equals 112; any other value is kept.
		 if(Constant.backproduct12==112){
		  Constant.backproduct12=0;
		 }  
		 Constant.productpager = 2;
		 VisualizeProduct.newval1=0;
		  SectionCategory.newpro =1;
		  // count7 ends as 12 whatever it was before.
		  if(Constant.count7!=12)
		  {
		     Constant.count7=12;
		  }
	}

	protected void onStop() {
		super.onStop();
	}

	protected void onDestroy() {
		super.onDestroy();
	}

	protected void onStart() {
		super.onStart();
	}

	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() 
	{
		super.onResume();

		// Reports an app activation to the app events logger on every resume, under FacebookAppId.
		AppEventsLogger.activateApp(context, FacebookAppId);
	}

	/**
	 * Counts only element children, so text or comment nodes do not count. For example,
	 * <a>text</a> gives false and <a><b/></a> gives true.
	 */
	private boolean hasChild(Node item) {
		boolean result = true;

		int elementNodes = 0;
		NodeList siblings = item.getChildNodes();
		System.out.println("length of childnodes...." + siblings.getLength());
		for (int x = 0; x < siblings.getLength(); x++) {
			Node sib = siblings.item(x);
			if (sib.getNodeType() == Node.ELEMENT_NODE)
				elementNodes++;
		}
		if (elementNodes == 0)
			result = false;

		return result;
	}

	/**
	 * Empty, so the system back key does nothing. The screen closes only through the back or
	 * visualize buttons, which set their Constant flags first.
	 */
	@Override
	public void onBackPressed() {
	}

	// send mail along with ScreenShot

	public ArrayList<Uri> UriArray = new ArrayList<Uri>();

	/**
	 * Uses the same "00mm" rule as the on-screen table to choose a Depth row or a Length row. It
	 * writes tabledata, replacing the table HTML built in onCreate, and it needs mybitmap to be
	 * non-null.
	 */
	public void getmail() {

		if (SectionCategory.lengthvalues.equals("00mm")) {
			tabledata = "<html><body>" + "<h5>"+"Hello,"+"</h5>" + "<br>" + "<h5>"
					+ "Your friend wants you to check out this furniture model from Acme Furniture"
					+ "</h5>" + "<br>" + "<h3>"
					+ "                                      Model Details"
					+ "</h3>" + "<br>" + "<table>"

					+ "<tr>"
					+ "<td>"
					+"Model"+ " "
					+ "</td>"
					+ "<td>"
					+ ":"
					+ "</td>"
					+ "<td>"
					+ " "
					+ "</td>"
					+ "<td>"
					+ SectionCategory.modelvalue
					+ "</td>"
					+ "</tr>"

					+ "<br>"
					+ "<tr>"
					+ "<td>"
					+"Width"+ " "
					+ "</td>"
					+ "<td>"
					+ ":"
					+ "</td>"
					+ "<td>"
					+ " "
					+ "</td>"
					+ "<td>"
					+ SectionCategory.widthvalues
					+ "</td>"
					+ "</tr>"

					+ "<br>"
					+ "<tr>"
					+ "<td>"
					+"Height"+ " "
					+ "</td>"
					+ "<td>"
					+ ":"
					+ "</td>"
					+ "<td>"
					+ " "
					+ "</td>"
					+ "<td>"
					+ SectionCategory.heightvalues
					+ "</td>"
					+ "</tr>"
					+ "<br>"
					+ "<tr>"
					+ "<td>"
					+"Depth"+ " "
					+ "</td>"
					+ "<td>"
					+ ":"
					+ "</td>"
					+ "<td>"
					+ " "
					+ "</td>"
					+ "<td>"
					+ SectionCategory.depthvalues
					+ "</td>"
					+ "</tr>"
					+ "</table>"

					+ "<br>" + "<br>"

					+ "Attached is the model image."

					+ "<br>"
					+ "<br>" 
					+"<h5>"
					+"Regards,"+ "<br>" 
					+ "Acme Furniture"+ " " 
					+"Team" 
					+"</h5>";
		} else {
			tabledata = "<html><body>" + "<h5>"+"Hello,"+"</h5>" + "<br>" + "<h5>"
					+ "Your friend wants you to check out this furniture model from Acme Furniture"
					+ "</h5>" + "<br>" + "<h3>"
					+ "                                      Model Details"
					+ "</h3>" + "<br>" + "<table>"

					+ "<tr>"
					+ "<td>"
					+"Model"+ " "
					+ "</td>"
					+ "<td>"
					+ ":"
					+ "</td>"
					+ "<td>"
					+ " "
					+ "</td>"
					+ "<td>"
					+ SectionCategory.modelvalue
					+ "</td>"
					+ "</tr>"

					+ "<br>"
					+ "<tr>"
					+ "<td>"
					+"Width"+ " "
					+ "</td>"
					+ "<td>"
					+ ":"
					+ "</td>"
					+ "<td>"
					+ " "
					+ "</td>"
					+ "<td>"
					+ SectionCategory.widthvalues
					+ "</td>"
					+ "</tr>"

					+ "<br>"
					+ "<tr>"
					+ "<td>"
					+"Height"+ " "
					+ "</td>"
					+ "<td>"
					+ ":"
					+ "</td>"
					+ "<td>"
					+ " "
					+ "</td>"
					+ "<td>"
					+ SectionCategory.heightvalues
					+ "</td>"
					+ "</tr>"
					+ "<br>"
					+ "<tr>"
					+ "<td>"
					+"Length"+ " "
					+ "</td>"
					+ "<td>"
					+ ":"
					+ "</td>"
					+ "<td>"
					+ " "
					+ "</td>"
					+ "<td>"
					+ SectionCategory.lengthvalues
					+ "</td>"
					+ "</tr>"
					+ "</table>"

					+ "<br>" + "<br>"

					+ "Attached is the model image."

					+ "<br>"
					+ "<br>" 
					+"<h5>"
					+"Regards,"+ "<br>" 
					+ "Acme Furniture"+ " " 
					+"Team" 
					+"</h5>";
		}

		System.out.println("Hello");
		// Copies mybitmap at its own size, then screen writes it to disk and returns the folder
		// path.
		Bitmap b = takeScreenShot(mybitmap);
		String foldernamevalue = screen(b);
		System.out.println("Hello1");
		// fullpath ends with "/", so for value3 "Sofa" this points to the folder path plus
		// "Sofa.jpg", the same file screen has just written.
		Uri imageuri = Uri.fromFile(new File(foldernamevalue + SectionCategory.value3+ ".jpg"));
		// Added after any URIs that onActivityResult has queued, so those go out as attachments
		// too.
		UriArray.add(imageuri);
		rll.setDrawingCacheEnabled(true);
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
		// Lets the send activity start in a new task.
		emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		emailIntent.setType("text/html");
		emailIntent.putExtra(Intent.EXTRA_SUBJECT,
				"Acme Furniture Furniture Model");
		emailIntent.putExtra(Intent.EXTRA_TEXT,
				Html.fromHtml(tabledata));
		emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, UriArray);
		
		startActivity(Intent.createChooser(emailIntent, "Email:"));
		
		startActivity(emailIntent);
		// Empties the list so the next share starts without this one's attachments.
		UriArray.clear();
	}

	// create a folder in mobile and store the images
	public String screen(Bitmap bitmapPicture) {
		// mkdir creates one level only, directly under the external storage root. The returned
		// path keeps its trailing slash, and it is returned even when writing the file fails.
		File myDirectory = Environment.getExternalStorageDirectory();
		String fullpath = myDirectory.getAbsolutePath() + "/A.R. Furnitur/";
		File file = new File(fullpath);
		if (!file.exists())
			file.mkdir();

		File image = new File(file, SectionCategory.value3 + ".jpg");
		FileOutputStream outStream;
		try {
			outStream = new FileOutputStream(image);
			// Writes at JPEG quality 95, replacing any earlier file with the same product name.
			bitmapPicture.compress(Bitmap.CompressFormat.JPEG, 95, outStream);
			outStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return fullpath;

	}

	/**
	 * Both layout branches keep the source size, so each scale factor is 1.0 (800/800 for an
	 * 800x600 image) and the result is also 800x600. The bitmap must be non-null.
	 */
	private static Bitmap takeScreenShot(Bitmap bitmap2) {
		int width = bitmap2.getWidth();
		int height = bitmap2.getHeight();
		System.out.println("getWidth====+getHeight" + width + "  higet  " +height);
		int newWidth = 0;
		int newHeight = 0;
		
		if (Home.layout.equals("xlarge")) 
		{
			newWidth = width;
			newHeight = height;
		}
		else{
			newWidth = width;
			newHeight = height;
		}
		// create a matrix for the manipulation
		Matrix matrix = new Matrix();
		// resize the bit map
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		matrix.postScale(scaleWidth, scaleHeight);

		// recreate the new Bitmap
		return Bitmap.createBitmap(bitmap2, 0, 0, width,
				height, matrix, true);

	}

	// End mail

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or failed pick returns early, and nothing is queued.
		if (resultCode != RESULT_OK)
			return;

		if (requestCode == PICK_FROM_FILE) {
			mImageCaptureUri = data.getData();
			// Prefers the media store's file path and falls back to the path part of the URI when
			// the lookup gives null.
			String realPath = getRealPathFromURI(mImageCaptureUri);

			if (realPath == null) {
				realPath = mImageCaptureUri.getPath();
			}

			@SuppressWarnings("unused")
			Bitmap bm;
			if (realPath != null) {
				bm = BitmapFactory.decodeFile(realPath);
			}

		}

		else {

			Bitmap bitmap = BitmapFactory.decodeFile(mImageCaptureUri.getPath());

			System.out.println("fgfg" + bitmap.getHeight());

		}
		
		// In both branches, the URI is queued as an attachment for the next getmail.
		UriArray.add(mImageCaptureUri);

	}

	public String getRealPathFromURI(Uri contentUri) {
		String result = null;

		String[] proj = { MediaStore.Images.Media.DATA };
		// managedQuery ties the cursor to this activity's lifecycle, which is why it is not closed
		// here. The value comes from the DATA column of the first row.
		Cursor cursor = managedQuery(contentUri, proj, null, null, null);

		if (cursor != null) {
			int column_index = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

			cursor.moveToFirst();
			result = cursor.getString(column_index);
		}
		return result;
	}
	
	/**
	 * Returns true only when there is an active network and the service answers HTTP 200. A
	 * non-200 answer or no network shows a warning dialog and gives false. Any exception, such as
	 * a connect timeout, is printed and also gives false, with no dialog.
	 */
	public boolean isConnected() {
		try {
		  ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		  NetworkInfo netInfo = cm.getActiveNetworkInfo();
		  if (netInfo != null && netInfo.isConnected()) {
		    URL url = new URL("http://furniture-service.example/service/service.asmx");
		    HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
		    urlc.setRequestProperty("Connection", "close"); 
		    // The 2000 ms limit covers only opening the connection, not waiting for the response
		    // code.
		    urlc.setConnectTimeout(2000); 
		    urlc.connect();
		    if(urlc.getResponseCode() == HttpURLConnection.HTTP_OK){   
		    	urlc.disconnect();
		    	return true;
		    } else {
		    	urlc.disconnect();
		    	System.out.println("NO INTERNETNO INTERNET");
		    	AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(this);
		    	dlgAlert.setMessage("Server is not responding.");
		    	dlgAlert.setTitle("Warning");
		    	dlgAlert.setIcon(R.drawable.icondialog);
		    	dlgAlert.setPositiveButton("OK",null);
		    	dlgAlert.setCancelable(true);
		    	dlgAlert.create().show();
				return false;
		    }
		  }
		  else
		  {
			    AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(this);
			    dlgAlert.setMessage("No internet connection.");
			    dlgAlert.setTitle("Warning");
			    dlgAlert.setIcon(R.drawable.icondialog);
			    dlgAlert.setPositiveButton("OK",null);
			    dlgAlert.setCancelable(true);
			    dlgAlert.create().show();
			
		  }
		} catch (Exception e) {
		  e.printStackTrace();
		}
		return false;
	}
}
