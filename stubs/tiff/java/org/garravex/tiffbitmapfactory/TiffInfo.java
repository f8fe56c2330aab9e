package org.garravex.tiffbitmapfactory;

/**
 * Stand-in for the outside library's per-page TIFF tag record (one per directory, built natively by
 * TiffHelper.nativeGetTiffTag). Resolutions are raw tag values (0 when absent), in getResolutionUnit().
 */
public class TiffInfo {
    private final int width, height, resolutionUnit, compression, bitsPerSample;
    private final float xResolution, yResolution;

    public TiffInfo(int width, int height, float xResolution, float yResolution, int resolutionUnit, int compression, int bitsPerSample) {
        this.width = width;
        this.height = height;
        this.xResolution = xResolution;
        this.yResolution = yResolution;
        this.resolutionUnit = resolutionUnit;
        this.compression = compression;
        this.bitsPerSample = bitsPerSample;
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public float getxResolution() { return xResolution; }
    public float getyResolution() { return yResolution; }
    /** TIFF ResolutionUnit tag: 1 none, 2 inch, 3 centimetre. */
    public int getResolutionUnit() { return resolutionUnit; }
    /** TIFF Compression tag, e.g. 1 none, 3 CCITT G3, 4 CCITT G4. */
    public int getCompression() { return compression; }
    public int getBitsPerSample() { return bitsPerSample; }

    /** How many times coarser the rows are than the columns (xResolution / yResolution): about 2 for a
     * standard-resolution fax page (204x98 dpi), 1 for fine (204x196) or when a resolution is missing. */
    public float getYSampleRate() {
        return xResolution > 0 && yResolution > 0 ? xResolution / yResolution : 1f;
    }

    @Override
    public String toString() {
        return "TiffInfo{" + width + "x" + height + ", res=" + xResolution + "x" + yResolution + "/" + resolutionUnit
                + ", compression=" + compression + ", bps=" + bitsPerSample + "}";
    }
}
