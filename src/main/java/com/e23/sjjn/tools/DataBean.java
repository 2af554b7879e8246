/*
 * Holds one category as read from JSON: a title and its indicator entries, each with name,
 * showtype, jdoryf and unit strings. There are only getters, so values come solely from
 * deserialization.
 */
package com.e23.sjjn.tools;

import java.util.List;

/**
 * One category of list.html, filled by Gson in GsonUtil.ParseData.
 */
public class DataBean {

	private String title;
	/**
	 * Null when the JSON object has no lists key, as with the second category in GsonUtilTest.
	 */
	private List<lists> lists;

	public String getTitle() {
		return title;
	}

	public List<lists> getLists() {
		return lists;
	}

	/**
	 * One indicator of a category. showtype picks the chart page in ShowActivity.
	 */
	public static class lists {

		private String name;
		private String showtype;
		private String jdoryf;
		private String unit;

		public String getName() {
			return name;
		}

		public String getShowtype() {
			return showtype;
		}

		public String getJdoryf() {
			return jdoryf;
		}

		public String getUnit() {
			return unit;
		}
	}
}
