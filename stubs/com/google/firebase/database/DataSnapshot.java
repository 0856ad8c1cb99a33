// Stand-in for the Firebase Realtime Database's snapshot (see FirebaseDatabase): one node's key
// and a copy of its value at the time of the event.
package com.google.firebase.database;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

	private final String key;
	private final Object value;

	DataSnapshot(String key, Object value) {
		this.key = key;
		this.value = FirebaseDatabase.copy(value);
	}

	public String getKey() {
		return key;
	}

	/** A fresh copy of the value; a value that is not of the indicated type is refused. */
	@SuppressWarnings("unchecked")
	public <T> T getValue(GenericTypeIndicator<T> type) {
		Type wanted = ((ParameterizedType) type.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
		Class<?> raw = (Class<?>) (wanted instanceof ParameterizedType ? ((ParameterizedType) wanted).getRawType() : wanted);
		Object copy = FirebaseDatabase.copy(value);
		if (copy != null && !raw.isInstance(copy)) {
			throw new ClassCastException("Failed to convert a value of type " + copy.getClass().getName() + " to " + raw.getName());
		}
		return (T) copy;
	}

	public Iterable<DataSnapshot> getChildren() {
		List<DataSnapshot> children = new ArrayList<>();
		if (value instanceof Map) {
			for (Map.Entry<String, Object> child : ((Map<String, Object>) value).entrySet()) {
				children.add(new DataSnapshot(child.getKey(), child.getValue()));
			}
		}
		return children;
	}
}
