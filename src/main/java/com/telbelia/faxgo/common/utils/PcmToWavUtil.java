package com.telbelia.faxgo.common.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class PcmToWavUtil {

    private PcmToWavUtil() {
    }

    /** Writes the mono PCM file as a WAV file (44-byte RIFF header, then the samples). */
    public static boolean pcmToWav(String pcmPath, String wavPath, int sampleRate, int bitsPerSample) {
        File pcm = new File(pcmPath);
        if (!pcm.isFile()) return false;
        long dataLength = pcm.length();
        int channels = 1;
        int blockAlign = channels * bitsPerSample / 8;
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt((int) (dataLength + 36)).put("WAVE".getBytes())
                .put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) channels)
                .putInt(sampleRate).putInt(sampleRate * blockAlign).putShort((short) blockAlign)
                .putShort((short) bitsPerSample)
                .put("data".getBytes()).putInt((int) dataLength);
        try (InputStream in = new BufferedInputStream(new FileInputStream(pcm));
             OutputStream out = new BufferedOutputStream(new FileOutputStream(wavPath))) {
            out.write(header.array());
            FileUtil.copy(in, out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
