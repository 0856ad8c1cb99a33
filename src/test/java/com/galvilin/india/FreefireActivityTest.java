/*
 * Robolectric tests of the match list screen, FreefireActivity. Each test reseeds the "FreeFire"
 * node with seven matches, clears "Sliders", and opens the screen for a category through an
 * intent. It then runs the main looper so that database callbacks and posted work take effect.
 * Finally it reads rows back from the list adapters and checks text, visibility, dialogs and
 * started intents. The helpers here are static and are reused by MatchScreensTest.
 */
package com.galvilin.india;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class FreefireActivityTest {

	/**
	 * Tab background colours that assertTab expects for the selected tab and for the others.
	 */
	static final int RED = 0xFFD50000;
	static final int GREY = 0xFF9E9E9E;
	/**
	 * Address of the local answering server; null until the first seed starts it, then reused by
	 * later seeds.
	 */
	static String answering;

	/**
	 * Category BR holds every kind of row; c is over full; d is full and joined by u1. The probe
	 * asks a local server that answers.
	 */
	@Before
	public void seed() throws Exception {
		if (answering == null) {
			// Port 0 lets the system pick a free port, which is read back below.
			HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", exchange -> {
				// Status 204 with length -1 sends an answer with no body.
				exchange.sendResponseHeaders(204, -1);
				exchange.close();
			});
			server.start();
			answering = "http://127.0.0.1:" + server.getAddress().getPort();
		}
		// The tests treat u1 as the signed-in user: match d is marked joined by u1, and joining
		// writes a "u1" child.
		System.setProperty("firebase.auth.uid", "u1");
		// Sends every RequestNetwork call to the local server in place of the host in the address.
		System.setProperty("requestnetwork.base", answering);
		HashMap<String, Object> matches = new LinkedHashMap<>();
		matches.put("a", match("a", "BR", "Macth", "12", "48", "0"));
		matches.put("b", match("b", "BR", "Macth", "48", "48", "20"));
		matches.put("c", match("c", "BR", "Macth", "50", "48", "20"));
		matches.put("d", match("d", "BR", "Macth", "48", "48", "20"));
		((HashMap<String, Object>) matches.get("d")).put("u1", "True");
		((HashMap<String, Object>) matches.get("d")).put("Room ID", "R-77");
		matches.put("e", match("e", "BR", "Coming", "0", "48", "10"));
		matches.put("f", match("f", "BR", "Result", "48", "48", "10"));
		matches.put("g", match("g", "CS", "Macth", "1", "8", "10"));
		// setValue replaces the whole node, so edits made by an earlier test do not carry over.
		ref("FreeFire").setValue(matches);
		// Removing the slider data lets each test start with no stored slides.
		ref("Sliders").removeValue();
	}

	static DatabaseReference ref(String path) {
		return FirebaseDatabase.getInstance().getReference(path);
	}

	static HashMap<String, Object> match(String key, String category, String state, String joined, String need, String fee) {
		HashMap<String, Object> match = new HashMap<>();
		match.put("Macth Key", key);
		match.put("Category", category);
		match.put("Macth", state);
		match.put("Joined", joined);
		match.put("Player Need", need);
		match.put("Entry Fee", fee);
		match.put("Room ID", "False");
		// Each text field gets its own name plus the key, such as "Macth Title a", so assertions
		// can tell records apart.
		for (String field : new String[] {"Macth Title", "Going Time", "Total Prize", "Per Kill", "Type", "Board No", "One", "Two", "Three", "Four", "Five", "Six", "Full Results"}) {
			match.put(field, field + " " + key);
		}
		return match;
	}

	/**
	 * Builds without starting, so a test can drive the lifecycle itself.
	 */
	static ActivityController<FreefireActivity> build(String screen) {
		return Robolectric.buildActivity(FreefireActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), FreefireActivity.class).putExtra("Screen", screen).putExtra("Image", "game_icon"));
	}

	static FreefireActivity open(String screen) {
		// setup runs create, start and resume; the idle then runs work the screen posted to the
		// main looper.
		ActivityController<FreefireActivity> controller = build(screen).setup();
		ShadowLooper.idleMainLooper();
		return controller.get();
	}

	static void await(BooleanSupplier condition) throws InterruptedException {
		// Polls up to 200 times with 50 ms sleeps, about 10 s in all, idling the looper each time
		// so results posted from other threads can run; the final assert fails the test if the
		// condition never held.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(condition.getAsBoolean());
	}

	/** The rows of a list that show, made by its adapter as the list makes them. */
	static List<View> rows(FreefireActivity activity, int list) {
		ListView view = activity.findViewById(list);
		ListAdapter adapter = view.getAdapter();
		List<View> rows = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// A null convertView makes the adapter build a fresh row each time.
			View row = adapter.getView(i, null, view);
			// Rows whose BG1 view is not visible are left out, so counts and titles match what a
			// user sees.
			if (row.findViewById(R.id.BG1).getVisibility() == View.VISIBLE) {
				rows.add(row);
			}
		}
		return rows;
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static List<String> titles(FreefireActivity activity, int list) {
		List<String> titles = new ArrayList<>();
		for (View row : rows(activity, list)) {
			titles.add(text(row, R.id.TITLE));
		}
		return titles;
	}

	static View row(FreefireActivity activity, int list, String key) {
		for (View row : rows(activity, list)) {
			if (text(row, R.id.TITLE).equals("Macth Title " + key)) {
				return row;
			}
		}
		// Null when no shown row has that title, for example after the record is renamed.
		return null;
	}

	@Test
	public void opensOnTheCategorysMatchesWithTheirTextBound() {
		FreefireActivity activity = open("BR");
		assertEquals(List.of("Macth Title a", "Macth Title b", "Macth Title c", "Macth Title d"), titles(activity, R.id.Macth));
		assertTab(activity, R.id.linear3, R.id.Macth);
		View a = row(activity, R.id.Macth, "a");
		assertEquals("Going Time a", text(a, R.id.TIME));
		assertEquals("₹Total Prize a", text(a, R.id.TOTAL_PRIZE));
		assertEquals("₹Per Kill a", text(a, R.id.PER_KILL));
		// Match a's fee "0" shows as "Free", while b's "20" gets the rupee sign.
		assertEquals("Free", text(a, R.id.ENTRY_FEE));
		assertEquals("₹20", text(row(activity, R.id.Macth, "b"), R.id.ENTRY_FEE));
		assertEquals("Type a", text(a, R.id.ENTRY_TYPE));
		assertEquals("Board No a", text(a, R.id.BOARD_NO));
		assertEquals("12/48", text(a, R.id.SOLD_JOIN));
		ProgressBar progress = a.findViewById(R.id.Progress);
		// The bar's range is Player Need and its value is Joined: 12 of 48.
		assertEquals(48, progress.getMax());
		assertEquals(12, progress.getProgress());
		assertEquals(View.GONE, a.findViewById(R.id.button1).getVisibility());
		assertEquals(List.of("Macth Title g"), titles(open("CS"), R.id.Macth));
	}

	@Test
	public void joinButtonShowsJoinMaxOrJoined() {
		FreefireActivity activity = open("BR");
		// a has room at 12 of 48. b is at 48 of 48 and c is past it at 50, so both show MAX. d is
		// full but joined by u1, and JOINED wins.
		String[][] expected = {{"a", "JOIN"}, {"b", "MAX"}, {"c", "MAX"}, {"d", "JOINED"}};
		for (String[] row : expected) {
			Button join = row(activity, R.id.Macth, row[0]).findViewById(R.id.button2);
			// The key is the assertion message, so a failure names the row.
			assertEquals(row[0], row[1], join.getText().toString());
			// Only a JOIN button is enabled.
			assertEquals(row[0], row[1].equals("JOIN"), join.isEnabled());
		}
	}

	private static void assertTab(FreefireActivity activity, int tab, int list) {
		// Each tab is paired with its list; exactly the chosen tab is red and exactly its list is
		// visible.
		for (int[] pair : new int[][] {{R.id.linear3, R.id.Macth}, {R.id.linear4, R.id.Upcoming}, {R.id.linear5, R.id.Result}}) {
			assertEquals(pair[0] == tab ? RED : GREY, ((GradientDrawable) activity.findViewById(pair[0]).getBackground()).getColor().getDefaultColor());
			assertEquals(pair[1] == list ? View.VISIBLE : View.GONE, activity.findViewById(pair[1]).getVisibility());
		}
	}

	@Test
	public void tabsShowOnlyTheirListAndPaintThemselvesRed() {
		FreefireActivity activity = open("BR");
		activity.findViewById(R.id.linear4).performClick();
		assertTab(activity, R.id.linear4, R.id.Upcoming);
		activity.findViewById(R.id.linear5).performClick();
		assertTab(activity, R.id.linear5, R.id.Result);
		activity.findViewById(R.id.linear3).performClick();
		assertTab(activity, R.id.linear3, R.id.Macth);
	}

	@Test
	public void upcomingAndResultRowsShowTheirButtons() {
		FreefireActivity activity = open("BR");
		assertEquals(List.of("Macth Title e"), titles(activity, R.id.Upcoming));
		View upcoming = rows(activity, R.id.Upcoming).get(0);
		assertEquals(View.GONE, upcoming.findViewById(R.id.button2).getVisibility());
		assertEquals(View.GONE, upcoming.findViewById(R.id.BUTTON_BG).getVisibility());
		assertEquals(View.GONE, upcoming.findViewById(R.id.button1).getVisibility());
		assertEquals(List.of("Macth Title f"), titles(activity, R.id.Result));
		View result = rows(activity, R.id.Result).get(0);
		assertEquals(View.VISIBLE, result.findViewById(R.id.DETAILS).getVisibility());
		assertEquals(View.VISIBLE, result.findViewById(R.id.button1).getVisibility());
		assertEquals(View.GONE, result.findViewById(R.id.button2).getVisibility());
		assertEquals(View.GONE, result.findViewById(R.id.ROOMID).getVisibility());
	}

	@Test
	public void listFollowsRecordsAddedChangedAndRemoved() {
		FreefireActivity activity = open("BR");
		ref("FreeFire/a/Macth Title").setValue("Renamed");
		// A new record h in the same category and state should be appended to the list.
		ref("FreeFire/h").setValue(match("h", "BR", "Macth", "0", "48", "0"));
		// One idle lets the database listeners update the adapter before it is read.
		ShadowLooper.idleMainLooper();
		// Renaming changes a's title in place rather than moving the row.
		assertEquals(List.of("Renamed", "Macth Title b", "Macth Title c", "Macth Title d", "Macth Title h"), titles(activity, R.id.Macth));
		ref("FreeFire/b").removeValue();
		ShadowLooper.idleMainLooper();
		assertEquals(List.of("Renamed", "Macth Title c", "Macth Title d", "Macth Title h"), titles(activity, R.id.Macth));
	}

	@Test
	public void roomInfoShowsOnlyForAJoinedMatchWithARoom() {
		FreefireActivity activity = open("BR");
		row(activity, R.id.Macth, "a").findViewById(R.id.ROOMID).performClick();
		// Match a has Room ID "False" and is not joined by u1, so no dialog appears.
		assertNull(ShadowDialog.getLatestDialog());
		row(activity, R.id.Macth, "d").findViewById(R.id.ROOMID).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("ROOM INFO", shadowOf(dialog).getTitle().toString());
		assertEquals("R-77", shadowOf(dialog).getMessage().toString());
		// The positive button copies the room ID to the clipboard and shows a "Copied" toast.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("R-77", ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("Copied", ShadowToast.getTextOfLatestToast());
		dialog.dismiss();
		// Setting Room ID back to "False" should stop the dialog; the latest dialog is then the
		// dismissed one, so it reads as not showing.
		ref("FreeFire/d/Room ID").setValue("False");
		ShadowLooper.idleMainLooper();
		row(activity, R.id.Macth, "d").findViewById(R.id.ROOMID).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void prizeDialogShowsThePrizesAndI2ClosesIt() {
		FreefireActivity activity = open("BR");
		row(activity, R.id.Macth, "a").findViewById(R.id.PRIZE).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// T1 to T6 should show the fields One to Six of the tapped match.
		int[] fields = {R.id.T1, R.id.T2, R.id.T3, R.id.T4, R.id.T5, R.id.T6};
		String[] names = {"One", "Two", "Three", "Four", "Five", "Six"};
		for (int i = 0; i < fields.length; i++) {
			assertEquals(names[i] + " a", ((TextView) dialog.findViewById(fields[i])).getText().toString());
		}
		dialog.findViewById(R.id.I2).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void buttonsOpenTheirScreensWithTheMatchKey() {
		FreefireActivity activity = open("BR");
		View a = row(activity, R.id.Macth, "a");
		// Each entry holds a view to tap, the screen it should start and the key it should pass. A
		// row's BG1 and its join button both open JoinActivity, and the Result row belongs to
		// match f.
		Object[][] taps = {
				{a.findViewById(R.id.button2), JoinActivity.class, "a"},
				{a.findViewById(R.id.BG1), JoinActivity.class, "a"},
				{a.findViewById(R.id.DETAILS), DetailsActivity.class, "a"},
				{rows(activity, R.id.Result).get(0).findViewById(R.id.DETAILS), DetailsActivity.class, "f"},
				{rows(activity, R.id.Result).get(0).findViewById(R.id.button1), FullResultsActivity.class, "f"}};
		for (Object[] tap : taps) {
			((View) tap[0]).performClick();
			// getNextStartedActivity removes the intent it returns, so each loop pass sees only
			// its own tap.
			Intent started = shadowOf(activity).getNextStartedActivity();
			assertEquals(((Class<?>) tap[1]).getName(), started.getComponent().getClassName());
			assertEquals(tap[2], started.getStringExtra("Key"));
		}
	}

	@Test
	public void sliderStoresItsRecordShowsItsImageAndOpensItsLink() throws Exception {
		File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "slide.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// A real 8 by 8 PNG on disk gives the image loading a file it can decode.
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		HashMap<String, Object> slides = new HashMap<>();
		slides.put("Image2", Uri.fromFile(png).toString());
		slides.put("Link2", "https://example.org/two");
		// Slide 3 has an empty link, so tapping it should start nothing.
		slides.put("Link3", "");
		ref("Sliders/Sliders").setValue(slides);
		FreefireActivity activity = open("BR");
		// The screen should copy the slide's image address into the "Slider" preferences under
		// Img2.
		assertEquals(Uri.fromFile(png).toString(), activity.getSharedPreferences("Slider", Context.MODE_PRIVATE).getString("Img2", ""));
		ViewPager pager = activity.findViewById(R.id.viewpager1);
		pager.setCurrentItem(1);
		ImageView image = pager.findViewById(R.id.imageview1);
		// The image arrives later, so the test waits for the drawable.
		await(() -> image.getDrawable() != null);
		image.performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("https://example.org/two", started.getDataString());
		pager.setCurrentItem(2);
		pager.findViewById(R.id.imageview1).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void sliderAdvancesEveryFourSecondsAndWraps() throws Exception {
		long start = System.currentTimeMillis();
		ViewPager pager = open("BR").findViewById(R.id.viewpager1);
		// First wait for the automatic advance, then jump to item 4 and wait for the next advance
		// to wrap to 0.
		await(() -> pager.getCurrentItem() != 0);
		pager.setCurrentItem(4);
		await(() -> pager.getCurrentItem() == 0);
		// The second tick comes 8 s after the start at the earliest.
		assertTrue(System.currentTimeMillis() - start >= 8000);
	}

	@Test
	public void aClosedScreenStopsItsSliderAndHearsNoMoreChanges() throws Exception {
		ActivityController<FreefireActivity> controller = build("BR").setup();
		ShadowLooper.idleMainLooper();
		FreefireActivity activity = controller.get();
		// The screen is destroyed before the data changes, then the test sleeps past one 4 s
		// advance.
		controller.pause().stop().destroy();
		ref("FreeFire/b").removeValue();
		ref("Sliders/Sliders/Image1").setValue("file:/one.png");
		Thread.sleep(4500);
		ShadowLooper.idleMainLooper();
		// None of the later changes should reach the closed screen: the pager stays at 0, the list
		// keeps its four rows and Img1 stays unset.
		assertEquals(0, ((ViewPager) activity.findViewById(R.id.viewpager1)).getCurrentItem());
		assertEquals(4, titles(activity, R.id.Macth).size());
		assertEquals("", activity.getSharedPreferences("Slider", Context.MODE_PRIVATE).getString("Img1", ""));
	}

	@Test
	public void probeShowsLoadingWhileUnreachableAndHidesItOnAnAnswer() throws Exception {
		// Points the probe at port 1 on this machine, where the test expects no answer, so the
		// request goes to onErrorResponse.
		System.setProperty("requestnetwork.base", "http://127.0.0.1:1");
		ActivityController<FreefireActivity> controller = build("BR").setup();
		await(() -> ShadowDialog.getLatestDialog() != null);
		ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		assertEquals("Loading...", shadowOf(loading).getMessage().toString());
		System.setProperty("requestnetwork.base", answering);
		// Restarting the screen with the answering server back in place should run the probe again
		// and hide the dialog.
		controller.pause().stop().restart().start().resume();
		await(() -> !loading.isShowing());
	}
}
