package com.callalio.xueyi.mp3;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/**
 * Records the microphone into an MP3 file: RecordThread reads the samples and hands them to the
 * encoder (RecordActivity), and keeps the current input level for getAmplitude.
 */
public class AudioCapture {
    private static final int SAMPLE_RATE = 8000;

    private final File file;
    AudioRecord audioRecord;
    volatile boolean running = false;
    short[] buffer;
    int bufferSize;
    RecordActivity encoder;
    private volatile int level = 0;
    private RecordThread recordThread;

    public AudioCapture(String fileName, String dirPath) {
        this.file = new File(dirPath, fileName);
    }

    public boolean isRecording() {
        return running;
    }

    public int getAmplitude() {
        return level;
    }

    void updateLevel(int level) {
        this.level = level;
    }

    public void startRecording() throws IOException {
        if (running) {
            return;
        }
        File dir = file.getParentFile();
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        running = true;
        recordThread = new RecordThread(this);
        recordThread.start();
    }

    /** Opens the microphone and the encoder that writes the file; called on RecordThread. */
    void prepare() throws IOException {
        bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT) / 2; // bytes to 16-bit samples
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize * 2);
        buffer = new short[bufferSize];
        encoder = new RecordActivity(file, SAMPLE_RATE);
        encoder.start();
    }

    /** Stops reading, then waits until the encoder has written the whole file. */
    public void stopRecording() throws IOException {
        running = false;
        try {
            recordThread.join();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        if (audioRecord != null) {
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }
        if (encoder != null) {
            encoder.finish();
            encoder = null;
        }
        level = 0;
    }
}
