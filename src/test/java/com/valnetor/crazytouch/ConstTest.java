/*
 * Builds the game's activity under Robolectric, then expects Const to report version code 1,
 * version name "1.0" and login type 3.
 */
package com.valnetor.crazytouch;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConstTest {

	@Test
	public void versionComesFromTheManifest() {
		Robolectric.buildActivity(CrazyTouchEgame.class).setup();
		assertEquals(1, Const.getVersionCode());
		assertEquals("1.0", Const.getVersionName());
		assertEquals(3, Const.getLoginType());
	}
}
