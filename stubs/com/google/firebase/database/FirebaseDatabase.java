package com.google.firebase.database;

import java.util.HashMap;

/**
 * Stand-in for the Firebase Realtime Database, a server that can't be had here. It keeps one
 * in-memory reference per path; nothing in the app writes, so no reference ever holds children.
 */
public class FirebaseDatabase {

	private static final FirebaseDatabase instance = new FirebaseDatabase();
	private final HashMap<String, DatabaseReference> references = new HashMap<>();

	public static FirebaseDatabase getInstance() {
		return instance;
	}

	/**
	 * Accepts any path; Firebase rejects invalid characters.
	 */
	public synchronized DatabaseReference getReference(String path) {
		DatabaseReference reference = references.get(path);
		if (reference == null) {
			reference = new DatabaseReference();
			references.put(path, reference);
		}
		return reference;
	}
}
