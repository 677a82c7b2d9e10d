/*
 * Splash screen that starts the push and analytics libraries, begins a background
 * WelcomeLoadThread and runs a timed animation. It hands itself to that thread, to the animation
 * listener and to SplashHandler. checkDatabase copies the bundled database out of assets whenever
 * the app's version code differs from the one last stored. The activity adds itself to the
 * application's activity list on create and removes itself on destroy.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * @Description 引导界面
 * 
 */
public class WelcomeAty extends Activity {
    private Context context;
    private ImageView splashImage;

    /**
     * Package-private and false at start; nothing in this class changes them, so only code in the
     * same package can set them.
     */
    boolean isDbChecked = false;
    boolean isAnimationEnded = false;

    Handler jumpHandler = new SplashHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_welcome);
        context = this;
        JPushInterface.init(getApplicationContext());
        MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.updateOnlineConfig(this);
        splashImage = (ImageView) findViewById(R.id.iv_welcome_aty);
        XyApplication.getInstance().addActivity(this);
        new WelcomeLoadThread(this).start();
        startSplashAnimation();
    }

    /**
     * 启动图片渐变动画
     */
    @SuppressLint("NewApi")
    private void startSplashAnimation() {
        AnimationSet animationSet = new AnimationSet(false);

        // Alpha 1 to 1 leaves the image unchanged. With a 1 ms duration and a 2000 ms start
        // offset, the animation serves as a delay of about two seconds before
        // SplashAnimationListener hears of it.
        Animation alpha = new AlphaAnimation(1, 1);
        alpha.setDuration(1);
        animationSet.addAnimation(alpha);

        animationSet.setStartOffset((long) 2000);
        animationSet.setFillAfter(true);
        alpha.setAnimationListener(new SplashAnimationListener(this));
        
        splashImage.startAnimation(animationSet);
    }

    /**
     * 验证数据库，版本变化时从assets重新复制
     */
    public void checkDatabase() {
        int localVersion = PrefsHelper.getInt2("xueyiteacher_VERSION_CODE");
        int version = 0;
        try {
            version = getVersionCode();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // A stored code of 0, or one unlike the installed code, triggers a fresh copy. If the
        // version lookup failed, version stays 0, the copy still runs and 0 is stored, so the next
        // call copies again.
        if (localVersion == 0 || localVersion != version) {
            try {
                // 读取assets里的数据库文件
                InputStream is = getAssets().open("database.db");
                // 数据库目录不存在则创建
                File path = new File("/data/data/com.callalio.xueyiwork.teacher/databases/");
                if (!path.exists()) {
                    path.mkdirs();
                }
                // 把assets里面的数据库文件，以流的形式写入新建的数据库文件
                File file = new File("/data/data/com.callalio.xueyiwork.teacher/databases/database.db");
                // 删除原文件
                file.delete();
                FileOutputStream fos = new FileOutputStream("/data/data/com.callalio.xueyiwork.teacher/databases/database.db");
                byte[] buffer = new byte[512];
                int count = 0;
                // Copies in 512-byte chunks until read returns -1 at end of stream. count limits
                // each write to the bytes actually read, so the last partial chunk is not padded.
                while ((count = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, count);
                }
                is.close();
                fos.close();
                // The new code is saved only after a full copy. If any step throws, the stored
                // code is unchanged and the next call tries again.
                PrefsHelper.putInt2("xueyiteacher_VERSION_CODE", version);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private int getVersionCode() throws PackageManager.NameNotFoundException {
        PackageManager manager = getPackageManager();
        PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
        // Version code of the installed package; NameNotFoundException is left to the caller.
        return info.versionCode;
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
        AnalyticsTracker.pageStart(getClass().getName());
        AnalyticsTracker.resumeStats(this);
    }

    @Override
    protected void onPause() {
        JPushInterface.onPause(this);
        AnalyticsTracker.pageEnd(getClass().getName());
        AnalyticsTracker.pauseStats(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        XyApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }

}
