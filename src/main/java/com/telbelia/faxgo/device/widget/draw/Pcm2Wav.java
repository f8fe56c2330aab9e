/*
 * Wraps a raw PCM file in a WAV file. It reads the input once only to count its bytes, then fills
 * a WaveHeader for 16 kHz mono 16-bit PCM from that count. It writes the header bytes, then
 * reopens the input and copies it unchanged after the header.
 */
package com.telbelia.faxgo.device.widget.draw;

import java.io.FileInputStream;
import java.io.FileOutputStream;

public class Pcm2Wav
{
    public void convertAudioFiles(String Fin,String Fou) throws Exception
    {
        FileInputStream in1 = new FileInputStream(Fin);
        FileOutputStream out = new FileOutputStream(Fou);

        byte[] buf = new byte[1024*1000];
        int size = in1.read(buf);
        int PCMSize = 0;
        while (size != -1)
        {
            PCMSize += size;
            size = in1.read(buf);
        }
        in1.close();

        WaveHeader header = new WaveHeader();
        // The RIFF length leaves out its own 8-byte tag and size field, so 32000 PCM bytes give
        // 32036.
        header.fileLength = PCMSize + (44 - 8);
        header.FmtHdrLeth = 16;
        header.BitsPerSample = 16;
        header.Channels = 1;
        header.FormatTag = 0x0001;
        header.SamplesPerSec = 16000;
        // One 16-bit mono frame is 2 bytes, so the next line gives 2 * 16000 = 32000 bytes per
        // second.
        header.BlockAlign = (short) (header.Channels * header.BitsPerSample / 8);
        header.AvgBytesPerSec = header.BlockAlign * header.SamplesPerSec;
        header.DataHdrLeth = PCMSize;

        byte[] h = header.getHeader();

        out.write(h, 0, h.length);
        //先将wav文件头信息写入，再将音浪数据写入。
        in1 = new FileInputStream(Fin);
        size = in1.read(buf);
        while (size != -1)
        {
            out.write(buf, 0, size);
            size = in1.read(buf);
        }
        in1.close();
        out.close();
    }
}
