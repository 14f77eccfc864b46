package com.torrolix.interio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ListView;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.IntBuffer;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import example.service.XmlService;

/**
 * Plays the parts of the host that Robolectric lacks: the tab host launching its screens, the GL
 * thread calling a renderer, and time for the app's own worker threads.
 */
class App {

	/**
	 * The tab host itself; the screens are built apart from it by build().
	 */
	static ActivityController<TorrolixInterioActivity> hub;
	// the screen shown last: the tab host pauses it when it shows another tab
	static ActivityController<? extends Activity> shown;

	// the requests that the app made on its main thread, as host and path
	static final List<String> onMainThread = new CopyOnWriteArrayList<String>();

	// starts the service stand-in and the app, then launches Home from the first tab
	static Home start() {
		XmlService.start();
		// Emptied so that only requests from this start on are noted.
		onMainThread.clear();
		// the proxy setting as the JVM's own selector reads it, noting the main thread's requests
		ProxySelector.setDefault(new ProxySelector() {
			public List<java.net.Proxy> select(URI uri) {
				// Requests from worker threads are not noted.
				if (Looper.getMainLooper().isCurrentThread())
					onMainThread.add(uri.getHost() + uri.getPath());
				// The port is read on every request, so serverAnswers can send requests elsewhere
				// while it runs. http.proxyPort must be set, or unboxing the null it gives throws.
				return Collections.singletonList(new java.net.Proxy(java.net.Proxy.Type.HTTP,
						new InetSocketAddress("127.0.0.1", Integer.getInteger("http.proxyPort"))));
			}

			public void connectFailed(URI uri, SocketAddress address, IOException e) {
			}
		});
		// Done before the hub is built, so a test does not see statics left over from the one
		// before.
		newProcess();
		shown = null;
		hub = Robolectric.buildActivity(TorrolixInterioActivity.class).setup();
		Home home = launch("home", Home.class);
		// Home counts as ready once its GL frame has a child.
		waitFor(() -> Home.glframe.getChildCount() > 0);
		return home;
	}

	/**
	 * Filled on the first start only and reused afterwards, so the first start must come before
	 * anything changes these statics.
	 */
	private static Map<Field, Object> initial;

	// the app's static fields as a new process has them
	private static void newProcess() {
		try {
			if (initial == null) {
				initial = new HashMap<Field, Object>();
				// Only these classes are reset. Final fields are skipped because set() cannot
				// change them.
				for (Class<?> type : new Class<?>[] { Constant.class, HelloWorld.class, HelloWorld2.class, Home.class,
						SectionCategory.class, VisualizeProduct.class, ProductDetail.class, Preview.class })
					for (Field field : type.getDeclaredFields())
						if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
							field.setAccessible(true);
							initial.put(field, field.get(null));
						}
			}
			for (Map.Entry<Field, Object> entry : initial.entrySet())
				entry.getKey().set(null, entry.getValue());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	// launches the screen that a tab of the hub holds, as the tab host does when it shows the tab
	static <T extends Activity> ActivityController<T> build(String tag, Class<T> screen) {
		// The same intent the tab host would start. A tag whose screen is a different class fails
		// here.
		Intent intent = shadowOf(shadowOf(hub.get().getTabHost()).getSpecByTag(tag)).getContentAsIntent();
		if (!intent.getComponent().getClassName().equals(screen.getName()))
			throw new AssertionError(tag + " holds " + intent.getComponent());
		// A screen that is already finishing is not paused again.
		if (shown != null && !shown.get().isFinishing())
			shown.pause();
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		shown = controller;
		return controller;
	}

	static <T extends Activity> T launch(String tag, Class<T> screen) {
		return build(tag, screen).get();
	}

	static String tab() {
		return hub.get().getTabHost().getCurrentTabTag();
	}

	// hands a screen's start of the hub to it, as Android does for a singleTop activity
	static void deliver(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// onNewIntent reads SectionCategory.homePager. The screen must have started the hub, or
		// there is no intent to deliver.
		hub.newIntent(intent);
	}

	// runs the main looper until the app's worker threads have given what is asked
	static void waitFor(Callable<Boolean> done) {
		// Gives up after 20 s of wall time. Each round advances the looper clock 50 ms, then
		// sleeps 20 ms of real time so worker threads can run.
		long end = System.currentTimeMillis() + 20000;
		try {
			while (true) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
				// Checked after idling, so results the workers posted to the main thread have
				// already been applied.
				if (done.call())
					return;
				if (System.currentTimeMillis() > end)
					throw new AssertionError("timed out");
				Thread.sleep(20);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	// opens the catalog tab and picks a row at each level given
	static SectionCategory catalog(int... rows) {
		// Switched first, so the hub's current tab matches the screen launched.
		hub.get().getTabHost().setCurrentTabByTag("catalog");
		final SectionCategory catalog = launch("catalog", SectionCategory.class);
		waitFor(() -> catalog.mGLView.getParent() != null);
		for (int row : rows)
			pick(row);
		return catalog;
	}

	static void pick(int row) {
		ListView list = SectionCategory.listcategories;
		// The rows must be laid out before one can be clicked. row indexes the level currently
		// listed.
		shadowOf(list).populateItems();
		shadowOf(list).performItemClick(row);
	}

	// the message of the alert shown last
	static String message() {
		// An alert must have been shown already.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	// whether an alert with this message has been shown
	static boolean said(String message) {
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			if (dialog instanceof AlertDialog && message.equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage())))
				return true;
		return false;
	}

	// runs what is given while the web services answer every request with status
	static void serverAnswers(final int status, Runnable run) throws IOException {
		serverAnswers(new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				// A length of -1 sends no body.
				exchange.sendResponseHeaders(status, -1);
				exchange.close();
			}
		}, run);
	}

	// runs what is given while the web services give their answers only once released
	static void serverHolds(final CountDownLatch released, Runnable run) throws IOException {
		serverAnswers(new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				try {
					// Each request waits on the server's thread until the latch is released.
					released.await();
				} catch (InterruptedException e) {
					throw new IOException(e);
				}
				// Forwarded through 18080, so the answer is the usual one, only delayed.
				HttpURLConnection service = (HttpURLConnection) exchange.getRequestURI().toURL().openConnection(
						new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 18080)));
				byte[] body = service.getInputStream().readAllBytes();
				exchange.sendResponseHeaders(service.getResponseCode(), body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		}, run);
	}

	private static void serverAnswers(HttpHandler handler, Runnable run) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18081), 0);
		server.createContext("/", handler);
		server.start();
		// Requests made while run runs go to this server instead of 18080.
		System.setProperty("http.proxyPort", "18081");
		try {
			run.run();
		} finally {
			// Restored even if run throws, so later tests reach 18080 again.
			System.setProperty("http.proxyPort", "18080");
			server.stop(0);
		}
	}

	static void idle() {
		// One round of idling: 50 ms of looper time.
		waitFor(() -> true);
	}

	// a finger gesture event: action, then x and y of each pointer
	static MotionEvent touch(int action, float... xy) {
		// An odd trailing value is ignored. Example: touch(ACTION_DOWN, 10, 20) gives one pointer,
		// id 0, at (10, 20).
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// Times, meta state, buttons, device, edges, source and flags are all 0; both precisions
		// are 1.
		return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	static Object field(Object owner, String name) {
		try {
			Class<?> type = owner.getClass();
			// Walks up the superclasses. A name found nowhere ends, past Object, in a
			// RuntimeException.
			while (true) {
				try {
					java.lang.reflect.Field field = type.getDeclaredField(name);
					field.setAccessible(true);
					return field.get(owner);
				} catch (NoSuchFieldException e) {
					type = type.getSuperclass();
				}
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	// a GL10 for the renderer's calls; glReadPixels gives the first row read the value first
	// and every other pixel the value pixel
	static GL10 gl(final int first, final int pixel) {
		// Every call other than glReadPixels does nothing and returns null. A call whose return
		// type is primitive therefore throws on unboxing.
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						if (method.getName().equals("glReadPixels")) {
							// glReadPixels(x, y, width, height, format, type, pixels). Example:
							// width 4 and 8 ints give first in 0–3 and pixel in 4–7.
							IntBuffer buffer = (IntBuffer) args[6];
							int width = (Integer) args[2];
							while (buffer.hasRemaining())
								buffer.put(buffer.position() < width ? first : pixel);
						}
						return null;
					}
				});
	}
}
