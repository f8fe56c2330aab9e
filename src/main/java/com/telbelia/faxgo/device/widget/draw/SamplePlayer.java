/*
 * Plays 16-bit PCM samples from a ShortBuffer through a streaming AudioTrack on a worker thread.
 * start spawns the thread, which copies chunks from mPlaybackStart to the end into mBuffer and
 * writes them to the track. pause, stop and seekTo act on the track's play state, and seekTo
 * restarts playback from the new frame if it was playing. The thread and the caller share
 * mSamples' position, mBuffer and mKeepPlaying, and stop joins the thread before they are reused.
 * release must come last, since the track cannot be used after it.
 */
package com.telbelia.faxgo.device.widget.draw;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.telbelia.faxgo.device.widget.draw.soundfile.SoundFile;

import java.nio.Buffer;
import java.nio.ShortBuffer;

public class SamplePlayer
{
    /**
     * Interleaved samples; the playback thread moves the position, so each run resets it from
     * mPlaybackStart.
     */
    private ShortBuffer mSamples;
    private int mNumSamples;
    private int mSampleRate;
    private int mChannels;
    private int mPlaybackStart;
    private AudioTrack mAudioTrack;
    private short[] mBuffer;
    private boolean mKeepPlaying;
    private Thread mPlayThread;
    private OnCompletionListener mListener;
    private int mOffset;
    private String pcmPath;
    private int mAudioLength;
    public SamplePlayer(ShortBuffer samples, int sampleRate, int channels, int numSamples, int audioLength, String path) {
        mSamples = samples;
        mSampleRate = sampleRate;
        mChannels = channels;
        mNumSamples = numSamples;
        mPlaybackStart = 0;
        pcmPath = path;
        mAudioLength = audioLength;
        //AudioTrack定义了最小的buffer的大小,返回的最小缓冲区大小需要在后续从AudioTrack写音频数据时使用。
        int playBufferSize = AudioTrack.getMinBufferSize(sampleRate,
                channels == 1 ?
                        AudioFormat.CHANNEL_OUT_MONO :
                        AudioFormat.CHANNEL_OUT_STEREO,
                AudioFormat.ENCODING_PCM_16BIT);

        //缓冲区至少容纳一秒的音频，再按short换算长度
        int mInternalPlayBufSize = channels * sampleRate * 2;
        // Mono at 8000 Hz needs 16000 bytes, so a smaller minimum is raised to that and mBuffer
        // then holds 8000 shorts.
        if (playBufferSize < mInternalPlayBufSize) playBufferSize = mInternalPlayBufSize;
        mBuffer = new short[playBufferSize / 2];
        //构造AudioTrack 实例
        mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                mSampleRate,
                mChannels == 1 ?
                        AudioFormat.CHANNEL_OUT_MONO :
                        AudioFormat.CHANNEL_OUT_STEREO,
                AudioFormat.ENCODING_PCM_16BIT,
                mBuffer.length*2,
                AudioTrack.MODE_STREAM);

        mPlayThread = null;
        mKeepPlaying = true;
        mListener = null;
    }

    public SamplePlayer(SoundFile soundFile,String path) {
        this(soundFile.getSamples(),
                soundFile.getSampleRate(),
                soundFile.getChannels(),
                soundFile.getNumSamples(),soundFile.getAudioLength(),path);
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        mListener = listener;
    }

    public boolean isPlaying() {
        return mAudioTrack.getPlayState() ==
                AudioTrack.PLAYSTATE_PLAYING;
    }

    public boolean isPaused() {
        return mAudioTrack.getPlayState() ==
                AudioTrack.PLAYSTATE_PAUSED;
    }

    public void start() {
        if (isPlaying()) {
            return;
        }
        // Ends the thread of a paused run before a new one is spawned.
        stop();
        mKeepPlaying = true;
        // Drops data queued by an earlier run, so the new run begins at mPlaybackStart.
        mAudioTrack.flush();
        mAudioTrack.play();
        mPlayThread = new Thread() {
            public void run() {
                // Frame index times channels gives the interleaved short index; the end index
                // below is computed the same way.
                int playbackIndex = mPlaybackStart * mChannels;
                ((Buffer) mSamples).position(playbackIndex );
                int samplesLeftInBuffer = mNumSamples * mChannels;

                while (
                        mSamples.position() < samplesLeftInBuffer &&
                                mKeepPlaying) {
                    int bytesLeftToCopy = samplesLeftInBuffer -
                            mSamples.position();
                    // A short tail is zero-filled so the fixed-length write ends in silence, not
                    // in stale samples from the previous chunk.
                    if (bytesLeftToCopy >= mBuffer.length) {
                        mSamples.get(mBuffer);
                    } else {
                        // zero out the tail of the buffer before copying the last samples
                        for (int i = bytesLeftToCopy; i < mBuffer.length; i++) {
                            mBuffer[i] = 0;
                        }
                        mSamples.get(mBuffer, 0, bytesLeftToCopy);
                    }
                    mAudioTrack.write(mBuffer, 0, mBuffer.length);
                }
                // Reached both at the end of the data and after stop clears mKeepPlaying; the
                // listener runs on this playback thread.
                if (mListener != null) {
                    mListener.onCompletion();
                }
            }
        };
        mPlayThread.start();

    }

    public void pause() {
        if (isPlaying()) {
            mAudioTrack.pause();
        }
    }

    public void stop() {
        if (isPlaying() || isPaused()) {
            // Clearing the flag before join lets the loop end after its current write, so the
            // joined thread no longer touches mSamples or mBuffer.
            mKeepPlaying = false;
            mAudioTrack.pause();
            mAudioTrack.stop();
            if (mPlayThread != null) {
                try {
                    mPlayThread.join();
                } catch (InterruptedException e) {
                }
                mPlayThread = null;
            }
            mAudioTrack.flush();
        }
    }

    public void release() {
        stop();
        mAudioTrack.release();
    }

    public void seekTo(int msec) {
        boolean wasPlaying = isPlaying();
        stop();
        // At 44100 Hz the factor is 40, so msec 100 gives frame 4000; the result is then capped at
        // mNumSamples.
        mPlaybackStart = (int)(msec * (mSampleRate/(1102.5)));
        if (mPlaybackStart > mNumSamples) {
            mPlaybackStart = mNumSamples;
        }
        mAudioTrack.setNotificationMarkerPosition(
                mNumSamples -1 - mPlaybackStart);
        // stop has already run, so a paused player stays stopped at the new position and only a
        // playing one restarts.
        if (wasPlaying) {
            start();
        }
    }

    /**
     * The current position, in the same units that seekTo takes.
     */
    public int getCurrentPosition() {
        // The head position counts frames since the track was last stopped and flushed, so it is
        // added to the run's start: at 44100 Hz, 4000 + 400 frames give 110.
        return  (int)((mPlaybackStart +
                mAudioTrack.getPlaybackHeadPosition())* (1102.5/mSampleRate)) ;
    }

    public interface OnCompletionListener {
        public void onCompletion();
    }
}
