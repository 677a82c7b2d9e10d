/*
 * Screen for sending messages, as typed text or hold-to-talk voice recordings. Both kinds go
 * through sendMessage, which appends a MessageBean to the list shown by MessageAdapter and, when
 * the network is up, starts a SendMessageThread with ids taken from the launching intent. A
 * recording runs as startRecording followed by stopRecording or cancelRecording. recordState ties
 * them together: it is set to 1 on start, 2 after stop and 0 on discard. A java.util.Timer task
 * and a VolumePollThread, both given this activity, run alongside a recording until it ends. The
 * file name changes after each sent recording, and the whole audio folder is emptied in onDestroy.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.callalio.xueyi.mp3.AudioCapture;
import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.adapter.MessageAdapter;
import com.callalio.xueyiwork.teacher.bean.MessageBean;
import com.callalio.xueyiwork.teacher.constant.StoragePaths;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;
import com.callalio.xueyiwork.teacher.util.FileUtil;
import com.callalio.xueyiwork.teacher.util.LogUtil;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.util.ToastUtil;
import com.callalio.xueyiwork.teacher.view.MoreMenuPopup;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

public class SendMsgActivity extends Activity implements View.OnClickListener {

    /**
     * Set to this activity in onCreate; the popup and the toasts use it.
     */
    Context context;
    private RelativeLayout inputBar;
    private View keyboardPanel;
    private EditText inputEdit;
    private Button sendButton;
    private RelativeLayout recordingOverlay;
    private ImageView modeIcon;
    private Button holdToTalkButton;
    private ListView messageList;
    ScrollView scrollView;
    EditText noteEdit;
    LinearLayout toolbarLayout;

    /**
     * Path of the last finished recording. stopRecording sets it, discardRecording resets it to
     * "", and switching back to text mode sets it to null.
     */
    String audioFilePath = "";

    /**
     * True while the hold-to-talk button is shown in place of the text box; onClick flips it
     * through the two switch methods.
     */
    private boolean voiceMode = false;

    // 录音部分
    public final String audioDirPath = StoragePaths.externalStorageRoot + "/xueyi_work_teacher/audio";
    /**
     * Base name only. initViews prefixes it with the time once, and stopRecording replaces it
     * after each sent recording. The file at audioDirPath + "/" + audioFileName is the one
     * recorded, measured and deleted.
     */
    public String audioFileName = "hw.mp3";
    AudioCapture recorder;
    private final int recordMinSeconds = 6;
    private final int recordMaxSeconds = 7;
    /**
     * stopRecording does nothing beyond hiding the overlay unless this is 1.
     */
    private int recordState = 0;
    private MediaPlayer player;
    /**
     * Gates discardRecording; while it is false, that method neither stops playback nor deletes
     * the file.
     */
    boolean playbackEnabled = true;
    ImageView recordingIcon;
    TextView timerText;
    String audioDir;
    long audioTimestamp;


    /**
     * Backing list for messageAdapter; sendMessage appends to it and then calls
     * notifyDataSetChanged.
     */
    List<MessageBean> messages = new ArrayList<MessageBean>();
    MessageAdapter messageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_msg);
        XyApplication.getInstance().addActivity(this);
        context = this;
        // Registered before the views are built; onDestroy unregisters it, so each creation pairs
        // with one unregister.
        registerHomeReceiver();
        initViews();
    }

    private void initViews() {
        // ----- 标题栏 start
        LinearLayout leftTitleButton = (LinearLayout) findViewById(R.id.title_bar_left_menu);
        leftTitleButton.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.title_bar_title);
        title.setText(getString(R.string.send_msg));
        Button rightDropdown = (Button) findViewById(R.id.title_bar_right_dropdown);
        rightDropdown.setVisibility(View.GONE);
        Button rightMenu = (Button) findViewById(R.id.title_btn_right_menu);
        rightMenu.setOnClickListener(this);
        // ----- 标题栏 end

        messageList = (ListView) findViewById(R.id.message_list);
        // adapterHandler already exists here, because field initializers run before onCreate.
        messageAdapter = new MessageAdapter(this, messages, adapterHandler);
        messageList.setAdapter(messageAdapter);


        // ----- 输入框部分 start
        modeIcon = (ImageView) this.findViewById(R.id.input_mode_button);
        modeIcon.setOnClickListener(this);
        inputBar = (RelativeLayout) this.findViewById(R.id.input_bar);
        keyboardPanel = this.findViewById(R.id.input_bar_keyboard_panel);
        inputEdit = (EditText) this.findViewById(R.id.input_bar_input_edit);
        sendButton = (Button) this.findViewById(R.id.input_bar_send_button);
        sendButton.setOnClickListener(this);
        recordingOverlay = (RelativeLayout) this.findViewById(R.id.input_bar_recording_overlay);
        recordingIcon = (ImageView) this.findViewById(R.id.input_bar_indicator_icon);
        timerText = (TextView) this.findViewById(R.id.input_bar_timer);


        // 录音部分
        SimpleDateFormat sdf = new SimpleDateFormat("HHmmss");
        Date d = new Date(System.currentTimeMillis());
        // This prefixes the field's current value, so it must run once only. The "HHmmss" pattern
        // is a 24-hour clock, so 14:05:09 yields "140509hw.mp3".
        audioFileName = sdf.format(d) + audioFileName;
        // The name and folder are given to the recorder when it is built, so stopRecording builds
        // a new AudioCapture whenever the name changes.
        recorder = new AudioCapture(audioFileName, audioDirPath);
        player = new MediaPlayer();
        holdToTalkButton = (Button) this.findViewById(R.id.input_bar_hold_to_talk_button);
        holdToTalkButton.setLongClickable(true);
        // Recording is driven by touch events on this button, through a listener that is given
        // this activity.
        holdToTalkButton.setOnTouchListener(new RecordTouchListener(this));
        audioDir = PrefsHelper.getString2("xueyiteacher_userId");

        // ----- 输入框部分 end
    }

    /**
     * 注册返回首页的广播接收者
     */
    public void registerHomeReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.callalio.xueyiwork.teacher.backHomePage");
        registerReceiver(backHomeReceiver, intentFilter);
    }

    /**
     * Field initializers run when the activity is constructed, so the receiver exists before
     * registerHomeReceiver runs in onCreate.
     */
    private BroadcastReceiver backHomeReceiver = new HomeReceiver(this);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回班级列表
            case R.id.title_bar_left_menu:
                finish();
                break;
            // 导航菜单
            case R.id.title_btn_right_menu:
                // context is this activity, so the cast holds.
                MoreMenuPopup pop = new MoreMenuPopup((Activity) context);
                pop.toggle(v);
                pop.hideAllViews();
                break;
            case R.id.input_mode_button:
                if (voiceMode) {
                    switchToTextMode();
                } else {
                    switchToVoiceMode(v);
                }
                break;
            case R.id.input_bar_send_button:
                String content = inputEdit.getText().toString();
                // After trimming, tabs and form feeds anywhere in the text are removed, so
                // "\thi\f" becomes "hi". Text made only of whitespace ends up empty and gets the
                // toast instead.
                if (content != null) {
                    content = content.trim();
                    content = content.replaceAll("\t", "");//清除制表符
                    content = content.replaceAll("\f", "");//清除换页符
                    if (!"".equals(content)) {//如果输入不为空，就把消息发送
                        sendMessage(content, 0);
                    } else {
                        ToastUtil.showToast(context, "发送的数据不能为空！", Toast.LENGTH_SHORT);
                    }
                }

                // The box is cleared whether or not anything was sent.
                inputEdit.setText("");
                break;
        }

    }

    private Handler adapterHandler = new RemoveItemHandler(this);

    /**
     * An audioLength of 0 means content is the text itself. Any other value means content is the
     * audio file path and audioLength is its length in seconds. For example, sendMessage(path, 5)
     * stores the path and 5, and passes "" as text to the thread.
     */
    public void sendMessage(String content, int audioLength) {
        MessageBean message = new MessageBean();
        if (audioLength == 0) {
            message.setComment(content);
        } else {
            message.setAudiopath(content);
            message.setAudioLength(audioLength);
            // 语音消息不带文字内容
            content = "";
        }

        String currentTime = new SimpleDateFormat("HH:mm:ss").format(new Date(System.currentTimeMillis()));
        message.setCreatedate(currentTime);
        // The message is added to the list before the network check, so it appears even when
        // offline and nothing is sent.
        messages.add(message);
        messageAdapter.notifyDataSetChanged();

        // 发消息
        String classID = getIntent().getStringExtra("CLASS_ID");
        String studId = getIntent().getStringExtra("STUDENT_IDS");
        String sendName = getIntent().getStringExtra("SEND_NAME");


        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtil.showToast(context, context.getString(R.string.disconnect), Toast.LENGTH_SHORT);
        } else {
            // audioLength goes to the thread as well; for a voice message, content is "" here, not
            // the path.
            new SendMessageThread(SendMsgActivity.this, classID, audioLength, studId, sendName, content).start();
        }


    }

    /**
     * Time of the last too-short toast; it keeps that toast to at most once every 4 seconds.
     */
    private long lastToastTime = 0;


    /**
     * 切换到文本模式
     */
    private void switchToTextMode() {
        modeIcon.setImageResource(R.drawable.input_attach_voice_button);
        keyboardPanel.setVisibility(View.VISIBLE);
        inputEdit.setVisibility(View.VISIBLE);
        sendButton.setVisibility(View.VISIBLE);
        holdToTalkButton.setVisibility(View.GONE);
        // A recording still on disk is dropped when leaving voice mode.
        discardRecording();
        audioFilePath = null;
        voiceMode = false;
    }

    /**
     * 切换到语音模式
     */
    private void switchToVoiceMode(View v) {
        // 隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the clicked view's window token to close the soft keyboard before the text box is
        // hidden.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        // 显示语音控制按钮
        modeIcon.setImageResource(R.drawable.input_attach_key_button);
        keyboardPanel.setVisibility(View.GONE);
        inputEdit.setVisibility(View.GONE);
        sendButton.setVisibility(View.GONE);
        holdToTalkButton.setVisibility(View.VISIBLE);
        voiceMode = true;
    }

    /**
     * 判断点击是否在元素的范围内
     */
    boolean isTouchInside(View v, MotionEvent ev) {
        int[] l = {0, 0};
        v.getLocationOnScreen(l);
        int left = l[0], top = l[1];
        int right = left + v.getWidth();
        int bottom = top + v.getHeight();
        float x = ev.getRawX();
        float y = ev.getRawY();
        if ((x > left) && (y > top) && (x < right) && (y < bottom)) {
            return true;
        } else {
            return false;
        }
    }

    static int[] micIconIds = {R.drawable.input_bar_indicator_ico_talkmic5, R.drawable.input_bar_indicator_ico_talkmic1, R.drawable.input_bar_indicator_ico_talkmic2, R.drawable.input_bar_indicator_ico_talkmic3};
    private VolumePollThread recordThread;

    /**
     * 开始录音
     */
    final void startRecording() {
        // A second start while already recording is ignored.
        if (!recorder.isRecording()) {
            // 录音
            recordState = 1;
            try {
                LogUtil.log("TopicAQ", "Start 录音");
                recorder.startRecording();
            } catch (java.io.IOException e) {
                LogUtil.log("TopicAQ", "Start error");
                return;
            }

            // 开始计时
            startTimer();
            // 显示录音浮层
            showRecordingOverlay();
            recordHandler.sendEmptyMessage(-1);

            // Each start makes a new thread; stopRecording, cancelRecording and onDestroy end it
            // by clearing its running flag.
            recordThread = new VolumePollThread(this);
            recordThread.start();
        }
    }

    /**
     * 结束录音
     */
    final void stopRecording() {
        // The overlay is hidden and the timer text reset even when no recording was in progress.
        hideRecordingOverlay();

        if (this.recordState == 1) {
            if (recordThread != null) {
                recordThread.running = false; // 停止麦克风音量指示动画
            }

            try {
                if (recorder.isRecording()) {
                    recorder.stopRecording();
                    // 保存录音
                }
            } catch (IOException e) {
                ToastUtil.showToast(context, "保存录音出错！", Toast.LENGTH_SHORT);
            }

            recordState = 2;
            inputEdit.setText("");
            audioFilePath = audioDirPath + "/" + audioFileName;

            stopTimer();
            File audioFile = new File(audioDirPath + "/" + audioFileName);

            // elapsedSeconds was reset to 0 by startTimer and is read here as the recording
            // length. A value of 0 counts as too short, a file under 200 bytes is deleted, and
            // anything else is sent.
            if (elapsedSeconds < 1) { //录音时间太短，
                // The toast shows at most once per 4000 ms; a second short press 3 s after one
                // that showed the toast shows nothing.
                if (System.currentTimeMillis() - lastToastTime > 4000) {
                    lastToastTime = System.currentTimeMillis();
                    ToastUtil.showToast(context, "录音时间太短！", Toast.LENGTH_LONG);
                }
            } else if (audioFile.length() < 200) {
                ToastUtil.showToast(context, "录音出错请重录音！", Toast.LENGTH_SHORT);
                discardRecording();
            } else { // 发送录音文件
                // After sending, a new time-based name and a new recorder are made, so the next
                // recording neither writes over nor deletes the sent file. The player is released
                // and replaced.
                sendMessage(audioFilePath, elapsedSeconds);
                SimpleDateFormat sdf = new SimpleDateFormat("HHmmss");
                Date d = new Date(System.currentTimeMillis());
                audioFileName = sdf.format(d) + "hw.mp3";
                recorder = new AudioCapture(audioFileName, audioDirPath);
                player.release();
                player = new MediaPlayer();
            }
        }
    }

    private long lastCancelToastTime = 0;
    private long lastPressTime = 0;
    long tooFastToastTime = 0;
    int pressCount = 0;

    /**
     * 取消录音
     */
    final void cancelRecording() {
        // A cancel within 1000 ms of the previous call, while recording, adds to pressCount. On
        // reaching 3 a toast shows and the count drops to -1, so the next toast needs four more
        // fast cancels (-1 to 0, 1, 2, 3).
        if (System.currentTimeMillis() - lastPressTime < 1000) {
            if (recorder.isRecording()) {
                pressCount++;
                if (pressCount >= 3) {
                    pressCount = -1;
                    tooFastToastTime = System.currentTimeMillis();
                    ToastUtil.showToast(context, "不要太顽皮哦！", Toast.LENGTH_SHORT);
                }
            }
        }
        // Updated on every call, so the 1-second window is measured from the last cancel, whether
        // or not it was counted.
        lastPressTime = System.currentTimeMillis();

        // 停止录音和计时
        hideRecordingOverlay();

        if (recordThread != null) {
            recordThread.running = false; // 停止麦克风音量指示动画
        }

        try {
            if (recorder.isRecording()) {
                // 取消掉录音文件的保存
                recorder.stopRecording();
                // The cancelled toast is limited to once per 4000 ms.
                if (System.currentTimeMillis() - lastCancelToastTime > 4000) {
                    lastCancelToastTime = System.currentTimeMillis();
                    ToastUtil.showToast(context, "已取消录音", Toast.LENGTH_SHORT);
                }
            }
        } catch (java.io.IOException e) {
            LogUtil.log("MainActivity", "Start error");
        }


        stopTimer();
        // The stopped recording's file is deleted, so a cancel sends nothing.
        discardRecording();
    }

    /**
     * 显示录音的状态提示浮层
     */
    private void showRecordingOverlay() {
        recordingOverlay.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏录音的状态提示浮层
     */
    private void hideRecordingOverlay() {
        recordingOverlay.setVisibility(View.GONE);
        // Resets the shown time to zero for the next recording.
        timerText.setText("0″");
    }

    /**
     * 删除已录制的音频
     */
    private void discardRecording() {
        if (playbackEnabled) {
            if (player.isPlaying()) {
                stopPlayback();
            }
            recordState = 0;
            // Deletes only the current file name; files already sent under earlier names stay
            // until deleteAudioDir.
            FileUtil.deleteFile(audioDirPath + "/" + audioFileName);  // 会删除audioFileName
            audioFilePath = "";
        }
    }

    /**
     * 停止播放音频
     */
    private void stopPlayback() {
        if (player.isPlaying()) {
            player.stop();
        }
    }

    /*********** 计时器部分 *************/
    Timer timer;
    /**
     * Guard that stops startTimer from scheduling a second task while one runs.
     */
    Boolean timing = false;
    int elapsedSeconds = 0;
    int maxRecordSeconds = 61;

    /**
     * 开始计时器
     */
    public void startTimer() {
        if (!timing) {
            timing = true;
            elapsedSeconds = 0;
            // A cancelled java.util.Timer cannot schedule again, so each start builds a new one.
            timer = new Timer();
            RecordTimerTask timerTask = new RecordTimerTask(this);
            // First run after 1000 ms, then every 1000 ms.
            timer.schedule(timerTask, 1000, 1000);
        }
    }

    /**
     * 结束计时器
     */
    public void stopTimer() {
        if (timer != null && timing) {
            timing = false;
            timer.cancel();
        }
    }

    /**
     * Both handlers are built at construction, before onCreate, and are given this activity.
     */
    Handler recordHandler = new VolumeImageHandler(this);
    Handler timerHandler = new RecordTimerHandler(this);

    /*录音相关处理函数结束***********************************************************************************************************/

    /**
     * 删除录音文件夹
     */
    private void deleteAudioDir() {
        // Called from onDestroy. If the folder exists as a directory, every file in it is removed,
        // including recordings already sent.
        File dir = new File(audioDirPath);
        if (dir.exists()) {
            if (dir.isDirectory()) {
                FileUtil.deleteAllFiles(audioDirPath);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.pageStart(getClass().getName());
        AnalyticsTracker.resumeStats(this);
    }

    @Override
    protected void onPause() {
        // The analytics page end is reported before super.onPause, the reverse of onResume, which
        // calls super first.
        AnalyticsTracker.pageEnd(getClass().getName());
        AnalyticsTracker.pauseStats(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The polling thread, timer and recorder are stopped before the player is released and the
        // folder emptied, so no recording is still writing to a file being deleted.
        if (recordThread != null) {
            recordThread.running = false;
        }
        stopTimer();
        try {
            if (recorder.isRecording()) {
                recorder.stopRecording();
            }
        } catch (IOException e) {
            LogUtil.log("TopicAQ", "Stop error");
        }
        player.release();
        deleteAudioDir(); // 删除录音文件夹
        // Pairs with registerHomeReceiver in onCreate.
        unregisterReceiver(backHomeReceiver);
        XyApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
