/*
 * A vertical LinearLayout that puts an inflated header above a ListView and lets the user pull
 * that header down once the list is scrolled to its top. The ListView's touches go through
 * onTouch, which moves the header by changing its top margin and switches between the pull and
 * release states. Lifting the finger starts one of two tasks, chosen by that state. finishRefresh
 * stores the current time per updateKey in the default SharedPreferences, and updateTimeText turns
 * that stored time into the header's last-updated text.
 */
package com.callalio.xueyiwork.teacher.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;

/**
 * 可以进行下拉刷新的ListView
 */
public class RefreshableView extends LinearLayout implements View.OnTouchListener {

    /**
     * 用于存储上次更新时间的SharedPreferences
     */
    private SharedPreferences prefs;
    /**
     * 下拉头的View
     */
    View headerView;
    /**
     * 需要去下拉刷新的ListView
     */
    private ListView listView;
    /**
     * 刷新时显示的进度条
     */
    private ProgressBar progressBar;
    /**
     * 指示下拉和释放的箭头
     */
    private ImageView arrowImage;
    /**
     * 指示下拉和释放的文字描述
     */
    private TextView statusText;
    /**
     * 上次更新时间的文字描述
     */
    private TextView timeText;
    /**
     * 上次更新时间的毫秒值
     */
    private long lastUpdateTime;
    /**
     * 为了防止不同界面的下拉刷新在上次更新时间上互相有冲突，使用id来做区分
     */
    private int updateKey = -1;
    /**
     * 下拉头的布局参数
     */
    ViewGroup.MarginLayoutParams headerParams;
    /**
     * 下拉头完全隐藏的topMargin值
     */
    int headerHiddenMargin;
    /**
     * 按下时的Y值，用于在移动时计算移动距离
     */
    private float downY;
    /**
     * 下拉刷新的开关
     */
    private boolean pullable;
    /**
     * 下拉刷新控件的状态
     */
    static final int STATUS_PULL_TO_REFRESH = 0;
    static final int STATUS_RELEASE_TO_REFRESH = 1;
    /**
     * Nothing in this class sets STATUS_REFRESHING, but while state holds it, move events leave
     * the header where it is.
     */
    static final int STATUS_REFRESHING = 2;
    static final int STATUS_REFRESH_FINISHED = 3;
    /**
     * 记录当前的状态值
     */
    int state = STATUS_REFRESH_FINISHED;
    /**
     * 记录上一次的状态值
     */
    private int lastState = state;
    /**
     * 刷新监听器，用于通知外部，下拉刷新的具体事宜
     */
    OnRefreshListener refreshListener;
    /**
     * 用于判断是否进行滚动，大于这个值才进行滑动
     */
    private int touchSlop;
    /**
     * 是否已加载过一次layout，这里只会在onLayout中初始化一次
     */
    private boolean initialized;

    /**
     * 下拉刷新控件的构造函数，会在运行时动态添加一个下拉头的布局
     *
     * @param context
     * @param attrs
     */
    public RefreshableView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Inflated with no parent so it can be added at index 0 below; addView then gives it
        // default layout params.
        headerView = LayoutInflater.from(context).inflate(
                R.layout.generic_refresh_header, null, true);
        progressBar = (ProgressBar) headerView.findViewById(R.id.progress_bar);
        arrowImage = (ImageView) headerView
                .findViewById(R.id.arrow);
        statusText = (TextView) headerView
                .findViewById(R.id.description);
        timeText = (TextView) headerView.findViewById(R.id.updated_at);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // This runs before setOnRefreshListener can set updateKey, so it reads the key for
        // updateKey -1.
        updateTimeText();
        setOrientation(VERTICAL);
        addView(headerView, 0);
    }

    /**
     * 进行一些关键性的初始化操作
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed && !initialized) {
            // The header has been measured by now, so its height gives the hidden margin: a 150 px
            // header gives -150, which puts it fully above the view.
            headerHiddenMargin = -headerView.getHeight();
            headerParams = (ViewGroup.MarginLayoutParams) headerView.getLayoutParams();
            headerParams.topMargin = headerHiddenMargin;
            // Index 0 is the header added in the constructor, so the first child declared in XML
            // must be a ListView or this cast fails.
            listView = (ListView) getChildAt(1);
            listView.setOnTouchListener(this);
            initialized = true;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        setIsAbleToPull(event);
        if (pullable) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downY = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Raw screen coordinates are used, so the distance does not change when the
                    // header pushes the list down.
                    int diff = (int) (event.getRawY() - downY);
                    // An upward or zero drag while the header is already hidden is left to the
                    // ListView to scroll.
                    if (diff <= 0 && headerParams.topMargin <= headerHiddenMargin) {
                        return false;
                    }
                    if (diff < touchSlop) {//滑动太短不做处理
                        return false;
                    }
                    // 处于正在刷新当中,在滑动过程中不做任何处理
                    if (state != STATUS_REFRESHING) {
                        // The state is chosen from the margin set by the previous move, before
                        // that margin is updated below.
                        if (headerParams.topMargin > 0) {
                            state = STATUS_RELEASE_TO_REFRESH;
                        } else {
                            state = STATUS_PULL_TO_REFRESH;
                        }

                        // Half the drag distance moves the header: with a 150 px header, a 300 px
                        // drag brings topMargin to 0, and any longer drag makes it positive, so
                        // the next move becomes release-to-refresh.
                        headerParams.topMargin = (diff / 2) + headerHiddenMargin;
                        headerView.setLayoutParams(headerParams);
                    }
                    break;
                // Handles ACTION_UP and every other action, cancel included; in the finished or
                // refreshing state nothing is started.
                default:
                    if (state == STATUS_RELEASE_TO_REFRESH) { // 松手时如果是释放立即刷新状态，就去调用正在刷新的任务
                        new RefreshHideTask(this).execute();
                    } else if (state == STATUS_PULL_TO_REFRESH) { // 松手时如果是下拉状态，就去调用隐藏下拉刷新控件的任务
                        new RefreshReturnTask(this).execute();
                    }
                    break;
            }
            // 时刻记得更新下拉头中的信息
            if (state == STATUS_PULL_TO_REFRESH
                    || state == STATUS_RELEASE_TO_REFRESH) {
                updateHeader();
                // Clears any press or focus the ListView took from the down event, so no row stays
                // highlighted during the pull.
                listView.setPressed(false);
                listView.setFocusable(false);
                listView.setFocusableInTouchMode(false);
                // Recorded after updateHeader, which compares it with state so that it acts only
                // on a change.
                lastState = state;
                // 让RefreshableView拦截该MotionEvent,这样它的子控件将不会收到该事件
                return true;
            }
        }
        return false;
    }

    public void setOnRefreshListener(OnRefreshListener refreshListener,
                                     int updateKey) {
        this.refreshListener = refreshListener;
        this.updateKey = updateKey;
    }

    public void finishRefresh() {
        state = STATUS_REFRESH_FINISHED;
        // commit writes the time synchronously, so the next updateTimeText reads the new value.
        prefs.edit().putLong("updated_at" + updateKey, System.currentTimeMillis())
                .commit();
        new RefreshReturnTask(this).execute();
    }

    /**
     * 为了判断滚动到ListView最顶部的时候检测，检测此时手指滑动是否应该对ListView产生滑动事件
     *
     * @param event
     */
    private void setIsAbleToPull(MotionEvent event) {
        View firstChild = listView.getChildAt(0);
        if (firstChild != null) {
            int firstVisiblePos = listView.getFirstVisiblePosition();
            // Pullable only when row 0 is shown and its top edge sits exactly at the list's top;
            // any scroll offset makes it false.
            if (firstVisiblePos == 0 && firstChild.getTop() == 0) {
                if (!pullable) {
                    // downY is reset on the event where pulling becomes possible, so the distance
                    // counts from where the list reached its top, not from the first press.
                    downY = event.getRawY();
                }
                pullable = true;
            } else {
                // Once the list is scrolled away from the top, any visible header snaps back to
                // hidden at once.
                if (headerParams.topMargin != headerHiddenMargin) {
                    headerParams.topMargin = headerHiddenMargin;
                    headerView.setLayoutParams(headerParams);
                }
                pullable = false;
            }
        } else {
            // With no rows the list cannot scroll, so a pull is allowed.
            pullable = true;
        }
    }

    /**
     * 更新下拉头中的信息
     */
    final void updateHeader() {
        // Widgets change only when the state changes, so repeated move events in one state do not
        // restart the arrow animation.
        if (lastState != state) {
            if (state == STATUS_PULL_TO_REFRESH) {
                statusText
                        .setText(getResources().getString(R.string.generic_pull_to_refresh));
                arrowImage.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);

                rotateArrow(); // 执行箭头旋转动画
            } else if (state == STATUS_RELEASE_TO_REFRESH) {
                statusText.setText(getResources().getString(R.string.generic_release_to_refresh));
                arrowImage.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                rotateArrow(); // 执行箭头旋转动画
            } else if (state == STATUS_REFRESHING) {
                statusText.setText(getResources().getString(R.string.generic_refreshing));
                progressBar.setVisibility(View.VISIBLE);
                // Clearing the animation removes its fill-after rotation, so the arrow is
                // unrotated when it is shown again.
                arrowImage.clearAnimation();
                arrowImage.setVisibility(View.GONE);
            }

            updateTimeText();
        }
    }

    /**
     * 根据当前的状态来旋转箭头。
     */
    private void rotateArrow() {
        float pivotX = arrowImage.getWidth() / 2f;
        float pivotY = arrowImage.getHeight() / 2f;
        float fromDegrees = 0.0f;
        float toDegrees = 0.0f;
        // Pull rotates from 180 to 360 and release from 0 to 180, so the two flip the arrow back
        // and forth; any other state gives a 0 to 0 rotation.
        if (state == STATUS_PULL_TO_REFRESH) {
            fromDegrees = 180f;
            toDegrees = 360f;
        } else if (state == STATUS_RELEASE_TO_REFRESH) {
            fromDegrees = 0f;
            toDegrees = 180f;
        }
        RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees,
                pivotX, pivotY);
        animation.setDuration(100);
        // Keeps the final angle once the 100 ms animation ends instead of snapping back.
        animation.setFillAfter(true);
        arrowImage.startAnimation(animation);
    }

    /**
     * 更新下拉头中的上次更新时间。
     */
    private void updateTimeText() {
        // -1 marks a key that was never written; finishRefresh stores under the same "updated_at"
        // plus updateKey key.
        lastUpdateTime = prefs.getLong("updated_at" + updateKey, -1);
        long currentTime = System.currentTimeMillis();
        long timePassed = currentTime - lastUpdateTime;
        long timeIntoFormat;
        String updateAtValue;
        if (lastUpdateTime == -1) {
            updateAtValue = getResources().getString(R.string.generic_updated_at_never);
        } else if (timePassed < 0) {
            updateAtValue = getResources().getString(R.string.generic_just_now);
        } else if (timePassed < 60 * 1000) {
            updateAtValue = getResources().getString(R.string.generic_updated_just_now);
        } else if (timePassed < 60 * 60 * 1000) {
            timeIntoFormat = timePassed / 60 / 1000;
            String value = timeIntoFormat + "分钟";
            updateAtValue = String.format(getResources().getString(R.string.generic_updated_at), value);
        } else if (timePassed < 24 * 60 * 60 * 1000) {
            // Integer division truncates: 9,000,000 ms passed lands in this branch as
            // 9,000,000/60/60/1000 = 2, giving 2小时.
            timeIntoFormat = timePassed / 60 / 60 / 1000;
            String value = timeIntoFormat + "小时";
            updateAtValue = String.format(getResources().getString(R.string.generic_updated_at), value);
        } else if (timePassed < 30 * 24 * 60 * 60 * 1000l) {
            timeIntoFormat = timePassed / 24 / 60 / 60 / 1000;
            String value = timeIntoFormat + "天";
            updateAtValue = String.format(getResources().getString(R.string.generic_updated_at), value);
        } else if (timePassed < 12 * 30 * 24 * 60 * 60 * 1000l) {
            timeIntoFormat = timePassed / 30 / 24 / 60 / 60 / 1000;
            String value = timeIntoFormat + "个月";
            updateAtValue = String.format(getResources().getString(R.string.generic_updated_at), value);
        } else {
            timeIntoFormat = timePassed / 12 / 30 / 24 / 60 / 60 / 1000;
            String value = timeIntoFormat + "年";
            updateAtValue = String.format(getResources().getString(R.string.generic_updated_at), value);
        }
        timeText.setText(updateAtValue);
    }

    /**
     * 使当前线程睡眠指定的毫秒数。
     *
     * @param time 指定当前线程睡眠多久，以毫秒为单位
     */
    final void pause(int time) {
        // Blocks the calling thread; if interrupted, it prints the stack trace and returns early.
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

}
