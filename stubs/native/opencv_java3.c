/* Stand-in for the outside library "opencv_java3": it exports nothing and exists only so that
 * System.loadLibrary("opencv_java3") in FaxDisposeUtil succeeds. The app's own image code lives in
 * libfaxDisposer (src/main/cpp), built on Debian's OpenCV 4. */
int opencv_java3_stand_in;
