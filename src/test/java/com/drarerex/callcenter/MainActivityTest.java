/*
 * Runs MainActivity under Robolectric to check three things: that the call action on the launch
 * intent is kept in CallState, that a later intent replaces it only when it carries one, and that
 * the Softphone plugin hands it to the web layer once. Each test starts from launch, so the shared
 * static action begins as "answer".
 */
package com.drarerex.callcenter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import com.getcapacitor.MessageHandler;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	// Launches MainActivity as the host does, on a device's WebView.
	static ActivityController<MainActivity> launch() {
		PackageInfo info = new PackageInfo();
		// Sets the WebView package and version that the shadow reports, as a device would.
		info.packageName = "com.google.android.webview";
		info.versionName = "120.0";
		ShadowWebView.setCurrentWebViewPackage(info);
		// Calling setup runs the activity through create, start and resume, with "answer" as the
		// intent's action.
		return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("cc_call_action", "answer")).setup();
	}

	@Test
	public void launchKeepsActionAndStartsBridge() {
		assertNotNull(launch().get().getBridge());
		assertEquals("answer", CallState.pendingCallAction);
	}

	@Test
	public void newIntentReplacesActionAndOneWithoutItKeepsIt() {
		var activity = launch().newIntent(new Intent().putExtra("cc_call_action", "hangup"));
		Intent plain = new Intent();
		// The plain intent still becomes the activity's intent but leaves the earlier "hangup" in
		// place.
		assertSame(plain, activity.newIntent(plain).get().getIntent());
		assertEquals("hangup", CallState.pendingCallAction);
	}

	@Test
	public void webLayerTakesActionOnce() {
		var view = launch().get().getBridge().getWebView();
		var bridge = (MessageHandler) shadowOf(view).getJavascriptInterface("androidBridge");
		// The first call should return "answer" and the second an empty string, since the action
		// is taken only once.
		for (String action : new String[] { "answer", "" }) {
			bridge.postMessage("{\"callbackId\":\"1\",\"pluginId\":\"Softphone\",\"methodName\":\"consumePendingCallAction\"}");
			// Drains every looper and then the main one, so the plugin result reaches the
			// evaluated JavaScript before the check runs.
			for (Looper looper : ShadowLooper.getAllLoopers()) shadowOf(looper).idle();
			ShadowLooper.idleMainLooper();
			assertTrue(shadowOf(view).getLastEvaluatedJavascript().contains("\"action\":\"" + action + "\""));
		}
	}
}
