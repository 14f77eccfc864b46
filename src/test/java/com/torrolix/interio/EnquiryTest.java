package com.torrolix.interio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import example.service.XmlService;

/** The enquiry form, opened from a product's details. */
@RunWith(RobolectricTestRunner.class)
public class EnquiryTest {

	ShareEnquery enquiry;

	@Before
	public void openFromDetails() {
		// The click's start of the hub is waited for, since it is not there straight after the
		// click. Delivering it shows enquiry without rebuilding it and pushes details onto
		// cameFrom, which is why back later returns to details.
		final ProductDetail detail = DetailTest.details(0, 0, 0, 0);
		detail.findViewById(R.id.enquir).performClick();
		App.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
		assertEquals(6, SectionCategory.homePager);
		App.deliver(detail);
		assertEquals("enquiry", App.tab());
		enquiry = App.launch("enquiry", ShareEnquery.class);
	}

	void type(int id, String text) {
		((EditText) enquiry.findViewById(id)).setText(text);
	}

	String text(int id) {
		return ((EditText) enquiry.findViewById(id)).getText().toString();
	}

	void fill() {
		type(R.id.First_Name, "Asha");
		type(R.id.Last_Name, "Rao");
		type(R.id.enquirycomment, "Is the sofa in stock?");
		type(R.id.pincode, "400001");
		type(R.id.Emailid, "asha@example.com");
		type(R.id.MobNo, "9876543210");
	}

	void submit() {
		enquiry.findViewById(R.id.Submit).performClick();
		App.idle();
	}

	@Test
	public void aFilledFormIsSentMailedAndCleared() {
		// Sizes are taken first, so this send's entries are read at those indexes, past any that
		// are already recorded.
		int sent = XmlService.enquiries.size();
		final int mailed = XmlService.mails.size();
		fill();
		submit();
		App.waitFor(() -> App.said("Your enquiry has been sent successfully."));
		Map<String, String> last = XmlService.enquiries.get(sent);
		assertEquals("Asha", last.get("FirstName"));
		assertEquals("Is the sofa in stock?", last.get("enquirycomment"));
		// Country is sent although the test never types it.
		assertEquals("India", last.get("Country"));
		// the mail goes out from a worker, not the main thread
		App.waitFor(() -> XmlService.mails.size() > mailed);
		assertEquals("Asha", XmlService.mails.get(mailed).get("FirstName"));
		assertFalse(App.onMainThread.contains("enquiry-service.example/service/service.asmx/SendMail"));
		assertEquals("", text(R.id.First_Name));
		assertEquals("", text(R.id.MobNo));
	}

	@Test
	public void fieldsAreAskedForInTheFormsOrder() {
		// Each step fills the field named by the step before, with none for the first, and expects
		// the next message. Two expected messages begin with a space, exactly as shown. Mobile
		// gets 5 digits and email gets "asha", so once all fields are filled the length check
		// fails first. After a 10-digit number, only the email's form is left to fail.
		String[][] steps = { { null, "Please enter first name." }, { "First_Name", "Please enter last name." },
				{ "Last_Name", " Please enter your enquiry." }, { "enquirycomment", "Please enter pincode." },
				{ "pincode", "Please enter email id." }, { "Emailid", " Please enter mobile no." },
				{ "MobNo", "Mobile No. must be 10 digit." } };
		for (String[] step : steps) {
			if (step[0] != null)
				type(enquiry.getResources().getIdentifier(step[0], "id", enquiry.getPackageName()),
						step[0].equals("MobNo") ? "98765" : step[0].equals("Emailid") ? "asha" : "x");
			submit();
			assertEquals(step[1], App.message());
		}
		type(R.id.MobNo, "9876543210");
		submit();
		assertEquals("Please enter valid email id.", App.message());
	}

	@Test
	public void aFailingServerOrNoNetworkIsSaid() throws Exception {
		// a send that succeeded before does not make a failing one look sent
		fill();
		submit();
		App.waitFor(() -> App.said("Your enquiry has been sent successfully."));
		fill();
		// The alert is waited for inside the block, so the 500 server is still answering when the
		// worker's request arrives. The fields keep their text after the failure.
		App.serverAnswers(500, () -> {
			submit();
			App.waitFor(() -> App.said("Server is not responding.Please try again."));
		});
		assertEquals("Asha", text(R.id.First_Name));
		ConnectivityManager connectivity = (ConnectivityManager) enquiry.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no default network, the message appears as soon as submit has run.
		shadowOf(connectivity).setDefaultNetworkActive(false);
		submit();
		assertEquals("Please check your network connection.", App.message());
	}

	@Test
	public void resetClearsAndBackLeaves() {
		fill();
		// Reset empties the fields. backenquery finishes the form, and finishFromChild pops the
		// details tab pushed on the way in.
		enquiry.findViewById(R.id.Reset).performClick();
		assertEquals("", text(R.id.First_Name));
		assertEquals("", text(R.id.pincode));
		enquiry.findViewById(R.id.backenquery).performClick();
		assertTrue(enquiry.isFinishing());
		App.hub.get().finishFromChild(enquiry);
		assertEquals("details", App.tab());
	}
}
