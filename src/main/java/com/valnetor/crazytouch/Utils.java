package com.valnetor.crazytouch;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

/**
 * The bridge between the game (the native library cocos2dcpp) and the Java side.
 */
public class Utils {

	private static Handler handler;

	public static void initialize(Activity activity, Handler handler) {
		Utils.handler = handler;
	}

	/**
	 * Called by the game through JNI with one ";"-separated command text; the handler runs it on the
	 * main thread.
	 */
	public static void sendMessage(String text) {
		Message msg = handler.obtainMessage();
		msg.obj = text;
		handler.sendMessage(msg);
	}

	// The game's side, in cocos2dcpp.
	public static native void sendInfo(String info);
	public static native void checkBannword(int isHaveSpecilCharater, String bannedWord);
	public static native void exitGame(int exit);
}
