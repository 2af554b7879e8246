/*
 * Shows the home grid of data categories. On create it requests the category list, and on success
 * parses it into the shared MyConstants.Config.DataList and attaches the item click handler, so
 * taps do nothing until data arrives. A failed request turns the loading panel into a retry panel
 * whose click shows the spinner and requests again. Tapping a cell opens ListActivity with the
 * cell position as extra "a". The back key goes through a two-press exit guarded by a static flag
 * that a delayed handler message clears.
 */
package com.e23.sjjn;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.e23.sjjn.adapter.GridAdapter;
import com.e23.sjjn.tools.GsonUtil;
import com.e23.sjjn.tools.MyGridView;
import com.e23.sjjn.tools.Utils;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

public class MainActivity extends Activity {

	/**
	 * Static, so it outlives this instance; true only during the two-second window after the first
	 * back press.
	 */
	private static Boolean isExit = false;
	private MyGridView gv;
	private FinalHttp fh = new FinalHttp();
	private String url = MyConstants.Config.baseurl + "sjjn/list.html";
	private ImageView dashuju;
	private String txtstr = "<p style=\"text-align:center\">权威发布：示例发布单位<br />技术支持：示例技术(www.sample.example)</p>";
	private TextView txt;

	// 加载动画网络失败时的重新获取布局控件
	private RelativeLayout refreshlayout;
	private ImageView loadimg;
	private TextView loadtxt;
	private ProgressBar loadprogressbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);

		dashuju = findViewById(R.id.dashuju);
		dashuju.setImageBitmap(Utils.readBitMap(this, R.drawable.dashuju));

		gv = findViewById(R.id.gv);
		gv.setSelector(new ColorDrawable(Color.TRANSPARENT)); // 去除item点击选中效果

		refreshlayout = findViewById(R.id.refreshlayout);
		loadimg = findViewById(R.id.loadimg);
		loadtxt = findViewById(R.id.loadtxt);
		loadprogressbar = findViewById(R.id.loadprogressbar);

		txt = findViewById(R.id.txt);
		txt.setText(Html.fromHtml(txtstr));

		getdata();

		gv.setAdapter(new GridAdapter(this));

	}

	private void getdata() {
		fh.get(url, new AjaxCallBack<Object>() {

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				refreshlayout.setVisibility(View.GONE);
				gv.setVisibility(View.VISIBLE);
				puttogv(t.toString());
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				loadprogressbar.setVisibility(View.GONE);
				loadimg.setVisibility(View.VISIBLE);
				loadtxt.setVisibility(View.VISIBLE);
				// Each failure installs the listener again; a click restores the spinner and calls
				// getdata, which may land back here.
				refreshlayout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						loadprogressbar.setVisibility(View.VISIBLE);
						loadimg.setVisibility(View.GONE);
						loadtxt.setVisibility(View.GONE);
						getdata();
					}
				});
			}
		});
	}

	private void puttogv(String str) {
		// Replaces the shared list that ShowActivity indexes with extra "a".
		MyConstants.Config.DataList = GsonUtil.ParseData(str);

		gv.setOnItemClickListener(emclicklistener);
	}

	private AdapterView.OnItemClickListener emclicklistener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			Intent i = new Intent();
			i.setClass(MainActivity.this, ListActivity.class);
			i.putExtra("a", position);
			startActivity(i);

		}

	};

	// 按两次退出程序
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			exit();
			// Returning false without calling super keeps the back key from finishing the
			// activity; exit decides instead.
			return false;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			isExit = false;
		}
	};

	public void exit() {
		if (!isExit) {
			isExit = true;
			Toast.makeText(getApplicationContext(),
					getString(R.string.clictwicequit), Toast.LENGTH_SHORT)
					.show();
			// Clears isExit after 2000 ms, so a second press later than that shows the toast again
			// instead of quitting.
			mHandler.sendEmptyMessageDelayed(0, 2000);
		} else {
			// A second press within the window sends the user to the home screen, then System.exit
			// ends the whole process, static state included.
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
			System.exit(0);
		}
	}

}
