/*
 * Shows one course package: it loads the package's details from the server using the id in the
 * launch intent, then fills the course grid, the counts, the description, the prices and the cart
 * state. An optional long description image is scaled and cut into height-limited pieces for a
 * list. The user can buy the package, which submits an order and opens order confirmation. The
 * user can also add the package to the cart or open the cart, open a course, or share the package
 * from a bottom dialog. A loading dialog shown while sharing closes when a Boolean event arrives
 * on the event bus or when the screen pauses.
 */
package com.mirorix.ybsflz.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.adapter.CourseGridviewAdapter;
import com.mirorix.ybsflz.adapter.PackageImgListAdapter;
import com.mirorix.ybsflz.baseclass.BaseActivity;
import com.mirorix.ybsflz.baseclass.BaseResponse;
import com.mirorix.ybsflz.bean.LongImageInfoBean;
import com.mirorix.ybsflz.bean.PackageDetailBean;
import com.mirorix.ybsflz.bean.ShopCarAddData;
import com.mirorix.ybsflz.bean.SubmitOrderBean;
import com.mirorix.ybsflz.callback.HttpCallback;
import com.mirorix.ybsflz.view.IconTextView;
import com.mirorix.ybsflz.view.MyGridView;
import com.mirorix.ybsflz.view.MyListView;
import com.mirorix.ybsflz.view.TopBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import util.ActivityStateUtils;
import util.DensityUtils;
import util.ImageLoader;
import util.ScreenUtils;
import utils.ShareUtil;
import util.SpanUtils;

import event.Event;
import event.EventBus;
import event.EventSubscriber;

/**
 * Subscribes to Boolean events only to close the loading dialog; it registers in initViews and
 * unregisters in onDestroy.
 */
public class PackageDetailActivity extends BaseActivity implements EventSubscriber<Boolean> {
    @BindView(R.id.btn_addcart)
    public Button btnAddcart;
    @BindView(R.id.btn_buy)
    public Button btnBuy;
    /**
     * Share sheet, built again on each tap of the top bar's right side and dismissed once a share
     * option is chosen.
     */
    public AlertDialog dialog;
    @BindView(R.id.gv_courses)
    public MyGridView gvCourses;
    @BindView(R.id.icon_course)
    public IconTextView iconCourse;
    @BindView(R.id.icon_exercise)
    public IconTextView iconExercise;
    @BindView(R.id.icon_video)
    public IconTextView iconVideo;
    @BindView(R.id.iv_pre_view)
    public ImageView ivPreView;
    /**
     * Package id read from the launch extras under "sid"; reused for loading, buying, adding to
     * the cart and building share links.
     */
    public String packageId;
    @BindView(R.id.ll_yprice_container)
    public LinearLayout llYpriceContainer;
    @BindView(R.id.ll_price_container)
    public LinearLayout llPriceContainer;
    /**
     * Null until the detail response arrives; used as the top bar title and as the share title.
     */
    public String title;
    @BindView(R.id.mlv_img_list)
    public MyListView mlvImgList;
    @BindView(R.id.topbar)
    public TopBar topbar;
    @BindView(R.id.tv_course_count)
    public TextView tvCourseCount;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.tv_exercise)
    public TextView tvExercise;
    @BindView(R.id.tv_course)
    public TextView tvCourse;
    @BindView(R.id.tv_now_price)
    public TextView tvNowPrice;
    @BindView(R.id.tv_old_price)
    public TextView tvOldPrice;
    @BindView(R.id.tv_old_price_line)
    public TextView tvOldPriceLine;
    @BindView(R.id.tv_video)
    public TextView tvVideo;
    @BindView(R.id.layout_btn)
    public RelativeLayout layoutBtn;
    @BindView(R.id.tv_course_num)
    public TextView tvCourseNum;
    @BindView(R.id.scrollView)
    public ScrollView scrollView;

    public CourseGridviewAdapter courseAdapter;
    public List<PackageDetailBean.CoursesBean> courses;
    /**
     * Set from the response's in_cart flag and after a successful add; decides whether the cart
     * button opens the cart or adds the package.
     */
    public boolean inCart;
    /**
     * Pieces of the description image, shared with imgListAdapter and filled by loadLongImage.
     */
    public List<LongImageInfoBean> longImages;
    public PackageImgListAdapter imgListAdapter;
    /**
     * Package cover image URL, used only as the share thumbnail.
     */
    public String imageUrl;
    public String descImageUrl;
    /**
     * Picasso holds targets weakly, so each pending Target is kept here until its success or
     * failure callback removes it; without this the target could be collected before the image
     * arrives.
     */
    public final List<Target> bitmapTargets = new ArrayList();
    /**
     * Body text sent with every share option.
     */
    public String shareText = "我正在#硬笔书法练字评测#学习 ，所谓才华撑不起梦想，不过是坚持的时间太短。我们和梦想之间，所缺的只是时间和套餐。";

    @Override
    public int getLayoutId() {
        return R.layout.activity_package_detail;
    }

    @Override
    public void initViews() {
        // Pairs with the unregister call in onDestroy; Boolean is the only event type this screen
        // listens for.
        EventBus.getInstance().register(this, Boolean.class);
        topbar.getTv_right().setVisibility(View.GONE);
    }

    @Override
    public void initData() {

        // Both lists are created empty and handed to their adapters before the request starts;
        // later code changes these same list objects, so they must not be replaced.
        longImages = new ArrayList<>();
        imgListAdapter = new PackageImgListAdapter(context, longImages);
        mlvImgList.setAdapter(imgListAdapter);

        courses = new ArrayList<>();
        courseAdapter = new CourseGridviewAdapter(this, courses);
        gvCourses.setAdapter(courseAdapter);

        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry extras with a "sid" string; with no extras at all this
        // line throws.
        packageId = bundle.getString("sid");

        //网络获取数据
        loadPackageDetail(packageId);
    }

    @Override
    public void bindEvents() {

        //立即购买
        btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Buying skips the cart and goes straight to order submission.
                submitOrder(packageId);
            }
        });
        //加入购物车
        btnAddcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               addToCart(packageId);
            }
        });
        //分享
        topbar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                   showBottomDialog();
            }
        });
        //套餐课程点击
        gvCourses.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Opens the tapped course and passes its id as "cid"; position indexes the same
                // list the grid adapter shows.
                Intent intent = new Intent(PackageDetailActivity.this, VideoDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("cid", courses.get(position).getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        //去购物车
        btnAddcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A view keeps only its last click listener, so this one sets the button's
                // behavior: open the cart when inCart is true, otherwise add the package.
                if (inCart) {
                    Intent intent = new Intent(context, ShoppingCartActivity.class);
                    startActivity(intent);
                } else {
                    addToCart(packageId);
                }
            }
        });


    }

    @Override
    public void onEvent(Event<Boolean> event) {
        // Any Boolean event closes the loading dialog shown when a share starts, whatever the
        // event's value.
        dismissDialog();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the share SDK so shares that return through another app's activity
        // can report back.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onPause() {
        // Closing the loading dialog here keeps it from staying up while the screen is paused, for
        // example while a share app is in front.
        dismissDialog();
        // Ends the page timing begun in onResume; the page name must match the one passed to
        // onPageStart.
        MobclickAgent.onPageEnd("套餐详情页面"); // 统计页面
        super.onPause();
    }

    @Override
    public void onResume() {

        MobclickAgent.onPageStart("套餐详情页面"); // 统计页面
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the image list adapter, which initData creates, so this relies on initData
        // having run.
        imgListAdapter.release();
        EventBus.getInstance().unregister(this);
        // Removes the "APP_SHARE_KEY" state entry kept for this activity.
        ActivityStateUtils.remove(this, "APP_SHARE_KEY");

    }

    //显示对话框分享的东西
    public final void showBottomDialog() {
        //自定义对话框
        dialog = new AlertDialog.Builder(this, R.style.MyDialogStyleBottom).create();
        final Window window = dialog.getWindow();
        // The dialog is shown before its content is set because showing an AlertDialog installs
        // its own layout, which would replace any view set earlier.
        dialog.show();
        window.setContentView(R.layout.dialog_share_package);//设置窗口里的内容
        Display display = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams params = window.getAttributes();
        // Stretches the dialog to the full display width; with bottom gravity it sits as a sheet
        // along the bottom of the screen.
        params.width = display.getWidth();
        window.setAttributes(params); //设置生效
        window.setGravity(Gravity.BOTTOM);//设置窗口对齐方式
        LinearLayout wxsession = window.findViewById(R.id.ll_wx_session);
        LinearLayout wxtimeline = window.findViewById(R.id.ll_wx_timeline);
        LinearLayout qqFriend = window.findViewById(R.id.ll_qq_friend);
        LinearLayout qqzone = window.findViewById(R.id.ll_qzone);
        LinearLayout sina = window.findViewById(R.id.ll_sn);
        wxsession.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each option shows the loading dialog first, starts the share with a link built
                // from packageId plus the cover image, then closes the sheet; the loading dialog
                // stays until onEvent or onPause.
                showDialog("正在加载...");
                // WeChat chat passes 1 where WeChat timeline passes 0; the QQ friend and QQ zone
                // options below use the same 1 and 0 split.
                ShareUtil.shareToWeChat(PackageDetailActivity.this, title, shareText, "http://mobile.example/#package-detail?id=" + packageId, imageUrl, 1, 5);
                dialog.dismiss();
            }
        });
        wxtimeline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog("正在加载...");
                ShareUtil.shareToWeChat(PackageDetailActivity.this, title, shareText, "http://mobile.example/#package-detail?id=" + packageId, imageUrl, 0, 5);
                dialog.dismiss();
            }
        });
        qqFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog("正在加载...");
                ShareUtil.shareToQQ(PackageDetailActivity.this, title, shareText, "http://mobile.example/#package-detail?id=" + packageId, imageUrl, 1, 5);
                dialog.dismiss();
            }
        });
        qqzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog("正在加载...");
                ShareUtil.shareToQQ(PackageDetailActivity.this, title, shareText, "http://mobile.example/#package-detail?id=" + packageId, imageUrl, 0, 5);
                dialog.dismiss();
            }
        });
        sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog("正在加载...");
                // The Weibo call takes no 1 or 0 flag, only the trailing 5 that every option
                // passes.
                ShareUtil.shareToSina(PackageDetailActivity.this, title, shareText, "http://mobile.example/#package-detail?id=" + packageId, imageUrl, 5);
                dialog.dismiss();
            }
        });

    }

    //加入购物车
    public final void addToCart(String id){
        // Posts the package id with 1 as the second argument; on error the server message is shown
        // as a toast.
        apiService.postAddShopCar(id, 1).enqueue(new HttpCallback<BaseResponse<ShopCarAddData>>() {
            @Override
            public void onError(int error_code, String msg) {
                Toast.makeText(PackageDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<ShopCarAddData>> call, BaseResponse<ShopCarAddData> response) {
                Toast.makeText(PackageDetailActivity.this, "套餐已成功加入购物车", Toast.LENGTH_SHORT).show();
                // After a successful add the button becomes a cart link, so the next tap opens the
                // cart instead of adding again.
                inCart = true;
                btnAddcart.setText("前往购物车");
            }
        });
    }
    //接口请求
    public final void submitOrder(String id) {
        // Only ids carries a value; data and cids are sent as empty strings.
        String data = "";
        String ids = id;
        String cids = "";
        apiService.postSubmitOrder(data, ids, cids).enqueue(new HttpCallback<BaseResponse<SubmitOrderBean>>() {
            @Override
            public void onError(int error_code, String msg) {
                Toast.makeText(PackageDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<SubmitOrderBean>> call, BaseResponse<SubmitOrderBean> response) {
                SubmitOrderBean data = response.getData();
                // The new order's id is passed to the confirmation screen as a string extra named
                // "id".
                String id = String.valueOf(data.getId());
                Intent intent = new Intent(PackageDetailActivity.this, ConfirmOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    //进行图片预览
    public void loadLongImage(String imageUrl, final int targetWidth) {
        // Scales the loaded bitmap to targetWidth and splits it into bands of rows, so no single
        // displayed piece needs more texture than the device allows.
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                int bitmapWidth = bitmap.getWidth();
                int bitmapHeight = bitmap.getHeight();
                // For a 504-pixel-wide bitmap shown at 1008 pixels, ratio is 2.0, and a 3000-row
                // image gets a targetHeight of 6000.
                float ratio = (float) targetWidth / bitmapWidth;
                int targetHeight = (int) (bitmapHeight * ratio);
                // The max texture size comes from different ImageLoader methods on Lollipop and
                // later than on earlier versions; a value of 0 sends the whole bitmap to the last
                // branch.
                int maxTextureSize = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? ImageLoader.getInstance().getMaxTextureSize() : ImageLoader.getInstance().getMaxTextureSizeLegacy();
                if (maxTextureSize != 0) {
                    //图片过高时按最大纹理尺寸的一半分段切图
                    if (targetHeight > maxTextureSize / 2) {
                        // Band height in source rows is half the max texture size minus 400, so a
                        // limit of 4096 gives 2048 - 400 = 1648 rows; the limit has to be above
                        // 800 for the band height to be positive.
                        int subHeight = maxTextureSize / 2 - 400;
                        // Displayed height of each full band: 1648 × 2.0 = 3296 in the example.
                        int subTargetHeight = (int) (subHeight * ratio);
                        // Only whole slices are counted here. For 3000 / 1648 that gives sliceCount = 1,
                        // covering source rows 0 to 1647.
                        int sliceCount = bitmapHeight / subHeight;
                        for (int i = 0; i < sliceCount; i++) {
                            LongImageInfoBean longImageInfoBean = new LongImageInfoBean();
                            longImageInfoBean.setCloseHardware(false);
                            // Each band copies full-width rows from the source bitmap, starting at
                            // row subHeight × i.
                            Bitmap bm = Bitmap.createBitmap(bitmap, 0, subHeight * i, bitmapWidth, subHeight);
                            longImageInfoBean.setBitmap(bm);
                            longImageInfoBean.setImageWidth(targetWidth);
                            longImageInfoBean.setImageHeight(subTargetHeight);
                            longImages.add(longImageInfoBean);
                        }
                        // The remainder is measured in bitmap rows: 3000 % 1648 = 1352, shown at
                        // ratio 2.0 as 2704.
                        int res = bitmapHeight % subHeight;
                        if (res != 0) {
                            LongImageInfoBean longImageInfoBean = new LongImageInfoBean();
                            longImageInfoBean.setCloseHardware(false);
                            // The last partial band starts right after the whole bands and takes
                            // the rows that are left over.
                            Bitmap bm = Bitmap.createBitmap(bitmap, 0, subHeight * sliceCount, bitmapWidth, res);
                            longImageInfoBean.setBitmap(bm);
                            longImageInfoBean.setImageWidth(targetWidth);
                            longImageInfoBean.setImageHeight((int) (res * ratio));
                            longImages.add(longImageInfoBean);
                        }
                    } else {
                        // The scaled height is within half the limit, so the bitmap is shown whole
                        // at its scaled height.
                        LongImageInfoBean longImageInfoBean = new LongImageInfoBean();
                        longImageInfoBean.setCloseHardware(false);
                        longImageInfoBean.setBitmap(bitmap);
                        longImageInfoBean.setImageWidth(targetWidth);
                        longImageInfoBean.setImageHeight(targetHeight);
                        longImages.add(longImageInfoBean);
                    }
                } else {
                    LongImageInfoBean longImageInfoBean = new LongImageInfoBean();
                    // With no known texture limit the whole bitmap is used, and this is the only
                    // branch that sets the hardware flag to true.
                    longImageInfoBean.setCloseHardware(true);
                    longImageInfoBean.setBitmap(bitmap);
                    longImageInfoBean.setImageWidth(targetWidth);
                    longImageInfoBean.setImageHeight(targetHeight);
                    longImages.add(longImageInfoBean);
                }
                // Hides the preview placeholder once the pieces exist, then gives the adapter the
                // filled list.
                ivPreView.setVisibility(View.GONE);
                imgListAdapter.setData(longImages);
                // Drops the strong reference now that Picasso is done with this target.
                bitmapTargets.remove(this);
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                // On failure the target is released, but the preview stays visible and no pieces
                // are added.
                bitmapTargets.remove(this);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };
        bitmapTargets.add(target);
        RequestCreator requestCreator = Picasso.with(this).load(imageUrl);
        // Skips both Picasso's memory cache and the HTTP cache for reading and writing, so each
        // visit downloads the image again and keeps no copy.
        requestCreator.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
        requestCreator.networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE);
        requestCreator.placeholder(R.drawable.package_img_placeholder);
        requestCreator.error(R.drawable.package_img_placeholder);
        // RGB_565 uses 2 bytes per pixel instead of 4, halving the memory a tall image needs; it
        // has no alpha channel.
        requestCreator.config(Bitmap.Config.RGB_565);
        // The load runs asynchronously, and Picasso delivers the target callbacks later on the
        // main thread.
        requestCreator.into(target);
    }


    //数据处理
    public final void loadPackageDetail(String sid) {
        // The loading dialog is closed in both callbacks: on error right away, on success after
        // the screen is filled.
        showDialog("正在加载中...");
        apiService.getPackageDetailInfo(sid).enqueue(new HttpCallback<BaseResponse<PackageDetailBean>>() {
            @Override
            public void onError(int error_code, String msg) {
                dismissDialog();
                Toast.makeText(PackageDetailActivity.this.context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<PackageDetailBean>> call, BaseResponse<PackageDetailBean> response) {
                PackageDetailBean data = response.getData();
                List<PackageDetailBean.CoursesBean> course_data = data.getCourses();
                // Courses are appended to the list the grid adapter already holds, then the grid
                // refreshes; a null or empty list leaves the grid empty.
                if (course_data != null && course_data.size() != 0) {
                    courses.addAll(course_data);
                    courseAdapter.notifyDataSetChanged();
                }
                title = data.getTitle();
                topbar.setTitle(title);
                tvCourse.setText("课程 : " + data.getCourse_num() + "个");
                tvCourseNum.setText(data.getCourse_num() + "个");
                tvVideo.setText("视频 : " + data.getVideo_num() + "集");
                tvExercise.setText("习题 : " + data.getQuestion_num() + "题");
                tvDesc.setText(data.getDesc() + "");
                imageUrl = data.getImg() + "";
                //图片描述
                descImageUrl = data.getDesc_img();
                // The description image loads only when its URL is non-empty, matches the web URL
                // pattern and contains .png, .jpg or .jpeg anywhere; otherwise the preview and the
                // list keep their layout visibility.
                if (!TextUtils.isEmpty(descImageUrl) && Patterns.WEB_URL.matcher(descImageUrl).matches() && (descImageUrl.contains(".png") || descImageUrl.contains(".jpg") || descImageUrl.contains(".jpeg"))) {
                    ivPreView.setVisibility(View.VISIBLE);
                    mlvImgList.setVisibility(View.VISIBLE);
                    int width = ScreenUtils.getScreenWidth(PackageDetailActivity.this);
                    // Width is the screen width minus 24 dp, for example 1080 - 72 = 1008 pixels
                    // at density 3.
                    int targetWidth = width - DensityUtils.dp2px(PackageDetailActivity.this, 24.0F);
                    ViewGroup.LayoutParams layoutParams = ivPreView.getLayoutParams();
                    // The placeholder is sized to a 4:3 box, 756 pixels high for a 1008-pixel
                    // width, until the image pieces replace it.
                    layoutParams.height = (int) (targetWidth * 0.75);
                    loadLongImage(descImageUrl, targetWidth);
                }

                int in_cart = data.getIn_cart();
                // Only a flag of exactly 1 switches the button to the cart label; any other value
                // clears inCart but leaves the label unchanged.
                if (in_cart == 1) {
                    inCart = true;
                    btnAddcart.setText("前往购物车");
                } else {
                    inCart = false;
                }
                int is_buy = data.getIs_buy();

                // Once the package is bought, the layout holding the buy and cart buttons is
                // hidden and the prices are not filled.
                if (is_buy == 1) {
                    layoutBtn.setVisibility(View.GONE);
                } else {
                    tvNowPrice.setText(data.getPrice());
                    tvOldPrice.setText(data.getYprice());
                    // Sizes the strike line to the old price container's measured width plus 2
                    // pixels so it covers the whole old price.
                    tvOldPriceLine.setWidth(SpanUtils.measureWidth(llYpriceContainer) + 2);
                }
                dismissDialog();

            }
        });


    }
}
