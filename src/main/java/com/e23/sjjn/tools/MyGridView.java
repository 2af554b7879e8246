/*
 * Adds nothing to GridView but the two-argument constructor, which layout inflation calls.
 */
package com.e23.sjjn.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The home screen's category grid, inflated from activity_main.
 */
public class MyGridView extends GridView {

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
