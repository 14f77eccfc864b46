/*
 * Reaches a product's details the way a user does. App starts the app, the catalog picks a
 * product, the catalog's start of the hub is delivered, and the details screen is launched from
 * its tab. The test then waits until its web view holds the table. Tests read the name,
 * description, image and the HTML table built from the product's size, rebuild the screen against
 * a failing server or no network, follow back and visualize to the tabs they return to, and check
 * what sharing writes and starts.
 */
package com.torrolix.interio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A chosen product's details, and sharing it by email. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {

	// chooses the furniture at these catalog rows; the hub then shows its details
	static ProductDetail details(int... rows) {
		App.start();
		App.deliver(App.catalog(rows));
		assertEquals("details", App.tab());
		return open();
	}

	/**
	 * Each call launches a new details screen, so statics changed since the last one, such as
	 * Home.layout or SectionCategory.imagepath, are read again.
	 */
	static ProductDetail open() {
		final ProductDetail detail = App.launch("details", ProductDetail.class);
		App.waitFor(() -> table(detail) != null);
		return detail;
	}

	static String table(ProductDetail detail) {
		WebView web = (WebView) detail.findViewById(R.id.webView);
		// getLastLoadData is null until the screen has put its table into the web view, which
		// keeps waitFor polling.
		return shadowOf(web).getLastLoadData() == null ? null : shadowOf(web).getLastLoadData().data;
	}

	@Test
	public void detailsShowTheChosenProduct() {
		ProductDetail detail = details(0, 0, 0, 0);
		assertEquals("Aster Sofa", ((TextView) detail.findViewById(R.id.txt)).getText().toString());
		assertEquals("Three seater sofa in soft grey fabric with a solid wood frame.",
				((TextView) detail.findViewById(R.id.txtdes)).getText().toString());
		// A width of 120 shows that the product's picture was decoded into the image view.
		assertEquals(120, ((BitmapDrawable) ((ImageView) detail.findViewById(R.id.image)).getDrawable()).getBitmap().getWidth());
		// no length ("00mm"): the table's third column is the depth
		assertTrue(table(detail).contains(">Depth</td>") && table(detail).contains("900mm"));
		assertFalse(table(detail).contains("Length"));
		assertTrue(table(detail).contains("#d01a6d"));
	}

	@Test
	public void tableShowsTheLengthWhenThereIsOneInBothForms() {
		ProductDetail detail = details(0, 0, 0, 1);
		assertTrue(table(detail).contains(">Length</td>") && table(detail).contains("1950mm"));
		assertFalse(table(detail).contains("Depth"));
		// An xlarge layout gives the table a 480px width and drops the colour that the normal
		// layout uses, while the length stays.
		Home.layout = "xlarge";
		detail = open();
		assertTrue(table(detail).contains("width='480px'") && table(detail).contains("1950mm"));
		assertFalse(table(detail).contains("#d01a6d"));
	}

	@Test
	public void anImageThatFailsToLoadIsNotShown() {
		// after a product whose image was shown, one whose image is not found
		details(0, 0, 0, 0);
		// Pointing imagepath at a picture the service does not have leaves the new screen with a
		// drawable holding no bitmap, rather than the previous product's image.
		SectionCategory.imagepath = "http://api.example/cms/images/Furniture/none.jpg";
		ProductDetail detail = open();
		assertNull(((BitmapDrawable) ((ImageView) detail.findViewById(R.id.image)).getDrawable()).getBitmap());
	}

	@Test
	public void serverOrNetworkMissingIsSaid() throws Exception {
		details(0, 0, 0, 0);
		// build is used so that only the launch itself runs against the 503 server. said searches
		// every dialog shown, not just the latest.
		App.serverAnswers(503, () -> App.build("details", ProductDetail.class));
		assertTrue(App.said("Server is not responding."));
		ConnectivityManager connectivity = (ConnectivityManager) App.hub.get().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		open();
		assertTrue(App.said("No internet connection."));
	}

	@Test
	public void visualizeAndBackReturnToTheVisualizeScreen() {
		ProductDetail detail = details(0, 0, 0, 0);
		// back12 finishes the screen and sets backproduct to 10. finishFromChild then pops
		// visualize, which the hub pushed when it showed details. The visual button also finishes
		// the screen, with count5 left at 1.
		detail.findViewById(R.id.back12).performClick();
		assertTrue(detail.isFinishing());
		assertEquals(10, Constant.backproduct);
		App.hub.get().finishFromChild(detail);
		assertEquals("visualize", App.tab());
		detail = open();
		detail.findViewById(R.id.visual).performClick();
		assertTrue(detail.isFinishing());
		assertEquals(1, Constant.count5);
	}

	@Test
	public void shareWritesTheImageAndOpensAnEmailChooser() {
		ProductDetail detail = details(0, 0, 0, 0);
		detail.findViewById(R.id.shar).performClick();
		// Sharing writes the product's picture under external storage, named after the product. It
		// then starts two intents: an HTML email with the attachment, and a chooser wrapping a
		// SEND_MULTIPLE intent.
		File image = new File(Environment.getExternalStorageDirectory(), "A.R. Furnitur/Aster Sofa.jpg");
		assertTrue(image.length() > 0);
		Intent email = shadowOf(detail).getNextStartedActivity();
		Intent chooser = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(Intent.ACTION_SEND_MULTIPLE, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
		assertEquals("text/html", email.getType());
		String body = email.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
		// The email body carries the same depth-only table as the screen, since this sofa has no
		// length.
		assertTrue(body.contains("Depth") && body.contains("900mm"));
		assertFalse(body.contains("Length"));
		// (the attachment list is cleared once started; Android has copied it by then, Robolectric has not)
		assertTrue(email.hasExtra(Intent.EXTRA_STREAM));
	}
}
