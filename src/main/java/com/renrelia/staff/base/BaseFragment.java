/*
 * Gives fragments a shared centered progress view with an automatic timeout. Showing inflates the
 * view once into the activity's content and posts a delayed message to a handler made in onCreate.
 * Dismissing hides the view and removes that message; if the message fires first, the handler
 * shows a long toast and dismisses. isSave is false after each show call and true after each
 * dismissal, and onDestroy drops any pending timeout.
 */
package com.renrelia.staff.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.renrelia.staff.mobile.R;

public class BaseFragment extends Fragment {

    public boolean isSave = true;

    private ProgressBarCancelHanlder myHanlder;

    public View mProgressBarView;
    public static final int MESSAGE_WHAT_TIMMING_CANCEL = 1;
    /**
     * Default timeout in milliseconds, used when CreatProgressbarByTime receives 0.
     */
    public static final int POSTDELAY_TIME = 25000;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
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
     * Must run after onCreate, where the handler is created, and while attached to an activity.
     * When the view is already visible nothing is rescheduled, so the first timeout stands.
     */
    public void CreatProgressbarByTime(final int MAX_POSTDELAY_TIME) {
        isSave = false;
        if (mProgressBarView == null) {
            // 加载进度条布局并加到页面上
            mProgressBarView = LayoutInflater.from(getActivity()).inflate(R.layout.custom_pb, null);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            getActivity().addContentView(mProgressBarView, params);
            mProgressBarView.setVisibility(View.VISIBLE);
            // 设置定时取消
            if (MAX_POSTDELAY_TIME == 0) {
                myHanlder.sendEmptyMessageDelayed(MESSAGE_WHAT_TIMMING_CANCEL, POSTDELAY_TIME);
            } else {
                myHanlder.sendEmptyMessageDelayed(MESSAGE_WHAT_TIMMING_CANCEL, MAX_POSTDELAY_TIME);
            }
        } else if (mProgressBarView.getVisibility() == View.GONE) { // 已经创建了的情况
            mProgressBarView.setVisibility(View.VISIBLE);
            // 设置定时取消
            if (MAX_POSTDELAY_TIME == 0) {
                myHanlder.sendEmptyMessageDelayed(MESSAGE_WHAT_TIMMING_CANCEL, POSTDELAY_TIME);
            } else {
                myHanlder.sendEmptyMessageDelayed(MESSAGE_WHAT_TIMMING_CANCEL, MAX_POSTDELAY_TIME);
            }
        }

    }

    /**
     * The no-argument constructor binds to the looper of the creating thread, here the one running
     * onCreate.
     */
    public class ProgressBarCancelHanlder extends Handler {
        public ProgressBarCancelHanlder() {
        }

        ProgressBarCancelHanlder(Looper loop) {
            super(loop);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_WHAT_TIMMING_CANCEL:
                    Toast.makeText(getActivity(), "哎呀，网络不给力，请稍后重试", Toast.LENGTH_LONG).show();
                    DismissProgressbar();
                    break;
            }
            super.handleMessage(msg);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A page left while the progress view shows raises no timeout once it is gone.
        myHanlder.removeMessages(MESSAGE_WHAT_TIMMING_CANCEL);
    }

    /**
     * 隐藏进度条
     */
    public void DismissProgressbar() {
        isSave = true;
        // Only a visible view is hidden and has its timer removed; isSave is reset either way.
        if ((mProgressBarView != null)
                && (mProgressBarView.getVisibility() == View.VISIBLE)) {
            mProgressBarView.setVisibility(View.GONE);
            // 取消定时取消
            if (myHanlder.hasMessages(MESSAGE_WHAT_TIMMING_CANCEL)) {
                myHanlder.removeMessages(MESSAGE_WHAT_TIMMING_CANCEL);
            }
        }
    }
    /**
     * 超过长度的字符串分批打印出来。
     */
    public static void d(String TAG, String s) {
        // Chunk length shrinks as the tag grows. With a four-character tag, a 5000-character
        // string logs as 1997, 1997 and 1006 characters.
        int str_max_length = 2001 - TAG.length();

        while (s.length() > str_max_length) {
            Log.i(TAG, s.substring(0, str_max_length));
            s = s.substring(str_max_length);
        }
        Log.i(TAG, s);
    }
}
