// Stand-in for the Firebase Realtime Database's reference (see FirebaseDatabase): a path in the
// in-memory tree.
package com.google.firebase.database;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class DatabaseReference {

	private final FirebaseDatabase database;
	private final String path;

	DatabaseReference(FirebaseDatabase database, String path) {
		this.database = database;
		this.path = path;
	}

	public DatabaseReference child(String name) {
		return new DatabaseReference(database, path + "/" + name);
	}

	public ChildEventListener addChildEventListener(ChildEventListener listener) {
		database.listen(path, listener);
		return listener;
	}

	public void removeEventListener(ChildEventListener listener) {
		database.unlisten(path, listener);
	}

	public void addListenerForSingleValueEvent(final ValueEventListener listener) {
		final DataSnapshot snapshot = new DataSnapshot(path.substring(path.lastIndexOf('/') + 1), database.read(path));
		FirebaseDatabase.post(new Runnable() {
			@Override
			public void run() {
				listener.onDataChange(snapshot);
			}
		});
	}

	public void setValue(Object value) {
		database.write(Collections.singletonMap(path, value));
	}

	/** Writes each entry at its path below this node, with one round of events for all. */
	public void updateChildren(Map<String, Object> update) {
		Map<String, Object> byPath = new LinkedHashMap<>();
		for (Map.Entry<String, Object> entry : update.entrySet()) {
			byPath.put(path + "/" + entry.getKey(), entry.getValue());
		}
		database.write(byPath);
	}

	public void removeValue() {
		setValue(null);
	}
}
