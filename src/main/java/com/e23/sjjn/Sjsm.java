/*
 * Shows a description for one data item, fetched as an HTML text file named from the two indexes
 * passed by ShowActivity; for example a=2, b=5 gives baseurl + "sjjn/Intro/2-5.txt". While
 * loading, the text view is hidden and the spinner shown. Success renders the body through
 * Html.fromHtml, and failure renders a fixed placeholder text in place of an error panel.
 */
package com.e23.sjjn;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

public class Sjsm extends Activity {

	private TextView tv;
	private int categoryIndex;

	private int itemIndex;
	private FinalHttp fh = new FinalHttp();
	private String fileurl = "";
	private ImageView back;

	private RelativeLayout refreshlayout;
	private ProgressBar loadprogressbar;
	private ImageView loadimg;
	private TextView loadtxt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sjsm);

		categoryIndex = getIntent().getIntExtra("a", 0);
		itemIndex = getIntent().getIntExtra("b", 0);
		fileurl = MyConstants.Config.baseurl + "sjjn/Intro/" + categoryIndex + "-"
				+ itemIndex + ".txt";

		back = findViewById(R.id.backbtn);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Sjsm.this.finish();
			}
		});
		tv = findViewById(R.id.tv);
		refreshlayout = findViewById(R.id.refreshlayout);
		loadimg = findViewById(R.id.loadimg);
		loadtxt = findViewById(R.id.loadtxt);
		loadprogressbar = findViewById(R.id.loadprogressbar);
		loaddata();
	}

	/**
	 * Resets the loading widgets first, so a repeated call starts from the spinner state whatever
	 * the previous outcome.
	 */
	private void loaddata() {
		tv.setVisibility(View.GONE);
		refreshlayout.setVisibility(View.VISIBLE);
		loadtxt.setVisibility(View.GONE);
		loadprogressbar.setVisibility(View.VISIBLE);
		fh.get(fileurl, new AjaxCallBack<Object>() {

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				refreshlayout.setVisibility(View.GONE);
				tv.setVisibility(View.VISIBLE);
				// The response is treated as HTML, so tags in the file format the text.
				tv.setText(Html.fromHtml(t.toString()));
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// Failure offers no retry: the panel is hidden and the user sees the placeholder
				// instead.
				refreshlayout.setVisibility(View.GONE);
				tv.setVisibility(View.VISIBLE);
				tv.setText(Html.fromHtml("暂无说明"));
			}
		});
	}

	private void showerrorpage() {
		tv.setVisibility(View.GONE);
		refreshlayout.setVisibility(View.VISIBLE);
		loadimg.setVisibility(View.VISIBLE);
		loadtxt.setVisibility(View.VISIBLE);
		loadprogressbar.setVisibility(View.GONE);
		refreshlayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loaddata();
			}
		});
	}
}
