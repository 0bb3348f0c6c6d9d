/*
 * Decodes a bitmap from an input stream and closes the stream afterwards.
 */
package com.nordelor.baddogs;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {

	public static Bitmap decodeFile(InputStream is) throws OutOfMemoryError {

		BitmapFactory.Options o = new BitmapFactory.Options();
		Bitmap bitmap = null;

		try {
			// Default options decode at full size; the result is null if the bytes are not a
			// decodable image.
			bitmap = BitmapFactory.decodeStream(is, null, o);

			// Close the input stream and return bitmap
			is.close();
		} catch (OutOfMemoryError e) {
			// Rethrown to the caller, and the stream stays open.
			throw e;
		} catch (IOException e) {
			// A failed close is ignored, so the decoded bitmap is still returned.
			e.toString();
		}
		return bitmap;
	}
}
