/*
 * Drives the splash (SlideActivity) and home (MainActivity) screens under Robolectric against the
 * local HTTP server that StandIn.serve starts, which also repoints MyConstants.Config.baseurl.
 * loadedHome starts that server, creates the home screen and runs the main looper until the grid
 * turns visible, which marks a finished load. A test that stops a server always assigns a new one
 * afterwards, so the field holds the last server started for stopServer.
 */
package com.e23.sjjn;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Splash and home screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	private HttpServer server;

	@After
	public void stopServer() {
		// Null in tests that never start a server, such as backTwiceWindowLastsTwoSeconds; JUnit
		// makes a fresh instance for each test.
		if (server != null) {
			server.stop(0);
		}
	}

	private MainActivity loadedHome() throws Exception {
		server = StandIn.serve(0);
		MainActivity home = Robolectric.setupActivity(MainActivity.class);
		// Grid visibility is the sign that the list arrived. await gives up silently after five
		// seconds, so a failed load shows up in the asserts that follow, not here.
		StandIn.await(() -> home.findViewById(R.id.gv).getVisibility() == View.VISIBLE);
		return home;
	}

	@Test
	public void splashOpensHomeOnTapOrTimerOnce() throws Exception {
		// All three splash screens wait on the same main looper, so one timer wait below covers
		// the untouched, tapped and left cases together.
		SlideActivity waited = Robolectric.setupActivity(SlideActivity.class);
		SlideActivity tapped = Robolectric.setupActivity(SlideActivity.class);
		SlideActivity left = Robolectric.setupActivity(SlideActivity.class);
		left.onBackPressed();
		assertNotNull(((ImageView) waited.findViewById(R.id.iv)).getDrawable());
		tapped.findViewById(R.id.iv).performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(tapped).getNextStartedActivity().getComponent().getClassName());
		// The splash timer is waited out in real time, and then the main looper is idled so that
		// whatever the timer posted there runs. Launch waits 3200 ms for the same reason.
		Thread.sleep(3300);
		shadowOf(getMainLooper()).idle();
		// Only the splash that was neither tapped nor left opens the home screen when the timer ends.
		assertEquals(MainActivity.class.getName(),
				shadowOf(waited).getNextStartedActivity().getComponent().getClassName());
		// getNextStartedActivity removes the intent it returns, so tapped's start was already
		// taken above. Null here means the timer added no second start.
		assertNull(shadowOf(tapped).getNextStartedActivity());
		assertNull(shadowOf(left).getNextStartedActivity());
		assertTrue(waited.isFinishing());
	}

	@Test
	public void homeLoadsCategories() throws Exception {
		MainActivity home = loadedHome();
		assertEquals(View.GONE, home.findViewById(R.id.refreshlayout).getVisibility());
		// Nine and the title at index 1 come from stubs/data/sjjn/list.html, which ScreensTest
		// also parses.
		assertEquals(9, MyConstants.Config.DataList.size());
		assertEquals("工业", MyConstants.Config.DataList.get(1).getTitle());
		GridView gv = home.findViewById(R.id.gv);
		// The counts agree because GridAdapter's fixed image array has the same nine entries as
		// the served list.
		assertEquals(MyConstants.Config.DataList.size(), gv.getAdapter().getCount());
	}

	@Test
	public void homeFailureShowsRetryThatLoadsAgain() throws Exception {
		// Starting a server and stopping it at once leaves baseurl pointing at a port that refuses
		// connections, so the home load fails.
		server = StandIn.serve(0);
		int port = server.getAddress().getPort();
		server.stop(0);
		MainActivity home = Robolectric.setupActivity(MainActivity.class);
		View loadtxt = home.findViewById(R.id.loadtxt);
		StandIn.await(() -> loadtxt.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, home.findViewById(R.id.loadprogressbar).getVisibility());

		// Serving again on the same port makes the same address reachable, so the retry tap can
		// succeed.
		server = StandIn.serve(port);
		home.findViewById(R.id.refreshlayout).performClick();
		// The spinner shows as soon as the tap is handled, before the looper runs the new
		// request's callback.
		assertEquals(View.VISIBLE, home.findViewById(R.id.loadprogressbar).getVisibility());
		StandIn.await(() -> home.findViewById(R.id.gv).getVisibility() == View.VISIBLE);
		assertEquals(9, MyConstants.Config.DataList.size());
	}

	@Test
	public void gridCellOpensCategoryOnlyAfterLoad() throws Exception {
		server = StandIn.serve(0);
		server.stop(0);
		MainActivity unloaded = Robolectric.setupActivity(MainActivity.class);
		((GridView) unloaded.findViewById(R.id.gv)).performItemClick(null, 3, 3);
		assertNull(shadowOf(unloaded).getNextStartedActivity());

		MainActivity home = loadedHome();
		((GridView) home.findViewById(R.id.gv)).performItemClick(null, 3, 3);
		Intent opened = shadowOf(home).getNextStartedActivity();
		assertEquals(ListActivity.class.getName(), opened.getComponent().getClassName());
		// The category index passed on is the cell's position.
		assertEquals(3, opened.getIntExtra("a", -1));
	}

	@Test
	public void backTwiceWindowLastsTwoSeconds() throws Exception {
		MainActivity home = Robolectric.setupActivity(MainActivity.class);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first press is not consumed and only shows the toast.
		assertFalse(home.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals(home.getString(R.string.clictwicequit), ShadowToast.getTextOfLatestToast());
		// idleFor advances the looper's clock by 2000 ms and runs whatever falls due, so the
		// two-second window has ended before the next press.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
		// Disarmed: a press after the window shows the toast again instead of ending the process.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals(2, ShadowToast.shownToastCount());
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
	}
}
