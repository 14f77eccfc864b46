/*
 * Catches System.exit with a security manager whose checkExit throws Exit and whose
 * checkPermission allows everything else. It is installed before each test and removed after.
 * assertEnds fails if the step returns normally. Otherwise it walks the cause chain, so an Exit
 * wrapped in other exceptions still counts.
 */
package com.torrolix.interio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.security.Permission;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The exit tab ends the process, and so does Home when stopped without finishing. */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {

	static class Exit extends SecurityException {
	}

	@Before
	@SuppressWarnings("removal")
	public void trapExit() {
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission permission) {
			}

			public void checkExit(int status) {
				throw new Exit();
			}
		});
	}

	@After
	@SuppressWarnings("removal")
	public void untrap() {
		System.setSecurityManager(null);
	}

	static void assertEnds(Runnable run) {
		try {
			run.run();
			fail("the process goes on");
		} catch (RuntimeException e) {
			Throwable cause = e;
			while (!(cause instanceof Exit) && cause.getCause() != null)
				cause = cause.getCause();
			assertEquals(Exit.class, cause.getClass());
		}
	}

	@Test
	public void theExitTabEndsTheProcess() {
		App.start();
		App.hub.get().getTabHost().setCurrentTabByTag("exit");
		assertEnds(() -> App.launch("exit", CloseApp.class));
	}

	@Test
	public void homeStoppedWithoutFinishingEndsTheProcess() {
		App.start();
		// build, not launch, keeps the controller so Home can be paused and stopped. Waiting for
		// the GL frame's child lets its setup finish first.
		final ActivityController<Home> home = App.build("home", Home.class);
		App.waitFor(() -> Home.glframe.getChildCount() > 0);
		assertEnds(() -> home.pause().stop());
	}
}
