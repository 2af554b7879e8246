/*
 * Decodes a drawable resource into a Bitmap through its raw resource stream.
 */
package com.e23.sjjn.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class Utils {

	/**
	 * Decodes a bitmap resource from its raw stream, without density scaling.
	 */
	public static Bitmap readBitMap(Context context, int resId) {
		// Try-with-resources closes the stream after decoding. An IOException is printed and gives
		// null, so callers must handle a null Bitmap.
		try (InputStream is = context.getResources().openRawResource(resId)) {
			return BitmapFactory.decodeStream(is);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
