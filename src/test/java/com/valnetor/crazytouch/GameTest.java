/*
 * Runs CrazyTouchEgame under Robolectric, hands it commands through Utils.sendMessage as the
 * native game does, and reads the outcome from toasts, dialogs, log tags and ShadowUtils.calls.
 * The stubbed Egame SDKs answer with a default outcome unless a test arms the next answer before
 * sending.
 */
package com.valnetor.crazytouch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;

import cn.egame.terminal.paysdk.EgamePay;
import egame.terminal.usersdk.EgameUser;

import java.security.Permission;
import java.util.List;

import org.cocos2dx.cpp.ShadowUtils;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	private CrazyTouchEgame activity;

	@Before
	public void start() {
		// The call list is static and outlives each test, so it is emptied before the activity
		// starts.
		ShadowUtils.calls.clear();
		activity = Robolectric.buildActivity(CrazyTouchEgame.class).setup().get();
	}

	/** Hands the command to Utils' entry, as the game does, and runs the main looper. */
	private void send(String command) {
		Utils.sendMessage(command);
		// Utils only posts the command to its handler; idling the main looper runs it before any
		// assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String log(String tag) {
		List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag(tag);
		// Newest message for the tag, or an empty string when none was logged, so a missing log
		// fails an assertion instead of throwing.
		return items.isEmpty() ? "" : items.get(items.size() - 1).msg;
	}

	@Test
	public void startShowsTheGlSurface() {
		assertSame(activity, CrazyTouchEgame.crazyTouch);
		assertSame(activity, CrazyTouchEgame.getContext());
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
	}

	@Test
	public void payDiamondUnpaidByDefault() {
		send("pay_diamond;3;p1");
		String charged = log("EgamePay");
		assertTrue(charged, charged.contains("toolsPrice=8"));
		// Package 3 costs 8, so cpParams is p1, then a3a8a, then fourteen digits, ending where the
		// map's text puts a comma or closing brace.
		assertTrue(charged, charged.matches(".*cpParams=p1a3a8a\\d{14}[,}].*"));
		assertTrue(charged, charged.contains("toolsDesc=购买钻石"));
		assertEquals("道具8支付失败：错误代码：" + EgamePay.NOT_PAID, ShadowToast.getTextOfLatestToast());
		assertEquals("event errorInt {errorInt=" + EgamePay.NOT_PAID + "}", log("EgameAgent"));
	}

	@Test
	public void payDiamondPaidAndCancelled() {
		EgamePay.payNext();
		send("pay_diamond;3;p1");
		assertEquals("道具8支付成功", ShadowToast.getTextOfLatestToast());
		assertEquals("event payment success", log("EgameAgent"));

		// Each armed answer covers one payment and the stub falls back to unpaid afterwards, so
		// the second send needs its own cancelNext.
		EgamePay.cancelNext();
		send("pay_diamond;3;p1");
		assertEquals("道具8支付已取消", ShadowToast.getTextOfLatestToast());
		assertEquals("event payment cancelled", log("EgameAgent"));
	}

	@Test
	public void pricesByPackageId() {
		int[] prices = {2, 4, 6, 8, 10, 12, 16, 18, 20, 30};
		for (int id = 0; id < prices.length; id++) {
			assertEquals(prices[id], activity.getRmbByPackageId(id));
		}
		assertEquals(0, activity.getRmbByPackageId(10));
	}

	@Test
	public void checkBannedWordSendsTheIdeographs() {
		send("check_bannedword;ab你好");
		send("check_bannedword;");
		// Latin letters are dropped and the ideographs are joined by commas under flag 0; empty
		// text still reaches the game as flag 0 with an empty word.
		assertEquals("[checkBannword(0, 你,好), checkBannword(0, )]", ShadowUtils.calls.toString());
	}

	@Test
	public void checkBannedWordStopsAtASpecialCharacter() {
		send("check_bannedword;a!好");
		// A special character sets the flag to 1 and sends an empty word, so the 好 after it is not
		// passed on.
		assertEquals("[checkBannword(1, )]", ShadowUtils.calls.toString());
	}

	@Test
	public void loginHandsTheInfoToTheGame() {
		send("login");
		assertEquals(1, ShadowUtils.calls.size());
		assertTrue(ShadowUtils.calls.get(0), ShadowUtils.calls.get(0).matches("sendInfo\\(.*31601433.*\\)"));
	}

	@Test
	public void loginFailedAndCancelled() {
		EgameUser.failNext(7);
		send("login");
		assertEquals("登录失败， 错误码是7", ShadowToast.getTextOfLatestToast());

		EgameUser.cancelNext();
		send("login");
		assertEquals("登录取消", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowUtils.calls.isEmpty());
	}

	private AlertDialog exitDialog() {
		send("exit_game");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	@Test
	public void exitCancelKeepsTheGame() {
		exitDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[exitGame(0)]", ShadowUtils.calls.toString());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void exitConfirmTellsTheGameThenEnds() {
		AlertDialog dialog = exitDialog();
		// System.exit would end the test JVM, so a temporary security manager turns it into a
		// SecurityException carrying the status and allows everything else.
		SecurityManager old = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			fail("System.exit was not called");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(old);
		}
		// exitGame(1) is recorded before System.exit is reached, so the game hears of the exit
		// first.
		assertEquals("[exitGame(1)]", ShadowUtils.calls.toString());
	}
}
