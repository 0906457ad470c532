package com.mirorix.ybsflz.activity;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import java.util.Collections;

import com.mirorix.ybsflz.baseclass.BaseActivity;
import com.mirorix.ybsflz.bean.ExcersizeResultBean;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Base of the screens that share a result (ExerciseOnlineActivity). Its template names differ from
 * BaseActivity's: initView runs before initData, initListener after.
 */
public abstract class ShareActivity extends BaseActivity {

    public abstract void initView();

    public abstract void initListener();

    @Override
    public void initViews() {
        initView();
    }

    @Override
    public void bindEvents() {
        initListener();
    }

    public void showLoading(String msg) {
        showDialog(msg);
    }

    public void dismissLoading() {
        dismissDialog();
    }

    /**
     * Shares an exercise result through Umeng's share board. levelUp: the share is for reaching a
     * new level rather than for the result of the exercise; from: where the exercise was opened,
     * reported with the share event.
     */
    public void share(final Context context, boolean levelUp, ExcersizeResultBean result, String from) {
        String text = (levelUp ? "我在练习中升级啦！" : "我完成了一次在线练习！") + "击败了全球" + result.getDefeat() + "%的人，获得"
                + result.getCredits() + "学分，正确率" + result.getCorrect_rate() + "%";
        MobclickAgent.onEvent(context, "exercise_share", Collections.singletonMap("from", from));
        new ShareAction((Activity) context).withText(text).setCallback(new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
            }
        }).open();
    }
}
