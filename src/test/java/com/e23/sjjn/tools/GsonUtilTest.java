/*
 * Checks GsonUtil.ParseData on inline JSON. A well-formed array maps titles and indicator fields
 * onto DataBean, while truncated or empty input gives an empty list rather than an exception or
 * null.
 */
package com.e23.sjjn.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.List;

public class GsonUtilTest {

	@Test
	public void parsesCategoriesWithTheirIndicators() {
		// n0 and the second category leave out keys, and only the keys that are present are
		// asserted, so missing keys must not make parsing fail.
		List<DataBean> list = GsonUtil.ParseData("[{\"title\":\"投资\",\"lists\":[{\"name\":\"n0\"},"
				+ "{\"name\":\"n1\",\"showtype\":\"4\",\"jdoryf\":\"yf\",\"unit\":\"%\"}]},{\"title\":\"工业\"}]");
		assertEquals(2, list.size());
		assertEquals("投资", list.get(0).getTitle());
		DataBean.lists second = list.get(0).getLists().get(1);
		assertEquals("n1", second.getName());
		assertEquals("4", second.getShowtype());
		assertEquals("yf", second.getJdoryf());
		assertEquals("%", second.getUnit());
		assertEquals("工业", list.get(1).getTitle());
	}

	@Test
	public void malformedOrEmptyInputGivesEmptyList() {
		assertTrue(GsonUtil.ParseData("[{\"title\": ").isEmpty());
		assertTrue(GsonUtil.ParseData("").isEmpty());
	}
}
