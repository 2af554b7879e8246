/*
 * Tests the category list, chart and description screens without the home screen. Before each
 * test, parseList fills the static MyConstants.Config.DataList straight from
 * stubs/data/sjjn/list.html. item builds the Intent with category a and indicator b that each
 * screen reads. Only the description tests start the HTTP server, because the chart tests check
 * the address the WebView was asked to load, not what it got back.
 */
package com.e23.sjjn;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import com.e23.sjjn.tools.DataBean;
import com.e23.sjjn.tools.GsonUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

/** Category list, chart and description screens on the stand-in's list.html. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Before
	public void parseList() throws Exception {
		// Parsed again before every test because screensCloseWhenRecreatedBeforeListLoads clears
		// the shared static list.
		MyConstants.Config.DataList = GsonUtil.ParseData(Files.readString(Path.of("stubs/data/sjjn/list.html")));
	}

	private static Intent item(Class<?> screen, int a, int b) {
		// setClassName with the app's package gives an explicit Intent. Both extras are always
		// set, even for screens that read only "a".
		return new Intent().setClassName("com.e23.sjjn", screen.getName()).putExtra("a", a).putExtra("b", b);
	}

	@Test
	public void categoryListShowsIndicatorsAndOpensChart() {
		ListActivity list = Robolectric.buildActivity(ListActivity.class, item(ListActivity.class, 1, 0)).setup().get();
		assertEquals("工业", ((TextView) list.findViewById(R.id.title)).getText().toString());
		ListView lv = list.findViewById(R.id.lv);
		// Category 1 has two indicators in the served list. The cast holds only if the root of
		// list_item is the TextView with id name, since ArrayAdapter returns the inflated root.
		assertEquals(2, lv.getAdapter().getCount());
		assertEquals("工业用电量", ((TextView) lv.getAdapter().getView(1, null, lv)).getText().toString());

		// ListActivity forwards its own category index as "a" and the row position as "b", so both
		// extras are 1 here.
		lv.performItemClick(null, 1, 1);
		Intent opened = shadowOf(list).getNextStartedActivity();
		assertEquals(ShowActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(1, opened.getIntExtra("a", -1));
		assertEquals(1, opened.getIntExtra("b", -1));
		list.findViewById(R.id.backbtn).performClick();
		assertTrue(list.isFinishing());
	}

	@Test
	public void screensCloseWhenRecreatedBeforeListLoads() {
		// An empty list stands for a screen recreated before any load. create() alone is enough
		// because both screens finish during onCreate.
		MyConstants.Config.DataList.clear();
		assertTrue(Robolectric.buildActivity(ListActivity.class, item(ListActivity.class, 1, 0)).create().get().isFinishing());
		assertTrue(Robolectric.buildActivity(ShowActivity.class, item(ShowActivity.class, 1, 0)).create().get().isFinishing());
	}

	@Test
	public void chartPageFollowsShowtype() {
		// pages maps showtype 1 to 4 to a chart page name, with index 0 unused, so every showtype
		// here must parse as an integer from 1 to 4.
		String[] pages = { null, "index_line", "index_doubleline", "index", "index_column" };
		Set<String> seen = new HashSet<String>();
		for (int a = 0; a < 9; a++) {
			for (int b = 0; b < 2; b++) {
				DataBean.lists indicator = MyConstants.Config.DataList.get(a).getLists().get(b);
				// seen.add returns false for a showtype already checked, so each distinct showtype
				// opens one ShowActivity. The first two indicators of all nine categories must
				// together cover exactly four showtypes.
				if (!seen.add(indicator.getShowtype())) {
					continue;
				}
				ShowActivity show = Robolectric.buildActivity(ShowActivity.class, item(ShowActivity.class, a, b)).setup().get();
				// The expected address URL-encodes title and unit but passes jdoryf as it is, so
				// ShowActivity must build the query the same way for the strings to match.
				assertEquals(MyConstants.Config.baseurl + "sjjn/HighstockNew/" + pages[Integer.parseInt(indicator.getShowtype())]
						+ ".php?a=" + a + "&b=" + b + "&jdoryf=" + indicator.getJdoryf() + "&title="
						+ URLEncoder.encode(indicator.getName(), UTF_8) + "&unit=" + URLEncoder.encode(indicator.getUnit(), UTF_8),
						shadowOf((WebView) show.findViewById(R.id.wv)).getLastLoadedUrl());
				assertEquals(MyConstants.Config.DataList.get(a).getTitle(), ((TextView) show.findViewById(R.id.title)).getText().toString());
				show.findViewById(R.id.backbtn).performClick();
				assertTrue(show.isFinishing());
			}
		}
		assertEquals(4, seen.size());
	}

	@Test
	public void chartErrorShowsOverlayAndRetryLoadsSameAddress() {
		ShowActivity show = Robolectric.buildActivity(ShowActivity.class, item(ShowActivity.class, 0, 1)).setup().get();
		WebView wv = show.findViewById(R.id.wv);
		ShadowWebView shadow = shadowOf(wv);
		String url = shadow.getLastLoadedUrl();
		WebViewClient client = shadow.getWebViewClient();
		// The WebView loads nothing here, so the client's callbacks are called by hand, in the
		// order a failed load reports them: error first, then onPageFinished.
		client.onReceivedError(wv, WebViewClient.ERROR_CONNECT, "refused", url);
		client.onPageFinished(wv, url);
		assertEquals(View.GONE, wv.getVisibility());
		assertEquals(View.VISIBLE, show.findViewById(R.id.loadimg).getVisibility());
		assertEquals(View.VISIBLE, show.findViewById(R.id.loadtxt).getVisibility());

		// Loading about:blank first makes the next assert prove that the retry loaded the chart
		// address again, not that a stale address was left over.
		wv.loadUrl("about:blank");
		show.findViewById(R.id.refreshlayout).performClick();
		assertEquals(url, shadow.getLastLoadedUrl());
		// A finish with no error before it shows the WebView again and hides the retry layout.
		client.onPageFinished(wv, url);
		assertEquals(View.VISIBLE, wv.getVisibility());
		assertEquals(View.GONE, show.findViewById(R.id.refreshlayout).getVisibility());
	}

	@Test
	public void descriptionLoadsForChartItem() throws Exception {
		HttpServer server = StandIn.serve(0);
		ShowActivity show = Robolectric.buildActivity(ShowActivity.class, item(ShowActivity.class, 1, 0)).setup().get();
		// Sjsm is then built from the captured Intent, so the test checks that the extras are
		// handed over, not only the target class.
		show.findViewById(R.id.sjsm).performClick();
		Intent opened = shadowOf(show).getNextStartedActivity();
		assertEquals(Sjsm.class.getName(), opened.getComponent().getClassName());
		Sjsm sjsm = Robolectric.buildActivity(Sjsm.class, opened).setup().get();
		TextView tv = sjsm.findViewById(R.id.tv);
		// The server is stopped only after the text shows, that is, after the request has been
		// answered.
		StandIn.await(() -> tv.getVisibility() == View.VISIBLE);
		server.stop(0);
		// The expected text is 1-0.txt rendered by Html.fromHtml, so the screen must show the file
		// as rendered HTML, not as markup.
		assertEquals(Html.fromHtml(Files.readString(Path.of("stubs/data/sjjn/Intro/1-0.txt"))).toString(),
				tv.getText().toString());
		assertEquals(View.GONE, sjsm.findViewById(R.id.refreshlayout).getVisibility());
		sjsm.findViewById(R.id.backbtn).performClick();
		assertTrue(sjsm.isFinishing());
	}

	@Test
	public void missingDescriptionFallsBack() throws Exception {
		HttpServer server = StandIn.serve(0);
		// Category 8, indicator 1 has no Intro file under stubs/data, so the server answers 404
		// and the screen shows its fallback text.
		Sjsm sjsm = Robolectric.buildActivity(Sjsm.class, item(Sjsm.class, 8, 1)).setup().get();
		TextView tv = sjsm.findViewById(R.id.tv);
		StandIn.await(() -> tv.getVisibility() == View.VISIBLE);
		server.stop(0);
		assertEquals("暂无说明", tv.getText().toString());
	}
}
