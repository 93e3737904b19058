package com.renrelia.staff.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.renrelia.staff.mobile.R;

/**
 * Overlays a centered progress view on the screen and hides it on its own after a timeout, as BaseFragment does.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * False while the progress view is shown, true after it is dismissed.
     */
    public boolean isSave = true;

    private ProgressBarCancelHanlder myHanlder;

    public View mProgressBarView;
    public static final int MESSAGE_WHAT_TIMMING_CANCEL = 1;
    public static final int POSTDELAY_TIME = 25000;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myHanlder = new ProgressBarCancelHanlder();
    }

    /**
     * 展示进度条
     */
    public void CreatProgressbar() {
        CreatProgressbarByTime(0);
    }

    /**
     * Pass 0 for the 25000 ms default; any other value is the delay in ms.
     */
    public void CreatProgressbarByTime(final int MAX_POSTDELAY_TIME) {
        isSave = false;
        if (mProgressBarView == null) {
            mProgressBarView = LayoutInflater.from(this).inflate(R.layout.custom_pb, null);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            addContentView(mProgressBarView, params);
        } else if (mProgressBarView.getVisibility() != View.GONE) {
            return;
        }
        mProgressBarView.setVisibility(View.VISIBLE);
        // 设置定时取消
        myHanlder.sendEmptyMessageDelayed(MESSAGE_WHAT_TIMMING_CANCEL, MAX_POSTDELAY_TIME == 0 ? POSTDELAY_TIME : MAX_POSTDELAY_TIME);
    }

    /**
     * The timeout message shows a network-failure toast and hides the progress view.
     */
    public class ProgressBarCancelHanlder extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_WHAT_TIMMING_CANCEL) {
                Toast.makeText(BaseActivity.this, "哎呀，网络不给力，请稍后重试", Toast.LENGTH_LONG).show();
                DismissProgressbar();
            }
            super.handleMessage(msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen left while the progress view shows raises no timeout once it is gone.
        myHanlder.removeMessages(MESSAGE_WHAT_TIMMING_CANCEL);
    }

    /**
     * 隐藏进度条
     */
    public void DismissProgressbar() {
        isSave = true;
        if ((mProgressBarView != null) && (mProgressBarView.getVisibility() == View.VISIBLE)) {
            mProgressBarView.setVisibility(View.GONE);
            myHanlder.removeMessages(MESSAGE_WHAT_TIMMING_CANCEL);
        }
    }
}
