package com.drarerex.callcenter;

/**
 * Holds a pending call action that cannot be dispatched yet, until it is
 * consumed.
 */
public final class CallState {
	private CallState() {}

	public static volatile String pendingCallAction = null;

	public static void setPendingCallAction(String action) {
		pendingCallAction = action;
	}

	// Returns the pending action (or "" if none) and clears it.
	public static String consumePendingCallAction() {
		// The action is handed out once; later calls return an empty string until another action
		// is set.
		String action = pendingCallAction;
		pendingCallAction = null;
		return action == null ? "" : action;
	}
}
