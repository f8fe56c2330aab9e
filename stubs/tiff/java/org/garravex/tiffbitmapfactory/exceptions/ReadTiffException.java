package org.garravex.tiffbitmapfactory.exceptions;

/** Stand-in for the outside TIFF library's exception: libtiff cannot read the file or page (unchecked). */
public class ReadTiffException extends RuntimeException {
    private final String fileName;

    public ReadTiffException(String fileName, String message) {
        super(fileName + ": " + message);
        this.fileName = fileName;
    }

    public String getFileName() { return fileName; }
}
