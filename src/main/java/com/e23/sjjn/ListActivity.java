/*
 * Shows the indicator names of one category from MyConstants.Config.DataList, chosen by the int
 * extra "a". Tapping a row opens ShowActivity with "a" (the same category) and "b" (the tapped
 * row's position). The list must already be filled when this screen is created, and an empty list
 * finishes the screen at once.
 */
package com.e23.sjjn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.e23.sjjn.tools.DataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Indicator list of the category DataList[a]. Row b opens ShowActivity for that indicator.
 */
public class ListActivity extends Activity {

	/**
	 * Read from extra "a" and kept in a field so that the row click listener can pass the same
	 * category on.
	 */
	private int categoryIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lists);

		// A missing extra gives 0, the first category. An index past the end of a non-empty list
		// still throws from get.
		categoryIndex = getIntent().getIntExtra("a", 0);
		if (MyConstants.Config.DataList.isEmpty()) {
			finish();
			return;
		}
		DataBean category = MyConstants.Config.DataList.get(categoryIndex);

		findViewById(R.id.backbtn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ListActivity.this.finish();
			}
		});
		((TextView) findViewById(R.id.title)).setText(category.getTitle());

		// Rows keep the order of category.getLists(), so a row's position is that indicator's
		// index, which ShowActivity receives as "b".
		List<String> names = new ArrayList<String>();
		for (DataBean.lists item : category.getLists()) {
			names.add(item.getName());
		}
		ListView lv = findViewById(R.id.lv);
		lv.setAdapter(new ArrayAdapter<String>(this, R.layout.list_item, R.id.name, names));
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent i = new Intent();
				i.setClass(ListActivity.this, ShowActivity.class);
				i.putExtra("a", categoryIndex);
				i.putExtra("b", position);
				startActivity(i);
			}
		});
	}
}
