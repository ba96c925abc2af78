/*
 * Exposes one plugin method that resolves the web layer's call with the pending call action read
 * from CallState.
 */
package com.drarerex.callcenter;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

// Hands the call action that MainActivity kept to the web layer, once.
@CapacitorPlugin(name = "Softphone")
public class SoftphonePlugin extends Plugin {

	@PluginMethod
	public void consumePendingCallAction(PluginCall call) {
		// The action goes under the key "action", and the tests expect an empty string once it has
		// been taken.
		call.resolve(new JSObject().put("action", CallState.consumePendingCallAction()));
	}
}
