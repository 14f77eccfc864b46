/*
 * Activity that terminates the whole process as soon as it is created.
 */
package com.torrolix.interio;

import android.app.Activity;
import android.os.Bundle;

public class CloseApp extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.exit(0);
	}
}
