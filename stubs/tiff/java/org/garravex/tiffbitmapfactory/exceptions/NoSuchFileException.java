package org.garravex.tiffbitmapfactory.exceptions;

/** Stand-in for the outside TIFF library's exception: the TIFF file does not exist (unchecked). */
public class NoSuchFileException extends RuntimeException {
    private final String fileName;

    public NoSuchFileException(String fileName) {
        super("No such file: " + fileName);
        this.fileName = fileName;
    }

    public String getFileName() { return fileName; }
}
