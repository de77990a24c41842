/*
 * Two byte-copy helpers with a 1 KB buffer: readText drains a stream into a UTF-8 string, and
 * copyAsset copies a packaged asset from AdLoader2.activity into a file.
 */
package com.badlogic.gdx.c;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils
{
	public static String readText(InputStream inStream)
	{
		String result = "";
		// An IOException mid-read leaves the empty string, and the finally block closes the input
		// stream either way.
		try {
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] mybuf = new byte[1024];
		int len;
		while( (len = inStream.read(mybuf)) != -1) {
			out.write(mybuf, 0, len);
		}
		result = out.toString("UTF-8");
		
		out.close();
		} catch(IOException e) {
		} finally {
			try {
				inStream.close();
			} catch(IOException e) {
			}
		}
		return result;
	}	
	
	public static void copyAsset(String assetName, File destFile) throws IOException
	{
		// try-with-resources closes both streams even when copying throws, and the IOException
		// then reaches the caller.
		try (InputStream fp = AdLoader2.activity.getAssets().open(assetName);
				FileOutputStream fop = new FileOutputStream(destFile)) {
		byte[] mybuf = new byte[1024];
		int len;
		while( (len = fp.read(mybuf)) != -1) {
			fop.write(mybuf, 0, len);
		}
		fop.flush();
		}
	}
}
