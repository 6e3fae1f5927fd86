// Stand-in for Egame analytics: each event and its data goes to the log.
package cn.egame.terminal.sdk.log;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public class EgameAgent {

	private static final String TAG = "EgameAgent";

	public static void onEvent(Context context, String eventId) {
		Log.i(TAG, "event " + eventId);
	}

	public static void onEvent(Context context, String eventId, HashMap<String, String> data) {
		Log.i(TAG, "event " + eventId + " " + data);
	}
}
