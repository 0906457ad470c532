/*
 * Collects extras for one activity launch in an Intent and starts it on the main thread. It adds
 * FLAG_ACTIVITY_NEW_TASK when the context is not an Activity. Callers chain the put methods and
 * end with navigation, which uses the intent and context as they are at that moment.
 */
package com.garvorix.max_library.common.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

/**
 * 页面跳转及传递数据的构建类
 */

public class RouteBuild {

    /**
     * Replaced by the constructor with an Intent aimed at the target class; the put methods all
     * write into that one.
     */
    public Intent intent = new Intent();

    public Handler mHandler = null;

    /**
     * Passed to startActivity as the launch options bundle, not as extras; extras travel on the
     * intent.
     */
    public Bundle bundle = null;

    public Context context;

    public RouteBuild(Context mContext, Class tClass) {
        this.context = mContext;
        this.intent = new Intent(mContext, tClass);
        this.mHandler = new Handler(Looper.getMainLooper());
        this.bundle = new Bundle();
    }

    private void runInMainThread(Runnable runnable) {
        // Off the main thread, the start is posted to the main Handler and runs later. On the main
        // thread, it runs at once.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            mHandler.post(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * 开始执行跳转的方法
     *
     * @param context 上下文
     */
    public void navigation(Context context) {
        // Replaces the constructor's context for this launch and any later launch from the same
        // builder.
        this.context = context;
        navigation();
    }

    /**
     * 传递boolean类型参数
     *
     * @param key   键
     * @param value 值
     * @return builder
     */
    public RouteBuild putBoolean(String key, boolean value) {
        intent.putExtra(key, value);
        return this;
    }

    /**
     * 传递String类型参数
     *
     * @param key   键
     * @param value 值
     * @return builder
     */
    public RouteBuild putString(String key, String value) {
        intent.putExtra(key, value);
        return this;
    }

    /**
     * 传递int类型参数
     *
     * @param key   键
     * @param value 值
     * @return builder
     */
    public RouteBuild putInt(String key, int value) {
        intent.putExtra(key, value);
        return this;
    }

    /**
     * 开始执行跳转的方法
     */
    public void navigation() {
        // With no context, the launch is silently dropped.
        if (context == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context requires a new task. Note that
            // setFlags replaces any flags already set on the intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        runInMainThread(new Runnable() {
            @Override
            public void run() {
                ContextCompat.startActivity(context, intent, bundle);
            }
        });
    }
}
