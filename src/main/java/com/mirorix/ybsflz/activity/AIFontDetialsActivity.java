/*
 * Shows one AI assessment of a handwriting submission, looked up by the id that start() puts in
 * the intent. initViews reads that id and builds the two tabs. initData then fetches the detail;
 * on success, fillDetail fills the header and the four comment labels, and initGrid builds a 5x5
 * grid of characters and shows the first one through showSingle. While these run, shareBean
 * gathers avatar, name, score, character list and text, which the share dialog later renders into
 * an image for WeChat or QQ. The share button can instead post the assessment to the square
 * through requestShare.
 */
package com.mirorix.ybsflz.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.easefun.polyvsdk.sub.auxilliary.LogUtil;
import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.baseclass.BaseActivity;
import com.mirorix.ybsflz.baseclass.BaseResponse;
import com.mirorix.ybsflz.bean.AiDetialsBean;
import com.mirorix.ybsflz.bean.AiShearDialogBean;
import com.mirorix.ybsflz.callback.HttpCallback;
import com.mirorix.ybsflz.net.InterceptorHelper;
import com.mirorix.ybsflz.view.IconTextView;

import app.adapter.AiSelectAdapter;

import com.jaeger.library.StatusBarUtil;

import com.google.gson.Gson;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import shareimage.ShareImageHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import util.DensityUtils;
import utils.GridSpacingItemDecoration;
import util.ImageLoader;
import utils.ShareUtil;
import util.ToastUtils2;

public class AIFontDetialsActivity extends BaseActivity {

    @BindView(R.id.iv_head)
    public ImageView iv_head;

    @BindView(R.id.tv_niceName)
    public TextView tv_niceName;

    @BindView(R.id.tv_back)
    public IconTextView tv_back;

    @BindView(R.id.tv_share)
    public TextView tv_share;

    @BindView(R.id.tv_all_score)
    public TextView tv_all_score;

    @BindView(R.id.tablayout)
    public TabLayout tablayout;

    @BindView(R.id.iv_load)
    public ImageView iv_load;

    @BindView(R.id.ll_top)
    public LinearLayout ll_top;

    @BindView(R.id.ll_center)
    public LinearLayout ll_center;

    @BindView(R.id.ll_bottom)
    public LinearLayout ll_bottom;

    @BindView(R.id.rv_centent)
    public RecyclerView rv_centent;

    @BindView(R.id.tv_content)
    public TextView tv_content;

    @BindView(R.id.zhpj1)
    public TextView zhpj1;
    @BindView(R.id.zhpj2)
    public TextView zhpj2;
    @BindView(R.id.zhpj3)
    public TextView zhpj3;
    @BindView(R.id.zhpj4)
    public TextView zhpj4;

    @BindView(R.id.tv_sbl)
    public TextView tv_sbl;
    @BindView(R.id.fl_load)
    public FrameLayout fl_load;

    /**
     * Set only in the initData success callback and null until then; fillDetail and initGrid
     * dereference it, so they run only after that assignment.
     */
    public AiDetialsBean.DataBean detail;

    public AlertDialog shareDialog;
    /**
     * Filled in two steps, first by fillDetail and then by initGrid, and later handed to
     * ShareImageHelper.setData when a share target is tapped.
     */
    public AiShearDialogBean shareBean = new AiShearDialogBean();//分享展示带入的数据

    /**
     * Starts as an empty string rather than null, so the share button's TextUtils.isEmpty check
     * covers both a missing extra and an unset value.
     */
    public String activityId = "";


    @BindView(R.id.tv_sing1)
    public TextView tv_sing1;

    @BindView(R.id.tv_sing2)
    public TextView tv_sing2;
    @BindView(R.id.tv_sing3)
    public TextView tv_sing3;
    @BindView(R.id.tv_sing4)
    public TextView tv_sing4;


    //点评
    @BindView(R.id.tv_tv_singtext1)
    public TextView tv_tv_singtext1;
    @BindView(R.id.tv_tv_singtext2)
    public TextView tv_tv_singtext2;
    @BindView(R.id.tv_tv_singtext3)
    public TextView tv_tv_singtext3;
    @BindView(R.id.tv_tv_singtext4)
    public TextView tv_tv_singtext4;

    @BindView(R.id.tv_sing_fenshu)
    public TextView tv_sing_fenshu;

    @BindView(R.id.iv_dp1)
    public ImageView iv_dp1;

    @BindView(R.id.iv_dp2)
    public ImageView iv_dp2;

    @BindView(R.id.iv_dp3)
    public ImageView iv_dp3;

    //当前的选中的是什么
    public int selectedViewId = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ai_detials;
    }

    @Override
    public void initData() {

        // Relies on activityId having been read from the intent in initViews before this request
        // is sent.
        apiService.getFontDetail(activityId).enqueue(new HttpCallback<BaseResponse<Object>>() {
            @Override
            public void onSuccess(Call<BaseResponse<Object>> call, BaseResponse<Object> response) {
                // The payload is typed only as Object, so it is written back to JSON and parsed
                // again to get the typed DataBean.
                String json = new Gson().toJson(response.getData());
                detail = new Gson().fromJson(json, AiDetialsBean.DataBean.class);
                //填充首页
                fillDetail();
                //初始化展示
                initGrid();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {

            }
        });

    }

    @Override
    public void initViews() {

        if (getIntent() != null) {

            // getStringExtra returns null when the caller did not go through start(), which would
            // replace the empty default.
            activityId = getIntent().getStringExtra("id");

        }

        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.menu_press));

        setupTabs();


    }

    public final void setupTabs() {
        // The listener is registered before the tabs are added: the first addTab selects tab 0 and
        // fires onTabSelected, which sets the starting visibility.
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 ("对比图") shows the three content sections and hides fl_load; any other tab
                // does the reverse.
                if (tab.getPosition() == 0) {
                    ll_top.setVisibility(View.VISIBLE);
                    ll_center.setVisibility(View.VISIBLE);
                    ll_bottom.setVisibility(View.VISIBLE);
                    fl_load.setVisibility(View.GONE);

                } else {

                    ll_top.setVisibility(View.GONE);
                    ll_center.setVisibility(View.GONE);
                    ll_bottom.setVisibility(View.GONE);
                    fl_load.setVisibility(View.VISIBLE);

                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        tablayout.addTab(tablayout.newTab().setText("对比图"));
        tablayout.addTab(tablayout.newTab().setText("原图"));
    }

    /**
     * Builds the 25-cell character grid from the fixed getters A0_0 to A4_4, added in row-major
     * order so they fill five columns. It then joins the recognised text, shows the first cell,
     * and adds click handling that moves the single selection.
     */
    public final void initGrid() {

        List<AiDetialsBean.DataBean.SinglesBean.AABean> list = new ArrayList<>();
        // The first cell starts selected, matching the showSingle(list.get(0)) call further down.
        AiDetialsBean.DataBean.SinglesBean.AABean aa00 = detail.getSingles().getA0_0();
        aa00.setIsselect(true);
        list.add(aa00);
        list.add(detail.getSingles().getA0_1());
        list.add(detail.getSingles().getA0_2());
        list.add(detail.getSingles().getA0_3());
        list.add(detail.getSingles().getA0_4());

        list.add(detail.getSingles().getA1_0());
        list.add(detail.getSingles().getA1_1());
        list.add(detail.getSingles().getA1_2());
        list.add(detail.getSingles().getA1_3());
        list.add(detail.getSingles().getA1_4());

        list.add(detail.getSingles().getA2_0());
        list.add(detail.getSingles().getA2_1());
        list.add(detail.getSingles().getA2_2());
        list.add(detail.getSingles().getA2_3());
        list.add(detail.getSingles().getA2_4());

        list.add(detail.getSingles().getA3_0());
        list.add(detail.getSingles().getA3_1());
        list.add(detail.getSingles().getA3_2());
        list.add(detail.getSingles().getA3_3());
        list.add(detail.getSingles().getA3_4());

        list.add(detail.getSingles().getA4_0());
        list.add(detail.getSingles().getA4_1());
        list.add(detail.getSingles().getA4_2());
        list.add(detail.getSingles().getA4_3());
        list.add(detail.getSingles().getA4_4());

        //把集合传入
        shareBean.setContentList(list);

        BaseQuickAdapter<AiDetialsBean.DataBean.SinglesBean.AABean, BaseViewHolder> adapter = new AiSelectAdapter(list);

        //设置等宽的间隔
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(5, DensityUtils.dp2px(this, 15.0F), true);

        rv_centent.addItemDecoration(decoration);
        //设置布局管理器
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false) {
            // Turns off the grid's own vertical scrolling, so all five rows are laid out without
            // scrolling inside the list.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        rv_centent.setLayoutManager(layoutManager);


        //填充adapter
        rv_centent.setAdapter(adapter);

        // Joins every non-empty OCR string with no separator. If cells read "永", "", "和", the text
        // is "永和"; null and empty values are both skipped by TextUtils.isEmpty.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {

            AiDetialsBean.DataBean.SinglesBean.AABean item = list.get(i);
            if (!TextUtils.isEmpty(item.getOcr())) {
                sb.append(item.getOcr());
            }
        }

        tv_content.setText(sb.toString());

        shareBean.setTextContent(sb.toString());

        //默认显示第一个
        showSingle(list.get(0));

        // The listener captures the same list the adapter holds, so changing the isselect flags
        // here changes the adapter's data directly.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // A cell with no recognised text can't be selected; the click is ignored and the
                // current selection stays.
                if (TextUtils.isEmpty(list.get(position).getOcr())) {
                    return;
                }

                // Sets the flag on the clicked index and clears it everywhere else, so exactly one
                // cell is marked as selected.
                for (int i = 0; i < list.size(); i++) {
                    if (i == position) {
                        LogUtil.d("当前选中的item" + position);
                        list.get(i).setIsselect(true);
                        showSingle(list.get(i));
                    } else {
                        list.get(i).setIsselect(false);
                    }
                }

                // Rebinds every cell, so the one whose flag was just cleared is redrawn along with
                // the new one.
                rv_centent.getAdapter().notifyDataSetChanged();
            }
        });

    }

    /**
     * Shows one character's detail: three images, similarity, the first entry of each of three
     * lists, strokes, and the review texts. Views not written here keep the text of the previously
     * shown cell.
     */
    public final void showSingle(AiDetialsBean.DataBean.SinglesBean.AABean item) {

        ImageLoader.getInstance().loadImage(item.getHandwritten(), iv_dp1);
        ImageLoader.getInstance().loadImage(item.getStandard(), iv_dp2);
        ImageLoader.getInstance().loadImage(item.getMerge(), iv_dp3);


        tv_sing_fenshu.setText(item.getSimilarity());

        List<String> center = item.getCenter();//正中

        // Only the first list entry is shown. A null or empty list skips the setText, so tv_sing1
        // keeps its earlier value.
        if (center != null && center.size() > 0) {
            tv_sing1.setText(center.get(0));
        }

        List<String> area = item.getArea();
        if (area != null && area.size() > 0) {
            tv_sing2.setText(area.get(0));
        }

        List<String> structure = item.getStructure();
        if (structure != null && structure.size() > 0) {
            tv_sing3.setText(structure.get(0));
        }

        tv_sing4.setText(item.getStrokes());


        //点评  正中里以px结尾的数值换算后再显示
        AiDetialsBean.DataBean.SinglesBean.AABean.SingleReviewBean single_review = item.getSingle_review();
        if (single_review != null) {

            StringBuilder stringBuilder = new StringBuilder();

            String[] split = null;

            if (single_review.getCenter() != null) {
                // The center review is a '#'-separated string, and its parts are rejoined below
                // with no separator, so the '#' characters vanish from the shown text.
                split = single_review.getCenter().split("#");
            }

            if (split != null && split.length > 0) {

                for (int i = 0; i < split.length; i++) {

                    if (i < split.length) {

                        String s = split[i];

                        //px2dp

                        if (s.contains("px")) {
                            // Any part that contains "px" has every "px" removed and is then
                            // parsed as a whole number. For "12px" this gives "12", which px2dp
                            // converts.
                            String replace = s.replace("px", "");
                            int psx;
                            try {
                                // If parsing fails, the original part is kept unchanged. For
                                // example "12.5px" throws on parseInt, and "12.5px" is appended
                                // with its suffix intact.
                                psx = DensityUtils.px2dp(this, Integer.parseInt(replace));

                                stringBuilder.append(psx);
                            } catch (Exception e) {
                                stringBuilder.append(split[i]);
                            }

                        } else {
                            stringBuilder.append(split[i]);
                        }


                    }

                }
            }


            // tv_tv_singtext1 is written only when single_review is present. For a cell without a
            // review, all four review labels keep the previous cell's text.
            tv_tv_singtext1.setText(stringBuilder);

            tv_tv_singtext2.setText(single_review.getArea());
            tv_tv_singtext3.setText(single_review.getStructure());

            tv_tv_singtext4.setText(single_review.getStrokes());
        }


    }

    @Override
    public void bindEvents() {

        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sharing is blocked only while activityId is empty; the detail itself may not
                // have loaded yet.
                if (TextUtils.isEmpty(activityId)) {
                    return;
                }

                openShareDialog();
            }
        });

    }


    /**
     * Puts the id under the "id" key, which is the key initViews reads back.
     */
    public static void start(Context mContext, String id) {

        Intent intent = new Intent(mContext, AIFontDetialsActivity.class);
        intent.putExtra("id", id);

        mContext.startActivity(intent);
    }

    //填充首页IV
    public final void fillDetail() {
        // The avatar call passes an extra -1 argument that the pic_url call does not pass.
        ImageLoader.getInstance().loadImage(detail.getPic_url(), iv_load);
        ImageLoader.getInstance().loadImage(detail.getUser().getAvatar(), iv_head, -1);

        //分享弹窗的头像
        shareBean.setHeadImgPic(detail.getUser().getAvatar());

        tv_niceName.setText(detail.getUser().getName());

        //分享弹窗的昵称
        shareBean.setUserName(detail.getUser().getName());

        tv_sbl.setText(detail.getDefeat());
        tv_all_score.setText(detail.getAi_points());

        shareBean.setFs(detail.getAi_points());

        String info = detail.getAi_comment();

        LogUtil.d("转码前的内容为:" + info);

        // The raw comment is unicode-decoded before parsing, and both forms are logged.
        String comment = InterceptorHelper.decodeUnicode(info);
        // The length check makes sure substring(2, length - 2) has text left after the outer two
        // characters are removed from each end.
        if (!TextUtils.isEmpty(comment) && comment.length() > 4) {

            //去掉首尾的 [" 和 "] 后按 "," 拆分
            String items = comment.substring(2, comment.length() - 2);

            // Example: ["a","b","c","d"] becomes a","b","c","d, which splits on "," into a, b, c,
            // d.
            String[] split = items.split("\",\"");

            LogUtil.d("转码后的内容为:" + items);

            // Four labels are filled from indices 0 to 3, so the decoded comment is expected to
            // hold at least four quoted entries.
            zhpj1.setText(split[0]);
            zhpj2.setText(split[1]);
            zhpj3.setText(split[2]);
            zhpj4.setText(split[3]);
        }


    }

    public final void openShareDialog() {
        // Each call builds a new dialog and overwrites shareDialog; the listeners below dismiss
        // whichever dialog is current.
        shareDialog = new AlertDialog.Builder(context, R.style.BottomDialog).create();
        Window window = shareDialog.getWindow();
        // show() runs before setContentView because showing an AlertDialog installs its own layout
        // in the window, which would replace a view set earlier.
        shareDialog.show();
        window.setContentView(R.layout.dialog_share);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is set to the full display width and gravity to the bottom, so the dialog
        // shows as a full-width sheet at the bottom of the screen.
        params.width = display.getWidth();
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);

        LinearLayout shareToSquareView = window.findViewById(R.id.rl_dialog_share_to_square);
        shareToSquareView.setVisibility(View.VISIBLE);
        LinearLayout shareToQqZone = window.findViewById(R.id.layout_qq_zone);
        LinearLayout shareToQQ = window.findViewById(R.id.layout_qq);
        LinearLayout shareToWeChatMoments = window.findViewById(R.id.layout_wechat_moments);
        LinearLayout shareToWeChat = window.findViewById(R.id.layout_wechat);
        LinearLayout shareCancel = window.findViewById(R.id.layout_qq_cancel);

        shareToSquareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The square option sends the request and closes the dialog without waiting; the
                // result appears later as a toast.
                requestShare();
                shareDialog.dismiss();
            }
        });


        // One listener serves all four targets. It records which view was tapped and builds the
        // share image from shareBean, calling prepare, setData, the listener, then show in that
        // order.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped id is kept in a field because the image is delivered later, in
                // onImageReady, after this click handler has returned.
                selectedViewId = v.getId();
                shareDialog.dismiss();

                ShareImageHelper helper = new ShareImageHelper(AIFontDetialsActivity.this);
                helper.prepare();
                helper.setData(shareBean);
                helper.setOnImageReadyListener(new ShareImageHelper.OnImageReadyListener() {
                    @Override
                    public void onImageReady(Bitmap bitmap) {
                        // Maps the recorded view id to a share target. Within each platform, only
                        // the seventh argument differs: 0 for a single friend and 1 for moments or
                        // Zone, per the existing labels.
                        switch (selectedViewId) {
                            case R.id.layout_wechat:// 微信好友

                                ShareUtil.shareToWeChat(AIFontDetialsActivity.this, null, null, -1, bitmap, null, 0, 5);

                                break;
                            case R.id.layout_wechat_moments:// 微信朋友圈
                                ShareUtil.shareToWeChat(AIFontDetialsActivity.this, null, null, -1, bitmap, null, 1, 5);

                                break;
                            case R.id.layout_qq_zone:// QQ空间
                                ShareUtil.shareToQQ(AIFontDetialsActivity.this, null, null, -1, bitmap, null, 1, 5);

                                break;
                            case R.id.layout_qq:// QQ好友

                                ShareUtil.shareToQQ(AIFontDetialsActivity.this, null, null, -1, bitmap, null, 0, 5);
                                break;
                            default:
                                break;
                        }
                    }
                });
                helper.show();
            }
        };

        shareToQQ.setOnClickListener(clickListener);
        shareToQqZone.setOnClickListener(clickListener);
        shareToWeChatMoments.setOnClickListener(clickListener);
        shareToWeChat.setOnClickListener(clickListener);
    }

    public final void requestShare() {
        // Posts the assessment to the square by its id. Success and failure each give a short
        // toast, and the error code and message are not shown.
        apiService.setShareSquare(activityId).enqueue(new HttpCallback<BaseResponse<Object>>() {
            @Override
            public void onSuccess(Call<BaseResponse<Object>> call, BaseResponse<Object> response) {
                ToastUtils2.show(AIFontDetialsActivity.this, "分享成功", Toast.LENGTH_SHORT);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                ToastUtils2.show(AIFontDetialsActivity.this, "分享失败", Toast.LENGTH_SHORT);
            }
        });
    }
}
