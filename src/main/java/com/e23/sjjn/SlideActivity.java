/*
 * Splash screen that shows an image and moves on to MainActivity either when tapped or after
 * roughly three seconds, timed by a background thread that posts 100 messages 30 ms apart. The
 * opened flag and the isFinishing check keep the timer from launching MainActivity a second time
 * after a tap.
 */
package com.e23.sjjn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.e23.sjjn.tools.Utils;

public class SlideActivity extends Activity {

	private Handler waithandler;
	private boolean opened = false;

	private ImageView iv;
	private Runnable waitrunnable = new Runnable() {

		@Override
		public void run() {
			// Messages 1 to 99 are ignored by the handler; only message 100 acts.
			for (int i = 1; i <= 100; i++) {
				try {
					Thread.sleep(30);
					Message m = new Message();
					m.what = i;
					waithandler.sendMessage(m);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	};

	Thread wait = new Thread(waitrunnable);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.slide);
		iv = findViewById(R.id.iv);
		iv.setImageBitmap(Utils.readBitMap(this, R.drawable.slid));
		iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(SlideActivity.this, MainActivity.class);
				startActivity(i);
				opened = true;
				SlideActivity.this.finish();
			}
		});

		startwaittimer();

	}

	private void startwaittimer() {
		// Must be assigned before wait.start(), since run() sends through this field.
		waithandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {

				if (msg.what == 100) {
					if (!opened && !isFinishing()) {
						Intent i = new Intent();
						i.setClass(SlideActivity.this, MainActivity.class);
						startActivity(i);
						SlideActivity.this.finish();
					}
				}
			}
		};
		wait.start();
	}

}
