/*
 * Shows one data item as a chart page in a WebView. The category and item indexes from extras "a"
 * and "b" pick the item from the shared DataList, whose showtype selects the chart script and
 * whose jdoryf, name and unit become query parameters. Load errors are tracked with the iserror
 * flag: onReceivedError sets it, onPageFinished reads it to show either the page or a retry panel,
 * and a retry click clears it and reloads the same URL. An info button opens Sjsm with the same
 * two indexes.
 */
package com.e23.sjjn;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.net.URLEncoder;

public class ShowActivity extends Activity {

	private int categoryIndex;
	private int itemIndex;
	private WebView wv;
	private String url;
	private WebSettings webSettings;
	private ImageView back;
	private TextView title;

	private RelativeLayout refreshlayout;
	private ImageView loadimg;
	private TextView loadtxt;
	private ProgressBar loadprogressbar;
	private ImageView sjsm;
	private boolean iserror = false;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show);

		// Both indexes default to 0 when an extra is missing. They must be in range of the loaded
		// DataList, or get() throws. An empty DataList, as after a restart, closes the screen.
		categoryIndex = getIntent().getIntExtra("a", 0);
		itemIndex = getIntent().getIntExtra("b", 0);
		if (MyConstants.Config.DataList.isEmpty()) {
			finish();
			return;
		}

		// The four lookups walk the same path; with an out-of-range index the first one throws
		// before any view is set up.
		String showtype = MyConstants.Config.DataList.get(categoryIndex)
				.getLists().get(itemIndex).getShowtype();
		String jdoryf = MyConstants.Config.DataList.get(categoryIndex)
				.getLists().get(itemIndex).getJdoryf();
		String sunit = MyConstants.Config.DataList.get(categoryIndex)
				.getLists().get(itemIndex).getUnit();
		String stitle = MyConstants.Config.DataList.get(categoryIndex)
				.getLists().get(itemIndex).getName();

		// Only the script name differs between showtypes; e.g. showtype "2" with a=1, b=3 gives
		// baseurl + "sjjn/HighstockNew/index_doubleline.php?a=1&b=3&jdoryf=..." followed by title
		// and unit. Title and unit are URL-encoded so spaces and non-ASCII characters survive;
		// jdoryf is appended as is.
		if (showtype.equals("1")) {
			url = MyConstants.Config.baseurl + "sjjn/HighstockNew/index_line.php?a="
					+ categoryIndex + "&b=" + itemIndex + "&jdoryf=" + jdoryf
					+ "&title=" + URLEncoder.encode(stitle) + "&unit="
					+ URLEncoder.encode(sunit);
		}
		if (showtype.equals("2")) {
			url = MyConstants.Config.baseurl + "sjjn/HighstockNew/index_doubleline.php?a="
					+ categoryIndex + "&b=" + itemIndex + "&jdoryf=" + jdoryf
					+ "&title=" + URLEncoder.encode(stitle) + "&unit="
					+ URLEncoder.encode(sunit);
		}
		if (showtype.equals("3")) {
			url = MyConstants.Config.baseurl + "sjjn/HighstockNew/index.php?a="
					+ categoryIndex + "&b=" + itemIndex + "&jdoryf=" + jdoryf
					+ "&title=" + URLEncoder.encode(stitle) + "&unit="
					+ URLEncoder.encode(sunit);
		}
		if (showtype.equals("4")) {
			url = MyConstants.Config.baseurl + "sjjn/HighstockNew/index_column.php?a="
					+ categoryIndex + "&b=" + itemIndex + "&jdoryf=" + jdoryf
					+ "&title=" + URLEncoder.encode(stitle) + "&unit="
					+ URLEncoder.encode(sunit);
		}

		back = findViewById(R.id.backbtn);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ShowActivity.this.finish();
			}
		});
		title = findViewById(R.id.title);
		// The header shows the category title, not the item name, which goes to the chart page
		// only as a parameter.
		title.setText(MyConstants.Config.DataList.get(categoryIndex).getTitle());

		wv = findViewById(R.id.wv);

		refreshlayout = findViewById(R.id.refreshlayout);
		loadimg = findViewById(R.id.loadimg);
		sjsm = findViewById(R.id.sjsm);
		sjsm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(ShowActivity.this, Sjsm.class);
				i.putExtra("a", categoryIndex);
				i.putExtra("b", itemIndex);
				startActivity(i);
			}
		});
		loadtxt = findViewById(R.id.loadtxt);
		loadprogressbar = findViewById(R.id.loadprogressbar);

		initwebsetting();

		// initwebsetting must run first so the client callbacks that drive the error flag are in
		// place for this load.
		wv.loadUrl(url);

	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initwebsetting() {
		webSettings = wv.getSettings();
		webSettings.setTextSize(WebSettings.TextSize.NORMAL); // 调节字体大小
		webSettings.setUseWideViewPort(true); // 将图片调整到适合webView的大小
		webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);

		webSettings.setSupportZoom(true); // 支持缩放
		// With no cache, every load, retries included, goes to the network.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		wv.setWebChromeClient(new WebChromeClient());
		wv.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				if (iserror) {
					showerrpage();
				} else {
					wv.setVisibility(View.VISIBLE);
					refreshlayout.setVisibility(View.GONE);
				}

			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				iserror = true;
			}
		});
	}

	private void showerrpage() {
		wv.setVisibility(View.GONE);
		refreshlayout.setVisibility(View.VISIBLE);
		loadimg.setVisibility(View.VISIBLE);
		loadtxt.setVisibility(View.VISIBLE);
		loadprogressbar.setVisibility(View.GONE);
		refreshlayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The flag must be cleared before reloading, or the next onPageFinished would show
				// the error panel even on success.
				iserror = false;
				loadimg.setVisibility(View.GONE);
				loadtxt.setVisibility(View.GONE);
				loadprogressbar.setVisibility(View.VISIBLE);
				wv.loadUrl(url);
			}
		});
	}
}
