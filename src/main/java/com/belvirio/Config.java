/*
 * Shared push-messaging constants (sender id, log tag, intent action and extra names), implicitly
 * public static final as interface fields.
 */
package com.belvirio;

public interface Config {
	// CONSTANTS
	
	
	static final String GOOGLE_SENDER_ID = "YOUR_GCM_SENDER_ID";
	// Google project id

	/**
	 * Tag used on log messages.
	 */
	static final String TAG = "GCM Android Example";

	static final String DISPLAY_MESSAGE_ACTION = "com.androidexample.gcm.DISPLAY_MESSAGE";

	static final String EXTRA_MESSAGE = "message";
	
	/**
	 * A compile-time constant, so code testing it is fixed at build time.
	 */
	public static final boolean SECOND_SIMULATOR = false; 
	
	
	public static final String DISPLAY_REGISTRATION_MESSAGE_ACTION = "com.androidexample.gcm.DISPLAY_REGISTRATION_MESSAGE";
}
