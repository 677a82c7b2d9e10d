/*
 * Hosts an OnlineVideoFragment inside a top bar. The confirm and other-settings buttons are
 * hidden, and a single extra button is shown. The back control, the extra button and the Back key
 * all just finish the activity.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.homework.OnlineVideoFragment;

public class ShiPinListFoldAty extends FragmentActivity implements
        View.OnClickListener {
    private OnlineVideoFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903075);
        initViews();

        fragment = new OnlineVideoFragment();
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        // The transaction is added to the back stack, but onBackPressed below finishes without
        // calling super. As a result, the Back key closes the activity instead of popping this
        // fragment.
        transaction.addToBackStack(null);
        transaction.replace(R.id.video_fragment, fragment).commit();
    }

    private void initViews() {
        LinearLayout mBackImageView = (LinearLayout) findViewById(R.id.mBackImageView);
        mBackImageView.setOnClickListener(this);
        ((Button) findViewById(R.id.confirmButton)).setVisibility(View.GONE);
        ((Button) findViewById(R.id.otherSetLayout)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.title)).setText(getString(2131231271));
        Button mShipinBeikeButton = (Button) findViewById(R.id.mShipinBeikeButton);
        // Made visible here and wired to onClick, where it finishes the activity just as the back
        // control does.
        mShipinBeikeButton.setVisibility(View.VISIBLE);
        mShipinBeikeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mBackImageView:
                finish();
                break;
            case R.id.mShipinBeikeButton:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Skips the default handling, including popping the fragment back stack.
        finish();
    }

}
