// Stand-in for the Facebook SDK's AppEventsLogger (analytics): the app only reports that it was
// activated, and this stand-in sends nothing.
package com.facebook;

import android.content.Context;

public class AppEventsLogger {

	public static void activateApp(Context context, String applicationId) {
		// nothing is sent
	}
}
