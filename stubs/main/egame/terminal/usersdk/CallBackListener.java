// Stand-in for Egame sign-in's callback.
package egame.terminal.usersdk;

public interface CallBackListener {
	void onSuccess(String info);

	void onFailed(int code);

	void onCancel();
}
