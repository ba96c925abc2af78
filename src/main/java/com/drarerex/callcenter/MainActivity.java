package com.drarerex.callcenter;

import android.content.Intent;
import android.os.Bundle;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Register the softphone plugin before Capacitor initializes, looked up via reflection.
		try {
			Class<?> pluginClass = Class.forName("com.drarerex.callcenter.SoftphonePlugin");
			this.registerPlugin((Class) pluginClass);
		} catch (Throwable ignored) {
			// plugin class not available or couldn't be registered via reflection
		}
		// Runs after plugin registration, since Capacitor only loads plugins registered before its
		// bridge starts here.
		super.onCreate(savedInstanceState);
		// Capture a call action from the intent that launched the activity.
		captureCallAction(getIntent());
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent() returning this newest intent rather than the launching one.
		setIntent(intent);
		captureCallAction(intent);
	}

	// Stashes the cc_call_action extra, if present, in CallState for later consumption.
	private void captureCallAction(Intent intent) {
		if (intent == null) return;
		String action = intent.getStringExtra("cc_call_action");
		// Without the extra, an earlier pending action stays.
		if (action != null) CallState.setPendingCallAction(action);
	}
}
