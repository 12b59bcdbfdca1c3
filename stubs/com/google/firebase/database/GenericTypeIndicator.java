package com.google.firebase.database;

/**
 * Stand-in for Firebase's GenericTypeIndicator: subclassed to name the type that a snapshot's
 * value is read as.
 */
public abstract class GenericTypeIndicator<T> {
}
