package org.garravex.tiffbitmapfactory.exceptions;

/** Stand-in for the outside TIFF library's exception: decoding needs more memory than allowed (unchecked). */
public class NotEnoughtMemoryException extends RuntimeException {
    private final long availableMemory, neededMemory;

    public NotEnoughtMemoryException(long availableMemory, long neededMemory) {
        super("Decoding needs " + neededMemory + " bytes but only " + availableMemory + " are available");
        this.availableMemory = availableMemory;
        this.neededMemory = neededMemory;
    }

    public long getAvailableMemory() { return availableMemory; }
    public long getNeededMemory() { return neededMemory; }
}
