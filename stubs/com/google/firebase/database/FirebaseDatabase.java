// Stand-in for the Firebase Realtime Database, a server that can't be had here: one in-memory
// tree for the whole process. Its first data is read from the JSON file that the system
// property firebase.database.file names (none: an empty tree). As with the real client, every
// listener is called on the main looper, and a write tells the child listeners of each node it
// touches which children were added, changed or removed (with the old value).
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {

	private static FirebaseDatabase instance;

	private final Map<String, Object> root = new LinkedHashMap<>();
	private final Map<String, List<ChildEventListener>> childListeners = new LinkedHashMap<>();

	public static synchronized FirebaseDatabase getInstance() {
		if (instance == null) {
			instance = new FirebaseDatabase();
			String file = System.getProperty("firebase.database.file");
			if (file != null) {
				try {
					instance.root.putAll((Map<String, Object>) fromJson(new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8))));
				} catch (Exception e) {
					throw new IllegalStateException("Cannot read " + file, e);
				}
			}
		}
		return instance;
	}

	public DatabaseReference getReference(String path) {
		return new DatabaseReference(this, path);
	}

	static void post(Runnable event) {
		new Handler(Looper.getMainLooper()).post(event);
	}

	synchronized void listen(String path, final ChildEventListener listener) {
		List<ChildEventListener> listeners = childListeners.get(path);
		if (listeners == null) {
			childListeners.put(path, listeners = new ArrayList<>());
		}
		listeners.add(listener);
		tell(listener, Collections.<String, Object>emptyMap(), children(read(path)));
	}

	synchronized void unlisten(String path, ChildEventListener listener) {
		if (childListeners.containsKey(path)) {
			childListeners.get(path).remove(listener);
		}
	}

	Object read(String path) {
		return readFrom(root, path);
	}

	/** Sets each path to its value (null removes it), then tells the child listeners. */
	synchronized void write(Map<String, Object> byPath) {
		Object before = copy(root);
		for (Map.Entry<String, Object> entry : byPath.entrySet()) {
			String[] names = entry.getKey().split("/");
			Map<String, Object> node = root;
			for (int i = 0; i < names.length - 1; i++) {
				if (!(node.get(names[i]) instanceof Map)) {
					node.put(names[i], new LinkedHashMap<String, Object>());
				}
				node = (Map<String, Object>) node.get(names[i]);
			}
			if (entry.getValue() == null) {
				node.remove(names[names.length - 1]);
			} else {
				node.put(names[names.length - 1], copy(entry.getValue()));
			}
		}
		for (Map.Entry<String, List<ChildEventListener>> watched : childListeners.entrySet()) {
			Map<String, Object> was = children(readFrom(before, watched.getKey()));
			Map<String, Object> now = children(read(watched.getKey()));
			for (ChildEventListener listener : watched.getValue()) {
				tell(listener, was, now);
			}
		}
	}

	/** Posts the events that turn the children was into now. */
	private static void tell(final ChildEventListener listener, Map<String, Object> was, Map<String, Object> now) {
		String previous = null;
		for (Map.Entry<String, Object> child : now.entrySet()) {
			final DataSnapshot snapshot = new DataSnapshot(child.getKey(), child.getValue());
			final String after = previous;
			if (!was.containsKey(child.getKey())) {
				post(new Runnable() {
					@Override
					public void run() {
						listener.onChildAdded(snapshot, after);
					}
				});
			} else if (!was.get(child.getKey()).equals(child.getValue())) {
				post(new Runnable() {
					@Override
					public void run() {
						listener.onChildChanged(snapshot, after);
					}
				});
			}
			previous = child.getKey();
		}
		for (Map.Entry<String, Object> child : was.entrySet()) {
			if (!now.containsKey(child.getKey())) {
				final DataSnapshot snapshot = new DataSnapshot(child.getKey(), child.getValue());
				post(new Runnable() {
					@Override
					public void run() {
						listener.onChildRemoved(snapshot);
					}
				});
			}
		}
	}

	private static Object readFrom(Object node, String path) {
		for (String name : path.split("/")) {
			node = node instanceof Map ? ((Map<?, ?>) node).get(name) : null;
		}
		return node;
	}

	private static Map<String, Object> children(Object node) {
		return node instanceof Map ? (Map<String, Object>) node : Collections.<String, Object>emptyMap();
	}

	/** A deep copy: maps become LinkedHashMaps keyed by strings, other values are kept. */
	static Object copy(Object value) {
		if (!(value instanceof Map)) {
			return value;
		}
		Map<String, Object> copy = new LinkedHashMap<>();
		for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
			copy.put(String.valueOf(entry.getKey()), copy(entry.getValue()));
		}
		return copy;
	}

	private static Object fromJson(Object json) throws Exception {
		if (!(json instanceof JSONObject)) {
			return json == JSONObject.NULL ? null : json;
		}
		Map<String, Object> map = new LinkedHashMap<>();
		for (Iterator<String> names = ((JSONObject) json).keys(); names.hasNext(); ) {
			String name = names.next();
			map.put(name, fromJson(((JSONObject) json).get(name)));
		}
		return map;
	}
}
