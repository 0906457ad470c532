/*
 * Fills a ListView of videos where each row is an expandable layout. The header shows a number,
 * title, free label and download state; the menu shows an HTML description, rate, question count
 * and credit count. The description lives in a WebView that loads a local asset page, driven
 * through javascript: URLs from a WebBridge that switches it between single-line and expanded
 * text. Taps on the header or download icon report through the listener interfaces and make that
 * row "current" (holder, bridge, video). getView later uses the current row to collapse the
 * previously open description when the selected row is rebound.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.bean.VideoDetailBean;
import com.mirorix.ybsflz.bean.VideoDownloadInfo;
import com.mirorix.ybsflz.view.CustomExpandableLayout;
import com.mirorix.ybsflz.view.IconTextView;

import download.DownloadDatabase;
import util.DensityUtils;
import util.JsEscapeUtil;

import java.util.List;

public class VideoAdapter extends BaseAdapter {

    public Context context;
    public List<VideoDetailBean.VideosBean> videos;

    public OnExpandListener expandListener;
    public OnSelectListener selectListener;
    public OnDownloadClickListener downloadListener;

    /**
     * Index of the row drawn as selected; -1 means none. getView highlights this row and makes it
     * current, and setSelectedPosition refreshes the list to apply it.
     */
    public int selectedPosition = -1;

    /**
     * When true, free labels stay hidden even for free videos. It is read only in getView, so a
     * change shows on the next redraw.
     */
    public boolean freeHidden = false;

    public DownloadDatabase downloadManager;

    /**
     * A single instance, configured in the constructor, is shared by the loading icon of every row
     * whose download is running.
     */
    public RotateAnimation rotateAnimation;

    /**
     * expandedPosition and the current fields below are assigned together in both click handlers
     * and in getView. So whenever currentHolder is not null, currentVideo and currentBridge are
     * set too, which lets the title recolor code read currentVideo without its own check.
     */
    public int expandedPosition = -1;
    public VideoViewHolder currentHolder;
    public WebBridge currentBridge;
    public VideoDetailBean.VideosBean currentVideo;

    /**
     * Last row whose download icon was tapped. Another tap on the same row skips the listener and
     * the recoloring.
     */
    public int clickedPosition = -1;

    public VideoAdapter(Context context, List<VideoDetailBean.VideosBean> videos) {
        this.context = context;
        this.videos = videos;

        // Queried in getView on every bind to pick each row's download icon.
        this.downloadManager = new DownloadDatabase(context);
        rotateAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(500);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
    }

    @Override
    public int getCount() {
        // A null video list counts as zero rows.
        return videos == null ? 0 : videos.size();
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        VideoViewHolder holder = null;
        if (convertView == null) {
            // A recycled convertView carries its VideoViewHolder in the tag, so the view lookups
            // happen once per inflated row.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_video, null);
            holder = new VideoViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (VideoViewHolder) convertView.getTag();
        }

        final VideoDetailBean.VideosBean video = videos.get(position);
        // Each bind reconfigures the WebView, creates a new bridge tied to this holder and reloads
        // the asset page. The description therefore restarts from the page's initial load on every
        // bind.
        holder.descWebView.getSettings().setJavaScriptEnabled(true);
        holder.descWebView.setBackgroundColor(Color.TRANSPARENT);
        holder.descWebView.setVerticalScrollBarEnabled(false);
        final WebBridge bridge = new WebBridge(context, holder);
        // Page script reaches the bridge's annotated methods through the name "android".
        holder.descWebView.addJavascriptInterface(bridge, "android");

        // TEXT_AUTOSIZING exists only from KitKat on, so older versions fall back to NORMAL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            holder.descWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            holder.descWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        holder.descWebView.loadUrl("file:///android_asset/videodesc.html");
        final VideoViewHolder holderRef = holder;
        holder.descWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // This waits for the page load because the bridge calls functions inside the page.
                // The description starts on one line with newlines removed, and state 0 marks a
                // freshly loaded row.
                bridge.setSingleLine();
                String content = video.getDesc().replace("\n", "");
                holderRef.expandState = 0;
                bridge.setContent(content);
            }
        });

        if (video.getIsfree().equals("1") && !freeHidden) {
            holder.freeLabel.setVisibility(View.VISIBLE);
        } else {
            holder.freeLabel.setVisibility(View.GONE);
        }

        // parseInt throws NumberFormatException if getIs_complete is not an integer string.
        // Completed videos get a fixed title color, and all others get color_333333.
        if (Integer.parseInt(video.getIs_complete())==1){
            holder.titleView.setTextColor(Color.parseColor("#b2b2b2"));
        } else {
            holder.titleView.setTextColor(ContextCompat.getColor(context,R.color.color_333333));
        }
        // Numbers are 1-based and zero-padded below 10: position 0 shows "01  title", position 8
        // shows "09", position 9 shows "10".
        if (position<9){
            holder.titleView.setText("0"+(position+1)+"  "+video.getTitle());
        } else {
            holder.titleView.setText((position+1)+"  "+video.getTitle());
        }

        // There are three download states. A finished download shows the download icon. One that
        // is added and running shows the spinning loading icon and the downloading arrow. One that
        // is added but not running, or never added, shows the pause arrow. Every branch sets both
        // icons, so a recycled row never keeps another video's state.
        if (downloadManager.isDownloaded(video.getPl_id())) {
            holder.loadingIcon.clearAnimation();
            holder.loadingIcon.setVisibility(View.GONE);
            holder.arrowIcon.setImageResource(R.drawable.icon_download);
        } else if (downloadManager.isAdded(video.getPl_id())) {
            VideoDownloadInfo info = downloadManager.getDownloadInfo(video.getPl_id());
            // The running check asks the Polyv downloader for the stored vid and bitrate pair.
            if (PolyvDownloaderManager.getPolyvDownloader(info.getVid(), info.getBitrate()).isDownloading()) {
                holder.loadingIcon.setVisibility(View.VISIBLE);
                holder.loadingIcon.startAnimation(rotateAnimation);
                holder.arrowIcon.setImageResource(R.drawable.matclip_arrow_downloading);
            } else {
                holder.loadingIcon.clearAnimation();
                holder.loadingIcon.setVisibility(View.GONE);
                holder.arrowIcon.setImageResource(R.drawable.matclip_arrow_pause);
            }
        } else {
            holder.loadingIcon.clearAnimation();
            holder.loadingIcon.setVisibility(View.GONE);
            holder.arrowIcon.setImageResource(R.drawable.matclip_arrow_pause);
        }

        holder.rateView.setText(video.getRate_rate()+" %");

        if (Integer.parseInt(video.getQuestion_num())!=0){
            video.getComplete_question();
        }

        // Only the completed count is colored, by spanning its own characters. For example,
        // complete "3" with question_num "12" gives "3 / 12" with the span over [0, 1).
        SpannableStringBuilder ssb = new SpannableStringBuilder(video.getComplete_question()+ " / "+ video.getQuestion_num());
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_33b5e5)), 0, String.valueOf(video.getComplete_question()).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.questionView.setText(ssb);

        // Credits use the same split: user credits "15" of total "40" gives "15 / 40" with the
        // first two characters colored.
        SpannableStringBuilder ssbCredits = new SpannableStringBuilder(video.getUser_credits()+ " / "+ video.getTotal_cridits());
        ssbCredits.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_33b5e5)), 0, String.valueOf(video.getUser_credits()).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.creditsView.setText(ssbCredits);

        // Tapping the free area reports onExpand with false for this row; the adapter changes no
        // state of its own here.
        holder.freeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expandListener != null) expandListener.onExpand(position, false);
            }
        });

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a tap on a row other than the tracked expandedPosition notifies
                // selectListener and moves the highlight. This title turns to the highlight color,
                // and the previous current title returns to its completion color. Either way, this
                // row then becomes current.
                selectedPosition = position;
                if (expandedPosition != position) {
                    if (selectListener != null)
                        selectListener.onSelect(position);

                    holderRef.titleView.setTextColor(ContextCompat.getColor(context,R.color.color_33b5e5));
                    if (currentHolder != null) {
                        if (Integer.parseInt(currentVideo.getIs_complete())==1){
                            currentHolder.titleView.setTextColor(Color.parseColor("#b2b2b2"));
                        } else {
                            currentHolder.titleView.setTextColor(ContextCompat.getColor(context,R.color.color_333333));
                        }
                    }

                }

                currentBridge = bridge;
                currentVideo = video;
                currentHolder = holderRef;
                expandedPosition = position;
            }
        });

        holder.expandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's text decides the direction: showing the expand label means the
                // description is collapsed. Expanding lets the menu container and WebView size to
                // their content, adds a 9 dp bottom margin, switches the page to expanded mode and
                // keeps newlines as <br/>. Collapsing fixes the WebView at 18 dp and puts the text
                // back on one line without newlines.
                if (holderRef.expandButton.getText().equals(context.getString(R.string.video_desc_expand))) {
                    holderRef.expandableLayout.getMenuContainerLayout().getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    holderRef.descWebView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holderRef.bottomLayout.getLayoutParams();
                    params.bottomMargin = DensityUtils.dp2px(context, 9.0F);
                    bridge.setExpand();
                    String content = video.getDesc().replace("\n", "<br/>");
                    // State 1 tells the selected-row code in getView that this row must be reset
                    // to one line before another row takes over.
                    holderRef.expandState = 1;
                    bridge.setContent(content);

                    holderRef.expandButton.setText(R.string.video_desc_retract);
                } else {
                    holderRef.descWebView.getLayoutParams().height = DensityUtils.dp2px(context, 18.0F);
                    bridge.setSingleLine();
                    String content = video.getDesc().replace("\n", "");
                    // State 2 means collapsed after an expansion, so getView only hides the layout
                    // without resetting its text.
                    holderRef.expandState = 2;
                    bridge.setContent(content);
                    holderRef.expandButton.setText(R.string.video_desc_expand);
                }
            }
        });

		holder.downloadIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This mirrors the header tap but guards with clickedPosition. So the first tap on
                // a row's download icon notifies downloadListener even if a header tap already
                // made that row current. The previous title is reset before this one is
                // highlighted, so if both refer to the same holder the row still ends highlighted.
                selectedPosition = position;
                if (clickedPosition != position) {
                    if (downloadListener != null) downloadListener.onDownloadClick(position);

                    if (currentHolder != null) {
                        if (Integer.parseInt(currentVideo.getIs_complete())==1){
                            currentHolder.titleView.setTextColor(Color.parseColor("#b2b2b2"));
                        } else {
                            currentHolder.titleView.setTextColor(ContextCompat.getColor(context,R.color.color_333333));
                        }
                    }
                    holderRef.titleView.setTextColor(ContextCompat.getColor(context,R.color.color_33b5e5));
                }
                currentBridge = bridge;
                currentVideo = video;
                currentHolder = holderRef;
                expandedPosition = position;
                clickedPosition = position;
            }
        });

        // This handles the selected row on rebind. If its layout is closed, the previously current
        // row is collapsed according to its state. An expanded row is first reset to one line and
        // then hidden with hide, a collapsed row is just hidden, and a freshly loaded row uses
        // hideImmediately. This holder then becomes current.
        if (selectedPosition == position) {
        	holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.color_33b5e5));
        	if (!holder.expandableLayout.isOpened()) {
                if (currentHolder != null) {
                    if (currentHolder.expandState == 1) {
                        currentBridge.setSingleLine();
                        String content = currentVideo.getDesc().replace("\n", "");
                        currentHolder.expandState = 2;
                        currentBridge.setContent(content);
                        currentHolder.expandButton.setText(R.string.video_desc_expand);

                        currentHolder.expandableLayout.hide();
                    } else if (currentHolder.expandState == 2) {
                        currentHolder.expandableLayout.hide();
                    } else {
                        currentHolder.expandableLayout.hideImmediately();
                    }
                }


                currentBridge = bridge;
                currentVideo = video;
                currentHolder = holder;
                expandedPosition = position;
            }

        } else {
        	// Every other row is closed with hideImmediately, so a recycled view never shows a
        	// menu left open for a different position.
        	holder.expandableLayout.hideImmediately();
        }

        return convertView;
    }

    /**
     * Also refreshes the list, so getView applies the highlight and the collapse of the previous
     * row.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setFreeHidden(boolean freeHidden) {
        this.freeHidden = freeHidden;
    }

    public void setExpandListener(OnExpandListener expandListener) {
        this.expandListener = expandListener;
    }

    public void setSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setDownloadListener(OnDownloadClickListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void setCallback(Callback callback) {
    }

    /**
     * The holder is split along the two halves of CustomExpandableLayout. Header views are looked
     * up inside getItemLayoutView, and description views inside getMenuLayoutView.
     */
    public class VideoViewHolder {
        public CustomExpandableLayout expandableLayout;

        public WebView descWebView;
        public IconTextView expandButton;
        public TextView freeLabel;
        public TextView titleView;
        public TextView rateView;
        public TextView questionView;
        public TextView creditsView;
        public ImageView loadingIcon;
        public ImageView downloadIcon;
        public LinearLayout bottomLayout;
        public FrameLayout freeContainer;
        public ImageView arrowIcon;
        public View itemLayout;
        public View menuView;

        // 0: page loaded, 1: expanded, 2: collapsed again
        public int expandState;

        public VideoViewHolder(View view) {
            expandableLayout = (CustomExpandableLayout) view.findViewById(R.id.expandable_layout);

            itemLayout = expandableLayout.getItemLayoutView();
            arrowIcon = (ImageView) itemLayout.findViewById(R.id.arrow_icon);
            loadingIcon = (ImageView) itemLayout.findViewById(R.id.loading_icon);
            downloadIcon = (ImageView) itemLayout.findViewById(R.id.download_icon);
            freeLabel = (TextView) itemLayout.findViewById(R.id.free_label);
            titleView = (TextView) itemLayout.findViewById(R.id.title_view);
            freeContainer = (FrameLayout) itemLayout.findViewById(R.id.free_container);

            menuView = expandableLayout.getMenuLayoutView();
            descWebView = (WebView) menuView.findViewById(R.id.desc_webview);
            bottomLayout = (LinearLayout) menuView.findViewById(R.id.bottom_layout);
            rateView = (TextView) menuView.findViewById(R.id.rate_view);
            questionView = (TextView) menuView.findViewById(R.id.question_view);
            creditsView = (TextView) menuView.findViewById(R.id.credits_view);
            expandButton = (IconTextView) menuView.findViewById(R.id.expand_button);
        }
    }

    public interface Callback {
    }

    public interface OnExpandListener {
        void onExpand(int position, boolean isExpand);
    }

    public interface OnSelectListener {
        void onSelect(int position);
    }

    public interface OnDownloadClickListener {
        void onDownloadClick(int position);
    }

    public class WebBridge {

        public VideoViewHolder holder;

        public WebBridge(Context context, VideoViewHolder videoHolder) {
            holder = videoHolder;
        }

        /**
         * Calls the page's setSingleLine function. It is used on page load, on collapse, and when
         * another row takes over from an expanded one.
         */
        @JavascriptInterface
        public void setSingleLine() {
            holder.descWebView.post(new Runnable() {
                @Override
                public void run() {
                    holder.descWebView.loadUrl("javascript: setSingleLine()");
                }
            });
        }

        @JavascriptInterface
        public void setExpand() {
            holder.descWebView.post(new Runnable() {
                @Override
                public void run() {
                    holder.descWebView.loadUrl("javascript: setExpand()");
                }
            });
        }

        @JavascriptInterface
        public void setContent(final String content) {
            holder.descWebView.post(new Runnable() {
                @Override
                public void run() {
                    // The content is passed through JsEscapeUtil.escape before being placed
                    // between single quotes in the javascript: URL, because a raw quote or line
                    // break would end the script string early.
                    holder.descWebView.loadUrl("javascript: setContent('"+JsEscapeUtil.escape(content, true)+"')");
                }
            });
        }

        @JavascriptInterface
        public void contentComplete() {
        }

        @JavascriptInterface
        public void confirmClick(String title) {

        }
    }
}
