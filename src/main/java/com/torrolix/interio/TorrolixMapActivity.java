/*
 * Shows a Google map with a fixed MyPosition marker and one marker per dealer read from a web
 * service. onCreate makes the four static lists, registers a network location listener that
 * onDestroy removes, shows a loading dialog and calls initilizeMap, which onResume calls again.
 * initilizeMap checks connectivity, probes the service, parses the GetDealer XML into the parallel
 * latitude, longitude, shopname and address lists, and draws markers from them. Its outcomes end
 * in a message to messageHandler, which dismisses the dialog and warns on server (102) or
 * connection (103) failures.
 */
package com.torrolix.interio;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.threed.jpct.TextureManager;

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

public class TorrolixMapActivity extends Activity {

	double lat;
	double lon;
	double lati;
	double longi;
	private GoogleMap googleMap;
	private ProgressDialog Dialog = null;
	private LocationListener listener = null;
	// the listener registered for network locations, removed when the screen is destroyed
	private LocationListener networkListener = null;
	MarkerOptions marker = null;
	private LocationManager locationManager = null;
	/**
	 * Fixed point for the MyPosition marker and the camera target at zoom 5.
	 */
	static final LatLng torrolixLatLong = new LatLng(20.066786, 72.995511);
	/**
	 * Parallel lists: index i of latitude, longitude, shopname and address belongs to the same
	 * dealer, because the parser adds to all four together.
	 */
	public static ArrayList<String> latitude;
	public static ArrayList<String> longitude;
	public static ArrayList<String> shopname;
	public static ArrayList<String> address;
	private Location myLocationGPS;
	private Location myLocationNetwork;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map);
		latitude = new ArrayList<String>();
		longitude = new ArrayList<String>();
		shopname = new ArrayList<String>();
		address = new ArrayList<String>();
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// The callbacks registered here are empty, so network fixes arrive and are ignored;
		// onDestroy needs the networkListener reference to unregister it.
		locationManager.requestLocationUpdates(
				LocationManager.NETWORK_PROVIDER, 0, 0,
				networkListener = new LocationListener() {

					@Override
					public void onStatusChanged(String provider, int status,
							Bundle extras) {

					}

					@Override
					public void onProviderEnabled(String provider) {
					}

					@Override
					public void onProviderDisabled(String provider) {
					}

					@Override
					public void onLocationChanged(Location location) {

					}
				});
		listener = new myLocationListener();
		try {
			// Shown before initilizeMap runs, so messageHandler has a dialog to dismiss.
			Dialog = ProgressDialog.show(this, "", "loading...");

			new Thread() {

				public void run() {

				}

			}.start();
			// Runs on the main thread; its network calls work there because the thread policy was
			// set to permit all just above.
			initilizeMap();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initilizeMap() {
		try {

			// The map is looked up once and then reused by later calls from onResume.
			if (googleMap == null) {
				googleMap = ((MapFragment) getFragmentManager()
						.findFragmentById(R.id.mapping)).getMap();
			}
			googleMap.setMyLocationEnabled(true);
			googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

			googleMap.isMyLocationEnabled();
			googleMap.getUiSettings().setMyLocationButtonEnabled(true);
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo netInfo = cm.getActiveNetworkInfo();

			// With no connected active network, the service is skipped and 103 is reported.
			if (netInfo != null && netInfo.isConnected()) {
				HttpURLConnection urlc = (HttpURLConnection) (new URL(
						"http://dealers.example/service/service.asmx")
						.openConnection());
				// The probe asks for a non-persistent connection and allows 1000 ms to connect.
				// Only HTTP 200 goes on to fetch dealers; any other code reports 102, and a
				// timeout or other exception lands in the outer catch, which also reports 102.
				urlc.setRequestProperty("Connection", "close");
				urlc.setConnectTimeout(1000);
				urlc.connect();
				if (urlc.getResponseCode() == HttpURLConnection.HTTP_OK) {
					urlc.disconnect();
					// Connection established

					URL url1 = null;
					try {
						url1 = new URL(
								"http://dealers.example/service/service.asmx/GetDealer?DeviceID=1&AuthKey=YOUR_AUTH_KEY");
					} catch (MalformedURLException e) {
						e.printStackTrace();
					}
					System.out.println("Deal3");
					// each load shows the dealers once: the lists and markers of an earlier load go
					latitude.clear();
					longitude.clear();
					shopname.clear();
					address.clear();
					googleMap.clear();
					InputStream in;
					try {
						in = url1.openStream();
						DocumentBuilderFactory dbf = DocumentBuilderFactory
								.newInstance();
						// the dealer list comes from the network, so entity references are not expanded
						dbf.setExpandEntityReferences(false);

						DocumentBuilder db = dbf.newDocumentBuilder();
						Document doc = db.parse(in);
						in.close();

						doc.getDocumentElement().normalize();

						System.out.println("doc:- " + doc);
						// Expected shape: Dealers elements holding Dealer elements, each with
						// Latitude, Longitude, Shopname and Address children.
						NodeList n1 = doc.getElementsByTagName("Dealers");

						System.out.println("n1.getLength():- " + n1

						.getLength());

						/* For each element node */
						for (int i = 0; i < n1.getLength(); i++) {
							Node node = n1.item(i);

							Element el = (Element) node;

							NodeList n2 = el.getElementsByTagName("Dealer");

							int k = 0;
							/* For each child element */
							System.out.println("n2.getLength():- "
									+ n2.getLength());

							// The bound stops one short of the count, so with 5 Dealer elements
							// only indexes 0 to 3 are read; hasChild then passes over any Dealer
							// without element children.
							for (int j = 0; j < n2.getLength() - 1; j++) {

								if (hasChild(n2.item(j))) {
									Node node1 = n2.item(j);

									Element el1 = (Element) node1;

									NodeList Latitude = el1
											.getElementsByTagName("Latitude"); // xml tag name
									String latitudevalue = null;
									// Each of these loops keeps the text of the last matching
									// element; when a tag is missing the value stays null, and
									// null is still added to its list.
									for (k = 0; k < Latitude.getLength(); k++) {
										latitudevalue = Latitude.item(k)
												.getTextContent();
									}

									String longitudevalue = null;
									NodeList Longitude = el1
											.getElementsByTagName("Longitude"); // xml tag name
									for (k = 0; k < Longitude
											.getLength(); k++) {
										longitudevalue = Longitude.item(k)
												.getTextContent();
									}
									String shop = null;
									NodeList ShopTitle = el1
											.getElementsByTagName("Shopname"); // xml tag name
									for (k = 0; k < ShopTitle.getLength(); k++) {
										shop = ShopTitle.item(k).getTextContent();
									}
									String addr = null;
									NodeList AddressTitle = el1
											.getElementsByTagName("Address"); // xml tag name
									for (k = 0; k < AddressTitle.getLength(); k++) {
										addr = AddressTitle.item(k).getTextContent();
									}

									latitude.add(latitudevalue);
									longitude.add(longitudevalue);
									shopname.add(shop);
									address.add(addr);

									System.out.println("latitude:- " + latitude+"longitude:- " + longitude+"shopname:-"+shopname);
								}

							}

						}
						System.out.println("latitude:- " + latitude.size());
					} catch (Exception e) {
						e.printStackTrace();
						Message conMsg = new Message();
						conMsg.what = 102;
						messageHandler.sendMessage(conMsg);
					}

					// Starting at -1 adds the MyPosition marker and moves the camera first, then
					// adds one marker per dealer from index 0. A null or non-numeric coordinate
					// makes parseDouble throw, which the outer catch turns into 102, with markers
					// added so far left on the map.
					for (int i = -1; i < latitude.size(); i++) {
						if (i != -1) {
							// For a shop A at address B, the snippet reads "Shop Name: A", a line
							// break, then "Address: B".
							marker = new MarkerOptions()
									.position(

											new LatLng(Double
													.parseDouble(latitude
															.get(i)), Double
													.parseDouble(longitude
															.get(i))))
									.title("Location")
									.snippet(
											"Shop Name: "
													+ shopname.get(i)
													+ "\n"
													+ "Address:" + " "
													+ address.get(i));
						}

						else {
							marker = new MarkerOptions().position(torrolixLatLong)
									.title("MyPosition");
							CameraPosition cameraPosition = new CameraPosition.Builder()
									.target(torrolixLatLong).zoom(5).build();
							googleMap.animateCamera(CameraUpdateFactory
									.newCameraPosition(cameraPosition));
						}

						googleMap.addMarker(marker);

						// The same listener is set again on each pass. Clicking a dealer marker
						// opens a dialog with its title and snippet; returning true for every
						// marker, MyPosition included, suppresses the map's default info window
						// and camera move.
						googleMap
								.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {

									@Override
									public boolean onMarkerClick(Marker arg0) {
										if (arg0.getTitle().contentEquals(
												"MyPosition") == false) {
											AlertDialog.Builder dialog = new AlertDialog.Builder(
													TorrolixMapActivity.this);

											dialog.setTitle(arg0.getTitle());
											dialog.setIcon(R.drawable.icondialogs);
											dialog.setMessage(arg0.getSnippet());
											dialog.setPositiveButton("OK", null);
											dialog.setCancelable(true);
											dialog.show();
										}
										return true;
									}
								});
					}
					System.out.println("Deal5");
					Message conMsg = new Message();
					conMsg.what = 101;
					messageHandler.sendMessage(conMsg);

				} else {
					urlc.disconnect();
					// Server is not responding
					System.out.println("NO INTERNETNO INTERNET");
					Message conMsg = new Message();
					conMsg.what = 102;
					messageHandler.sendMessage(conMsg);
				}
			} else {
				Message conMsg = new Message();
				conMsg.what = 103;
				messageHandler.sendMessage(conMsg);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Message conMsg = new Message();
			conMsg.what = 102;
			messageHandler.sendMessage(conMsg);
		}

	}

	/**
	 * True when at least one child is an element, so a Dealer holding only text is skipped by the
	 * parser.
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

	/**
	 * Back presses are swallowed, so the back key never finishes this screen.
	 */
	@Override
	public void onBackPressed() {

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Removes the six texture names registered by the 3D screen, but only when
		// Constant.texture is set.
		if (Constant.texture != null) {
			System.out.println("method called");
			TextureManager.getInstance().removeTexture("texture");
			TextureManager.getInstance().removeTexture("texture1");
			TextureManager.getInstance().removeTexture("texture2");
			TextureManager.getInstance().removeTexture("texture3");
			TextureManager.getInstance().removeTexture("texture4");
			TextureManager.getInstance().removeTexture("texture5");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads dealers on every resume. On first start this follows the call in onCreate, so
		// the service is queried twice and the clears in initilizeMap keep markers from doubling.
		initilizeMap();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the network listener from onCreate, so the location manager stops calling
		// into this destroyed activity.
		locationManager.removeUpdates(networkListener);
	}

	/**
	 * Stores the first fix in lati and longi, then unregisters itself when GPS is enabled,
	 * otherwise the instance held in listener. Losing a provider removes both.
	 */
	public class myLocationListener implements LocationListener {

		@Override
		public void onLocationChanged(Location location) {

			lati = location.getLatitude();
			longi = location.getLongitude();

			if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				locationManager.removeUpdates(this);

			}

			else {

				locationManager.removeUpdates(listener);
			}

		}

		@Override
		public void onProviderDisabled(String provider) {
			locationManager.removeUpdates(this);

			locationManager.removeUpdates(listener);
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	}

	/**
	 * Created with the activity on the main thread, so its dialogs show there. Every message
	 * dismisses the loading dialog first: 101 stops there, 102 warns that the server is not
	 * responding, and 103 warns that there is no internet connection.
	 */
	private Handler messageHandler = new Handler() {

		public void handleMessage(Message msg) {

			super.handleMessage(msg);
			Dialog.dismiss();
			if (msg.what == 101) {

			} else if (msg.what == 102) {

				AlertDialog.Builder dlgAlert = new AlertDialog.Builder(
						TorrolixMapActivity.this);
				dlgAlert.setMessage("Server is not responding.");
				dlgAlert.setTitle("Warning");
				dlgAlert.setIcon(R.drawable.ic_launcher);
				dlgAlert.setPositiveButton("OK", null);
				dlgAlert.setCancelable(true);
				dlgAlert.create().show();
			} else if (msg.what == 103) {
				AlertDialog.Builder dlgAlert = new AlertDialog.Builder(
						TorrolixMapActivity.this);
				dlgAlert.setMessage("No internet connection.");
				dlgAlert.setTitle("Warning");
				dlgAlert.setIcon(R.drawable.ic_launcher);
				dlgAlert.setPositiveButton("OK", null);
				dlgAlert.setCancelable(true);
				dlgAlert.create().show();
			}

		}
	};

}
