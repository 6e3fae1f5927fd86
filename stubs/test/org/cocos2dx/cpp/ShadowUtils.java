// Stand-in for the native library cocos2dcpp, the game's side of Utils' native methods: a Robolectric
// shadow that logs each call that reaches the game with its values and keeps them for tests to read.
package org.cocos2dx.cpp;

import android.util.Log;

import com.valnetor.crazytouch.Utils;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Utils.class)
public class ShadowUtils {

	/** The calls that reached the game, such as "exitGame(0)". */
	public static final List<String> calls = new ArrayList<>();

	@Implementation
	protected static void sendInfo(String info) {
		reached("sendInfo(" + info + ")");
	}

	@Implementation
	protected static void checkBannword(int isHaveSpecilCharater, String bannedWord) {
		reached("checkBannword(" + isHaveSpecilCharater + ", " + bannedWord + ")");
	}

	@Implementation
	protected static void exitGame(int exit) {
		reached("exitGame(" + exit + ")");
	}

	private static void reached(String call) {
		Log.i("cocos2dcpp", call);
		calls.add(call);
	}
}
