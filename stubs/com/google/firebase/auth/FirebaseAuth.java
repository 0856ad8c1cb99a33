// Stand-in for the Firebase Auth sign-in service: the signed-in user's uid is the system
// property firebase.auth.uid, and no user is signed in while it is unset.
package com.google.firebase.auth;

public class FirebaseAuth {

	private static final FirebaseAuth INSTANCE = new FirebaseAuth();

	public static FirebaseAuth getInstance() {
		return INSTANCE;
	}

	public FirebaseUser getCurrentUser() {
		String uid = System.getProperty("firebase.auth.uid");
		return uid == null ? null : new FirebaseUser(uid);
	}
}
