/*
 * Drives a three-level furniture catalog browser backed by XML web calls. The main categories load
 * first. A tap loads that category's furniture types, a tap there loads furniture categories, and
 * a tap there loads individual pieces; one more tap fetches a piece's details and opens the 3D
 * view activity. Each level parses its response with DOM into paired static title and ID lists,
 * puts a new adapter on the one shared ListView, and records its depth in ListCounter so the back
 * button can rebuild the level above. The main list loads on a worker behind a progress dialog
 * unless the static move flag is 1; the worker, like the reachability check in isConnected,
 * reports to messageHandler.
 */
package com.torrolix.interio;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.AppEventsLogger;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.threed.jpct.util.BitmapHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.collections.MultiHashMap;
import org.apache.commons.collections.MultiMap;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Extends HelloWorld2, whose mGLView, texture and textur fields, master1, cube1 and loadModel2 are
 * used here without being declared in this class.
 */
public class SectionCategory extends HelloWorld2 {
	/**
	 * Static flags read across screens. When move is 1, initialList parses on the calling thread
	 * with no dialog. newpro set to 1 keeps onStop from ending the process. newval is set to 1 by
	 * LeaveClass, and val is set to 1 alongside newpro and move.
	 */
	public static int newval = 0, move = 0, newpro = 0, val = 0;

	/**
	 * Passed to AppEventsLogger.activateApp in onResume.
	 */
	String FacebookAppId = "YOUR_FACEBOOK_APP_ID";

	Button backButton;
	/**
	 * Titles of the main categories, added in step with maincategoryid, so a list position p maps
	 * to the ID that firstList sends.
	 */
	public static ArrayList<String> category;
	/**
	 * The single ListView reused for all three levels; each level replaces both its adapter and
	 * its item-click listener.
	 */
	public static ListView listcategories;
	ListView listsubcategories;
	Context context;
	public static View view;
	ImageView image;
	TextView text, desc, title;
	Button backbtn, catalog, office_btn, home;
	public AssetManager res;
	LinearLayout ll;
	URL url4 = null;
	int a = 0;
	Button bimage;
	Drawable d;
	protected ArrayList<Integer> m_ArrayCatalogItem;
	/**
	 * Set to 2 when the screen goes back to the main list and to 3 when a piece is opened.
	 */
	public static int homePager;
	public static int valuei, cubes;
	/**
	 * argument keeps the tapped main-category position and argument1 the tapped furniture-type
	 * position, so the back button can rebuild the level above; argument2 keeps the tapped piece
	 * position.
	 */
	public static int argument1, argument, argument2, number1, argument0, number2;
	public static String value, value1, imagepath, maincategoryidvalue, value3, value2, valueimg;
	/**
	 * Detail fields of the last fetched piece, filled in secondList's piece listener; if a tag
	 * repeats, each field keeps the text of the last matching tag.
	 */
	public static String furnituretypeidvalue, furniturecategoryidvalue,
			furnitureidvalue, furnituredescriptionvalue, modelvalue,
			widthvalues, heightvalues, depthvalues, lengthvalues, scalevalues;
	public static MultiMap subjectlist = new MultiHashMap();
	public static ArrayList<String> subcategory, subcategory1;

	/**
	 * Paired lists for the lower levels: subcategory with furnituretypeid, subsubcategories with
	 * furniturecategoryid, and subsubcategoryimage with furnitureid and smallimg; a position
	 * indexes both lists of a pair.
	 */
	public static ArrayList<String> subsubcategories, imgcategory, imagedesr,
			subsubcategoryimage, maincategoryid, furnituretypeid, smallimg,
			images, textures, imgcategory1, furniturecategoryid, furnitureid,
			furnituredesc, modeldetails;
	public static MultiMap imageurllist = new MultiHashMap(), subsubcategory = new MultiHashMap(),
			subsubimagename = new MultiHashMap(), imageurlblist = new MultiHashMap(), imagedesc= new MultiHashMap(), imagegg= new MultiHashMap(),
			modellist=new MultiHashMap();
	public int ListCounter1;
	public static String secval;

	URL url = null, url1 = null, url2 = null, url3 = null;
	
	public static MultiMap widthlist = new MultiHashMap(),depthlist = new MultiHashMap(), heightlist= new MultiHashMap();
	
	
	/**
	 * Progress dialog for the main-list worker; messageHandler and messageHandler1 dismiss it on
	 * any message they receive.
	 */
	private ProgressDialog Dialog = null;
	/**
	 * Shown while piece details are fetched; the static messageHandler2 dismisses it when it gets
	 * message 102.
	 */
	public static ProgressDialog Dialog1;
	/**
	 * Depth of the list on screen: 1 for furniture types, 2 for furniture categories, 3 for
	 * pieces; it is 0 only until the first tap. The back button branches on it.
	 */
	public int ListCounter = 0;

	ImageView textImage, visualize;
	TextView txt;
	private FrameLayout glframe = null;
	static Intent intent;
	/**
	 * Set to 1 in onPause.
	 */
	public static int leave;
	public static String model;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onCreateSetContentView();
		
	}

	@Override
	protected void onCreateSetContentView() {
		super.onCreateSetContentView();

		// Android requires window features to be requested before setContentView, so this call has
		// to stay first.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.section);
		context = this;
		image = (ImageView) findViewById(R.id.img);

		glframe = (FrameLayout) findViewById(R.id.surface);

		// The xlarge layout is locked to landscape; every other layout is locked to portrait.
		if (Home.layout.equals("xlarge")) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		// Above Gingerbread, StrictMode would otherwise stop the network reads that firstList,
		// secondList, thirdList and the move == 1 path of initialList make on the UI thread.
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		listcategories = (ListView) findViewById(R.id.listview);
		backbtn = (Button) findViewById(R.id.back_button);
		catalog = (Button) findViewById(R.id.catalog_button);
		office_btn = (Button) findViewById(R.id.office);
		textImage = (ImageView) findViewById(R.id.text_img);
		home = (Button) findViewById(R.id.home);
		txt = (TextView) findViewById(R.id.text);
		res = getAssets();

		// Each creation replaces these static lists with new empty ones, so entries from an
		// earlier instance are dropped.
		this.category = new ArrayList<String>();
		this.smallimg = new ArrayList<String>();
		this.subcategory = new ArrayList<String>();
		this.subcategory1 = new ArrayList<String>();
		this.subsubcategories = new ArrayList<String>();
		this.subsubcategoryimage = new ArrayList<String>();
		m_ArrayCatalogItem = new ArrayList<Integer>();
		maincategoryid = new ArrayList<String>();
		furnituretypeid = new ArrayList<String>();
		imgcategory1 = new ArrayList<String>();
		imagedesr = new ArrayList<String>();
		furnitureid = new ArrayList<String>();
		furniturecategoryid = new ArrayList<String>();
		furnituredesc = new ArrayList<String>();
		textures = new ArrayList<String>();

		office_btn.setVisibility(View.GONE);
		home.setVisibility(View.GONE);

		// When the static number2 holds 5, the piece list for index number1 is built before the
		// main list is loaded.
		if (number2 == 5) {
			thirdList(number1);
		}

		initialList();

		backbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Back from level 1 clears every level's lists and reloads the main list. move is
				// set to 1 first, so initialList fetches on this thread without the dialog.
				if (ListCounter == 1) {

					homePager = 2;
					category.clear();
					subjectlist.clear();
					subcategory.clear();
					subsubcategories.clear();
					subsubcategoryimage.clear();
					newpro = 1;
					val = 1;
					move = 1;
					initialList();
					backbtn.setVisibility(View.INVISIBLE);
					catalog.setVisibility(View.INVISIBLE);
					textImage.setVisibility(View.VISIBLE);
					txt.setVisibility(View.INVISIBLE);

					furnituretypeid.clear();
					furniturecategoryid.clear();
					furnitureid.clear();
					if (Home.layout.equals("xlarge")) {
						listcategories.setPadding(0, 0, 0, 0);
					} else {
						listcategories.setPadding(0, 0, 0, 0);
					}

				} else if (ListCounter == 2) {

					// Back from level 2 clears the level 2 and 3 lists, because firstList appends
					// to subcategory, and then rebuilds level 1 from the saved main position.
					subcategory.clear();
					subsubcategory.clear();
					subsubcategories.clear();
					furniturecategoryid.clear();

					firstList(view, argument);
				} else if (ListCounter == 3) {

					// Back from level 3 clears the piece lists and rebuilds level 2 from the saved
					// furniture-type position in argument1.
					subsubcategoryimage.clear();
					subsubcategories.clear();
					furnitureid.clear();
					smallimg.clear();
					secondList(argument1);
				}
			}
		});

		/**
		 * Click on catalog button returns to the main category list.
		 */

		catalog.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Performs the same reset as the level-1 branch of the back button: lists cleared,
				// move set to 1 so the reload runs on this thread, and the header switched back to
				// the title image.
				category.clear();
				subjectlist.clear();
				subcategory.clear();
				subsubcategories.clear();
				subsubcategoryimage.clear();
				newpro = 1;
				val = 1;
				move = 1;
				initialList();
				backbtn.setVisibility(View.INVISIBLE);
				catalog.setVisibility(View.INVISIBLE);
				textImage.setVisibility(View.VISIBLE);
				txt.setVisibility(View.INVISIBLE);

				furnituretypeid.clear();
				furniturecategoryid.clear();
				furnitureid.clear();
				if (Home.layout.equals("xlarge")) {
					listcategories.setPadding(0, 0, 0, 0);
				} else {
					listcategories.setPadding(0, 0, 0, 0);
				}
			}
		});

	}

	/**
	 * Read Product Catalog List xml file and get the node values and fill the
	 * list..
	 */

	public void initialList() {

		// The section ID 18 is fixed in the request. A malformed URL only prints its trace and
		// leaves url with its earlier value.
		try {
			url = new URL(
					"http://catalog-service.example/service/service.asmx/GetMainCategory?DeviceID=1&AuthKey=YOUR_AUTH_KEY&SectionID=18");
		} catch (MalformedURLException e2) {
			e2.printStackTrace();
		}

		// When move is not 1, the fetch, the copy of the six Home bitmaps and the model load all
		// run on a worker behind a progress dialog. The adapter set further down starts with
		// whatever category holds at that moment, and messageHandler refreshes it on message 102.
		if (move != 1) {
			Dialog = ProgressDialog.show(SectionCategory.this, "", "loading...");
			new Thread() {
				@Override
				public void run() {
					// Messages are still handled on the UI thread, because messageHandler was
					// created there and not on this worker.
					Looper.prepare();

					try {
						InputStream in = url.openStream();

						DocumentBuilderFactory dbf = DocumentBuilderFactory
								.newInstance();
						DocumentBuilder db = dbf.newDocumentBuilder();
						Document doc = db.parse(in);
						in.close();
						doc.getDocumentElement().normalize();
						System.out.println("doc:- " + doc);
						// Expected shape: MainCategories elements, each holding MainCategory
						// elements with MainCategoryID and MainCategoryTitle children.
						NodeList n1 = doc.getElementsByTagName("MainCategories");
						System.out.println("n1.getLength():- " + n1.getLength());
						for (int i = 0; i < n1.getLength(); i++) {
							Node node = n1.item(i);
							Element el = (Element) node;
							NodeList n2 = el
									.getElementsByTagName("MainCategory");
							System.out
									.println("n2.getLength():- " + n2.getLength());
							// The loop stops one short of the count: with 5 MainCategory elements,
							// indices 0 to 3 are read. hasChild skips entries that have no element
							// children.
							for (int j = 0; j < n2.getLength() - 1; j++) {

								if (hasChild(n2.item(j))) {
									Node node1 = n2.item(j);
									Element el1 = (Element) node1;
									String ll = null;
									NodeList MainCategoryID = el1
											.getElementsByTagName("MainCategoryID");
									// If a tag repeats, its last occurrence wins. If the tag is
									// absent, the value stays null and null is still added, so the
									// two lists keep their positions in step.
									for (int k = 0; k < MainCategoryID
											.getLength(); k++) {
										Node node3 = MainCategoryID.item(k);
										ll = node3.getTextContent();

									}

									String n4 = null;
									NodeList MainCategorytitle = el1
											.getElementsByTagName("MainCategoryTitle");
									for (int m = 0; m < MainCategorytitle
											.getLength(); m++) {
										Node node4 = MainCategorytitle.item(m);
										n4 = node4.getTextContent();

									}

									System.out
											.println("MainCategoryTitle:- "
													+ n4);
									System.out.println("MainCategoryId:- " + ll);

									category.add(n4);
									maincategoryid.add(ll);
									System.out.println("category:- " + category
											+ "maincategoryid:- "
											+ maincategoryid);

								}
							}
						}
						System.out.println("category:- " + category.size());

					} catch (Exception e) {
						e.printStackTrace();
					}
					// The six bitmaps from Home become HelloWorld2's texture sources before the
					// model loads.
					HelloWorld2.textur1 = Home.mybitmap;
					HelloWorld2.textur2 = Home.mybitmap1;
					HelloWorld2.textur3 = Home.mybitmap2;
					HelloWorld2.textur4 = Home.mybitmap3;
					HelloWorld2.textur5 = Home.mybitmap4;
					HelloWorld2.textur6 = Home.mybitmap5;
					InputStream is = getResources().openRawResource(
							R.raw.s3turbansofa);
					// Message 102 is sent only when loadModel2 returns true. messageHandler
					// dismisses Dialog on any message, so the reachability message from
					// isConnected can also close it.
					if (HelloWorld2.loadModel2(is)) {
						Message conMsg = new Message();
						conMsg.what = 102;
						messageHandler.sendMessage(conMsg);
					}
				}
			}.start();

		} else {
			// Path for move == 1: the same parse runs on the calling thread, with no dialog and no
			// model load.
			try {
				InputStream in = url.openStream();
				DocumentBuilderFactory dbf = DocumentBuilderFactory
						.newInstance();
				DocumentBuilder db = dbf.newDocumentBuilder();
				Document doc = db.parse(in);
				in.close();
				doc.getDocumentElement().normalize();
				System.out.println("doc:- " + doc);
				NodeList n1 = doc.getElementsByTagName("MainCategories");
				System.out.println("n1.getLength():- " + n1.getLength());
				for (int i = 0; i < n1.getLength(); i++) {
					Node node = n1.item(i);
					Element el = (Element) node;
					NodeList n2 = el.getElementsByTagName("MainCategory");
					System.out.println("n2.getLength():- " + n2.getLength());
					for (int j = 0; j < n2.getLength() - 1; j++) {

						if (hasChild(n2.item(j))) {
							Node node1 = n2.item(j);
							Element el1 = (Element) node1;
							String ll = null;
							NodeList MainCategoryID = el1
									.getElementsByTagName("MainCategoryID");
							for (int k = 0; k < MainCategoryID.getLength(); k++) {
								Node node3 = MainCategoryID.item(k);
								ll = node3.getTextContent();

							}

							String n4 = null;
							NodeList MainCategorytitle = el1
									.getElementsByTagName("MainCategoryTitle");
							for (int m = 0; m < MainCategorytitle.getLength(); m++) {
								Node node4 = MainCategorytitle.item(m);
								n4 = node4.getTextContent();

							}

							System.out.println("MainCategoryTitle:- " + n4);
							System.out.println("MainCategoryId:- " + ll);

							category.add(n4);
							maincategoryid.add(ll);
							System.out.println("category:- " + category
									+ "maincategoryid:- " + maincategoryid);

						}
					}
				}
				System.out.println("category:- " + category.size());

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		// the check can wait for the server a long time, so a worker makes it; it answers through
		// messageHandler
		new Thread() {
			@Override
			public void run() {
				isConnected();
			}
		}.start();

		// The adapter wraps the live category list, so entries the worker adds later appear once
		// messageHandler calls notifyDataSetChanged.
		MyListAdapter adapter = new MyListAdapter(this,
				R.layout.section_list, category);
		listcategories.setAdapter(adapter);

		/**
		 * After selection of a category, show all sub categories of that
		 * specific category.
		 * */

		listcategories.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int arg2,
					long arg3) {
				// view and argument are stored so the back button can rebuild this level from
				// level 2.
				view = v;
				argument = arg2;
				firstList(v, arg2);

			}
		});

	}

	/**
	 * Loads level 1, the furniture types of the tapped main category. It reads the title and ID at
	 * that position, fetches GetFurnitureType on the calling thread, appends to subcategory and
	 * furnituretypeid, shows them through MyListAdapter1, and sends taps to secondList.
	 */
	public void firstList(View v, int position) {

		ListCounter = 1;

		listcategories.setSelector(R.drawable.selected_bg);
		text.setTextColor(Color.WHITE);

		// position must lie inside category; it also indexes maincategoryid, which initialList
		// fills in step with category.
		value = category.get(position);
		maincategoryidvalue = maincategoryid.get(position);
		System.out.println("maincategoryidvalue:- " + maincategoryidvalue);
		String furnituretype = "http://catalog-service.example/service/service.asmx/GetFurnitureType?DeviceID=1&AuthKey=YOUR_AUTH_KEY&MainCategoryID=";

		try {
			url1 = new URL(furnituretype + maincategoryidvalue);
		} catch (MalformedURLException e2) {
			e2.printStackTrace();
		}

		try {
			InputStream in = url1.openStream();
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(in);
			in.close();
			doc.getDocumentElement().normalize();
			System.out.println("doc:- " + doc);
			NodeList n1 = doc.getElementsByTagName("FurnitureTypes");
			System.out.println("n1.getLength():- " + n1.getLength());
			for (int i = 0; i < n1.getLength(); i++) {
				Node node = n1.item(i);
				Element el = (Element) node;
				NodeList n2 = el.getElementsByTagName("FurnitureType");
				System.out.println("n2.getLength():- " + n2.getLength());
				// As in initialList, the last FurnitureType element is not read: with 4 elements,
				// indices 0 to 2 are read.
				for (int j = 0; j < n2.getLength() - 1; j++) {

					if (hasChild(n2.item(j))) {
						Node node1 = n2.item(j);
						Element el1 = (Element) node1;
						String ll = null;
						NodeList FurnitureTypeID = el1
								.getElementsByTagName("FurnitureTypeID");
						for (int k = 0; k < FurnitureTypeID.getLength(); k++) {
							Node node3 = FurnitureTypeID.item(k);
							ll = node3.getTextContent();

						}

						String n4 = null;
						NodeList FurnitureTypetitle = el1
								.getElementsByTagName("FurnitureTypeTitle");
						for (int m = 0; m < FurnitureTypetitle.getLength(); m++) {
							Node node4 = FurnitureTypetitle.item(m);
							n4 = node4.getTextContent();

						}

						System.out.println("MainCategoryTitle:- " + n4);
						System.out.println("MainCategoryId:- " + ll);

						subcategory.add(n4);
						furnituretypeid.add(ll);

						// The first ID is checked after every append. If the service returns NULL
						// as the first ID, the alert appears and the method returns before the
						// adapter changes, leaving the main list on screen; pressing OK opens
						// TorrolixInterioActivity through LeaveClass.
						if (furnituretypeid.get(0).equals("NULL")) {
							furnituretypeid.clear();
							AlertDialog.Builder dlgAlert = new AlertDialog.Builder(
									this);
							dlgAlert.setMessage("No data found.");
							dlgAlert.setTitle("Warning");
							dlgAlert.setIcon(R.drawable.icondialogs);

							dlgAlert.setPositiveButton("OK",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
											listcategories
													.setPadding(0, 0, 0, 0);
											homePager = 2;
											LeaveClass();

										}
									});

							dlgAlert.setCancelable(true);
							dlgAlert.create().show();

							return;

						} else {

							// A 60-pixel top padding is set on the list once a real first ID has
							// been seen.
							if (Home.layout.equals("xlarge")) {
								listcategories.setPadding(0, 60, 0, 0);
							} else {
								listcategories.setPadding(0, 60, 0, 0);
							}
						}

					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// A leading NULL title empties the list. With an empty list, the ListView's enabled state
		// is left as it was.
		if (!subcategory.isEmpty() && subcategory.get(0).equalsIgnoreCase("NULL")) {
			subcategory.clear();
		}
		if (!subcategory.isEmpty() && !subcategory.get(0).equalsIgnoreCase("")) {
			listcategories.setEnabled(true);
		}
		backbtn.setVisibility(View.VISIBLE);
		catalog.setVisibility(View.VISIBLE);
		textImage.setVisibility(View.INVISIBLE);
		txt.setVisibility(View.VISIBLE);
		office_btn.setVisibility(View.INVISIBLE);
		home.setVisibility(View.INVISIBLE);
		// The typeface is loaded from assets on each call; the adapters' getView methods load it
		// again for every row.
		Typeface font = Typeface.createFromAsset(getAssets(),
				"HelveticaNeue Light.ttf");
		txt.setTypeface(font);
		txt.setPadding(20, 0, 0, 0);
		txt.setTextColor(Color.parseColor("#4E9258"));
		txt.setText(value);

		// Level 1 is shown, and later taps go to secondList, which reuses this level's lists by
		// position.
		MyListAdapter1 adapter1 = new MyListAdapter1(this, subcategory);
		listcategories.setAdapter(adapter1);
		listcategories.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Kept so the back button at level 3 can rebuild this level.
				argument1 = arg2;
				secondList(arg2);

			}

		});

	}

	/**
	 * Loads level 2, the furniture categories of the tapped furniture type, through
	 * GetFurnitureCategory into subsubcategories and furniturecategoryid. Its item listener calls
	 * thirdList and then swaps itself for a level-3 listener, which fetches a piece's details and
	 * opens the 3D view.
	 */
	public void secondList(int position) {
		listcategories.setSelector(R.drawable.selected_bg);

		backbtn.setVisibility(View.VISIBLE);
		catalog.setVisibility(View.VISIBLE);
		textImage.setVisibility(View.INVISIBLE);
		txt.setVisibility(View.VISIBLE);
		office_btn.setVisibility(View.INVISIBLE);
		home.setVisibility(View.INVISIBLE);
		ListCounter = 2;
		value1 = subcategory.get(position);
		furnituretypeidvalue = furnituretypeid.get(position);

		String furnituretypeidurl = "http://catalog-service.example/service/service.asmx/GetFurnitureCategory?DeviceID=1&AuthKey=YOUR_AUTH_KEY&FurnitureTypeID=";

		try {
			url2 = new URL(furnituretypeidurl + furnituretypeidvalue);
		} catch (MalformedURLException e2) {
			e2.printStackTrace();
		}

		try {
			InputStream in = url2.openStream();
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(in);
			in.close();
			doc.getDocumentElement().normalize();
			System.out.println("doc:- " + doc);
			NodeList n1 = doc.getElementsByTagName("FurnitureCategories");
			System.out.println("n1.getLength():- " + n1.getLength());
			for (int i = 0; i < n1.getLength(); i++) {
				Node node = n1.item(i);
				Element el = (Element) node;
				NodeList n2 = el.getElementsByTagName("FurnitureCategory");
				System.out.println("n2.getLength():- " + n2.getLength());
				// A count of 1 means the loop, which stops one short, would read nothing, so the
				// user sees "No data found" and the method returns before the adapter is replaced.
				// The header buttons have already been changed above.
				if ((n2.getLength() - 1) == 0) {

					AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
					dlgAlert.setMessage("No data found.");
					dlgAlert.setTitle("Warning");
					dlgAlert.setIcon(R.drawable.icondialogs);

					dlgAlert.setPositiveButton("OK", null);

					dlgAlert.setCancelable(true);
					dlgAlert.create().show();
					return;
				}

				else {
					for (int j = 0; j < n2.getLength() - 1; j++) {

						if (hasChild(n2.item(j))) {
							Node node1 = n2.item(j);
							Element el1 = (Element) node1;
							String ll = null;
							NodeList FurnitureID = el1
									.getElementsByTagName("FurnitureCategoryID");
							for (int k = 0; k < FurnitureID.getLength(); k++) {
								Node node3 = FurnitureID.item(k);
								ll = node3.getTextContent();

							}

							String n4 = null;
							NodeList FurnitureTitle = el1
									.getElementsByTagName("FurnitureCategoryTitle");
							for (int m = 0; m < FurnitureTitle.getLength(); m++) {
								Node node4 = FurnitureTitle.item(m);
								n4 = node4.getTextContent();

							}

							System.out.println("MainCategoryTitless:- " + n4);
							System.out.println("MainCategoryIdss:- " + ll);

							subsubcategories.add(n4);
							furniturecategoryid.add(ll);

							System.out.println("furniturecategoryid:-  " + j
									+ furniturecategoryid.get(j));

							// A NULL first ID clears furniturecategoryid, shows the alert, resets
							// the padding and returns, leaving the previous adapter in place.
							if (furniturecategoryid.get(0).equals("NULL")) {
								furniturecategoryid.clear();

								AlertDialog.Builder dlgAlert = new AlertDialog.Builder(
										this);
								dlgAlert.setMessage("No data found.");
								dlgAlert.setTitle("Warning");
								dlgAlert.setIcon(R.drawable.icondialogs);

								dlgAlert.setPositiveButton("OK", null);

								dlgAlert.setCancelable(true);
								dlgAlert.create().show();
								listcategories.setPadding(0, 0, 0, 0);
								return;

							}

						}
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!subsubcategories.isEmpty() && subsubcategories.get(0).equalsIgnoreCase("NULL")) {
			subsubcategories.clear();

		}
		if (!subsubcategories.isEmpty() && !subsubcategories.get(0).equalsIgnoreCase("")) {
			listcategories.setEnabled(true);
		}
		txt.setText(value1);

		// Level 2 is shown with MyListAdapter2, which reads subsubcategories directly.
		MyListAdapter2 adapter2 = new MyListAdapter2(this, subsubcategories);
		listcategories.setAdapter(adapter2);
		listcategories
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// The tap loads level 3 and then installs a new listener, so the next tap
						// on the same ListView counts as a piece selection.
						thirdList(arg2);

						listcategories
								.setOnItemClickListener(new AdapterView.OnItemClickListener() {

									@Override
									public void onItemClick(
											AdapterView<?> arg0, View arg1,
											int arg2, long arg3) {
										argument2 = arg2;
										listcategories
												.setSelector(R.drawable.selected_bg);
										// value3 and furnitureidvalue come from the level-3 lists
										// at the tapped position, which must lie inside both
										// lists.
										value3 = subsubcategoryimage.get(arg2);
										furnitureidvalue = furnitureid.get(arg2);
										
										// A NULL piece ID empties furnitureid, and nothing is
										// fetched or opened.
										if (furnitureid.get(arg2).equals(
												"NULL")) {
											furnitureid.clear();

										}

										else {

											Dialog1 = ProgressDialog.show(
													SectionCategory.this, "",
													"loading...");
											System.out
													.println("furnitureidvalue:- "
															+ furnitureidvalue);
											// The fetched details are written into static fields:
											// Model, Width, Height, Depth, Length, Scale,
											// ImagePath, FeatureDescription, and IsTransparent on
											// HelloWorld. When several FurnitureDetail elements
											// are read, the last one wins.
											String furnitureidurl = "http://catalog-service.example/service/service.asmx/GetFurnitureDetails?DeviceID=1&AuthKey=YOUR_AUTH_KEY&FurnitureID=";

											try {
												url3 = new URL(furnitureidurl
														+ furnitureidvalue);
											} catch (MalformedURLException e) {
												e.printStackTrace();
											}

											try {
												InputStream in = url3
														.openStream();
												DocumentBuilderFactory dbf = DocumentBuilderFactory
														.newInstance();
												DocumentBuilder db = dbf
														.newDocumentBuilder();
												Document doc = db.parse(in);
												in.close();
												doc.getDocumentElement()
														.normalize();
												System.out.println("doc:- "
														+ doc);
												NodeList n1 = doc
														.getElementsByTagName("FurnitureDetails");
												System.out
														.println("n1.getLength():- "
																+ n1.getLength());
												for (int i = 0; i < n1
														.getLength(); i++) {
													Node node = n1.item(i);
													Element el = (Element) node;
													NodeList n2 = el
															.getElementsByTagName("FurnitureDetail");
													System.out
															.println("n2.getLength():- "
																	+ n2.getLength());
													// Same range rule as the other parses: the final
													// FurnitureDetail element is not read.
													for (int j = 0; j < n2
															.getLength() - 1; j++) {

														if (hasChild(n2
																.item(j))) {
															Node node1 = n2
																	.item(j);
															Element el1 = (Element) node1;
															String ll = null;
															NodeList FurnitureID = el1
																	.getElementsByTagName("FurnitureID");
															for (int k = 0; k < FurnitureID
																	.getLength(); k++) {
																Node node3 = FurnitureID
																		.item(k);
																ll = node3
																		.getTextContent();

															}

															String n4 = null;
															NodeList FurnitureTitle = el1
																	.getElementsByTagName("FurnitureTitle");
															for (int m = 0; m < FurnitureTitle
																	.getLength(); m++) {
																Node node4 = FurnitureTitle
																		.item(m);
																n4 = node4
																		.getTextContent();

															}

															NodeList FurnitureDescription = el1
																	.getElementsByTagName("FeatureDescription");
															for (int m = 0; m < FurnitureDescription
																	.getLength(); m++) {
																Node node4 = FurnitureDescription
																		.item(m);
																furnituredescriptionvalue = node4
																		.getTextContent();

															}

															NodeList model = el1
																	.getElementsByTagName("Model");
															for (int m = 0; m < model
																	.getLength(); m++) {
																Node node4 = model
																		.item(m);
																modelvalue = node4
																		.getTextContent();
																System.out.println("modelvalue11:- "+modelvalue);
															}

															NodeList Width = el1
																	.getElementsByTagName("Width");
															for (int m = 0; m < Width
																	.getLength(); m++) {
																Node node4 = Width
																		.item(m);
																widthvalues = node4
																		.getTextContent();

															}

															NodeList Height = el1
																	.getElementsByTagName("Height");
															for (int m = 0; m < Height
																	.getLength(); m++) {
																Node node4 = Height
																		.item(m);
																heightvalues = node4
																		.getTextContent();

															}

															NodeList Depth = el1
																	.getElementsByTagName("Depth");
															for (int m = 0; m < Depth
																	.getLength(); m++) {
																Node node4 = Depth
																		.item(m);
																depthvalues = node4
																		.getTextContent();

															}

															NodeList Length = el1
																	.getElementsByTagName("Length");
															for (int m = 0; m < Length
																	.getLength(); m++) {
																Node node4 = Length
																		.item(m);
																lengthvalues = node4
																		.getTextContent();
																System.out.println("lengthvalues:- "+lengthvalues);
															}
															
															NodeList scale = el1
																	.getElementsByTagName("Scale");
															for (int m = 0; m < scale
																	.getLength(); m++) {
																// The Scale text is stored in scales.
																scales = scale.item(m)
																		.getTextContent();
																System.out.println("lengthvalues:- "+lengthvalues);
															}

															NodeList ImagePath = el1
																	.getElementsByTagName("ImagePath");
															for (int m = 0; m < ImagePath
																	.getLength(); m++) {
																Node node4 = ImagePath
																		.item(m);
																imagepath = node4
																		.getTextContent();
															}
															
															NodeList istransp = el1
																	.getElementsByTagName("IsTransparent");
															for (int m = 0; m < istransp
																	.getLength(); m++) {
																Node node4 = istransp
																		.item(m);
																// onResume later turns a "Yes" here back into "No".
																HelloWorld.istransparent = node4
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

											// Set before the 3D activity starts. homePager is 3,
											// and newpro is 1 so onStop does not end the process.
											// secval keeps the piece ID, and Constant.backproduct
											// is 11 until onPause sets it to 0.
											homePager = 3;
											Constant.count5 = 1;
											newpro = 1;
											secval = furnitureidvalue;
											Constant.backproduct = 11;
											
											Intent intent = new Intent(
													SectionCategory.this,
													TorrolixInterioActivity.class);
											startActivity(intent);
											// A worker posts 102 to messageHandler2, which
											// dismisses Dialog1 on the UI thread once the message
											// arrives.
											new Thread() {
												@Override
												public void run() {
													Looper.prepare();

													Message conMsg = new Message();
													conMsg.what = 102;
													messageHandler2.sendMessage(conMsg);

												}
											}.start();

										}
									}
								});
					}

				});

	}

	/**
	 * Loads level 3, the pieces in the tapped furniture category, through GetFurniture. Titles go
	 * to subsubcategoryimage, IDs to furnitureid and small image paths to smallimg, and
	 * MyListAdapter3 shows them. It sets no item listener; the listener comes from secondList.
	 */
	public void thirdList(int position) {
		backbtn.setVisibility(View.VISIBLE);
		catalog.setVisibility(View.VISIBLE);
		textImage.setVisibility(View.INVISIBLE);
		txt.setVisibility(View.VISIBLE);
		office_btn.setVisibility(View.INVISIBLE);
		home.setVisibility(View.INVISIBLE);

		listcategories.setSelector(R.drawable.selected_bg);
		ListCounter = 3;
		value2 = subsubcategories.get(position);
		furniturecategoryidvalue = furniturecategoryid.get(position);

		String furniturecategoryidurl = "http://catalog-service.example/service/service.asmx/GetFurniture?DeviceID=1&AuthKey=YOUR_AUTH_KEY&FurnitureCategoryID=";

		try {
			url2 = new URL(furniturecategoryidurl + furniturecategoryidvalue);
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		}
		try {
			InputStream in = url2.openStream();
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(in);
			in.close();
			doc.getDocumentElement().normalize();
			System.out.println("doc:- " + doc);
			NodeList n1 = doc.getElementsByTagName("Furnitures");
			System.out.println("n1.getLength():- " + n1.getLength());
			for (int i = 0; i < n1.getLength(); i++) {
				Node node = n1.item(i);
				Element el = (Element) node;
				NodeList n2 = el.getElementsByTagName("Furniture");
				System.out.println("n2.getLength():- " + n2.getLength());
				for (int j = 0; j < n2.getLength() - 1; j++) {

					if (hasChild(n2.item(j))) {
						Node node1 = n2.item(j);
						Element el1 = (Element) node1;
						String ll = null;
						NodeList FurnitureID = el1
								.getElementsByTagName("FurnitureID");
						for (int k = 0; k < FurnitureID.getLength(); k++) {
							Node node3 = FurnitureID.item(k);
							ll = node3.getTextContent();

						}

						String n4 = null;
						NodeList FurnitureTitle = el1
								.getElementsByTagName("FurnitureTitle");
						for (int m = 0; m < FurnitureTitle.getLength(); m++) {
							Node node4 = FurnitureTitle.item(m);
							n4 = node4.getTextContent();

						}

						// Entries are added once per SmallImage tag, inside that loop. A Furniture
						// element with no SmallImage adds nothing, and one with two SmallImage
						// tags adds its title and ID twice.
						String smallimage;
						NodeList SmallImage = el1
								.getElementsByTagName("SmallImage");
						for (int m = 0; m < SmallImage.getLength(); m++) {
							Node node4 = SmallImage.item(m);
							smallimage = node4.getTextContent();

							System.out
									.println("MainCategoryTitle33:- " + n4);
							System.out.println("MainCategoryId333:- " + ll);

							subsubcategoryimage.add(n4);
							furnitureid.add(ll);

							// Unlike the other levels, this check does not return; parsing
							// continues. A small image is added only when furnitureid's first
							// element is not NULL at that moment.
							if (furnitureid.get(0).equals("NULL")) {
								furnitureid.clear();
								AlertDialog.Builder dlgAlert = new AlertDialog.Builder(
										this);
								dlgAlert.setMessage("No data found.");
								dlgAlert.setTitle("Warning");
								dlgAlert.setIcon(R.drawable.icondialogs);

								dlgAlert.setPositiveButton("OK", null);

								dlgAlert.setCancelable(true);
								dlgAlert.create().show();
							} else {
								smallimg.add(smallimage);

							}

						}

					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// As at the upper levels, a leading NULL title empties the list before it is shown.
		if (!subsubcategoryimage.isEmpty() && subsubcategoryimage.get(0).equalsIgnoreCase("NULL")) {
			subsubcategoryimage.clear();

		}
		if (!subsubcategoryimage.isEmpty() && !subsubcategoryimage.get(0).equalsIgnoreCase("")) {
			listcategories.setEnabled(true);
		}

		txt.setText(value2);
		MyListAdapter3 adapter3 = new MyListAdapter3(this, subsubcategoryimage);
		listcategories.setAdapter(adapter3);

	}

	/**
	 * Returns true when the node has at least one element child; text nodes, such as whitespace
	 * between tags, are not counted. An empty MainCategory, or one holding only text, returns
	 * false.
	 */
	private boolean hasChild(Node item) {

		int elementNodes = 0;
		NodeList siblings = item.getChildNodes();
		System.out.println("length of childnodes...." + siblings.getLength());
		for (int x = 0; x < siblings.getLength(); x++) {
			if (siblings.item(x).getNodeType() == Node.ELEMENT_NODE) {
				elementNodes++;
			}
		}
		if (elementNodes == 0)
			return false;
		else
			return true;

	}

	@Override
	public void onBackPressed() {
		// Back key is ignored on this screen.
	}

	/**
	 * Handles messages on the UI thread and dismisses Dialog for every code. 102 refreshes the
	 * list and re-adds mGLView. 103 and 104 show the server and connection alerts. Every code
	 * other than 103, 104 and 105, including 102, hides mGLView on the small layout.
	 */
	private Handler messageHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// Closing the progress dialog box which appeared while the
			// category list and the 3 dimensional model were being loaded

			Dialog.dismiss();

			if (msg.what == 102) {
				// the worker has filled the main categories
				((BaseAdapter) listcategories.getAdapter()).notifyDataSetChanged();

				// When glframe has one child, mGLView is removed first, because Android's addView
				// throws if the view already has a parent.
				if (glframe.getChildCount() == 1) {
					glframe.removeView(mGLView);
				}
				glframe.addView(mGLView);

			}
			if (msg.what != 105) {

				if (msg.what == 103) {
					System.out.println("NO INTERNET1111111");
					AlertDialog.Builder dlgAlert = new AlertDialog.Builder(
							SectionCategory.this);
					dlgAlert.setMessage("Server is not responding.");
					dlgAlert.setTitle("Warning");
					dlgAlert.setIcon(R.drawable.icondialogs);
					dlgAlert.setPositiveButton("OK", null);

					dlgAlert.setCancelable(true);
					dlgAlert.create().show();
				} else if (msg.what == 104) {
					AlertDialog.Builder dlgAlert = new AlertDialog.Builder(
							SectionCategory.this);
					dlgAlert.setMessage("No internet connection.");
					dlgAlert.setTitle("Warning");
					dlgAlert.setIcon(R.drawable.icondialogs);
					dlgAlert.setPositiveButton("OK", null);

					dlgAlert.setCancelable(true);
					dlgAlert.create().show();

				} else {

					if (Home.layout.equals("small")) {
						mGLView.setVisibility(View.INVISIBLE);
					}

				}
			}
		}
	};

	/**
	 * Dismisses Dialog on any message it receives.
	 */
	private Handler messageHandler1 = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// Closing the progress dialog box

			Dialog.dismiss();

		}
	};

	/**
	 * Static, so it exists as soon as the class loads; it only acts on 102, closing the static
	 * Dialog1.
	 */
	public static Handler messageHandler2 = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (msg.what == 102) {
				Dialog1.dismiss();
			}

		}
	};

	/**
	 * Pauses the GL view and clears two static multimaps. When Constant.texture is set, it also
	 * hides the view and removes the six named textures that onResume registers again under the
	 * same names.
	 */
	@Override
	protected void onPause() {

		super.onPause();

		mGLView.onPause();
		subjectlist.clear();
		subsubcategory.clear();

		if (Constant.texture != null) {
			mGLView.setVisibility(View.INVISIBLE);
			TextureManager.getInstance().removeTexture("texture");
			TextureManager.getInstance().removeTexture("texture1");
			TextureManager.getInstance().removeTexture("texture2");
			TextureManager.getInstance().removeTexture("texture3");
			TextureManager.getInstance().removeTexture("texture4");
			TextureManager.getInstance().removeTexture("texture5");
		}
		if (Constant.visitor) {
			Constant.visitor = false;

		}
		// move returns to 0, so the next initialList on a new instance uses the worker and the
		// dialog.
		leave = 1;
		Constant.backproduct = 0;
		if (move == 1) {
			move = 0;
		}

	}
/**
 * Scales by densityDpi / 160 and rounds to the nearest integer. For example, 10 dp at 240 dpi
 * gives 10 × 1.5 + 0.5 = 15.5, truncated to 15; at 320 dpi it gives 20.
 */
public static int dpToPx(Activity context, int dp) {
		
		float scale = context.getResources().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT;
		return (int) (dp * scale + 0.5f);
		
	}
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppEventsLogger.activateApp(context, FacebookAppId);
		mGLView.onResume();
		
		 if(model != null){

	        	model = null;
	        }
        if(Constant.product == 1){

        	Constant.product = 0;

        }
        
        // On xlarge, a GL view hidden by onPause is shown again.
        if (Home.layout.equals("xlarge")) {
			if(mGLView.getVisibility() == View.INVISIBLE){
				mGLView.setVisibility(View.VISIBLE);
			}
		}
        if(HelloWorld.istransparent.equals("Yes")){
        	HelloWorld.istransparent = "No";
        }
		// Builds six 128×128 textures from drawables and registers them as "texture" through
		// "texture5". Constant.texture keeps the first, which is what onPause checks.
		if (Constant.visitor) {
			texture = new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources()
					.getDrawable(R.drawable.lght_gry)), 128, 128));
		Constant.texture = texture;
		TextureManager.getInstance().addTexture("texture", texture);
        texture1 = new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources()
				.getDrawable(R.drawable.oooooooooooooyes)), 128, 128));
		TextureManager.getInstance().addTexture("texture1", texture1);
		texture2 = new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources()
				.getDrawable(R.drawable.oooooooooooooyes)), 128, 128));
		TextureManager.getInstance().addTexture("texture2", texture2);
		texture3 = new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources()
				.getDrawable(R.drawable.oooooooooooooyes)), 128, 128));
		TextureManager.getInstance().addTexture("texture3", texture3);
		texture4 = new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources()
				.getDrawable(R.drawable.oooooooooooooyes)), 128, 128));
		TextureManager.getInstance().addTexture("texture4", texture4);
		texture5 = new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources()
				.getDrawable(R.drawable.oooooooooooooyes)), 128, 128));
		TextureManager.getInstance().addTexture("texture5", texture5);
		}
		// Clears the texture manager, restores the Home bitmaps, rebuilds the six named textures
		// from them, reloads the model and clears the flag, so this branch runs once per flag set.
		if (Constant.backvisit == 1) {
			if (master1 != null) {
				master1 = null;
			}
			TextureManager.getInstance().flush();

			HelloWorld2.textur1 = Home.mybitmap;
			HelloWorld2.textur2 = Home.mybitmap1;
			HelloWorld2.textur3 = Home.mybitmap2;
			HelloWorld2.textur4 = Home.mybitmap3;
			HelloWorld2.textur5 = Home.mybitmap4;
			HelloWorld2.textur6 = Home.mybitmap5;
			

			texture = new Texture(BitmapHelper.rescale(textur1, 128, 128));
			Constant.texture = texture;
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

			
			InputStream is = getResources().openRawResource(
						R.raw.s3turbansofa);
				
			loadModel2(is);

			Constant.backvisit = 0;

		}
		
	}

	/**
	 * When newpro is 0 and the activity is not finishing, the whole process exits; setting newpro
	 * to 1 before leaving the screen, as the list code does, keeps it running.
	 */
	@Override
	protected void onStop() {
		System.out.println("on stop called");
		super.onStop();
		if (newpro == 0) {
			if (!isFinishing()) {
				System.exit(0);
			}
		} 
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * Only the xlarge layout releases the model references and the texture, and detaches mGLView
	 * from glframe.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (Home.layout.equals("xlarge")) {
			mGLView.refreshDrawableState();

			master1 = null;
			cube1[0] = null;

			Constant.texture = null;
			mGLView.destroyDrawingCache();
			glframe.removeView(mGLView);
		}
	}

	/**
	 * Sets newval and opens TorrolixInterioActivity; this screen is not finished.
	 */
	public void LeaveClass() {
		newval = 1;

		intent = new Intent(this, TorrolixInterioActivity.class);
		startActivity(intent);
	}

	/**
	 * Runs on a worker and reports through messageHandler. It sends 105 when an active connected
	 * network exists and the service root answers HTTP 200, 103 for any other status or an
	 * IOException, and 104 when no connected network is found. The caller in initialList ignores
	 * the return value.
	 */
	public boolean isConnected() {
		boolean newcall = false;
		try {
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo netInfo = cm.getActiveNetworkInfo();
			if (netInfo != null && netInfo.isConnected()) {
				System.out.println("NO INTERNET NO INTERNET");
				URL url = new URL(
						"http://catalog-service.example/service/service.asmx");
				HttpURLConnection urlc = (HttpURLConnection) url
						.openConnection();
				urlc.setRequestProperty("Connection", "close");
				// An 80000 ms connect timeout lets the worker wait up to 80 seconds before failing
				// with 103.
				urlc.setConnectTimeout(80000);
				urlc.connect();
				System.out.println("NO INTERNET" + urlc.getResponseCode()
						+ "NO INTERNET");
				if (urlc.getResponseCode() == HttpURLConnection.HTTP_OK) {
					urlc.disconnect();
					Message conMsg = new Message();
					conMsg.what = 105;
					messageHandler.sendMessage(conMsg);
					return true;
				} else {
					urlc.disconnect();
					System.out.println("NO INTERNET");
					Message conMsg = new Message();
					conMsg.what = 103;
					messageHandler.sendMessage(conMsg);
					return newcall;
				}
			} else {
				Message conMsg = new Message();
				conMsg.what = 104;
				messageHandler.sendMessage(conMsg);
				return newcall;
			}
		} catch (IOException e) {
			e.printStackTrace();
			Message conMsg = new Message();
			conMsg.what = 103;
			messageHandler.sendMessage(conMsg);
			return newcall;
		}
	}

	/**
	 * Serves the main list. getView reads category directly instead of items, which is the same
	 * list when initialList builds the adapter. It also stores each row's TextView in the activity
	 * field text, which firstList recolors.
	 */
	public class MyListAdapter extends BaseAdapter {
		Context context = null;
		ArrayList<String> items = null;

		/** Constructor for the adapter. */
		MyListAdapter(Context context, int textViewResourceId,
				ArrayList<String> items) {
			this.context = context;
			this.items = items;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, boxed, and not the title; a position outside items
			// makes items.get throw.
			System.out.println("yrtytryytyty" + items.get(position));
			return position;

		}

		@Override
		public int getCount() {
			System.out.println("yrtytryytyty" + items.size());
			return items.size();
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A new row is inflated on every call; convertView is not reused.
			LayoutInflater inflater = (LayoutInflater) SectionCategory.this
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			View rowView = inflater.inflate(R.layout.catalog_list_itams, parent,
					false);

			text = (TextView) rowView.findViewById(R.id.textView1);
			Typeface font = Typeface.createFromAsset(getAssets(),
					"HelveticaNeue Light.ttf");
			text.setTypeface(font);
			text.setText(category.get(position));

			return rowView;

		}

	}

	/**
	 * Serves level 1; getView reads the static subcategory list.
	 */
	public class MyListAdapter1 extends BaseAdapter {
		Context context = null;
		ArrayList<String> items = null;

		/** Constructor for the adapter. */
		MyListAdapter1(Context context, ArrayList<String> items) {

			this.context = context;
			this.items = items;
		}

		@Override
		public Object getItem(int position) {
			System.out.println("yrtytryytyty" + items.get(position));
			return position;

		}

		@Override
		public int getCount() {
			System.out.println("yrtytryytyty" + items.size());
			return items.size();
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = getLayoutInflater();
			View rowView = inflater.inflate(R.layout.catalog_list_itams, parent,
					false);

			TextView text = (TextView) rowView.findViewById(R.id.textView1);

			Typeface font = Typeface.createFromAsset(getAssets(),
					"HelveticaNeue Light.ttf");
			text.setTypeface(font);
			text.setText(subcategory.get(position));
			return rowView;
		}
	}

	/**
	 * Serves level 2; getView reads the static subsubcategories list.
	 */
	public class MyListAdapter2 extends BaseAdapter {
		Context context = null;
		ArrayList<String> items = null;

		/** Constructor for the adapter. */
		MyListAdapter2(Context context, ArrayList<String> items) {

			this.context = context;
			this.items = items;
		}

		@Override
		public Object getItem(int position) {
			System.out.println("yrtytryytyty" + items.get(position));
			return position;

		}

		@Override
		public int getCount() {
			System.out.println("yrtytryytyty" + items.size());
			return items.size();
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = getLayoutInflater();
			View rowView = inflater.inflate(R.layout.catalog_list_itams, parent,
					false);

			TextView text = (TextView) rowView.findViewById(R.id.textView1);
			Typeface font = Typeface.createFromAsset(getAssets(),
					"HelveticaNeue Light.ttf");
			text.setTypeface(font);
			text.setText(subsubcategories.get(position));
			return rowView;
		}
	}

	/**
	 * Serves level 3; getView reads the static subsubcategoryimage list, whose positions match
	 * furnitureid for the piece listener.
	 */
	public class MyListAdapter3 extends BaseAdapter {
		Context context = null;
		ArrayList<String> items = null;

		/** Constructor for the adapter. */
		MyListAdapter3(Context context, ArrayList<String> items) {

			this.context = context;
			this.items = items;
		}

		@Override
		public Object getItem(int position) {
			System.out.println("yrtytryytyty" + items.get(position));
			return position;

		}

		@Override
		public int getCount() {
			System.out.println(" " + items.size());
			return items.size();
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = getLayoutInflater();
			View rowView = inflater.inflate(R.layout.catalog_list_itams, parent,
					false);

			TextView text = (TextView) rowView.findViewById(R.id.textView1);
			Typeface font = Typeface.createFromAsset(getAssets(),
					"HelveticaNeue Light.ttf");
			text.setTypeface(font);
			text.setText(subsubcategoryimage.get(position));
			return rowView;
		}

	}

}
