/*
 * create builds an instance and read parses the whole file into memory. read checks the RIFF and
 * WAVE tags, then walks the chunks. It takes the channel count, rate and bit depth from "fmt ",
 * skips unknown chunks, and decodes the first "data" chunk into signed 16-bit samples before
 * returning. The getters only read that state. getSamples rewinds the shared buffer on every call,
 * so callers all start at position 0 but share one position afterwards.
 */
package com.telbelia.faxgo.device.widget.draw.soundfile;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.BufferedInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

/**
 * A WAV file (PCM, 8 or 16 bit, any channel count) decoded to interleaved 16-bit samples.
 * Sample counts are frames (one sample per channel).
 */
public class SoundFile {

    private ShortBuffer mSamples;
    private int mSampleRate;
    private int mChannels;
    private int mNumSamples;

    private SoundFile() {
    }

    /**
     * Reads and decodes the whole file.
     *
     * @throws IOException if the file is not a PCM WAV file or cannot be read
     */
    public static SoundFile create(String fileName) throws IOException {
        SoundFile sf = new SoundFile();
        sf.read(new File(fileName));
        return sf;
    }

    private void read(File file) throws IOException {
        // try-with-resources closes the file on both the normal return and every thrown
        // IOException.
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            byte[] id = new byte[4];
            in.readFully(id);
            if (!"RIFF".equals(new String(id, "US-ASCII"))) throw new IOException("not a RIFF file");
            // The RIFF size is read only to move past it; the chunk walk does not depend on it.
            readIntLE(in);
            in.readFully(id);
            if (!"WAVE".equals(new String(id, "US-ASCII"))) throw new IOException("not a WAVE file");
            int bits = 0;
            while (true) {
                try {
                    in.readFully(id);
                } catch (EOFException e) {
                    throw new IOException("no data chunk");
                }
                String chunk = new String(id, "US-ASCII");
                int size = readIntLE(in);
                if ("fmt ".equals(chunk)) {
                    byte[] fmt = new byte[size];
                    in.readFully(fmt);
                    ByteBuffer b = ByteBuffer.wrap(fmt).order(ByteOrder.LITTLE_ENDIAN);
                    // 1 is plain PCM and 0xFFFE is WAVE_FORMAT_EXTENSIBLE. The mask reads the tag
                    // as unsigned, so 0xFFFE is not sign-extended.
                    int format = b.getShort(0) & 0xffff;
                    mChannels = b.getShort(2);
                    mSampleRate = b.getInt(4);
                    // Bits per sample sits at offset 14 of the fmt body, after block align at 12.
                    bits = b.getShort(14);
                    if ((format != 1 && format != 0xfffe) || (bits != 8 && bits != 16) || mChannels < 1) {
                        throw new IOException("unsupported WAV format");
                    }
                    // RIFF chunks are padded to even length, so an odd-sized chunk is followed by
                    // one pad byte.
                    if ((size & 1) == 1) in.skipBytes(1);
                } else if ("data".equals(chunk)) {
                    // Without a preceding fmt chunk the depth and channels are unknown.
                    if (bits == 0) throw new IOException("data before fmt");
                    // An unknown length (streamed files write 0 or -1) means: up to the end of the file.
                    if (size <= 0 || size > file.length()) size = (int) Math.min(file.length(), Integer.MAX_VALUE - 8);
                    byte[] data = new byte[size];
                    int n = 0;
                    // The loop stops at end of file, so n can be smaller than size when the stated
                    // length was too large or replaced.
                    for (int r; n < size && (r = in.read(data, n, size - n)) > 0; ) n += r;
                    int bytesPerSample = bits / 8;
                    // A trailing partial frame is dropped. For 16-bit stereo, n = 10 bytes gives 5
                    // samples, then 2 whole frames, then 4 samples.
                    int total = n / bytesPerSample / mChannels * mChannels;
                    short[] out = new short[total];
                    for (int i = 0; i < total; i++) {
                        // 16-bit data is little-endian and signed. 8-bit data is unsigned around
                        // 128, so byte 0xFF becomes 127<<8 = 32512 and 0x00 becomes -32768.
                        out[i] = bits == 16
                                ? (short) ((data[2 * i + 1] << 8) | (data[2 * i] & 0xff))
                                : (short) (((data[i] & 0xff) - 128) << 8);
                    }
                    mSamples = ShortBuffer.wrap(out);
                    // Counts frames, not samples: 4 stereo samples make 2 frames.
                    mNumSamples = total / mChannels;
                    return;
                } else {
                    // Unknown chunks are skipped together with their pad byte.
                    in.skipBytes(size + (size & 1));
                }
            }
        }
    }

    private static int readIntLE(DataInputStream in) throws IOException {
        // DataInputStream reads big-endian, and WAV numbers are little-endian, so the bytes are
        // swapped.
        return Integer.reverseBytes(in.readInt());
    }

    /** Interleaved 16-bit samples, positioned at 0. */
    public ShortBuffer getSamples() {
        // Each call resets the position of the one shared buffer.
        mSamples.rewind();
        return mSamples;
    }

    public int getSampleRate() {
        return mSampleRate;
    }

    public int getChannels() {
        return mChannels;
    }

    /** Number of frames. */
    public int getNumSamples() {
        return mNumSamples;
    }

    /** Duration in milliseconds. */
    public int getAudioLength() {
        // 22050 frames at 11025 Hz gives 2000 ms. The long multiplication keeps frames*1000 from
        // overflowing an int.
        return mSampleRate == 0 ? 0 : (int) (mNumSamples * 1000L / mSampleRate);
    }
}
