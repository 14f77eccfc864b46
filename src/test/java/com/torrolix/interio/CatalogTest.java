package com.torrolix.interio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.View;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The catalog's levels, down to a product that is then shown. */
@RunWith(RobolectricTestRunner.class)
public class CatalogTest {

	SectionCategory catalog;

	/**
	 * App.start resets the app's statics and launches Home. catalog() with no rows only switches
	 * to the catalog tab, launches it and waits until its GL view is attached.
	 */
	@Before
	public void openCatalog() {
		App.start();
		catalog = App.catalog();
	}

	@Test
	public void levelsLeadToAProductWhichIsShown() {
		assertEquals(Arrays.asList("Living", "Bedroom", "Office"), SectionCategory.category);
		// the server check was not made on the main thread
		assertFalse(App.onMainThread.contains("catalog-service.example/service/service.asmx"));
		assertEquals("BASE_frame", HelloWorld2.cube1[0].getName());
		App.pick(0);
		assertEquals(Arrays.asList("Sofas", "Tables"), SectionCategory.subcategory);
		App.pick(1);
		assertEquals(Arrays.asList("Coffee and side tables"), SectionCategory.subsubcategories);
		App.pick(0);
		assertEquals(Arrays.asList("Crystal Coffee Table", "Orbit Side Table"), SectionCategory.subsubcategoryimage);
		App.pick(1);
		// The fourth pick chooses Orbit Side Table, row 1, whose id, length and scale are then
		// held statically.
		assertEquals("1004", SectionCategory.secval);
		assertEquals("00mm", SectionCategory.lengthvalues);
		assertEquals("0.8", HelloWorld2.scales);
		assertEquals(1, Constant.count5);
		// The trace fits only the hub's homePager case 3. App.catalog set the tab to catalog
		// directly, so showing visualize pushes catalog onto cameFrom, and showing details pushes
		// visualize. Each finishFromChild then pops one: visualize first, then catalog.
		App.deliver(catalog);
		assertEquals("details", App.tab());
		App.hub.get().finishFromChild(null);
		assertEquals("visualize", App.tab());
		App.hub.get().finishFromChild(null);
		assertEquals("catalog", App.tab());
	}

	@Test
	public void theMainCategoriesShowOnceTheWorkerHasThem() throws Exception {
		// laid out while the server has not answered yet, the list shows them when they come
		final CountDownLatch answer = new CountDownLatch(1);
		// serverHolds makes each request wait on the latch before it is passed on to the service
		// on port 18080, so the screen is laid out while its categories are still outstanding.
		// Counting down after the launch lets the worker's answer through, and waitFor runs the
		// main looper until the GL view is attached.
		App.serverHolds(answer, () -> {
			final SectionCategory again = App.launch("catalog", SectionCategory.class);
			answer.countDown();
			App.waitFor(() -> again.mGLView.getParent() != null);
		});
		// Three rows, as many as the main categories the first test reads, show that the list took
		// up the late answer.
		assertEquals(3, SectionCategory.listcategories.getCount());
	}

	@Test
	public void backStepsUpAndCatalogReturnsToTheTop() {
		// The picks go Living, then Tables, then Coffee and side tables. Each back press rises one
		// level. The catalog button returns to the main categories and is then hidden.
		App.pick(0);
		App.pick(1);
		App.pick(0);
		catalog.findViewById(R.id.back_button).performClick();
		assertEquals(Arrays.asList("Coffee and side tables"), SectionCategory.subsubcategories);
		catalog.findViewById(R.id.back_button).performClick();
		assertEquals(Arrays.asList("Sofas", "Tables"), SectionCategory.subcategory);
		catalog.findViewById(R.id.catalog_button).performClick();
		assertEquals(Arrays.asList("Living", "Bedroom", "Office"), SectionCategory.category);
		assertEquals(View.INVISIBLE, catalog.findViewById(R.id.catalog_button).getVisibility());
	}

	@Test
	public void emptyLevelsSayNoDataFound() {
		// Row 2 is Office, a category with nothing under it.
		App.pick(2);
		assertEquals("No data found.", App.message());
		// OK starts the catalog again from its top
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// After OK the catalog's start of the hub is delivered. Because catalog is already the
		// current tab, the hub switches to home, drops the catalog screen and switches back, so
		// the tab is still catalog. The test therefore launches it again and waits for the three
		// categories before trying Bedroom.
		App.idle();
		App.deliver(catalog);
		assertEquals("catalog", App.tab());
		catalog = App.launch("catalog", SectionCategory.class);
		App.waitFor(() -> SectionCategory.category.size() == 3);
		App.pick(1);
		assertEquals(Arrays.asList("Beds", "Wardrobes"), SectionCategory.subcategory);
		App.pick(1);
		assertEquals("No data found.", App.message());
	}

	@Test
	public void aLevelThatFailsToLoadIsLeftEmpty() throws Exception {
		// Each level is reached normally, and only the last pick runs while every request gets a
		// 500, so that level's list stays empty. Back then returns to the level above before the
		// next level is tried.
		App.serverAnswers(500, () -> App.pick(0));
		assertTrue(SectionCategory.subcategory.isEmpty());
		catalog.findViewById(R.id.back_button).performClick();
		App.pick(0);
		App.serverAnswers(500, () -> App.pick(0));
		assertTrue(SectionCategory.subsubcategories.isEmpty());
		catalog.findViewById(R.id.back_button).performClick();
		App.pick(0);
		App.serverAnswers(500, () -> App.pick(0));
		assertTrue(SectionCategory.subsubcategoryimage.isEmpty());
	}

	@Test
	public void serverOrNetworkMissingIsSaid() throws Exception {
		// isConnected is called while the server answers 500. idle runs the looper so the alert it
		// leads to is shown. With no active network, isConnected returns false and the
		// no-connection alert follows.
		App.serverAnswers(500, () -> catalog.isConnected());
		App.idle();
		assertEquals("Server is not responding.", App.message());
		ConnectivityManager connectivity = (ConnectivityManager) catalog.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertTrue(!catalog.isConnected());
		App.idle();
		assertEquals("No internet connection.", App.message());
	}
}
