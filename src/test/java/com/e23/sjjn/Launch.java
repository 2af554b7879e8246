/*
 * Runs the whole start as one Robolectric test. It starts the local data server, lets the splash
 * timer fire, builds MainActivity from the exact Intent the splash started, waits for the grid,
 * and prints each loaded category with its indicator count.
 */
package com.e23.sjjn;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.e23.sjjn.tools.DataBean;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: mvn test -Dtest=Launch. Plays the phone: serves the data server stand-in, opens the
 * launcher activity, follows its Intent into the home screen and prints what that loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		HttpServer server = StandIn.serve(0);
		SlideActivity slide = Robolectric.setupActivity(SlideActivity.class);
		// Real time must pass for the splash timer; the idle then runs what the timer posted to
		// the main thread.
		Thread.sleep(3200);
		shadowOf(getMainLooper()).idle();
		Intent next = shadowOf(slide).getNextStartedActivity();
		// buildActivity with the captured Intent keeps any extras the splash put on it, whereas
		// setupActivity would start MainActivity with a bare Intent.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		StandIn.await(() -> main.findViewById(R.id.gv).getVisibility() == View.VISIBLE);
		System.out.println("Home screen categories from " + MyConstants.Config.baseurl + ":");
		for (DataBean category : MyConstants.Config.DataList) {
			// Every category must have a lists array here, since getLists() returns null for a
			// category without one.
			System.out.println("  " + category.getTitle() + " (" + category.getLists().size() + " indicators)");
		}
		server.stop(0);
	}
}
