package com.google.firebase.database;

/**
 * Stand-in for Firebase's DatabaseError: the type of the error that a cancelled listener is told of.
 */
public class DatabaseError {
}
