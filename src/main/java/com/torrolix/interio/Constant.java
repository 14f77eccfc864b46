/*
 * Holds mutable static state shared across the app, such as counters, textures, bitmaps and
 * location values. It also provides helpers that check for the local database file, test network
 * connectivity and keep the screen awake. Any class can read or write the public fields directly,
 * so their values depend on the order in which the screens run.
 */
package com.torrolix.interio;

import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.PowerManager;
import android.widget.Toast;

import com.threed.jpct.Texture;

import java.io.File;
import java.util.ArrayList;

public class Constant {

	
	public static int gl=0,pop=0,va=0,screen=0,color=0,ColorsCounter=0,counter=0,ProductCounter=0,Product_List_counter=0,Color_List_counter=0,productpager=0,backvisit=0,zoomIn,zoomOut;
	public static boolean visitor=false;
	public static String prodtitle=null,changevalue=null,texterename="texture";
	public static double lon,Curlong,Curlat;
	public static Uri gallary;
	public static Bitmap image1,image2,image3,_Glview,_Glview1,fullimage;
	public static Texture texture=null,newtexture=null,texture1,texture2,texture3,texture00=null,texture11=null,texture12=null,texture13=null;
	public static Drawable image;
    public static int count,session,product,backproduct,backproduct1,init=0,count2, mod,angle,count3,count4,count5=0,count6,count7=0,
	backvisual;
	public static String SaveToCamera,modelvalue=null;
	public static ArrayList<String> count123;
	
	protected static int clicked=0,FlagOn=2,camera,backproduct12;
	/**
	 * Set by powerOn; kept static so the acquired lock stays reachable after that call returns.
	 */
	static PowerManager.WakeLock wakeLock;
	
	private static final String DATABASE_NAME = "ServiceAnt.db";
	
	    /**
	     * Absolute path under the app's own data directory, joined with DATABASE_NAME to locate
	     * the file.
	     */
	    private static final String DB_PATH = "/data/data/com.torrolix.interio/databases/";
	    
	    /**
	     * Reports only whether the database file exists on disk; it never opens the database.
	     */
	    public static boolean checkDataBase() {
	 
	        try {
	            String myPath = DB_PATH + DATABASE_NAME;
	        
	            File  data = new File(myPath);
	            System.out.println("data condition"+data.exists());
	            return data.exists();
	                  } catch (SQLiteException e) {
	        	System.out.println("data base error"+e.getMessage());
	        }
	 
	 
	        return false;
	    }
	    
	    /**
	     * Returns true as soon as any network reports CONNECTED. A missing connectivity service
	     * shows a toast and returns false, and a null network array also returns false.
	     */
	    public static boolean isNetWorkAvailable(Context con)
		{
			ConnectivityManager conMgr = (ConnectivityManager)con.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (conMgr == null) 
			{
				System.out.println("no connectivity...............");
				Toast.makeText(con,"No Connectivity",60).show();
			} 
			else
			{
				NetworkInfo[] netInfo = conMgr.getAllNetworkInfo();
				if (netInfo != null) 
				{
					
					for (int i = 0; i <netInfo.length; i++) 
					{
						if (netInfo[i].getState() == NetworkInfo.State.CONNECTED)
						{
							return true;
						}
					}
				}
			}
			return false;
		}
	    
	  
	    /**
	     * Acquires a full wake lock that also switches the screen on when taken, and stores it in
	     * wakeLock.
	     */
	    public static void powerOn(Context con) {
	    	PowerManager pm = (PowerManager)con.getApplicationContext().getSystemService(Context.POWER_SERVICE);
	    	wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK
			| PowerManager.ACQUIRE_CAUSES_WAKEUP,
			"TAG");
	    	wakeLock.acquire();
			
		}
	    
}
