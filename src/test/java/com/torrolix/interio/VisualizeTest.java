/*
 * Drives the VisualizeProduct screen, reached either with catalog rows chosen (product) or
 * straight from Home's tab (visit). Both start the app through App, and loaded then waits until
 * the activity's GL view has a parent. preview runs the camera Preview's surface callbacks by
 * hand, and tests call it before pressing the camera button. ok presses the latest dialog's
 * positive button and lets pending work run. Tests read the statics of HelloWorld,
 * SectionCategory, Constant and VisualizeProduct, which hold the chosen model, textures, flags and
 * captured images.
 */
package com.torrolix.interio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.threed.jpct.Object3D;
import com.threed.jpct.World;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The visualize screen. */
@RunWith(RobolectricTestRunner.class)
public class VisualizeTest {

	// the furniture at these catalog rows, chosen and shown on the visualize screen
	static VisualizeProduct product(int... rows) {
		App.start();
		// The rows go to App.catalog, and the result is delivered before the visualize tab is
		// launched, so the screen opens with that product chosen.
		App.deliver(App.catalog(rows));
		return loaded(App.launch("visualize", VisualizeProduct.class));
	}

	// the visualize tab opened from Home, with no product chosen
	static VisualizeProduct visit() {
		App.start();
		App.hub.get().getTabHost().setCurrentTabByTag("visualize");
		return loaded(App.launch("visualize", VisualizeProduct.class));
	}

	static VisualizeProduct loaded(final VisualizeProduct visualize) {
		// Tests wait for mGLView to be attached before they read HelloWorld's model.
		App.waitFor(() -> visualize.mGLView.getParent() != null);
		return visualize;
	}

	static ViewGroup fram(VisualizeProduct visualize) {
		return (ViewGroup) visualize.findViewById(R.id.preview);
	}

	static Preview preview(VisualizeProduct visualize) {
		// The Preview is read by field name; its surface callbacks run directly at 320x470, the
		// size the other tests give the screen too.
		Preview preview = (Preview) App.field(visualize, "preview");
		preview.surfaceCreated(preview.getHolder());
		preview.surfaceChanged(preview.getHolder(), 0, 320, 470);
		return preview;
	}

	static void ok() {
		// App.idle lets the work started by the click finish, so the next App.message sees its
		// result.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		App.idle();
	}

	@Test
	public void aCatalogProductIsFetchedAndLoadedOverThePreview() {
		VisualizeProduct visualize = product(0, 1, 0, 1);
		// Rows 0,1,0,1 pick a product with three textures, and its model URL is kept in
		// SectionCategory.model.
		assertEquals(3, SectionCategory.textures.size());
		assertEquals("http://api.example/cms/images/3DSModel/orbit.3ds", SectionCategory.model);
		assertEquals("BASE_TOP", HelloWorld.cube[0].getName());
		assertTrue(fram(visualize).getChildAt(0) instanceof Preview);
		assertEquals(View.VISIBLE, visualize.findViewById(R.id.backbt).getVisibility());
	}

	@Test
	public void textureCountsAndSuffixesSetTheParts() {
		// rows of products with 1, 2, 3, 4 and 6 textures, and the texture each part takes
		int[][] rows = { { 0, 0, 0, 0 }, { 0, 0, 0, 1 }, { 0, 1, 0, 1 }, { 0, 1, 0, 0 }, { 1, 0, 0, 0 } };
		int[][] parts = { { 0, 0, 0, 0, 0, 0 }, { 0, 1, 1, 1, 1, 1 }, { 0, 1, 2, 2, 2, 2 }, { 0, 1, 2, 3, 3, 3 },
				{ 0, 1, 2, 3, 4, 5 } };
		for (int p = 0; p < rows.length; p++) {
			VisualizeProduct visualize = product(rows[p]);
			Bitmap[] textur = { HelloWorld.textur1, HelloWorld.textur2, HelloWorld.textur3, HelloWorld.textur4,
					HelloWorld.textur5, HelloWorld.textur6 };
			for (int k = 0; k < 6; k++)
				assertSame(visualize.textureBitmaps.get(parts[p][k]), textur[k]);
			if (p == 0) {
				// no chrome anywhere: full ambient light
				HelloWorld.renderer.onSurfaceChanged(App.gl(0, 0), 320, 470);
				// Full ambient is 200, against the 100 Home gives when its chrome flag is set.
				assertEquals(200, ((World) App.field(visualize, "world")).getAmbientLight()[0]);
			}
			if (p == 2) {
				// orbit_legs_ch.jpg is the second texture: chrome, and that part is specular
				assertEquals("Yes", HelloWorld.chrome);
				assertEquals(1, HelloWorld.r);
				HelloWorld.renderer.onSurfaceChanged(App.gl(0, 0), 320, 470);
				// Part r is child r-1, so r at 1 makes child 0 specular and untextured, while
				// child 1 keeps texture2.
				assertTrue(HelloWorld.cube[0].getChildren().get(0).getSpecularLighting());
				assertEquals(null, HelloWorld.cube[0].getChildren().get(0).getTexture());
				assertEquals("texture2", HelloWorld.cube[0].getChildren().get(1).getTexture());
			}
			if (p == 3) {
				// crystal_shelf_bl.jpg is the fourth: see-through, and the product is transparent
				assertEquals(3, HelloWorld.t);
				HelloWorld.renderer.onSurfaceChanged(App.gl(0, 0), 320, 470);
				// t is 3, and after one rebuild the base has transparency 8 and istransparent is
				// back to No, so each request serves a single build.
				assertEquals(8, HelloWorld.cube[0].getTransparency());
				assertEquals("No", HelloWorld.istransparent);
			}
			if (p == 4) {
				// _ch at the third and _ch1 at the fourth
				assertEquals(2, HelloWorld.r);
				assertEquals(3, HelloWorld.z);
				HelloWorld.renderer.onSurfaceChanged(App.gl(0, 0), 320, 470);
				Object3D base = HelloWorld.cube[0];
				assertEquals("texture", base.getTexture());
				// r at 2 and z at 3 make children 1 and 2 specular, while child 3 and the textured
				// base stay matte, and the base keeps -1 transparency.
				assertTrue(base.getChildren().get(1).getSpecularLighting() && base.getChildren().get(2).getSpecularLighting());
				assertFalse(base.getChildren().get(3).getSpecularLighting());
				assertEquals(-1, base.getTransparency());
			}
		}
	}

	@Test
	public void aVisitWithoutAProductLoadsTheSofa() {
		VisualizeProduct visualize = visit();
		assertEquals("BASE_frame", HelloWorld.cube[0].getName());
		// The default sofa sets chrome2; the colours and back buttons are hidden because no
		// product was chosen.
		assertEquals("Yes", VisualizeProduct.chrome2);
		assertEquals(View.GONE, visualize.findViewById(R.id.colors_btn).getVisibility());
		assertEquals(View.GONE, visualize.findViewById(R.id.backbt).getVisibility());
	}

	@Test
	public void theCameraButtonTakesThePictureThatBecomesTheBackground() {
		VisualizeProduct visualize = visit();
		preview(visualize);
		visualize.findViewById(R.id.camra).performClick();
		// The photo is added as the preview frame's last child, so it is read from there.
		View photo = fram(visualize).getChildAt(fram(visualize).getChildCount() - 1);
		assertTrue(photo instanceof ImageView);
		assertSame(Constant.image2, ((BitmapDrawable) ((ImageView) photo).getDrawable()).getBitmap());
		assertTrue(VisualizeProduct.CaptureFlag);
		assertEquals(View.GONE, visualize.findViewById(R.id.camra).getVisibility());
	}

	@Test
	public void photosAreTurnedOnPhonesAndStretchedOnTablets() {
		VisualizeProduct visualize = visit();
		visualize.widthmob = 320;
		visualize.heightmob = 470;
		// widthmob and heightmob give a 320x470 phone screen; on the small layout a 200x100 photo
		// comes back 100x200, its sides swapped.
		Bitmap photo = visualize.getResizedBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888), 470, 320);
		assertEquals(100, photo.getWidth());
		assertEquals(200, photo.getHeight());
		Home.layout = "xlarge";
		photo = visualize.getResizedBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888), 470, 320);
		// With Home.layout set to xlarge, the same photo is stretched to the asked 320x470 instead
		// of turned.
		assertEquals(320, photo.getWidth());
		assertEquals(470, photo.getHeight());
	}

	@Test
	public void backgroundSwapsPreviewAndStill() {
		VisualizeProduct visualize = visit();
		View backchange = visualize.findViewById(R.id.backchange);
		backchange.performClick();
		// indexOfChild gives -1 for an absent view, so adding 1 and expecting 0 checks that the
		// preview has left the frame.
		assertEquals(0, fram(visualize).indexOfChild((View) App.field(visualize, "preview")) + 1);
		assertEquals(View.GONE, visualize.findViewById(R.id.camra).getVisibility());
		assertEquals(1, VisualizeProduct.backc);
		backchange.performClick();
		assertTrue(fram(visualize).indexOfChild((View) App.field(visualize, "preview")) >= 0);
		assertEquals(View.VISIBLE, visualize.findViewById(R.id.camra).getVisibility());
		assertEquals(0, VisualizeProduct.backc);

		// a captured photo leaves the frame with the preview's return, and stays out of the still
		preview(visualize);
		visualize.findViewById(R.id.camra).performClick();
		backchange.performClick();
		// After a capture, two toggles must bring the preview back without bringing the photo
		// along.
		backchange.performClick();
		for (int i = 0; i < fram(visualize).getChildCount(); i++)
			assertFalse(fram(visualize).getChildAt(i) instanceof ImageView);
	}

	@Test
	public void saveWritesTheCapturedImageOrSaysThereIsNone() {
		VisualizeProduct visualize = visit();
		visualize.findViewById(R.id.save_btn).performClick();
		assertEquals("Do you want to save the image?", App.message());
		// Confirming with nothing captured is refused with its own message.
		ok();
		assertEquals("Image not captured. First capture the image.", App.message());

		preview(visualize);
		visualize.findViewById(R.id.camra).performClick();
		visualize.findViewById(R.id.save_btn).performClick();
		// the GL thread's next frame is read into Constant._Glview, which the save then takes
		HelloWorld.renderer.onSurfaceChanged(App.gl(0, 0), 320, 470);
		HelloWorld.renderer.onDrawFrame(App.gl(0xFF000000, 0xFF11AA22));
		ok();
		assertEquals("Image saved successfully.", App.message());
		// Exactly one non-empty file is expected in this folder under external storage.
		File[] saved = new File(Environment.getExternalStorageDirectory(), "Acme.Decor. Furniture_Photos").listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].length() > 0);
	}

	@Test
	public void theProductStripIsFilledOnceAndATapLoadsThatProduct() {
		VisualizeProduct visualize = visit();
		ViewGroup strip = (ViewGroup) visualize.findViewById(R.id.horizontal_ChangeProduct);
		View change = visualize.findViewById(R.id.cange_btn);
		change.performClick();
		assertEquals(10, strip.getChildCount());
		change.performClick();
		change.performClick();
		// The strip is filled on the first press only: ten entries, and still ten after two more
		// presses.
		assertEquals(10, strip.getChildCount());
		// cube is cleared so that waitFor below can tell when the tapped product's model has
		// loaded.
		HelloWorld.cube = null;
		strip.getChildAt(2).performClick();
		App.waitFor(() -> HelloWorld.cube != null && visualize.mGLView.getParent() != null);
		// the dresser: its model, and chrome for its third part
		assertEquals("GAMA_mirr", HelloWorld.cube[2].getName());
		assertEquals(R.drawable.chrome, shadowOf(HelloWorld.textur3).getCreatedFromResId());
		// texture2 is built from textur3, so each textureN comes from textur(N+1); here that
		// bitmap is the chrome drawable.
		assertSame(HelloWorld.textur3, shadowOf(HelloWorld.texture2.getBitmap()).getCreatedFromBitmap());
	}

	@Test
	public void aSixTextureProductFromTheStripTakesAllSix() {
		VisualizeProduct visualize = product(1, 0, 0, 0);
		visualize.findViewById(R.id.cange_btn).performClick();
		ViewGroup strip = (ViewGroup) visualize.findViewById(R.id.horizontal_ChangeProduct);
		HelloWorld.cube = null;
		// Rows 1,0,0,0 give the six-texture product, and the first strip entry loads the Regal
		// Bed, whose texture4 and texture5 come from textur5 and textur6.
		strip.getChildAt(0).performClick();
		App.waitFor(() -> HelloWorld.cube != null && visualize.mGLView.getParent() != null);
		assertSame(HelloWorld.textur5, shadowOf(HelloWorld.texture4.getBitmap()).getCreatedFromBitmap());
		assertSame(HelloWorld.textur6, shadowOf(HelloWorld.texture5.getBitmap()).getCreatedFromBitmap());
		assertEquals("Regal Bed", Constant.prodtitle);
	}

	@Test
	public void toolsSlideOutAndBackAndHelpOpens() {
		VisualizeProduct visualize = visit();
		visualize.findViewById(R.id.open_btn).performClick();
		assertEquals(View.VISIBLE, visualize.findViewById(R.id.close_btn).getVisibility());
		// Save is disabled while the tool panel is out, and closing the panel enables it again.
		assertFalse(visualize.findViewById(R.id.save_btn).isEnabled());
		visualize.findViewById(R.id.close_btn).performClick();
		assertTrue(visualize.findViewById(R.id.save_btn).isEnabled());
		visualize.findViewById(R.id.help_btn).performClick();
		AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
		help.findViewById(R.id.closebtn).performClick();
		assertFalse(help.isShowing());
	}

	@Test
	public void coloursShowTheDetailsOfTheProductBeingVisualized() {
		VisualizeProduct visualize = product(0, 0, 0, 1);
		visualize.findViewById(R.id.colors_btn).performClick();
		// The colours button starts another activity; waitFor holds until its intent is queued,
		// and homePager 5 is the value the details tab shows.
		App.waitFor(() -> shadowOf(visualize).peekNextStartedActivity() != null);
		assertEquals(5, SectionCategory.homePager);
		// Delivering the started intent moves the hub to the details tab, which has read the
		// product's length.
		App.deliver(visualize);
		assertEquals("details", App.tab());
		assertEquals("1950mm", SectionCategory.lengthvalues);
	}
}
