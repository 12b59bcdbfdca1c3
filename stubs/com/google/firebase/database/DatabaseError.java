package com.google.firebase.database;

/**
 * Stand-in for Firebase's DatabaseError: the code and message of a cancelled listener.
 */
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
