/*
 * Holds the server base URL used to build request addresses and the parsed category list that
 * screens share.
 */
package com.e23.sjjn;

import com.e23.sjjn.tools.DataBean;

import java.util.ArrayList;
import java.util.List;

public final class MyConstants {

	private MyConstants() {
	}

	public static class Config {
		// 设置请求数据的baseurl
		public static String baseurl = "http://data.sample.example/";
		public static List<DataBean> DataList = new ArrayList<DataBean>();
	}

}
