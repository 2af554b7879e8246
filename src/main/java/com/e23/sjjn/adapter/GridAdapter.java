/*
 * Feeds the home grid a fixed set of nine drawables, one cell per entry of images. It reuses a
 * recycled cell view when the grid passes one in. A cell's position also serves as its item id.
 */
package com.e23.sjjn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.e23.sjjn.R;

/**
 * Home grid cells: one image per category, in the order of the categories in list.html, so that
 * cell i opens DataList[i].
 */
public class GridAdapter extends BaseAdapter {

	/**
	 * Cell i must match DataList index i, because the clicked position is what opens a category.
	 * The grid's count comes from this array, not from the loaded list.
	 */
	private static final int[] images = { R.drawable.gdp, R.drawable.gongye, R.drawable.touzi,
			R.drawable.guoneiwaimaoyi, R.drawable.caizhengjinrong, R.drawable.minshengwujia,
			R.drawable.quanshengzhibiao, R.drawable.quanguozhibiao, R.drawable.shijiezhibiao };
	private Context context;

	public GridAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return images.length;
	}

	@Override
	public Object getItem(int position) {
		return images[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// attachToRoot is false because the AdapterView attaches the returned view itself.
			// Passing parent lets the layout params of emgrid_item apply.
			convertView = LayoutInflater.from(context).inflate(R.layout.emgrid_item, parent, false);
		}
		((ImageView) convertView.findViewById(R.id.itemImage)).setImageResource(images[position]);
		return convertView;
	}
}
