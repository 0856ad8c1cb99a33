/*
 * Command-line entry that runs the app inside Robolectric and reports one screen. main turns its
 * arguments into system properties and starts a local server answering 200 when no probe address
 * is given. It then runs the start test through JUnit, prints each failure's trace, and exits 0 on
 * success or 1 on failure. The test keeps a stack of activity controllers with the current screen
 * on top and replays each tap against the top activity or its showing dialog. It pushes screens
 * that taps start, pops those that finish, then draws and prints the final screen.
 */
package com.galvilin.india;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The start. Robolectric hosts the app here as Android would: this opens FreefireActivity with
 * the extras "Screen" and "Image" from its first two arguments, taps the views that the third
 * names in turn (comma-separated id names; "name:2" is the third such view shown;
 * "android:id/button1" is a framework id), following the screens they open and close, then
 * saves a PNG of the screen to target/start.png and prints what shows. pom.xml seeds the
 * database stand-in from stubs/database.json and signs the stand-in user in. The probe asks a
 * local server that answers, unless "requestnetwork.base" points it elsewhere.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class Launcher {

	public static void main(String[] args) throws Exception {
		// The test cannot take arguments, so they reach it as system properties.
		System.setProperty("launcher.screen", args[0]);
		System.setProperty("launcher.image", args[1]);
		// The tap list is optional; an empty string makes the loop do nothing.
		System.setProperty("launcher.tap", args.length > 2 ? args[2] : "");
		if (System.getProperty("requestnetwork.base", "").isEmpty()) {
			HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", exchange -> {
				exchange.sendResponseHeaders(200, -1);
				exchange.close();
			});
			server.start();
			System.setProperty("requestnetwork.base", "http://127.0.0.1:" + server.getAddress().getPort());
		}
		Result result = JUnitCore.runClasses(Launcher.class);
		result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
		screens.push(Robolectric.buildActivity(FreefireActivity.class, new Intent(RuntimeEnvironment.getApplication(), FreefireActivity.class)
				.putExtra("Screen", System.getProperty("launcher.screen"))
				.putExtra("Image", System.getProperty("launcher.image"))).setup());
		settle();
		for (String tap : System.getProperty("launcher.tap").split(",")) {
			if (tap.isEmpty()) {
				continue;
			}
			// Splits only at a colon followed by digits to the end: "button2:2" gives button2 and
			// 2, while "android:id/button1" stays whole.
			String[] name = tap.split(":(?=\\d+$)");
			Activity activity = screens.peek().get();
			// A name holding "/" is looked up as a full resource name, and others as an id in the
			// app's package; an unknown name gives 0.
			int id = name[0].contains("/") ? activity.getResources().getIdentifier(name[0], null, null)
					: activity.getResources().getIdentifier(name[0], "id", activity.getPackageName());
			// The skip count sits in a one-element array so every recursive call of find shares
			// and lowers it.
			View view = find(top(activity), id, new int[] {name.length > 1 ? Integer.parseInt(name[1]) : 0});
			if (view == null) {
				throw new IllegalStateException("No view " + tap + " shows");
			}
			System.out.println("tap " + tap + (view.isEnabled() ? "" : " (disabled: nothing happens)"));
			// A disabled view is reported but not clicked, as a real tap would do nothing.
			if (view.isEnabled()) {
				view.performClick();
			}
			settle();
			Intent started = shadowOf(activity).getNextStartedActivity();
			if (started != null) {
				System.out.println("started " + started);
				// An intent without a component, such as a link to view, is printed but not
				// followed.
				if (started.getComponent() != null) {
					// The covered screen is paused and stopped before the new one starts, as on a
					// device.
					screens.peek().pause().stop();
					screens.push(Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup());
					settle();
				}
			}
			// Pops each finishing screen, such as JoinActivity after a join, and resumes the one
			// beneath it.
			while (screens.peek().get().isFinishing()) {
				screens.pop().pause().stop().destroy();
				screens.peek().restart().start().resume();
				settle();
			}
			if (ShadowToast.getLatestToast() != null) {
				System.out.println("toast " + ShadowToast.getTextOfLatestToast());
				// Reset so the next tap reports only its own toast.
				ShadowToast.reset();
			}
		}
		Activity activity = screens.peek().get();
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		screen.draw(canvas);
		View top = top(activity);
		if (top != screen) {
			// A showing dialog has its own window, so it is drawn again, centred, over the screen
			// image.
			canvas.translate((screen.getWidth() - top.getWidth()) / 2f, (screen.getHeight() - top.getHeight()) / 2f);
			top.draw(canvas);
		}
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen " + activity.getClass().getSimpleName());
		print(screen);
		if (top != screen) {
			System.out.println("dialog");
			print(top);
		}
		System.out.println("saved target/start.png");
	}

	/** Runs what the main looper holds for a while, so that threads and timers can answer. */
	private static void settle() throws InterruptedException {
		// 30 passes of 50 ms, about 1.5 s.
		for (int i = 0; i < 30; i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(50);
		}
	}

	private static View top(Activity activity) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
	}

	private static View find(View view, int id, int[] skip) {
		// The search is pre-order and depth-first. With skip 2, the first two shown matches lower
		// it to 1 and then 0, and the third is returned. Views that are not shown are passed over
		// without counting.
		if (view.getId() == id && view.isShown() && skip[0]-- == 0) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), id, skip);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Prints each shown text on a line, and each shown list row as one line. */
	private static void print(View view) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof ListView) {
			// Only rows the list has laid out are its children, so this prints the visible rows.
			for (int i = 0; i < ((ListView) view).getChildCount(); i++) {
				StringBuilder row = new StringBuilder();
				texts(((ListView) view).getChildAt(i), row);
				if (row.length() > 0) {
					System.out.println("  row:" + row);
				}
			}
		} else if (view instanceof TextView) {
			if (((TextView) view).length() > 0) {
				System.out.println("  " + ((TextView) view).getText());
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	private static void texts(View view, StringBuilder row) {
		if (view instanceof TextView && view.isShown()) {
			// Each shown text adds a space and its content, in view-tree order.
			row.append(" ").append(((TextView) view).getText());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			texts(((ViewGroup) view).getChildAt(i), row);
		}
	}
}
