package com.mirorix.ybsflz.utils.dialog;

import android.content.Context;

/** The home screen's notices. */
public class DialogHelper {
    private final Context context;

    public DialogHelper(Context context) {
        this.context = context;
    }

    /** Tells how many days of tasks are done and the credits they earned. */
    public void showTaskDialog(int days, int credits) {
        MyDailogBuilder builder = new MyDailogBuilder(context);
        builder.setTitle("任务完成");
        builder.setMessage("已连续完成任务" + days + "天，获得" + credits + "积分");
        builder.setPositiveButton("我知道了", null);
        builder.show();
    }
}
