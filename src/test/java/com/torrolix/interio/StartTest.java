/*
 * Checks start-up through App.start, which returns the Home activity. The hub's tab host must land
 * on home, each listed tab must have an indicator, and the details tab's indicator must be GONE.
 * The layout must be small, the loading dialog must have been shown and then dismissed, and
 * HelloWorld must hold the sofa model with Home's GL view in glframe. A second test opens and
 * closes Home's help dialog by clicking its views.
 */
package com.torrolix.interio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The start opens Home, which loads the sofa; Home's help. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startOpensHomeWhichLoadsTheSofa() {
		Home home = App.start();
		TabHost tabHost = App.hub.get().getTabHost();
		assertEquals("home", tabHost.getCurrentTabTag());
		// every tab offers its button but details, which homePager 3 and 5 show
		for (String tag : new String[] { "home", "catalog", "visualize", "enquiry", "dealers", "exit" })
			assertNotNull(shadowOf(shadowOf(tabHost).getSpecByTag(tag)).getIndicatorLabel());
		assertEquals(View.GONE, shadowOf(shadowOf(tabHost).getSpecByTag("details")).getIndicatorAsView().getVisibility());
		assertEquals("small", Home.layout);
		// The first dialog shown since start must be the loading one; it is taken from the shown
		// list because it has already closed.
		Dialog loading = ShadowDialog.getShownDialogs().get(0);
		assertEquals("loading...", shadowOf((AlertDialog) loading).getMessage().toString());
		assertFalse(loading.isShowing());
		assertNotNull(HelloWorld.textur6);
		assertEquals("BASE_frame", HelloWorld.cube[0].getName());
		assertEquals(home.mGLView, Home.glframe.getChildAt(0));
		// paused and resumed without being stopped, Home shows its scene again
		App.shown.pause().resume();
		assertEquals(home.mGLView, Home.glframe.getChildAt(0));
	}

	@Test
	public void helpOpensTheDialogAndCloseShutsIt() {
		Home home = App.start();
		home.findViewById(R.id.helphome).performClick();
		AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(help.isShowing());
		help.findViewById(R.id.closebtn).performClick();
		assertFalse(help.isShowing());
	}
}
