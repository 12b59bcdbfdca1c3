package com.google.firebase;

import android.content.Context;

/**
 * Stand-in for Firebase's FirebaseApp, which is not served here. The in-memory database beside it
 * needs no connection or settings, so initializing only hands back the one app.
 */
public class FirebaseApp {

	private static final FirebaseApp instance = new FirebaseApp();

	public static FirebaseApp initializeApp(Context context) {
		// Context ignored, unlike Firebase.
		return instance;
	}
}
