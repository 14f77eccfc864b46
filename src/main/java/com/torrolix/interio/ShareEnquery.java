/*
 * Runs an enquiry form screen. On creation it fills two spinners and caps field lengths. On Submit
 * it checks the entries, then sends them as URL-encoded query parameters to a web service on a
 * worker thread. The worker reports back only through messageHandler, which runs on the main
 * thread and turns each message code into a dialog: 103 to 110 for failed checks, 101 for success,
 * 102 for failure. On success the handler starts a second request that asks the service to mail
 * the enquiry, then clears the form. onResume and onPause add and remove a fixed set of jPCT
 * textures, depending on static flags in Constant.
 */
package com.torrolix.interio;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.text.InputFilter;
import android.util.Patterns;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.facebook.AppEventsLogger;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.threed.jpct.util.BitmapHelper;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ShareEnquery extends Activity{

	/**
	 * Raw organization and designation text, copied by getResponseData just before it encodes them
	 * into orgData and desData.
	 */
	String org, des;
	/**
	 * MobNoCode, PhoneNoCountryCode and PhoneNoStateCode are looked up only when Home.layout is
	 * "xlarge" and stay null otherwise, so any code that reads or writes them must sit behind the
	 * same layout check, as every use below does.
	 */
	private EditText First_Name,Last_Name,State_Name,MobNoCode,PhoneNoCountryCode,PhoneNoStateCode,designation, organization,City_Name,Email_Id,MobNo,PhoneNo,Pincode,EnquiryComment;
	private Spinner Salutation,Country; 
	
	private Button Submit,Reset;
	
	Button backenquery;
	
	boolean canceled;
	
	/**
	 * Null until the first submission that passes all checks; after that it keeps the last
	 * progress dialog, which messageHandler dismisses before it shows any result.
	 */
	private ProgressDialog Dialog = null;
	
	private boolean isNetworkAvilable,emailvalidat;

	private URL url,url1;
	
	/**
	 * Shared between threads: the worker writes enquiryData, newData, status and success, and the
	 * main-thread handler later reads newData again to build the mail request, so newData must
	 * hold the encoded comment of the last sent enquiry; sendm receives the Status text of the
	 * mail reply.
	 */
	String enquiryData,status,comment,newData,orgData,desData,sendm,success;
	
	/**
	 * Backing arrays for the Salutation and Country spinners, filled once in onCreate before the
	 * adapters are built from them.
	 */
	private String[] Salutation1,Country1;
	
	LinearLayout lin;
	Context context;

	/**
	 * Application id handed to AppEventsLogger.activateApp each time the screen resumes.
	 */
	String FacebookAppId ="YOUR_FACEBOOK_APP_ID";
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView adds content, otherwise Android
		// throws, so this call has to stay ahead of the layout inflation.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.enquery);

		// Kept so onResume can pass the activity to AppEventsLogger.
		context=this;
		
		lin=(LinearLayout)findViewById(R.id.lin);
		
		backenquery = (Button) findViewById(R.id.backenquery);
		
		First_Name = (EditText) findViewById(R.id.First_Name);
		Pincode = (EditText) findViewById(R.id.pincode);
		Last_Name = (EditText) findViewById(R.id.Last_Name);
		
		State_Name = (EditText) findViewById(R.id.State_Name);
		EnquiryComment = (EditText) findViewById(R.id.enquirycomment);
		
		City_Name = (EditText) findViewById(R.id.City_Name);
		Email_Id = (EditText) findViewById(R.id.Emailid);
		MobNo = (EditText) findViewById(R.id.MobNo);
		PhoneNo = (EditText) findViewById(R.id.PhoneNo);
		
		Submit = (Button) findViewById(R.id.Submit);
		Reset = (Button) findViewById(R.id.Reset);
		
		Salutation=(Spinner)findViewById(R.id.salutation);
		organization= (EditText) findViewById(R.id.organization);
		designation = (EditText) findViewById(R.id.designation);
		Country=(Spinner)findViewById(R.id.Country);
		
		// Code fields exist only in the xlarge layout; findViewById is skipped elsewhere so these
		// three references stay null.
		if(Home.layout.equals("xlarge")){
			MobNoCode = (EditText) findViewById(R.id.MobNoCode);
			PhoneNoCountryCode = (EditText) findViewById(R.id.PhoneNoCountryCode);
			PhoneNoStateCode = (EditText) findViewById(R.id.PhoneNoStateCode);
		}
		
		// Large screens are locked to landscape and all others to portrait, so the layout never
		// rotates while the form is open.
		if(Home.layout.equals("xlarge")){
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);	
		}
		else{
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		// StrictMode exists only above Froyo, so the check keeps older devices from touching a
		// class they lack; permitAll lifts the main-thread limits on disk and network access for
		// this thread.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) 
		{
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		
		// Four salutation choices; index 0 is what Reset and a successful send return the spinner
		// to.
		Salutation1=new String[4];
		
		Salutation1[0]="Mr";
		Salutation1[1]="Mrs";
		Salutation1[2]="Miss";
		Salutation1[3]="Ms";
		
		
		// Sized for exactly 261 names at indexes 0 to 260; the adapter lists them in index order,
		// so setSelection(0) makes entry 0 the default and its text is what the request sends
		// unless the user picks another.
		Country1=new String[261];

		Country1[0]="India";
		Country1[1]="Afghanistan";
		Country1[2]="Albania";
		Country1[3]="Åland Islands";
		Country1[4]="Algeria";
		Country1[5]="American Samoa";
		Country1[6]="Andorra";
		Country1[7]="Angola";
		Country1[8]="Anguilla";
		Country1[9]="Antarctica";
		Country1[10]="Antigua and Barbuda";
		Country1[11]="Argentina";
		Country1[12]="Armenia";
		Country1[13]="Aruba";
		Country1[14]="Austria";
		Country1[15]="Azerbaijan";
		Country1[16]="Bahamas";
		Country1[17]="Bahrain";
		Country1[18]="Bangladesh";
		Country1[19]="Barbados";
		Country1[20]="Belarus";
		Country1[21]="Belgium";
		Country1[22]="Belize";
		Country1[23]="Benin";
		Country1[24]="Bermuda";
		Country1[25]="Bhutan";
		Country1[26]="Bolivia";
		Country1[27]="Bosnia and Herzegovina";
		Country1[28]="Botswana";
		Country1[29]="Bouvet Island";
		Country1[30]="Brazil";
		Country1[31]="British Virgin Islands";
		Country1[32]="British Indian Ocean Territory";
		Country1[33]="Brunei Darussalam";
		Country1[34]="Bulgaria";
		Country1[35]="Burkina Faso";
		Country1[36]="Burundi";
		Country1[37]="Cambodia";
		Country1[38]="Cameroon";
		Country1[39]="Canada";
		Country1[40]="Cape Verde";
		Country1[41]="Cayman Islands";
		Country1[42]="Central African Republic";
		Country1[43]="Chad";
		Country1[44]="Chile";
		Country1[45]="China";
		Country1[46]="Christmas Island";
		Country1[47]="Cocos (Keeling) Islands";
		Country1[48]="Colombia";
		Country1[49]="Comoros";
		Country1[50]="Congo, Democratic of the";
		Country1[51]="Congo";
		Country1[52]="Cook Islands";
		Country1[53]="Costa Rica";
		Country1[54]="Croatia";
		Country1[55]="Cuba";
		Country1[56]="Cyprus";
		Country1[57]="Czech Republic";
		Country1[58]="Denmark";
		Country1[59]="Côte d'Ivoire";
		Country1[60]="Djibouti";
		Country1[61]="Dominica";
		Country1[62]="Dominican Republic";
		Country1[63]="East Timor";
		Country1[64]="Ecuador";
		Country1[65]="Egypt";
		Country1[66]="El Salvador";
		Country1[67]="Equatorial Guinea";
		Country1[68]="Eritrea";
		Country1[69]="Estonia";
		Country1[70]="Ethiopia";
		Country1[71]="Falkland Islands (Islas Malvinas)";
		Country1[72]="Faroe Islands";
		Country1[73]="Fiji";
		Country1[74]="Finland";
		Country1[75]="France";
		Country1[76]="French Guiana";
		Country1[77]="French Polynesia";
		Country1[78]="Gabon";
		Country1[79]="French Southern Territories";
		Country1[80]="Gambia";
		Country1[81]="Georgia";
		Country1[82]="Germany";
		Country1[83]="Ghana";
		Country1[84]="Gibraltar";
		Country1[85]="Greece";
		Country1[86]="Greenland";
		Country1[87]="Grenada";
		Country1[88]="Guadeloupe";
		Country1[89]="Guatemala";
		Country1[90]="Guam";
		Country1[91]="Guernsey";
		Country1[92]="Guinea";
		Country1[93]="Guinea Bissau";
		Country1[94]="Guyana";
		Country1[95]="Haiti";
		Country1[96]="Hong Kong";
		Country1[97]="Heard Island and McDonald Islands";
		Country1[98]="Holy See (Vatican City State)";
		Country1[99]="Honduras";
		Country1[100]="Hungary";
		Country1[101]="Iceland";
		Country1[102]="India";
		Country1[103]="Indonesia";
		Country1[104]="Iran, Islamic Republic of";
		Country1[105]="Iraq";
		Country1[106]="Ireland";
		Country1[107]="Israel";
		Country1[108]="Isle of Man";
		Country1[109]="Italy";
		Country1[110]="Ivory Coast";
		Country1[111]="Jamaica";
		Country1[112]="Japan";
		Country1[113]="Jordan";
		Country1[114]="Jersey";
		Country1[115]="Korea";
		Country1[116]="Kazakhstan";
		Country1[117]="Kenya";
		Country1[118]="Kiribati";
		Country1[119]="Korea, Democratic People's Republic of";
		Country1[120]="Korea, Republic of";
		Country1[121]="Kuwait";
		Country1[122]="Kyrgyzstan";
		Country1[123]="Lao People's Democratic Republic";
		Country1[124]="Latvia";
		Country1[125]="Lebanon";
		Country1[126]="Lesotho";
		Country1[127]="Liberia";
		Country1[128]="Libyan Arab Jamahiriya";
		Country1[129]="Liechtenstein";
		Country1[130]="Lithuania";
		Country1[131]="Luxembourg";
		Country1[132]="Macedonia, the former Yugoslav Republic of";
		Country1[133]="Macau";
		Country1[134]="Madagascar";
		Country1[135]="Malawi";
		Country1[136]="Malaysia";
		Country1[137]="Maldives";
		Country1[138]="Mali";
		Country1[139]="Malta";
		Country1[140]="Marshall Islands";
		Country1[141]="Martinique";
		Country1[142]="Mauritania";
		Country1[143]="Mauritius";
		Country1[144]="Mayotte";
		Country1[145]="Mexico";
		Country1[146]="Micronesia, Federated States of";
		Country1[147]="Moldova";
		Country1[148]="Monaco";
		Country1[149]="Mongolia";
		Country1[150]="Montenegro";
		Country1[151]="Montserrat";
		Country1[152]="Morocco";
		Country1[153]="Mozambique";
		Country1[154]="Myanmar";
		Country1[155]="Namibia";
		Country1[156]="Nauru";
		Country1[157]="Nepal";
		Country1[158]="Netherlands";
		Country1[159]="Netherlands Antilles";
		Country1[160]="New Caledonia";
		Country1[161]="New Zealand";
		Country1[162]="Nicaragua";
		Country1[163]="Niger";
		Country1[164]="Nigeria";
		Country1[165]="Niue";
		Country1[166]="Norfolk Island";
		Country1[167]="Northern Mariana Islands";
		Country1[168]="Norway";
		Country1[169]="Oman";
		Country1[170]="Pakistan";
		Country1[171]="Palau";
		Country1[172]="Panama";
		Country1[173]="Palestinian Territory, Occupied";
		Country1[174]="Papua New Guinea";
		Country1[175]="Paraguay";
		Country1[176]="Peru";
		Country1[177]="Philippines";
		Country1[178]="Pitcairn";
		Country1[179]="Poland";
		Country1[180]="Portugal";
		Country1[181]="Qatar";
		Country1[182]="Puerto Rico";
		Country1[183]="Réunion";
		Country1[184]="Romania";
		Country1[185]="Russia";
		Country1[186]="Rwanda";
		Country1[187]="Saint Helena";
		Country1[188]="Saint Barthélemy";
		Country1[189]="Saint Lucia";
		Country1[190]="Saint Kitts &amp; Nevis";
		Country1[191]="Saint Martin";
		Country1[192]="Saint Pierre &amp; Miquelon";
		Country1[193]="Saint Vincent &amp; the Grenadines";
		Country1[194]="Samoa";
		Country1[195]="San Marino";
		Country1[196]="Sao Tome and Principe";
		Country1[197]="Saudi Arabia";
		Country1[198]="Senegal";
		Country1[199]="Serbia";
		Country1[200]="Seychelles";
		Country1[201]="Sierra Leone";
		Country1[202]="Singapore";
		Country1[203]="Slovakia";
		Country1[204]="Slovenia";
		Country1[205]="Solomon Islands";
		Country1[206]="Somalia";
		Country1[207]="South Africa";
		Country1[208]="South Georgia and South Sandwich Islands";
		Country1[209]="Soviet Union";
		Country1[210]="Spain";
		Country1[211]="Sri Lanka";
		Country1[212]="Sudan";
		Country1[213]="Suriname";
		Country1[214]="Svalbard and Jan Mayen";
		Country1[215]="Swaziland";
		Country1[216]="Sweden";
		Country1[217]="Switzerland";
		Country1[218]="Syrian Arab Republic";
		Country1[219]="Taiwan";
		Country1[220]="Tajikistan";
		Country1[221]="Tanzania, United Republic of";
		Country1[222]="Thailand";
		Country1[223]="Togo";
		Country1[224]="Timor-Leste";
		Country1[225]="Tokelau";
		Country1[226]="Tonga";
		Country1[227]="Trinidad and Tobago";
		Country1[228]="Tunisia";
		Country1[229]="Turkey";
		Country1[230]="Turkmenistan";
		Country1[231]="Turks and Caicos Islands";
		Country1[232]="Tuvalu";
		Country1[233]="Uganda";
		Country1[234]="Ukraine";
		Country1[235]="United Arab Emirates";
		Country1[236]="United Kingdom";
		Country1[237]="United States";
		Country1[238]="Uruguay";
		Country1[239]="United States Minor Outlying Islands";
		Country1[240]="Uzbekistan";
		Country1[241]="Vanuatu";
		Country1[242]="Vatican City State";
		Country1[243]="Venezuela";
		Country1[244]="Vietnam";
		Country1[245]="Virgin Islands, British";
		Country1[246]="Virgin Islands, U.S.";
		Country1[247]="Wallis and Futuna";
		Country1[248]="Yemen";
		Country1[249]="Western Sahara";
		Country1[250]="Zambia";
		Country1[251]="Zimbabwe";
		Country1[252]="World";
		Country1[253]="Asia";
		Country1[254]="Indochina";
		Country1[255]="Europe";
		Country1[256]="England";
		Country1[257]="Scotland";
		Country1[258]="Middle East";
		Country1[259]="Asia-Pacific";
		Country1[260]="Global";
		
		
		// The two country-code fields start as "+91" and the state code is capped at 3 characters;
		// neither Reset nor a successful send clears the two "+91" fields, so a user's edit to
		// them persists.
		if(Home.layout.equals("xlarge")){
			MobNoCode.setText("+91");
			PhoneNoCountryCode.setText("+91");
			PhoneNoStateCode.setFilters(new InputFilter[] {new InputFilter.LengthFilter(3)});
		}
		
		// Spinner items are the plain strings from Country1; the selected item's toString is later
		// sent as the Country parameter.
		ArrayAdapter<String> ad_Country1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,Country1);
		ad_Country1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		Country.setAdapter(ad_Country1);
		
		ArrayAdapter<String> ad_Salutation1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,Salutation1);
		ad_Salutation1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		Salutation.setAdapter(ad_Salutation1);
		
		// MobNo is capped at 10 characters and Submit rejects anything shorter (code 109), so only
		// a number of exactly 10 characters can be sent.
		MobNo.setFilters(new InputFilter[] {new InputFilter.LengthFilter(10)});
		
		Pincode.setFilters(new InputFilter[] {new InputFilter.LengthFilter(10)});
		
		PhoneNo.setFilters(new InputFilter[] {new InputFilter.LengthFilter(8)});
		
		// Organization and designation are limited to 30 characters each before they are encoded
		// into the request.
		organization.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(30)});
		designation.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(30)});
		
		// Starts with an empty form; the two branches differ only in clearing PhoneNoStateCode,
		// which is null outside the xlarge layout.
		if(Home.layout.equals("xlarge")){
			First_Name.setText("");
			Last_Name.setText("");
			State_Name.setText("");
			City_Name.setText("");
			Email_Id.setText("");
			MobNo.setText("");
			EnquiryComment.setText("");
			PhoneNoStateCode.setText("");
			PhoneNo.setText("");
			Pincode.setText("");
			
			Salutation.setSelection(0);
			Country.setSelection(0);
			organization.setText("");
			designation.setText("");
		}else{
			First_Name.setText("");
			Last_Name.setText("");
			State_Name.setText("");
			City_Name.setText("");
			Email_Id.setText("");
			MobNo.setText("");
			PhoneNo.setText("");
			Pincode.setText("");
			EnquiryComment.setText("");
			Salutation.setSelection(0);
			Country.setSelection(0);
			organization.setText("");
			designation.setText("");
		}
		// The on-screen back button is the way to leave, since onBackPressed is overridden to do
		// nothing.
		backenquery.setOnClickListener(new OnClickListener()
		{
			public void onClick(View arg0)
			{
				finish();
			}
		});
		
		// Clears every text field and resets both spinners to index 0, but leaves the MobNoCode
		// and PhoneNoCountryCode prefixes as they are.
		Reset.setOnClickListener(new OnClickListener()
		{	
			public void onClick(View v) {
			
				if(Home.layout.equals("xlarge")){
					First_Name.setText("");
					Last_Name.setText("");
					State_Name.setText("");
					City_Name.setText("");
					Email_Id.setText("");
					MobNo.setText("");
					EnquiryComment.setText("");
					PhoneNoStateCode.setText("");
					PhoneNo.setText("");
					Pincode.setText("");
					Salutation.setSelection(0);
					Country.setSelection(0);
					organization.setText("");
					designation.setText("");
				}else{
					First_Name.setText("");
					Last_Name.setText("");
					State_Name.setText("");
					City_Name.setText("");
					Email_Id.setText("");
					MobNo.setText("");
					PhoneNo.setText("");
					EnquiryComment.setText("");
					Pincode.setText("");
					Salutation.setSelection(0);
					Country.setSelection(0);
					organization.setText("");
					designation.setText("");
				}
			}
		});
		
		Submit.setOnClickListener(new OnClickListener()
		{
			// Checks run only when a network is available; otherwise the outer else shows a
			// warning and no field is examined.
			public void onClick(View v) 
			{
				System.out.println("Heloo.......");
				
				isNetworkAvilable=Constant.isNetWorkAvailable(ShareEnquery.this);
				
				System.out.println("Heloo1.......");
				
				if(isNetworkAvilable)
				{		
					// Checks run in a fixed order and only the first failure is reported, each by
					// posting its code to messageHandler. Example: first name filled, last name
					// empty and email malformed gives only code 104, "Please enter last name."
					if(First_Name.getText().toString().length()<=0){
						Message conMsg = new Message();
						conMsg.what =103;
						messageHandler.sendMessage(conMsg);	
					}
					else if(Last_Name.getText().toString().length()<=0){
						Message conMsg = new Message();
						conMsg.what =104;
						messageHandler.sendMessage(conMsg);
					}
					else if(EnquiryComment.getText().toString().length()<=0){
						Message conMsg = new Message();
						conMsg.what =105;
						messageHandler.sendMessage(conMsg);
					}
					else if(Pincode.getText().toString().length()<=0){
						Message conMsg = new Message();
						conMsg.what =110;
						messageHandler.sendMessage(conMsg);
					}
					else if(Email_Id.getText().toString().length()<=0){
						Message conMsg = new Message();
						conMsg.what =106;
						messageHandler.sendMessage(conMsg);
					}
					else if(MobNo.getText().toString().length()<=0){
						Message conMsg = new Message();
						conMsg.what =108;
						messageHandler.sendMessage(conMsg);
					}
					else if(MobNo.getText().toString().length()<10){
						Message conMsg = new Message();
						conMsg.what =109;
						messageHandler.sendMessage(conMsg);
						System.out.println("value");
					}
					else
					{
						// An empty email was already stopped with code 106, so here the pattern
						// check runs on every address; a mismatch posts 107 and returns before any
						// progress dialog appears.
						if(Email_Id.getText().toString().length()>0){
							emailvalidat = isEmailValid(Email_Id.getText().toString());

							if(!emailvalidat){
								Message conMsg = new Message();
								conMsg.what =107;
								messageHandler.sendMessage(conMsg);
								return;
							}
						}
						System.out.println("Syatem value");
						// Shown on the main thread before the worker starts; messageHandler
						// dismisses it when the 101 or 102 result arrives.
						Dialog = ProgressDialog.show(ShareEnquery.this, "", "loading...");

						// The request blocks on network I/O, so it runs on its own thread and
						// reports back by message, since the dialogs may only be touched on the
						// main thread.
						Thread thr=new Thread()
						{
							public void run()  
							{					
								success=getResponseData();			

								// Comparing from the constant side keeps a null result safe: when
								// getResponseData fails or finds no Status it returns null, this
								// test is false and code 102 is posted. Any casing of the word,
								// such as "Success", counts as success.
								if("SUCCESS".equalsIgnoreCase(success))
								{
									Message conMsg = new Message();
									conMsg.what =101;
									messageHandler.sendMessage(conMsg);									
								}	
								else
								{
									Message conMsg = new Message();
									conMsg.what =102;						                           
									messageHandler.sendMessage(conMsg);
								}

							}
						}; thr.start();

					}						
				}	
				else
				{  
					AlertDialog.Builder dlgAlert = new AlertDialog.Builder(ShareEnquery.this);
					dlgAlert.setMessage("Please check your network connection.");
					dlgAlert.setTitle("Warning");
					dlgAlert.setIcon(R.drawable.icondialogs); 
					dlgAlert.setPositiveButton("OK", null);
					dlgAlert.setCancelable(true);
					dlgAlert.create().show();
				}

			}
		});
	}

	/**
	 * Full-string match against Android's built-in email pattern; matcher runs twice, once for the
	 * log line and once for the result. Example: "user.example.com" has no '@' and returns false.
	 */
	public static boolean isEmailValid(String email)
	{
		

		Pattern pattern = Patterns.EMAIL_ADDRESS;

		System.out.println("ff"+pattern.matcher(email).matches());

		return pattern.matcher(email).matches();
	}
	
	/**
	 * Builds the query from the current field values, sends it with an HTTP GET, and returns the
	 * text of a Status element inside a Data element of the XML reply, or null if the request or
	 * parsing fails or no such element exists.
	 */
	public String getResponseData()
	{
		comment=EnquiryComment.getText().toString();
		org=organization.getText().toString();
		des=designation.getText().toString();
		newData=encodeParam(comment);
		orgData=encodeParam(org);
		desData=encodeParam(des);
		
		// On xlarge screens the code fields are joined to the numbers before encoding. Example:
		// "+91" and "9876543210" become "+919876543210", which encodes to "%2B919876543210".
		if(Home.layout.equals("xlarge")){
			enquiryData="FirstName="+encodeParam(First_Name.getText().toString())+ "&LastName="+encodeParam(Last_Name.getText().toString())+ "&Email="+encodeParam(Email_Id.getText().toString())+ "&Country="+encodeParam(Country.getSelectedItem().toString())+ "&State="+encodeParam(State_Name.getText().toString())+ "&City="+encodeParam(City_Name.getText().toString())+ "&mobile="+encodeParam(MobNoCode.getText().toString()+MobNo.getText().toString())+ "&phoneno="+encodeParam(PhoneNoCountryCode.getText().toString()+PhoneNoStateCode.getText().toString()+PhoneNo.getText().toString())+ "&enquirycomment="+newData+ "&Pincode="+encodeParam(Pincode.getText().toString())+ "&Organization="+orgData+ "&Designation="+desData;
		}else{
			enquiryData="FirstName="+encodeParam(First_Name.getText().toString())+ "&LastName="+encodeParam(Last_Name.getText().toString())+ "&Email="+encodeParam(Email_Id.getText().toString())+ "&Country="+encodeParam(Country.getSelectedItem().toString())+ "&State="+encodeParam(State_Name.getText().toString())+ "&City="+encodeParam(City_Name.getText().toString())+ "&mobile="+encodeParam(MobNo.getText().toString())+ "&phoneno="+encodeParam(PhoneNo.getText().toString())+ "&enquirycomment="+newData+ "&Pincode="+encodeParam(Pincode.getText().toString())+ "&Organization="+orgData+ "&Designation="+desData;
		}
		
		// The base query already ends with '&', so enquiryData can be appended directly after it.
		String enquiryurl = "http://enquiry-service.example/service/service.asmx/SendEnquiry?DeviceID=1&AuthKey=YOUR_AUTH_KEY&EnquiryCode=12&";
		// Reset first so a failed request returns null instead of the previous submission's
		// status.
		status=null;

		try  
		{
			url =new URL(enquiryurl+enquiryData);

			// the query string carries the auth key, so only the path is logged
			System.out.println("url"+url.getPath());

			// openStream performs the GET and the whole reply is parsed into a DOM tree before the
			// stream is closed.
			InputStream in= url.openStream(); 
			DocumentBuilderFactory dbf =DocumentBuilderFactory.newInstance(); 
			DocumentBuilder db =dbf.newDocumentBuilder();
			Document doc = db.parse(in);
			in.close();
			// Normalizing merges adjacent text nodes, so getTextContent sees each Status value as
			// one piece.
			doc.getDocumentElement().normalize();

			System.out.println("doc:- "+doc);

			// Getting array of Data node  from XML document
			NodeList n1 = doc.getElementsByTagName("Data");

			System.out.println("n1.getLength():- "+n1.getLength());

			// Parsing XML document
			for(int i = 0; i< n1.getLength();i++) 
			{
				Node node = n1.item(i);
				// getElementsByTagName returns only element nodes, so this cast cannot fail.
				Element el = (Element) node;

				NodeList n2 = el.getElementsByTagName("Status");

				System.out.println("n2.getLength():- "+n2.getLength());
				
				for(int j = 0; j<n2.getLength();j++) 
				{
					Node node3 = n2.item(j);
					status = node3.getTextContent();
					System.out.println("l1==="+status);
				}
			}
		} 
		catch (Exception e)
		{
			// Any failure, from a malformed URL to a network or XML error, is only logged; status
			// stays null and the caller reports code 102.
			System.out.println("massage==="+e.getMessage());
		}
		return status;
	}
	
	/**
	 * Form-encodes a value as UTF-8 and turns the '+' used for spaces into "%20". A literal plus
	 * is already "%2B" by then, so only spaces change. Example: "New Delhi" becomes "New+Delhi",
	 * then "New%20Delhi".
	 */
	private static String encodeParam(String value)
	{
		try
		{
			return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
		}
		catch (UnsupportedEncodingException e)
		{
			// UTF-8 is a charset every Java platform must support, so this branch is not expected
			// to run.
			throw new IllegalStateException(e);
		}
	}
	
	/**
	 * The hardware back key is ignored on this screen; only the backenquery button finishes it.
	 */
	@Override
	public void onBackPressed() {
		
	}
	
	
	/**
	 * When Constant.texture is set, the six textures registered under "texture" to "texture5" are
	 * dropped from jPCT's shared TextureManager; the names must match those added in onResume.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		
		if (Constant.texture != null) 
		{
			TextureManager.getInstance().removeTexture("texture");
			TextureManager.getInstance().removeTexture("texture1");
			TextureManager.getInstance().removeTexture("texture2");
			TextureManager.getInstance().removeTexture("texture3");
			TextureManager.getInstance().removeTexture("texture4");
			TextureManager.getInstance().removeTexture("texture5");	

		} 

		// Clearing the flag means the next onResume rebuilds the textures only if Constant.visitor
		// is set to true again.
		if(Constant.visitor)
		{
			Constant.visitor=false;
		}

	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	/**
	 * Reports app activation to the Facebook SDK on every resume, then rebuilds the textures when
	 * Constant.visitor is true.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		AppEventsLogger.activateApp(context, FacebookAppId);
		if(Constant.visitor)
		{
			// Each texture comes from a drawable converted to a bitmap and rescaled to 128 by 128
			// before it is wrapped and registered; only the first two are also stored in Constant.
			HelloWorld.texture=new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources().getDrawable(R.drawable.lght_gry)),128,128));
			Constant.texture=HelloWorld.texture;
			TextureManager.getInstance().addTexture("texture",HelloWorld.texture);

			HelloWorld.texture1=new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources().getDrawable(R.drawable.oooooooooooooyes)),128,128));
			Constant.texture1=HelloWorld.texture1;
			TextureManager.getInstance().addTexture("texture1",HelloWorld.texture1);

			HelloWorld.texture2=new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources().getDrawable(R.drawable.oooooooooooooyes)),128,128));
			TextureManager.getInstance().addTexture("texture2",HelloWorld.texture2);

			HelloWorld.texture3=new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources().getDrawable(R.drawable.oooooooooooooyes)),128,128));
			TextureManager.getInstance().addTexture("texture3",HelloWorld.texture3);

			HelloWorld.texture4=new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources().getDrawable(R.drawable.oooooooooooooyes)),128,128));
			TextureManager.getInstance().addTexture("texture4",HelloWorld.texture4);

			HelloWorld.texture5=new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources().getDrawable(R.drawable.oooooooooooooyes)),128,128));
			TextureManager.getInstance().addTexture("texture5",HelloWorld.texture5);
		}
	}

	/**
	 * Returns true when the node has at least one child of element type; text and whitespace nodes
	 * are skipped. Example: a Data node holding a newline text node and one Status element counts
	 * 1 and returns true.
	 */
	private boolean hasChild(Node item) {
		int elementNodes = 0;

		// Get a list object for this node's children
		NodeList siblings = item.getChildNodes();

		System.out.println("length of childnodes...."+ siblings.getLength()); 

		//  Loop over the siblings counting the element nodes
		for (int x = 0; x < siblings.getLength(); x++) {
			if (siblings.item(x).getNodeType() == Node.ELEMENT_NODE) {
				elementNodes++;
			}
		}
		//  If we have any element nodes, we should have children. Return true.
		return (elementNodes != 0);
	}
	
	/**
	 * Created on the main thread with the activity, so handleMessage runs there and may safely
	 * show dialogs and change fields in response to messages from worker threads.
	 */
	private Handler messageHandler = new Handler() 
	{
		public void handleMessage(Message msg) 
		{
			super.handleMessage(msg);
			// validation warnings arrive before any progress dialog was shown
			if(Dialog != null)
			{
				Dialog.dismiss();
			}

			// Code 102 covers every unsuccessful send, including network errors and replies
			// without a Status of SUCCESS.
			if(msg.what==102)
			{
				AlertDialog.Builder dlgAlert = new AlertDialog.Builder(ShareEnquery.this);
				dlgAlert.setMessage("Server is not responding.Please try again.");
				dlgAlert.setTitle("Warning");
				dlgAlert.setIcon(R.drawable.icondialogs); 
				dlgAlert.setPositiveButton("OK", null);
				dlgAlert.setCancelable(true);
				dlgAlert.create().show();
			}
			else if (msg.what == 101)
			{
				
				// Code 101: the enquiry was accepted, so the user is told and a follow-up mail
				// request is sent.
				AlertDialog.Builder dlgAlert = new AlertDialog.Builder(ShareEnquery.this);
				dlgAlert.setMessage("Your enquiry has been sent successfully.");
				dlgAlert.setTitle("Message");
				dlgAlert.setIcon(R.drawable.icondialogs); 
				dlgAlert.setPositiveButton("OK", null);
				dlgAlert.setCancelable(true);
				dlgAlert.create().show();
				
				// Built before the fields are cleared below, because it reads them; clearing first
				// would send empty names and numbers. newData is the encoded comment kept from the
				// accepted enquiry.
				String sendmailurl="http://enquiry-service.example/service/service.asmx/SendMail?DeviceID=1&AuthKey=YOUR_AUTH_KEY&FirstName="+encodeParam(First_Name.getText().toString())+"&LastName="+encodeParam(Last_Name.getText().toString())+"&Email="+encodeParam(Email_Id.getText().toString())+"&MobileNo="+encodeParam(MobNo.getText().toString())+"&Enquiry="+newData;		

				// the mail is sent by a worker, so a slow mail server does not hold up the screen
				new Thread()
				{
					public void run()
					{
						try
						{
							// The reply is parsed the same way as in getResponseData; its last
							// Status lands in sendm and any error is only logged, so the user sees
							// nothing about the mail result.
							url1 =new URL(sendmailurl);
							// the query string carries the auth key, so only the path is logged
							System.out.println("url1"+url1.getPath());
							InputStream in= url1.openStream(); 
							DocumentBuilderFactory dbf =DocumentBuilderFactory.newInstance(); 
							DocumentBuilder db =dbf.newDocumentBuilder();
							Document doc = db.parse(in);
							in.close();
							doc.getDocumentElement().normalize();

							System.out.println("doc:- "+doc);

							// Getting array of Data node  from XML document
							NodeList n1 = doc.getElementsByTagName("Data");

							System.out.println("n1.getLength():- "+n1.getLength());

							// Parsing XML document
							for(int i = 0; i< n1.getLength();i++) 
							{
								Node node = n1.item(i);
								Element el = (Element) node;

								NodeList n2 = el.getElementsByTagName("Status");

								System.out.println("n2.getLength():- "+n2.getLength());

								for(int j = 0; j<n2.getLength();j++) 
								{
									Node node3 = n2.item(j);
									sendm = node3.getTextContent();
									System.out.println("sendm==="+sendm);
								}
							}
						} 
						catch (Exception e)
						{
							System.out.println("massage==="+e.getMessage());
						}
					}
				}.start();
				
				// Clearing happens on the main thread right after the mail worker starts; the
				// worker already holds the finished URL string, so these changes cannot alter it.
				First_Name.setText("");
				Last_Name.setText("");
				State_Name.setText("");
				City_Name.setText("");
				Email_Id.setText("");
				MobNo.setText("");
				PhoneNo.setText("");
				Pincode.setText("");
				Salutation.setSelection(0);
				Country.setSelection(0);
				
				EnquiryComment.setText("");
				organization.setText("");
				designation.setText("");
				// PhoneNoStateCode is null outside the xlarge layout, so it is cleared only there.
				if(Home.layout.equals("xlarge")){
					PhoneNoStateCode.setText("");	
				}
				
				
			}
			else if (msg.what == 103) 
			{
				// Codes 103 to 110 each show one fixed warning in a cancelable dialog whose OK
				// button, having no listener, just closes it; the form keeps its entries so the
				// user can correct them.
				AlertDialog.Builder dlgAlert = new AlertDialog.Builder(ShareEnquery.this);
				dlgAlert.setMessage("Please enter first name.");
				dlgAlert.setTitle("Warning");
				dlgAlert.setIcon(R.drawable.icondialogs); 
				dlgAlert.setPositiveButton("OK", null);
				dlgAlert.setCancelable(true);
				dlgAlert.create().show();
			}
			else if (msg.what == 109) 
			{
				AlertDialog.Builder dlgAlert = new AlertDialog.Builder(ShareEnquery.this);
				dlgAlert.setMessage("Mobile No. must be 10 digit.");
				dlgAlert.setTitle("Warning");
				dlgAlert.setIcon(R.drawable.icondialogs); 
				dlgAlert.setPositiveButton("OK", null);
				dlgAlert.setCancelable(true);
				dlgAlert.create().show();
			}
			else if (msg.what == 107) 
			{
				AlertDialog.Builder dlgAlert = new AlertDialog.Builder(ShareEnquery.this);
				dlgAlert.setMessage("Please enter valid email id.");
				dlgAlert.setTitle("Warning");
				dlgAlert.setIcon(R.drawable.icondialogs); 
				dlgAlert.setPositiveButton("OK", null);
				dlgAlert.setCancelable(true);
				dlgAlert.create().show();
			}
			else if (msg.what == 104) 
			{
				AlertDialog.Builder dlgAlert = new AlertDialog.Builder(ShareEnquery.this);
				dlgAlert.setMessage("Please enter last name.");
				dlgAlert.setTitle("Warning");
				dlgAlert.setIcon(R.drawable.icondialogs); 
				dlgAlert.setPositiveButton("OK", null);
				dlgAlert.setCancelable(true);
				dlgAlert.create().show();
			}
			else if (msg.what == 108) 
			{
				AlertDialog.Builder dlgAlert = new AlertDialog.Builder(ShareEnquery.this);
				dlgAlert.setMessage(" Please enter mobile no.");
				dlgAlert.setTitle("Warning");
				dlgAlert.setIcon(R.drawable.icondialogs); 
				dlgAlert.setPositiveButton("OK", null);
				dlgAlert.setCancelable(true);
				dlgAlert.create().show();
			}
			else if (msg.what == 105) 
			{
				AlertDialog.Builder dlgAlert = new AlertDialog.Builder(ShareEnquery.this);
				dlgAlert.setMessage(" Please enter your enquiry.");
				dlgAlert.setTitle("Warning");
				dlgAlert.setIcon(R.drawable.icondialogs); 
				dlgAlert.setPositiveButton("OK", null);
				dlgAlert.setCancelable(true);
				dlgAlert.create().show();
			}
			else if (msg.what == 106) 
			{
				AlertDialog.Builder dlgAlert = new AlertDialog.Builder(ShareEnquery.this);
				dlgAlert.setMessage("Please enter email id.");
				dlgAlert.setTitle("Warning");
				dlgAlert.setIcon(R.drawable.icondialogs); 
				dlgAlert.setPositiveButton("OK", null);
				dlgAlert.setCancelable(true);
				dlgAlert.create().show();
			}
			else if (msg.what == 110) 
			{
				AlertDialog.Builder dlgAlert = new AlertDialog.Builder(ShareEnquery.this);
				dlgAlert.setMessage("Please enter pincode.");
				dlgAlert.setTitle("Warning");
				dlgAlert.setIcon(R.drawable.icondialogs); 
				dlgAlert.setPositiveButton("OK", null);
				dlgAlert.setCancelable(true);
				dlgAlert.create().show();
			}
		}

	};
	
	/**
	 * Handles any message by dismissing the progress dialog and showing nothing else.
	 */
	private Handler messageHandler1 = new Handler() 
	{
		public void handleMessage(Message msg) 
		{
			super.handleMessage(msg);
			Dialog.dismiss();

		}

	};
}
