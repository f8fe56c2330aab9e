/*
 * Static wrappers pass a TIFF file path to native methods that return its tag list or page count.
 */
package org.garravex.tiffbitmapfactory;

import java.util.ArrayList;

public class TiffHelper {

	/* Load library */
	static {
		// These loads run once, when the class initializes, so both libraries are present before
		// any native method is called.
		System.loadLibrary("tiff");
		System.loadLibrary("tiffHelper");
	}
	
	
	public static ArrayList<TiffInfo> getTag(String path) {
		return nativeGetTiffTag(path);
	}
	
	public static int getPageCount(String path) {
		return nativeGetTiffPageCount(path);
	}
	
	public native static int nativeGetTiffPageCount(String path);
	
	public native static ArrayList<TiffInfo> nativeGetTiffTag(String path);
	
	public native static boolean nativeOpenTiff(String path);
}
