// Stand-in for Firebase's app object: the database and sign-in stand-ins need no set-up.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

	private static final FirebaseApp INSTANCE = new FirebaseApp();

	public static FirebaseApp initializeApp(Context context) {
		return INSTANCE;
	}
}
