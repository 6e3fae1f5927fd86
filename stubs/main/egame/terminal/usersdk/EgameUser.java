// Stand-in for Egame sign-in: it signs nobody in with a server. start() answers onSuccess with an
// info text of its own that carries the client id, unless a test's own call to failNext(code) or
// cancelNext() says otherwise for the next start.
package egame.terminal.usersdk;

import android.app.Activity;
import android.util.Log;

public class EgameUser {

	private static final String TAG = "EgameUser";
	private static Integer nextFailure;
	private static boolean cancelNext;

	public static void start(Activity activity, int clientId, CallBackListener listener) {
		Log.i(TAG, "start with client id " + clientId);
		Integer failure = nextFailure;
		boolean cancel = cancelNext;
		nextFailure = null;
		cancelNext = false;
		if (failure != null) {
			listener.onFailed(failure);
		} else if (cancel) {
			listener.onCancel();
		} else {
			listener.onSuccess("client_id=" + clientId + "&package=" + activity.getPackageName());
		}
	}

	/** Test only: the next start fails with this code. */
	public static void failNext(int code) {
		nextFailure = code;
	}

	/** Test only: the next start is cancelled. */
	public static void cancelNext() {
		cancelNext = true;
	}
}
