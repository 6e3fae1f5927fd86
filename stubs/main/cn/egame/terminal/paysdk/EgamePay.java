// Stand-in for Egame billing: it charges nothing. A payment is answered unpaid (payFailed with
// NOT_PAID) unless a test's own call to payNext() or cancelNext() says otherwise for the next one.
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

public class EgamePay {

	private static final String TAG = "EgamePay";
	public static final int NOT_PAID = -1;
	private static final int PAID = 1;
	private static final int CANCELLED = 2;
	private static int nextAnswer = NOT_PAID;

	public static void init(Activity activity) {
		Log.i(TAG, "init " + activity.getPackageName());
	}

	public static void pay(Activity activity, Map params, EgamePayListener listener) {
		Log.i(TAG, "asked to charge " + params);
		int answer = nextAnswer;
		nextAnswer = NOT_PAID;
		if (answer == PAID) {
			listener.paySuccess(params);
		} else if (answer == CANCELLED) {
			listener.payCancel(params);
		} else {
			listener.payFailed(params, NOT_PAID);
		}
	}

	/** Test only: the next payment is answered paid. */
	public static void payNext() {
		nextAnswer = PAID;
	}

	/** Test only: the next payment is answered cancelled. */
	public static void cancelNext() {
		nextAnswer = CANCELLED;
	}
}
