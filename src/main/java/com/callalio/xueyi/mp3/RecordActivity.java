package com.callalio.xueyi.mp3;

import android.os.Looper;

import de.sciss.jump3r.lowlevel.LameEncoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import javax.sound.sampled.AudioFormat;

/**
 * The MP3 encoder of AudioCapture: a looper thread that encodes each block of 16-bit mono samples
 * it is handed and appends the frames to the file. Message 1 to its StopHandler ends it.
 */
class RecordActivity extends Thread {
    private final FileOutputStream out;
    private final LameEncoder lame;
    private final byte[] mp3Buffer;
    private final AtomicInteger pending = new AtomicInteger();
    private final CountDownLatch ready = new CountDownLatch(1);
    private StopHandler handler;
    private IOException error;

    RecordActivity(File file, int sampleRate) throws IOException {
        out = new FileOutputStream(file);
        lame = new LameEncoder(new AudioFormat(sampleRate, 16, 1, true, false), 32,
                LameEncoder.CHANNEL_MODE_MONO, LameEncoder.QUALITY_MIDDLE, false);
        mp3Buffer = new byte[lame.getMP3BufferSize()];
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new StopHandler(this);
        ready.countDown();
        Looper.loop();
    }

    /** Queues a copy of the first count samples for encoding. */
    void encode(short[] samples, int count) {
        final byte[] pcm = new byte[count * 2];
        for (int i = 0; i < count; i++) {
            pcm[2 * i] = (byte) samples[i];
            pcm[2 * i + 1] = (byte) (samples[i] >> 8);
        }
        awaitReady();
        pending.incrementAndGet();
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    int step = lame.getPCMBufferSize();
                    for (int off = 0; off < pcm.length; off += step) {
                        write(lame.encodeBuffer(pcm, off, Math.min(step, pcm.length - off), mp3Buffer));
                    }
                } finally {
                    pending.decrementAndGet();
                }
            }
        });
    }

    int pendingCount() {
        return pending.get();
    }

    /** Writes the last frames and closes the file. */
    void release() {
        write(lame.encodeFinish(mp3Buffer));
        lame.close();
        try {
            out.close();
        } catch (IOException e) {
            error = e;
        }
    }

    /** Asks StopHandler to end the encoding and waits until the file is complete. */
    void finish() throws IOException {
        awaitReady();
        handler.sendEmptyMessage(1);
        try {
            join();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        if (error != null) {
            throw error;
        }
    }

    private void write(int length) {
        if (length <= 0 || error != null) {
            return;
        }
        try {
            out.write(mp3Buffer, 0, length);
        } catch (IOException e) {
            error = e;
        }
    }

    private void awaitReady() {
        try {
            ready.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
