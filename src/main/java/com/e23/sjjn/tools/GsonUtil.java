/*
 * Turns a JSON array string into an ArrayList of DataBean objects using Gson, returning an empty
 * list when parsing fails.
 */
package com.e23.sjjn.tools;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

public class GsonUtil {

	public static ArrayList<DataBean> ParseData(String jsonData) {
		// The anonymous TypeToken subclass keeps the generic element type, so Gson builds DataBean
		// objects rather than untyped maps.
		Type listtype = (new TypeToken<LinkedList<DataBean>>() {
		}).getType();
		ArrayList<DataBean> objlist = new ArrayList<DataBean>();
		try {
			Gson gson = new Gson();
			LinkedList<DataBean> categories = gson.fromJson(jsonData, listtype);
			// Gson returns null for null input, so this throws and the caught exception leaves the
			// list empty.
			Iterator<DataBean> i = categories.iterator();
			while (i.hasNext()) {
				objlist.add(i.next());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return objlist;
	}
}
