// Stand-in for the exit check's callback.
package cn.play.dserv;

public interface ExitCallBack {
	void exit();

	void cancel();
}
