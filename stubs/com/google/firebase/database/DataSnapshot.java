package com.google.firebase.database;

/**
 * Stand-in for Firebase's DataSnapshot: the type of the child that a ChildEventListener is told of.
 */
public class DataSnapshot {
}
