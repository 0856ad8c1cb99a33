/*
 * Robolectric tests of the screens a match row opens: joining, details and full results. Each test
 * reseeds the database through FreefireActivityTest and opens a screen with only a "Key" extra. It
 * idles the main looper so the single read fills the screen. It then checks the views, the toasts
 * and, through stored, the record left in the database.
 */
package com.galvilin.india;

import static com.galvilin.india.FreefireActivityTest.open;
import static com.galvilin.india.FreefireActivityTest.ref;
import static com.galvilin.india.FreefireActivityTest.row;
import static com.galvilin.india.FreefireActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class MatchScreensTest {

	@Before
	public void seed() throws Exception {
		new FreefireActivityTest().seed();
	}

	static <T extends Activity> T show(Class<T> screen, String key) {
		// setup runs create, start and resume, and the idle delivers the read the screen starts.
		T activity = Robolectric.buildActivity(screen, new Intent().putExtra("Key", key)).setup().get();
		ShadowLooper.idleMainLooper();
		return activity;
	}

	static HashMap<String, Object> stored(String key) {
		// A one-element array lets the anonymous listener hand the value out; it stays null if the
		// callback has not run by the time of the idle.
		HashMap<String, Object>[] value = new HashMap[1];
		ref("FreeFire/" + key).addListenerForSingleValueEvent(new ValueEventListener() {
			@Override
			public void onDataChange(DataSnapshot snapshot) {
				value[0] = snapshot.getValue(new GenericTypeIndicator<HashMap<String, Object>>() {});
			}

			@Override
			public void onCancelled(DatabaseError error) {
			}
		});
		ShadowLooper.idleMainLooper();
		return value[0];
	}

	@Test
	public void joiningFromTheListCountsTheUserInAndTheRowShowsJoined() {
		FreefireActivity list = open("BR");
		row(list, R.id.Macth, "a").findViewById(R.id.button2).performClick();
		// The intent the list started is replayed, so the join screen gets the key the row sent.
		JoinActivity join = Robolectric.buildActivity(JoinActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
		ShadowLooper.idleMainLooper();
		assertEquals("Macth Title a", ((TextView) join.findViewById(R.id.title)).getText().toString());
		join.findViewById(R.id.join).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(join.isFinishing());
		assertEquals("True", stored("a").get("u1"));
		// Joined goes from "12" to "13", stored as text.
		assertEquals("13", stored("a").get("Joined"));
		// The list screen hears the write and updates the row without being reopened.
		assertEquals("JOINED", text(row(list, R.id.Macth, "a"), R.id.button2));
		assertEquals("13/48", text(row(list, R.id.Macth, "a"), R.id.SOLD_JOIN));
	}

	@Test
	public void joinRefusesAMatchAlreadyJoinedOrFull() {
		// d hits the joined check before the full one; b is at its limit and c is past it.
		String[][] refused = {{"d", "You have already joined this match"}, {"b", "This match is full"}, {"c", "This match is full"}};
		for (String[] match : refused) {
			HashMap<String, Object> before = stored(match[0]);
			JoinActivity join = show(JoinActivity.class, match[0]);
			join.findViewById(R.id.join).performClick();
			ShadowLooper.idleMainLooper();
			assertEquals(match[1], ShadowToast.getTextOfLatestToast());
			assertFalse(join.isFinishing());
			// An equal record before and after shows that a refusal writes nothing.
			assertEquals(before, stored(match[0]));
		}
	}

	@Test
	public void detailsShowTheMatchsFields() {
		// The fee is changed before the screen opens, since the screen reads the record only once.
		ref("FreeFire/a/Entry Fee").setValue("25");
		DetailsActivity details = show(DetailsActivity.class, "a");
		assertEquals("Macth Title a", ((TextView) details.findViewById(R.id.title)).getText().toString());
		assertEquals("Time: Going Time a\nType: Type a\nBoard No: Board No a\nTotal Prize: ₹Total Prize a\nPer Kill: ₹Per Kill a\nEntry Fee: ₹25\nJoined: 12 of 48",
				((TextView) details.findViewById(R.id.info)).getText().toString());
	}

	@Test
	public void fullResultsShowTheTitleAndResults() {
		FullResultsActivity results = show(FullResultsActivity.class, "f");
		assertEquals("Macth Title f", ((TextView) results.findViewById(R.id.title)).getText().toString());
		// The title comes from DetailsActivity while the text comes from the override.
		assertEquals("Full Results f", ((TextView) results.findViewById(R.id.info)).getText().toString());
	}
}
