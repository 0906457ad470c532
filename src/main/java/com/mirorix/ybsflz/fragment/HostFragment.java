/*
 * Drives the app's home tab: a pull-to-refresh screen with an ad banner, a horizontal strip of
 * taste courses, a strip of free courses and a tab pager of course modules. initView sizes the
 * banner and attaches adapters to empty lists, initListener wires the clicks, and loadData fires
 * four independent asynchronous requests whose callbacks fill those lists, the user prefs and the
 * support contact. The click handlers read the same fields the callbacks replace, so each handler
 * sees the latest server data by adapter position. Pull-to-refresh reloads only the host data, and
 * hiding the fragment pauses the banner's auto-turning.
 */
package com.mirorix.ybsflz.fragment;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.activity.ExerciseOnceDayActivity;
import com.mirorix.ybsflz.activity.MainActivity;
import com.mirorix.ybsflz.activity.PackageDetailActivity;
import com.mirorix.ybsflz.activity.SettingActivity;
import com.mirorix.ybsflz.activity.VideoDetailActivity;
import com.mirorix.ybsflz.activity.VideoFullActivity;
import com.mirorix.ybsflz.activity.WebDisActivity;
import com.mirorix.ybsflz.adapter.RecycleFreeCourseAdapter;
import com.mirorix.ybsflz.adapter.RecycleTasteCourseAdapter;
import com.mirorix.ybsflz.baseclass.BaseResponse;
import com.mirorix.ybsflz.bean.CustomContractData;
import com.mirorix.ybsflz.bean.HostDataBean;
import com.mirorix.ybsflz.bean.LastVideoSeeData;
import com.mirorix.ybsflz.bean.PersonalBean;
import com.mirorix.ybsflz.bean.SubjectData;
import com.mirorix.ybsflz.callback.HttpCallback;
import com.mirorix.ybsflz.utils.dialog.DialogHelper;
import com.mirorix.ybsflz.utils.dialog.MyDailogBuilder;
import com.mirorix.ybsflz.view.RoundImageView;
import com.mirorix.ybsflz.view.TabLayout.TabLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import app.adapter.CourseTabPagerAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import base.BaseFragment2;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import prefs.PrefsHelper;

import listener.OnRecyclerItemClickListener;

import retrofit2.Call;

import listener.DataLoadListener;

import util.DateUtils;
import util.DensityUtils;
import util.NetworkUtil;
import util.ScreenUtils;
import util.SpaceItemDecoration;
import util.ToastUtils2;

/**
 * Acts as its own refresh listener, and as a DataLoadListener whose successful result triggers a
 * reload of the personal info.
 */
public class HostFragment extends BaseFragment2 implements DataLoadListener, CanRefreshLayout.OnRefreshListener {
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.tab_course)
    TabLayout tabCourse;
    @BindView(R.id.vp_course)
    ViewPager vpCourse;
    @BindView(R.id.rv_free_course)
    RecyclerView rvFreeCourse;
    @BindView(R.id.can_content_view)
    CoordinatorLayout canContentView;
    @BindView(R.id.can_refresh_header)
    CjktRefreshView canRefreshHeader;
    @BindView(R.id.crl_refresh)
    CanRefreshLayout crlRefresh;
    @BindView(R.id.cl_snackbar)
    CoordinatorLayout clSnackbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.rv_taste_course)
    RecyclerView rvTasteCourse;
    @BindView(R.id.ll_topbar_custom_service)
    LinearLayout llTopbarCustomService;
    @BindView(R.id.ll_front_container)
    LinearLayout llFrontContainer;
    @BindView(R.id.ll_topbar)
    RelativeLayout llTopbar;
    @BindView(R.id.tv_topbar_custom_setvice)
    TextView tvTopbarCustomSetvice;
    @BindView(R.id.iv_custom_service)
    ImageView ivCustomService;
    @BindView(R.id.iv_practice)
    ImageView ivPractice;
    @BindView(R.id.rl_practice)
    RelativeLayout rlPractice;

    /**
     * Built once in initView over courseFragments and courseTitles; setupCourseTabs refills those
     * same list objects instead of assigning new ones.
     */
    private CourseTabPagerAdapter pagerAdapter;
    private List<String> courseTitles = new ArrayList<>();
    private List<Fragment> courseFragments = new ArrayList<>();
    private RecycleTasteCourseAdapter tasteAdapter;
    private RecycleFreeCourseAdapter freeAdapter;
    private List<HostDataBean.FreesBean> freeCourses = new ArrayList<>();
    private List<HostDataBean.TemaisBean> tasteCourses = new ArrayList<>();
    private List<HostDataBean.AdsBean> ads = new ArrayList<>();
    private HostDataBean hostData;
    /**
     * Default support ID shown and copied until loadContactInfo replaces it with the server's
     * value.
     */
    private String wxNumber = "WX-SUPPORT-01";
    private CBViewHolderCreator bannerAdapter;
    /**
     * Created on the first tap of the top-bar service button and reused on later taps, so its
     * views are inflated only once.
     */
    private AlertDialog customServiceDialog;

    /**
     * Sets the status bar to the title-bar colour before inflating; onHiddenChanged sets it again
     * whenever the tab becomes visible.
     */
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        StatusBarUtil.setColor(getActivity(), ContextCompat.getColor(context, R.color.color_app_title_bg));
        return inflater.inflate(R.layout.fragment_host, container, false);
    }

    @Override
    public void initView(View rootView) {

        // Starts the pager from an empty page list; pages are only added once host data arrives.
        courseFragments.clear();
        pagerAdapter = new CourseTabPagerAdapter(
                getChildFragmentManager(), courseFragments, courseTitles);

        // Usable width is the screen minus 15dp of margin on each side, and the banner keeps a
        // fixed aspect ratio from it. Example: a 1080px screen at density 3 gives 1080 - 90 =
        // 990px, so the height is (int)(990 * 0.515) = 509px.
        int winWidth = ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 15 * 2);

        int bannerHeight = (int) (winWidth * 0.515f);
        banner.getLayoutParams().height = bannerHeight;
        // Auto-turns every 3000 ms; loadHostData later turns looping and the indicator dots off
        // when there are fewer than two ads.
        banner.setPointViewVisible(true)
                .startTurning(3000)
                .setPageIndicator(new int[]{R.drawable.point_normal_daohang, R.drawable.point_selected_daohang})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

        // One AdBannerHolder is created per banner page; the same creator is reused each time
        // loadHostData resets the pages.
        bannerAdapter = new CBViewHolderCreator() {
            @Override
            public AdBannerHolder createHolder() {
                return new AdBannerHolder();
            }
        };

        // Registers the current, still empty, ads list; loadHostData has to call setPages again
        // because it assigns a new list to the field.
        banner.setPages(bannerAdapter, ads);
        crlRefresh.setOnRefreshListener(this);
        canRefreshHeader.setBackgroundColor(ContextCompat.getColor(context, R.color.color_app_title_bg));

        // Both course strips scroll horizontally with 10dp spacing between items; their adapters
        // start over the empty field lists and are given new lists through setData.
        tasteAdapter = new RecycleTasteCourseAdapter(context, tasteCourses);
        rvTasteCourse.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvTasteCourse.addItemDecoration(new SpaceItemDecoration(context, LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(context, 10), -1));
        rvTasteCourse.setAdapter(tasteAdapter);

        freeAdapter = new RecycleFreeCourseAdapter(context, freeCourses);
        rvFreeCourse.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvFreeCourse.addItemDecoration(new SpaceItemDecoration(context, LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(context, 10), -1));
        rvFreeCourse.setAdapter(freeAdapter);
    }

    @Override
    public void initListener() {

        //免费课点击事件
        rvFreeCourse.addOnItemTouchListener(new OnRecyclerItemClickListener(rvFreeCourse) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // The position indexes freeCourses, which loadHostData keeps identical to the list
                // given to freeAdapter.
                int position = vh.getAdapterPosition();
                Intent intent = new Intent(context, VideoFullActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("pl_id", freeCourses.get(position).getPl_id());
                bundle.putString("shareId", freeCourses.get(position).getId());
                bundle.putString("title", freeCourses.get(position).getTitle());
                bundle.putString("picUrl", freeCourses.get(position).getImg());
                intent.putExtras(bundle);

                int netType = NetworkUtil.getNetworkType(context);
                // This stored switch decides whether video may play over mobile data; it is only
                // consulted in the default branch below.
                boolean canDataLoad = PrefsHelper.getBoolean(context, "CARD_NET_SWITCH");
                // -1: no network, 1: wifi, anything else: mobile data
                switch (netType) {
                    case -1:
                        Toast.makeText(context, "无网络连接", Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        startActivity(intent);
                        break;

                    default:
                        // With the switch on, playback starts at once and a toast warns that
                        // mobile data is being used.
                        if (canDataLoad) {
                            startActivity(intent);
                            Toast.makeText(context, "您正在使用流量观看", Toast.LENGTH_SHORT).show();
                        } else {
                            // With the switch off, nothing plays; the dialog only offers a way to
                            // SettingActivity, where the switch can be turned on.
                            MyDailogBuilder builder = new MyDailogBuilder(context);
                            builder.setTitle("提示");
                            builder.setMessage("当前无wifi，是否允许用流量播放");
                            builder.addCancelButton();
                            builder.setPositiveButton("前往设置", new MyDailogBuilder.OnPositiveClickListener() {
                                @Override
                                public void onClick(AlertDialog dialog) {
                                    Intent intent = new Intent(context, SettingActivity.class);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                            builder.create();
                            builder.show();
                        }
                        break;
                }
            }
        });

        //广告点击事件
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The intent and bundle are shared by every branch below; each branch sets its own
                // target class and extras.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Clicks on the placeholder, which has no type, or on an unknown ad type do nothing.
                if (ads != null && ads.get(position) != null && ads.get(position).getType() != null) {
                    switch (ads.get(position).getType()) {
                        case "chapter": {
                            intent.setClass(context, VideoDetailActivity.class);
                            bundle.putString("cid", ads.get(position).getId());
                            intent.putExtras(bundle);
                            startActivity(intent);
                            break;
                        }
                        case "webpage": {
                            // A link that is neither a valid URL nor matches the web-URL pattern
                            // is treated as an in-app route: first as JSON naming an activity
                            // class under an "Android" object, then, if it is not JSON, as a
                            // "type/id" pair.
                            if (!URLUtil.isValidUrl(ads.get(position).getLinkurl()) && !Patterns.WEB_URL.matcher(ads.get(position).getLinkurl()).matches()) {
                                try {
                                    JSONObject jsonObject = new JSONObject(ads.get(position).getLinkurl());
                                    JSONObject androidObject = jsonObject.getJSONObject("Android");
                                    // Launches whatever activity class the JSON names, with no
                                    // extras attached.
                                    intent.setClass(context, Class.forName(androidObject.getString("className")));
                                    startActivity(intent);
                                } catch (JSONException e) {
                                    // Fallback for non-JSON links. Example: "packagedetail/17"
                                    // splits into two parts and opens PackageDetailActivity with
                                    // sid "17", while "coursedetail/5" opens VideoDetailActivity
                                    // with cid "5". Any other shape or type is ignored.
                                    String linkUrl = ads.get(position).getLinkurl();
                                    String[] info = linkUrl.split("/");
                                    if (info.length == 2) {
                                        String type = info[0];
                                        if (type.equals("packagedetail")) {
                                            intent.setClass(context, PackageDetailActivity.class);
                                            bundle.putString("sid", info[1]);
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        } else if (type.equals("coursedetail")) {
                                            intent.setClass(context, VideoDetailActivity.class);
                                            bundle.putString("cid", info[1]);
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }
                                    }
                                } catch (ClassNotFoundException e1) {

                                }
                            } else {
                                // Real web links are logged as a banner_click analytics event
                                // carrying the ad title, then opened in WebDisActivity.
                                HashMap<String, String> map = new HashMap<>();
                                map.put("bannerName", ads.get(position).getTitle());
                                MobclickAgent.onEvent(context, "banner_click",map);
                                intent.setClass(context, WebDisActivity.class);
                                bundle.putString("jump_url", ads.get(position).getLinkurl());
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                            break;
                        }
                        case "package":
                            intent.setClass(context, PackageDetailActivity.class);
                            bundle.putString("sid", ads.get(position).getId());
                            intent.putExtras(bundle);
                            startActivity(intent);
                            break;
                    }
                }
            }
        });

        //每日一练
        rlPractice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ExerciseOnceDayActivity.class);
                startActivity(intent);
            }
        });


        //体验课点击事件
        rvTasteCourse.addOnItemTouchListener(new OnRecyclerItemClickListener(rvTasteCourse) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                Bundle bundle = new Bundle();
                int position = vh.getAdapterPosition();
                // Reads the field rather than a captured list, so a refresh that replaces
                // tasteCourses is seen here.
                HostDataBean.TemaisBean data = tasteCourses.get(position);
                Intent intent = new Intent(context, VideoDetailActivity.class);
                bundle.putString("cid", data.getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        llTopbarCustomService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "asistente");
                // First tap builds the dialog from its layout; later taps only re-show the stored
                // instance.
                if (customServiceDialog == null) {
                    View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_service, null, false);
                    TextView tvWechat = view.findViewById(R.id.tv_dialog_custom_service_wechat);
                    TextView btnCopy = view.findViewById(R.id.btn_dialog_custom_service_copy);
                    ImageView btnClose = view.findViewById(R.id.btn_dialog_custom_service_close);
                    ImageView ivQrCode = view.findViewById(R.id.iv_dialog_custom_service_qrcode);
                    imageLoader.loadResource(R.drawable.customservicedefault, ivQrCode);
                    // The label text is fixed when the dialog is built, while the copy button
                    // reads wxNumber when it is clicked, so a contact value loaded afterwards
                    // changes only what gets copied.
                    tvWechat.setText("微信号:" + wxNumber + " 已复制");

                    btnCopy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An empty ID is neither copied nor used to launch the chat app.
                            if (!wxNumber.equals("")) {
                                copyWechatAndLaunch(wxNumber);
                            }
                        }
                    });

                    btnClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Refers to the field, which builder.show() has assigned by the time
                            // the user can click.
                            customServiceDialog.dismiss();
                        }
                    });

                    MyDailogBuilder builder = new MyDailogBuilder(context);
                    builder.setView(view, true);
                    builder.setWidthRatio(0.86f);
                    // The dialog is built non-cancelable, so the close button is the route this
                    // code provides for dismissing it.
                    builder.setCancelable(false);
                    builder.create();
                    customServiceDialog = builder.show();
                } else {
                    customServiceDialog.show();
                }
            }
        });
    }

    /**
     * Turns each server module into a CourseListItemFragment with one tab title, then rebinds the
     * pager and tab strip. It needs hostData to be set and is only called from loadHostData's
     * success path.
     */
    private void setupCourseTabs() {
        List<HostDataBean.ModuleEntity> modules = hostData.getModule();
        if (modules != null) {
            // Both lists are cleared in place so that pagerAdapter, built over these objects, sees
            // the new pages when it is set on the pager again.
            courseFragments.clear();
            courseTitles.clear();
            for (HostDataBean.ModuleEntity module : modules) {
                CourseListItemFragment fragment = new CourseListItemFragment();
                SubjectData.ModulesBean bean = new SubjectData.ModulesBean();
                // Module ids must be numeric strings; Integer.parseInt throws
                // NumberFormatException for anything else.
                bean.setId(Integer.parseInt(module.getId()));
                bean.setName(module.getName());
                List<SubjectData.ModulesBean.ChaptersBean> list = new LinkedList<>();
                // Copies each server chapter field by field into the shape CourseListItemFragment
                // takes; author, img, like and visit have no source here and are set to empty
                // strings.
                for (HostDataBean.ModuleEntity.ChaptersEntity chapter : module.getChapters()) {
                    SubjectData.ModulesBean.ChaptersBean cb = new SubjectData.ModulesBean.ChaptersBean();
                    cb.setId(chapter.getId());
                    cb.setAuthor("");
                    cb.setBuyers(String.valueOf(chapter.getBuyers()));
                    cb.setCid(chapter.getCid());
                    cb.setDesc(chapter.getDesc());
                    cb.setHave_buy(chapter.getHave_buy());
                    cb.setImg("");
                    cb.setImg2(chapter.getImg2());
                    cb.setIn_cart(chapter.getIn_cart());
                    cb.setLike("");
                    cb.setMid(chapter.getMid());
                    cb.setPic_url(chapter.getPic_url());
                    cb.setPosts(chapter.getPosts());
                    cb.setPrice(chapter.getPrice());
                    cb.setQ_num(chapter.getQ_num());
                    cb.setSid(chapter.getSid());
                    cb.setTitle(chapter.getTitle());
                    cb.setTotal_videos(chapter.getTotal_videos());
                    cb.setVersion(chapter.getVersion());
                    cb.setVideos(chapter.getVideos());
                    cb.setVisit("");
                    cb.setYprice(chapter.getYprice());
                    list.add(cb);
                }
                bean.setChapters(list);
                fragment.setModule(bean);
                courseFragments.add(fragment);
                courseTitles.add(bean.getName());
            }
            // Setting the adapter again makes the pager rebuild from the refilled lists before the
            // tab strip is attached to it.
            vpCourse.setAdapter(pagerAdapter);
            tabCourse.setIndicatorAutoFitText(true);
            tabCourse.setNoDivider(true);

            // Each tab is at least a quarter of the screen width minus 16dp of margin on each
            // side. On a 1080px screen at density 3 that is (1080 - 96) / 4 = 246px, going through
            // a px-to-dp-to-px conversion.
            float winWidth = ScreenUtils.getScreenWidth(context)
                    - DensityUtils.dp2px(context, 16 * 2);
            tabCourse.setRequestedTabMinWidth(DensityUtils.dp2px(context, DensityUtils.px2dp(context, winWidth / 4)));//自适应tab宽度
            tabCourse.setGravityForText(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            tabCourse.setMyCustomViewId(R.layout.item_tablayout_custom_view);
            tabCourse.setupWithViewPager(vpCourse);
        }
        hideLoading();
    }

    /**
     * Requests the host data with the fixed argument 45. On success it rebuilds the banner, both
     * course strips and the module tabs; success and error both end the refresh animation and the
     * loading view.
     */
    private void loadHostData() {
        apiService.getHostDataInfo(45)
                .enqueue(new HttpCallback<BaseResponse<HostDataBean>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<HostDataBean>> call, BaseResponse<HostDataBean> response) {
                        // A null payload leaves every list and tab as it was, but the refresh
                        // still completes below.
                        hostData = response.getData();
                        if (hostData != null) {
                            ads = hostData.getAds();
                            if (ads == null) {
                                ads = new ArrayList<>();
                            }

                            // An empty ad list gets one blank AdsBean, so the banner still shows a
                            // page: AdBannerHolder draws the error drawable because its id is
                            // null, and its null type makes clicks do nothing. With zero or one
                            // ad, looping and the dots are turned off.
                            if (ads.size() == 0) {
                                HostDataBean.AdsBean bean = new HostDataBean.AdsBean();
                                ads.add(bean);
                                banner.setCanLoop(false);
                                banner.setPointViewVisible(false);
                            } else if (ads.size() == 1) {
                                banner.setCanLoop(false);
                                banner.setPointViewVisible(false);
                            } else {
                                banner.setCanLoop(true);
                                banner.setPointViewVisible(true);
                            }


                            // Re-registers the pages because ads now refers to a different list
                            // than the one passed in initView.
                            banner.setPages(bannerAdapter, ads);

                            // The click handlers index tasteCourses and freeCourses by adapter
                            // position. These fields have to hold the same lists that were handed
                            // to the adapters; a missing list empties its strip.
                            tasteCourses = hostData.getTemais();
                            if (tasteCourses == null) {
                                tasteCourses = new ArrayList<>();
                            }
                            tasteAdapter.setData(tasteCourses);

                            freeCourses = hostData.getFrees();
                            if (freeCourses == null) {
                                freeCourses = new ArrayList<>();
                            }
                            freeAdapter.setData(freeCourses);

                            // Runs last, after the strips are set, and also hides the loading
                            // view.
                            setupCourseTabs();
                        }

                        crlRefresh.refreshComplete();
                        hideLoading();
                    }

                    // The server's error text is shown as a toast; the lists keep their previous
                    // contents.
                    @Override
                    public void onError(int code, String errorInfo) {
                        crlRefresh.refreshComplete();
                        hideLoading();
                        Toast.makeText(context, errorInfo, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Stores the user profile in prefs, may show the daily task dialog, and tells MainActivity
     * whether unread messages exist. The host activity has to be a MainActivity, because the
     * result is cast to it.
     */
    private void loadPersonalInfo() {
        apiService.getPersonal()
                .enqueue(new HttpCallback<BaseResponse<PersonalBean>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<PersonalBean>> call, BaseResponse<PersonalBean> response) {
                        PersonalBean personal = response.getData();
                        // Saved under USER_DATA before anything else is read from the response.
                        PrefsHelper.saveObject(context, "USER_DATA", personal);

                        PersonalBean.TaskBean task = personal.getTask();
                        if (task != null) {
                            int days = Integer.parseInt(task.getCount());
                            // A task count of 0 or 1 shows no dialog. For larger counts the dialog
                            // appears at most once per day value from DateUtils. Example: count
                            // "3", today 12 and stored 11 shows the dialog and stores 12, so a
                            // second call that day skips it.
                            if (days > 1) {
                                int todayDate = DateUtils.getCurrentDay();
                                // Holds the day value on which the task dialog was last shown.
                                int lastDayRecord = PrefsHelper.getInt(context, "SHOW_TASKSUC_DIALOG_LASTDAY");
                                if (todayDate != lastDayRecord) {
                                    new DialogHelper(context).showTaskDialog(days, Integer.parseInt(task.getCredits()));
                                    PrefsHelper.putInt(context, "SHOW_TASKSUC_DIALOG_LASTDAY", DateUtils.getCurrentDay());
                                }
                            }
                        }

                        //判断是否有未读消息
                        if (personal.getUnread() != 0) {
                            ((MainActivity) getActivity()).onPauseExtra();
                        } else {
                            ((MainActivity) getActivity()).onCreateExtra();
                        }
                    }

                    @Override
                    public void onError(int code, String errorInfo) {

                    }
                });
    }

    /**
     * Offers to resume the last watched video in a long Snackbar, but only when the server reports
     * one (have != 0) with a non-zero position.
     */
    private void loadLastVideoSee() {
        apiService.getLastVideoSee()
                .enqueue(new HttpCallback<BaseResponse<LastVideoSeeData>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<LastVideoSeeData>> call, BaseResponse<LastVideoSeeData> response) {
                        LastVideoSeeData data = response.getData();
                        if (data.getHave() != 0) {
                            if (data.getPosition() != 0) {
                                Snackbar snackbar = Snackbar.make(clSnackbar, "您上次退出时正在观看《" +
                                        data.getVideo_title() + "》，继续观看?", Snackbar.LENGTH_LONG);
                                snackbar.setAction("继续", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //跳转课程详情和视频播放
                                        Intent intent = new Intent(context, VideoDetailActivity.class);
                                        Bundle bundle = new Bundle();
                                        // The chapter id is sent as cid and the video id as vid,
                                        // so VideoDetailActivity gets both the course and the
                                        // video to resume.
                                        bundle.putString("cid", String.valueOf(data.getChapter_id()));
                                        bundle.putString("vid", String.valueOf(data.getVideo_id()));
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
                                });

                                View snView = snackbar.getView();
                                snView.setBackgroundResource(R.color.colorPrimary);//设置SnackBar的背景颜色
                                snackbar.show();
                            }
                        } else {
                            LastVideoSeeData.AdBean ad = data.getAd();
                            if (ad != null && ad.getImg() != null) {
                                final String linkUrl = ad.getLinkurl();
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String errorInfo) {

                    }
                });
    }

    /**
     * Replaces wxNumber with the server's support ID; on failure the previous value stays and a
     * toast asks the user to retry.
     */
    private void loadContactInfo() {
        apiService.getContactData()
                .enqueue(new HttpCallback<BaseResponse<CustomContractData>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<CustomContractData>> call, BaseResponse<CustomContractData> response) {
                        CustomContractData data = response.getData();
                        wxNumber = data.getWx();
                    }

                    @Override
                    public void onError(int code, String errorInfo) {
                        Toast.makeText(context
                                , "获取客服信息失败,请重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Only a successful load refreshes the personal info; a failed one is ignored.
     */
    @Override
    public void onLoadResult(boolean success) {
        if (success) {
            loadPersonalInfo();
        }
    }

    /**
     * The four requests are enqueued one after another, but their callbacks may finish in any
     * order, and none of them depends on another.
     */
    @Override
    public void loadData() {
        loadPersonalInfo();
        loadHostData();
        loadLastVideoSee();
        loadContactInfo();
    }



    /**
     * Pull-to-refresh reloads only the banner, course strips and tabs; personal info, last video
     * and contact are not requested again.
     */
    @Override
    public void onRefresh() {
        loadHostData();
    }

    /**
     * Ends any running refresh animation, so the header is not left spinning when the fragment is
     * paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        crlRefresh.refreshComplete();
    }

    /**
     * 复制微信号并打开微信
     *
     * @param weChat 微信号
     */
    public void copyWechatAndLaunch(String weChat) {
        // The ID is copied to the clipboard and the toast is shown whether or not the app can be
        // launched afterwards.
        ClipboardManager clipboard = (ClipboardManager)
                context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", weChat);
        clipboard.setPrimaryClip(clipData);//复制微信号到剪切板
        Toast.makeText(context, "微信号已复制！", Toast.LENGTH_SHORT).show();

        // Starts true and is cleared if the share API reports the chat app as not installed or not
        // supported, each case with its own toast.
        boolean isHaveWxPackageInstalled = true;
        UMShareAPI umShareAPI = UMShareAPI.get(context);
        if (!umShareAPI.isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
            ToastUtils2.show(context, "请先安装微信应用", 0);
            isHaveWxPackageInstalled = false;
        } else if (!umShareAPI.isSupport(getActivity(), SHARE_MEDIA.WEIXIN)) {
            ToastUtils2.show(context, "请先更新微信应用", 0);
            isHaveWxPackageInstalled = false;
        }

        if (isHaveWxPackageInstalled) {
            Intent intent = new Intent();
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK starts the chat app's launcher activity in its own task rather than on top
            // of this app's stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Auto-turning stops while the tab is hidden and restarts with the same 3000 ms interval
        // when it is shown again; the isTurning checks avoid starting it twice.
        if (hidden) {
            if (banner.isTurning()) {
                banner.stopTurning();
            }
        } else {
            if (!banner.isTurning())//开始翻页
                banner.startTurning(3000);
            // Sets the title-bar status colour again each time the tab is shown, as in
            // createContentView.
            StatusBarUtil.setColor(getActivity(), ContextCompat.getColor(context, R.color.color_app_title_bg));
        }
    }

    /**
     * Renders one ad page; the banner creates one holder per page through bannerAdapter.
     */
    public class AdBannerHolder implements Holder<HostDataBean.AdsBean> {
        public RoundImageView bannerImage;

        @Override
        public View createView(Context context) {
            // All four corners use a 10dp radius, given as eight values, an x and a y radius for
            // each corner.
            int radius = DensityUtils.dp2px(HostFragment.this.context, 10);
            bannerImage = new RoundImageView(context, new float[]{radius
                    , radius, radius, radius, radius, radius, radius, radius});
            bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
            return bannerImage;
        }

        @Override
        public void updateUI(Context context, int position, HostDataBean.AdsBean data) {
            // A null id marks the blank placeholder added by loadHostData, which gets the error
            // drawable instead of a network image.
            if (data.getId() == null) {
                imageLoader.loadResource(R.drawable.error, bannerImage);
            } else {
                // Requests the image at the banner's current width and height.
                imageLoader.loadImage(data.getImg(), bannerImage, banner.getWidth(), banner.getHeight());
            }
        }
    }
}
