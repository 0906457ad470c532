/*
 * Drives an invite-and-share screen. A network load fills in the invite code, the invited-user
 * list, the banner image, the background colour and the share texts, and the buttons then reuse
 * those values. The share button opens a bottom sheet whose items show a loading dialog and call
 * ShareUtil; that dialog closes on any Boolean event from the EventBus or in onPause. The SMS
 * button opens the system messaging app with the invite code, unless the screen counts as large.
 * initViews must run before the load's response arrives, because the callback writes to userList
 * and adapter.
 */
package com.mirorix.ybsflz.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.mirorix.ybsflz.baseclass.BaseActivity;
import com.mirorix.ybsflz.baseclass.BaseResponse;
import com.mirorix.ybsflz.bean.AppShareBean;
import com.mirorix.ybsflz.callback.HttpCallback;
import com.mirorix.ybsflz.view.MyListView;
import com.mirorix.ybsflz.view.TopBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.garvorix.max_library.R;

import app.adapter.UserListAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import util.ActivityStateUtils;
import util.ScreenUtils;
import utils.ShareUtil;

import event.Event;
import event.EventBus;
import event.EventSubscriber;

/**
 * APP分享页
 */
public class APPShareActivity extends BaseActivity implements EventSubscriber<Boolean> {

    @BindView(R.id.topbar)
    public TopBar topbar;
    @BindView(R.id.image_bg)
    public ImageView imageBg;
    @BindView(R.id.tv_codetext)
    public TextView tvCodetext;
    @BindView(R.id.tv_code)
    public TextView tvCode;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.btn_sms)
    public Button btnSms;
    @BindView(R.id.btn_share)
    public Button btnShare;
    @BindView(R.id.tv_invite_num)
    public TextView tvInviteNum;
    @BindView(R.id.layout_invite_title)
    public RelativeLayout layoutInviteTitle;
    @BindView(R.id.mlv_user)
    public MyListView mlvUser;
    @BindView(R.id.layout_content)
    public RelativeLayout layoutContent;
    /**
     * Both dialogs are built anew on each click, and the fields keep only the latest one, which
     * the close and item handlers dismiss.
     */
    public AlertDialog bottomDialog;
    public AlertDialog shareDialog;
    /**
     * 邀请码
     */
    public String inviteCode;
    /**
     * 分享标题
     */
    public String shareTitle = "硬笔书法练字评测100元现金欢乐送", shareDesc = "我在硬笔书法练字评测成绩进步神速，高效的学习方式，你值得拥有", shareLink;

    public RelativeLayout.LayoutParams imageLayoutParams;
    public List<AppShareBean.UserInfoBean> userList;
    public UserListAdapter adapter;
    @BindView(R.id.scrollView)
    public ScrollView scrollView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_appshare;
    }

    @Override
    public void initData() {
        // Stores 1 under APP_SHARE_KEY while this screen exists. onDestroy removes the same key,
        // so the two strings must stay identical.
        ActivityStateUtils.save(this, "APP_SHARE_KEY", 1);
        // The dialog stays up until the load's success or error callback dismisses it.
        showDialog("努力加载中…");
        loadShareInfo();
    }

    @Override
    public void bindEvents() {
        //分享
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buildBottomDialog();
            }
        });

        //邀请
        btnSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Large and extra-large screens, as judged by isTablet, get a toast instead of the
                // SMS screen.
                if (!isTablet()) {
                    // inviteCode is set only by a successful load, so a tap before then puts the
                    // text "null" into both the message and the link.
                    String smsContent = "使用邀请码“" + inviteCode + "”首次购买课程可直接获得100学习币。兴趣产生时，教育自然开始，立即下载应用程序http://mobile.invite.example/index/app_share/" + inviteCode;
                    // Passing null as the number puts a null address extra, so only the body comes
                    // prefilled.
                    sendSms(null, smsContent);
                } else {
                    Toast.makeText(APPShareActivity.this, "检测到您的设备为平板设备，暂不支持短信分享，请使用其他类型分享", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void initViews() {
        // Registering for Boolean events lets onEvent close the loading dialog that share clicks
        // open. onDestroy unregisters, so events stop reaching the finished activity.
        EventBus.getInstance().register(this, Boolean.class);
        // The height is 0.56 of the screen width: on a 1080-pixel-wide screen that gives 604.8,
        // which the int cast truncates to 604.
        imageLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (ScreenUtils.getScreenWidth(context) * 0.56));
        imageBg.setLayoutParams(imageLayoutParams);
        userList = new ArrayList<>();
        // loadShareInfo later adds to this same list and calls notifyDataSetChanged rather than
        // creating a new adapter.
        adapter = new UserListAdapter(this, userList);
        mlvUser.setAdapter(adapter);
        //设置点击字体的颜色
        SpannableString spannableString = new SpannableString("详情");
        // The span covers both characters of 详情, so a tap anywhere on the appended word opens the
        // details dialog.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                buildShareDialog();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super applies the default link style first; the colour and no-underline settings
                // that follow override it.
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(context, R.color.blue1));
                ds.setUnderlineText(false);  //去掉下划线
            }
        }, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // 将此TextView点击事件生效
        tvDesc.setMovementMethod(LinkMovementMethod.getInstance());
        // Appended, so the tappable word follows any text the layout already gave tvDesc.
        tvDesc.append(spannableString);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so UMShareAPI receives the results of activities started during sharing.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
        // Removes the key saved in initData.
        ActivityStateUtils.remove(this, "APP_SHARE_KEY");
    }

    /**
     * 收到事件后关闭加载框
     */
    @Override
    public void onEvent(Event<Boolean> event) {
        // The payload is ignored: any Boolean event, true or false, closes the loading dialog.
        dismissDialog();
    }

    @Override
    public void onPause() {
        // Leaving for a share app pauses this activity, so the loading dialog from a share click
        // closes here as well as in onEvent.
        dismissDialog();
        // Page timing pairs with onPageStart in onResume under the same page name.
        MobclickAgent.onPageEnd("APPShareScreen");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("APPShareScreen");
        super.onResume();
    }

    public final void loadShareInfo() {
        // The request runs asynchronously, and both callbacks dismiss the loading dialog shown by
        // initData.
        apiService.getAppShareCode().enqueue(new HttpCallback<BaseResponse<AppShareBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<AppShareBean>> call, BaseResponse<AppShareBean> response) {
                AppShareBean appShareBean = response.getData();
                List<AppShareBean.UserInfoBean> list = appShareBean.getList();
                // A null or empty list leaves the user list and the count text unchanged; the rest
                // of the response is applied either way.
                if (list != null && list.size() != 0) {
                    userList.addAll(list);
                    adapter.notifyDataSetChanged();
                    // The count is appended in colour and followed by 人: three invited users add
                    // "3人" after the text the layout already holds.
                    SpannableString span = new SpannableString(String.valueOf(list.size()));
                    span.setSpan(new ForegroundColorSpan(Color.rgb(0xfe, 0x67, 0x28)),
                            0, span.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvInviteNum.append(span);
                    tvInviteNum.append("人");
                }
                // shareLink has no default, so it stays null for the share handlers until this
                // line runs. The server texts below also replace the default title and
                // description.
                shareLink = appShareBean.getLink();
                String imgUrl = appShareBean.getImg();
                imageLoader.loadImage(imgUrl, imageBg);
                inviteCode = appShareBean.getInviteid();
                shareTitle = appShareBean.getShare_title();
                shareDesc = appShareBean.getShare_desc();
                inviteCode = appShareBean.getInviteid();
                // The background takes its colour from the red, green and blue values in the
                // response.
                layoutContent.setBackgroundColor(Color.rgb(appShareBean.getR(), appShareBean.getG(), appShareBean.getB()));
                tvCode.setText(inviteCode);
                imageBg.setFocusable(true);
                dismissDialog();
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the default share texts stay, and inviteCode and shareLink stay null.
                dismissDialog();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 检测当前设备是否为平板设备
     *
     * @return 当前为平板设备则返回true
     */
    public final boolean isTablet() {
        // SCREENLAYOUT_SIZE_MASK keeps only the size bits. Sizes run small 1, normal 2, large 3
        // and xlarge 4, so a normal phone gives 2 >= 3, which is false, while large and xlarge
        // screens give true.
        return (getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 显示详情弹窗
     */
    public final void buildShareDialog() {
        shareDialog = new AlertDialog.Builder(this, R.style.MyAlertDialog).create();
        Window win = shareDialog.getWindow();
        // show() comes before setContentView because showing an AlertDialog builds its own
        // content, which would replace a layout set earlier.
        shareDialog.show();
        win.setContentView(R.layout.app_share_pop);
        // Only the close button is wired, and it dismisses the dialog held in shareDialog.
        Button bclose = win.findViewById(R.id.bt_close);
        bclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
    }

    public final void buildBottomDialog() {
        bottomDialog = new AlertDialog.Builder(this, R.style.MyAlertDialog).create();
        Window win = bottomDialog.getWindow();
        bottomDialog.show();
        win.setContentView(R.layout.app_share_bottom_dialog);

        // The window is stretched to the display width in pixels and pinned to the bottom, which
        // makes a full-width bottom sheet.
        Display display = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = display.getWidth();
        win.setAttributes(params);
        win.setGravity(Gravity.BOTTOM);

        // The local names differ from the ids. Going by id: qq calls shareToWeChat with 1, wechat
        // calls shareToWeChat with 0, friend calls shareToQQ with 1, space calls shareToQQ with 0,
        // and sina calls shareToSina.
        LinearLayout wechat = win.findViewById(R.id.qq);
        LinearLayout friend = win.findViewById(R.id.wechat);
        LinearLayout qq = win.findViewById(R.id.friend);
        LinearLayout space = win.findViewById(R.id.space);
        LinearLayout sina = win.findViewById(R.id.sina);

        wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog opened here is closed by onEvent or onPause, not by this
                // handler.
                showDialog("正在加载...");
                // Passes a title built from shareTitle and inviteCode, then shareDesc, an invite
                // URL carrying inviteCode, and shareLink. All of these are read at tap time, so
                // the values reflect whatever the load has set by then.
                ShareUtil.shareToWeChat(APPShareActivity.this, shareTitle + ",使用邀请码：" + inviteCode + "即可获赠", shareDesc,
                        "http://mobile.invite.example/invite?invite_code=" + inviteCode + "&user_device=45", shareLink, 1, 5);
                // The sheet closes right after the share call returns.
                bottomDialog.dismiss();
            }
        });
        friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog("正在加载...");
                ShareUtil.shareToWeChat(APPShareActivity.this, shareTitle + ",使用邀请码：" + inviteCode + "即可获赠", shareDesc,
                        "http://mobile.invite.example/invite?invite_code=" + inviteCode + "&user_device=45", shareLink, 0, 5);
                bottomDialog.dismiss();
            }
        });
        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog("正在加载...");
                ShareUtil.shareToQQ(APPShareActivity.this, shareTitle + ",使用邀请码：" + inviteCode + "即可获赠", shareDesc,
                        "http://mobile.invite.example/invite?invite_code=" + inviteCode + "&user_device=45", shareLink, 1, 5);
                bottomDialog.dismiss();
            }
        });
        space.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog("正在加载...");
                ShareUtil.shareToQQ(APPShareActivity.this, shareTitle + ",使用邀请码：" + inviteCode + "即可获赠", shareDesc,
                        "http://mobile.invite.example/invite?invite_code=" + inviteCode + "&user_device=45", shareLink, 0, 5);
                bottomDialog.dismiss();
            }
        });
        sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog("正在加载...");
                // Takes the same texts and links as the other items, but without the 0 or 1 value.
                ShareUtil.shareToSina(APPShareActivity.this, shareTitle + ",使用邀请码：" + inviteCode + "即可获赠", shareDesc,
                        "http://mobile.invite.example/invite?invite_code=" + inviteCode + "&user_device=45", shareLink, 5);
                bottomDialog.dismiss();
            }
        });

    }

    /**
     * 跳转到短信
     */
    public final void sendSms(String mobile, String smsContent) {
        //使用系统自带短信应用
        try {
            //注意指定MIME
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The smsto: scheme with no number routes the intent to a messaging app.
            intent.setData(Uri.parse("smsto:"));
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // On versions below M, setType also clears the smsto: data set above, so there the
                // intent is matched by MIME type alone.
                intent.setType("vnd.android-dir/mms-sms");
            }
            intent.putExtra("address", mobile);
            intent.putExtra("sms_body", smsContent);
            startActivity(intent);
        } catch (Exception e) {
            // A failure, such as no app handling the intent, is only printed, and the user sees no
            // message.
            e.printStackTrace();
        }
    }

}
