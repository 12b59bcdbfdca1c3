package com.google.firebase.database;

import java.util.ArrayList;

/**
 * Stand-in for a Firebase Realtime Database reference: one path of the in-memory database, with
 * the child listeners registered on it. It holds no children, so it reports none.
 */
public class DatabaseReference {

	private final ArrayList<ChildEventListener> listeners = new ArrayList<>();

	public synchronized ChildEventListener addChildEventListener(ChildEventListener listener) {
		// No callbacks fire, unlike Firebase.
		listeners.add(listener);
		return listener;
	}

	public synchronized void removeEventListener(ChildEventListener listener) {
		listeners.remove(listener);
	}
}
