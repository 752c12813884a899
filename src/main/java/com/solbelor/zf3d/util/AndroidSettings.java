/*
 * Reads a whole file from the app's assets into a String, decoding the bytes as UTF-8.
 */
package com.solbelor.zf3d.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AndroidSettings {

	/**
	 * The whole text of an asset, read as UTF-8.
	 */
	public static String LoadTextAssets(Context context, String name) throws IOException {
		InputStream input = context.getAssets().open(name);
		try {
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int count;
			// read returns -1 at end of stream, which ends the loop; each chunk is at most 4096
			// bytes.
			while ((count = input.read(buffer)) > 0) {
				output.write(buffer, 0, count);
			}
			// Decoding only after all chunks are joined keeps a multibyte character that spans two
			// reads intact.
			return output.toString("UTF-8");
		} finally {
			// Runs even when read throws, so the asset stream is always closed.
			input.close();
		}
	}
}
