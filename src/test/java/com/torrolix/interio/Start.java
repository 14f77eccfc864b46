/*
 * Prints, rather than asserts, what the started app shows: the indicator label of each listed tab,
 * the current tab and Home.layout, each shown dialog and whether it is still up, Home's view tree,
 * and the names of the parts in HelloWorld.cube. It is a single Robolectric test whose output is
 * read by eye. It passes as long as start-up and printing throw nothing.
 */
package com.torrolix.interio;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.threed.jpct.Object3D;

/** The app's start under Robolectric (see README): Home from the first tab, and what it shows. */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		Home home = App.start();
		// the details tab offers no button: homePager 3 and 5 show it
		System.out.print("== TorrolixInterioActivity, tab buttons:");
		for (String tag : new String[] { "home", "catalog", "visualize", "enquiry", "dealers", "exit" })
			System.out.print(" " + shadowOf(shadowOf(App.hub.get().getTabHost()).getSpecByTag(tag)).getIndicatorLabel());
		System.out.println();
		System.out.println("== Home (tab " + App.tab() + ", layout " + Home.layout + ")");
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			System.out.println("dialog \"" + shadowOf((AlertDialog) dialog).getMessage() + "\""
					+ (dialog.isShowing() ? " showing" : " dismissed"));
		print(home.getWindow().getDecorView(), "");
		for (Object3D part : HelloWorld.cube)
			System.out.println("model part: " + part.getName());
	}

	private static void print(View view, String indent) {
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		// A view that is not VISIBLE is left out, but its children are still visited and checked
		// one by one, so a child of a GONE parent can still be printed.
		if (view.getVisibility() == View.VISIBLE)
			System.out.println(indent + view.getClass().getSimpleName() + text);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}
}
