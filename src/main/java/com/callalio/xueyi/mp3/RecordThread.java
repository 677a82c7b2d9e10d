/*
 * Drives one audio capture session for an AudioCapture. It prepares the recorder only if no
 * AudioRecord exists yet, starts recording, and then loops while running is true: each pass reads
 * PCM into the shared buffer, passes the chunk to the encoder and reports a loudness level. A
 * failed prepare clears running and ends the thread. Exceptions inside the loop only report level
 * 0.
 */
package com.callalio.xueyi.mp3;

import android.media.AudioRecord;

import java.io.IOException;

class RecordThread extends Thread {

    final AudioCapture recorder;

    RecordThread(AudioCapture recorder) {
        this.recorder = recorder;
    }

    @Override
    public void run() {
        if (recorder.audioRecord == null) {
            try {
                recorder.prepare();
            } catch (IOException e) {
                recorder.running = false;
                e.printStackTrace();
                return;
            } catch (Exception e) {
                recorder.running = false;
                e.printStackTrace();
                return;
            }
        }
        try {
            if (recorder.audioRecord != null) {
                recorder.audioRecord.startRecording();
            }
        } catch (Exception e) {
            // a failed start is reported as level 0 by the loop below
        }
        while (recorder.running) {
            try {
                if (recorder.audioRecord != null && recorder.audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                    int read = recorder.audioRecord.read(recorder.buffer, 0, recorder.bufferSize);
                    if (read > 0) {
                        // Only the samples actually read are encoded, and encoding happens before
                        // the level is computed.
                        recorder.encoder.encode(recorder.buffer, read);
                        int v = 0;
                        for (int i = 0; i < read; i++) {
                            v += recorder.buffer[i] * recorder.buffer[i];
                        }
                        // The level is the mean of the squared samples, divided by 10 and then by
                        // 8 through the shift; for samples 100 and -100, v is 20000, 20000/2/10 is
                        // 1000, and 1000>>3 gives 125.
                        int level = Math.abs((int)((float)v/read/10) >> 3);
                        recorder.updateLevel(level);
                    }
                } else {
                    recorder.updateLevel(0);
                }
            } catch (Exception e) {
                recorder.updateLevel(0);
            }
        }
    }
}
