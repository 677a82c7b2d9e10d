/*
 * Records a video into the file path given by the "path" extra, using a MovieRecorderView and
 * record and confirm buttons. The buttons' listeners get this activity, and openVideoPlayer passes
 * a path on to UploadVideoPlayerActivity and closes this screen. Releasing the back key deletes
 * the file at filePath before normal back handling runs.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.util.FileUtil;
import com.callalio.xueyiwork.teacher.view.MovieRecorderView;

public class RecordVideoAty extends Activity {

    MovieRecorderView recorderView;
    /**
     * 录制按钮
     */
    Button recordButton;

    /**
     * 确认保存
     */
    private Button confirmButton;

    /**
     * 文件路径
     */
    String filePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_video);
        initViews();
        this.initListeners();
    }

    private void initViews() {
        recorderView = (MovieRecorderView) findViewById(R.id.movieRecorderView);
        // The path is handed to the recorder before the listeners are attached, so recording
        // always targets this file.
        filePath = getIntent().getStringExtra("path");
        recorderView.setFilePath(filePath);

        recordButton = (Button) findViewById(R.id.btn_record);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
    }

    private void initListeners() {
        recordButton.setOnClickListener(new RecordVideoClickListener(this));
        confirmButton.setOnClickListener(new RecordConfirmClickListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * 打开播放器
     */
    final void openVideoPlayer(String filePath) {
        Intent intent = new Intent(this, UploadVideoPlayerActivity.class);
        intent.putExtra("VIDEO_PATH", filePath);
        startActivity(intent);
        // Finishing after the start means back from the player skips this recorder.
        this.finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Acting only on ACTION_UP deletes the file once per press instead of on both the down and
        // up events.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {
            // Any delete failure is caught and printed, so back navigation still proceeds.
            try {
                FileUtil.deleteFile(filePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The event is still passed to super, so back keeps its usual effect after the file is
        // deleted.
        return super.dispatchKeyEvent(event);
    }
}
