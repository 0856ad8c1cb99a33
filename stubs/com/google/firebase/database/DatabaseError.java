// Stand-in for the Firebase Realtime Database's error; the in-memory stand-in never cancels a
// listener, so it makes none.
package com.google.firebase.database;

public class DatabaseError {

	private final int code;
	private final String message;

	DatabaseError(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
