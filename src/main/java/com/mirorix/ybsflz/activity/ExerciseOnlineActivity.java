/*
 * Runs an online quiz screen for one video: it fetches a question from the server, renders its
 * text and four options in a local HTML page through a JavaScript bridge, times the answer,
 * submits it and shows per-answer and whole-session results. A question appears only after two
 * async events have both finished, the page load (pageLoaded) and the question fetch
 * (exerciseBean), and whichever completes second calls showQuestion. The next button cycles
 * through answerState 0, 1 and 2, which are set by showQuestion, the bridge's answer callback and
 * a successful submit. initView must run before initListener and before any question is shown,
 * because those use the bridge and the timer it creates. The result and feedback dialogs are
 * rebuilt on each show, and each new view holder replaces the shared resultHolder or
 * feedbackHolder field.
 */
package com.mirorix.ybsflz.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.adapter.SimpleRvAdapter;
import com.mirorix.ybsflz.baseclass.BaseResponse;
import com.mirorix.ybsflz.bean.ExcersizeResultBean;
import com.mirorix.ybsflz.bean.ExerciseBean;
import com.mirorix.ybsflz.bean.SubmitAnswerData;
import com.mirorix.ybsflz.callback.HttpCallback;
import com.mirorix.ybsflz.net.RetrofitClient;
import com.mirorix.ybsflz.utils.dialog.MyDailogBuilder;
import com.mirorix.ybsflz.view.IconTextView;
import com.mirorix.ybsflz.view.TopBar;

import java.util.Arrays;

import retrofit2.Call;

import bridge.ExerciseJsBridge;

import listener.OnRecyclerItemClickListener;

import util.ActivityStateUtils;
import util.AppVersionUtil;
import util.CreditsTip;
import util.StopwatchTimer;
import util.UrlFilter;
import util.UserAgentHelper;

public class ExerciseOnlineActivity extends ShareActivity {

    @BindView(R.id.tb)
    public TopBar tb;
    @BindView(R.id.iconTime)
    public IconTextView iconTime;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.iconHard)
    public IconTextView iconHard;
    @BindView(R.id.iconCridits)
    public IconTextView iconCridits;
    @BindView(R.id.iconRightrate)
    public IconTextView iconRightrate;
    @BindView(R.id.tv_hard)
    public TextView tvHard;
    @BindView(R.id.tv_credits)
    public TextView tvCredits;
    @BindView(R.id.tv_correctDegree)
    public TextView tvCorrectDegree;
    @BindView(R.id.tv_count)
    public TextView tvCount;
    @BindView(R.id.btn_next)
    public Button btnNext;
    @BindView(R.id.btnEnd)
    public Button btnEnd;
    @BindView(R.id.ivMultiple)
    public ImageView ivMultiple;
    @BindView(R.id.tvMultiple)
    public TextView tvMultiple;
    @BindView(R.id.rlMultiple)
    public RelativeLayout rlMultiple;
    @BindView(R.id.webviewExercise)
    public WebView webviewExercise;
    // 加个蓝色背景
    @BindView(R.id.rlBuleBg)
    public RelativeLayout rlBuleBg;
    @BindView(R.id.ivAnswerResult)
    public ImageView ivAnswerResult;
    @BindView(R.id.rlAnswerResult)
    public RelativeLayout rlAnswerResult;
    @BindView(R.id.tvAnswerResult)
    public TextView tvAnswerResult;
    /**
     * Latest question payload from the server; it stays null until the first fetch succeeds, and
     * showQuestion does nothing while it is null.
     */
    public ExerciseBean exerciseBean;
    /**
     * Next-button state: 0 after a question is shown, 1 after the page reports a chosen answer, 2
     * after the answer was submitted.
     */
    public int answerState;
    /**
     * Created in initView; showQuestion starts it and submitAnswer reads and stops it.
     */
    public StopwatchTimer timer;
    /**
     * Created in initWebview and exposed to the page as the JavaScript object named android;
     * initListener subscribes to its events, so it must already exist by then.
     */
    public ExerciseJsBridge jsBridge;
    public AlertDialog resultDialog;
    public AlertDialog feedbackDialog;
    /**
     * Set by onPageFinished; together with exerciseBean it decides which of the two async paths
     * calls showQuestion.
     */
    public boolean pageLoaded;
    /**
     * Video id from the launching intent, 0 when absent; used for question fetches, the session
     * result and the lottery screen.
     */
    public int vid;
    /**
     * Copied from the session result; a value above 0 enables the lottery button.
     */
    public int lotteryCount; // 抽奖次数
    public String from;
    /**
     * Answer text last reported by the page through the bridge; submitAnswer sends it.
     */
    public String answer;
    @Override
    public int getLayoutId() {
        return R.layout.activity_exercise_online;
    }


    @Override
    public void initData() {
        // Stores 4 under APP_SHARE_KEY for as long as this screen lives; onDestroy removes it
        // again.
        ActivityStateUtils.save(this, "APP_SHARE_KEY", 4);
        Intent intent = getIntent();
        vid = intent.getIntExtra("vid", 0);
        from = intent.getStringExtra("from");// 从哪里进来的

        // The fetch starts here while the page load started from initView may still be running;
        // see pageLoaded for how the two meet.
        loadQuestion();
    }

    /**
     * 初始化webview，初始化JSbridge
     */
    public final void initWebview() {

        // The bridge is created and registered before loadUrl, because addJavascriptInterface only
        // takes effect for pages loaded afterwards, so the page script finds it on first run.
        jsBridge = new ExerciseJsBridge(context, webviewExercise);
        webviewExercise.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // If the question arrived first it was held back; show it now that the page can
                // receive content.
                pageLoaded = true;
                if (exerciseBean != null) {
                    showQuestion();
                }
            }

            @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // The lower-cased URL is used for the block check and is also what gets passed on
                // to load, so a mixed-case path is requested in lower case.
                String lowerUrl = url.toLowerCase();
                if (UrlFilter.isBlocked(context, lowerUrl)) {
                    // An empty response with no MIME type, encoding or body keeps the WebView from
                    // fetching the blocked URL.
                    return new WebResourceResponse(null, null, null);
                }
                // The default implementation returns null, which lets the WebView load the
                // resource itself.
                return super.shouldInterceptRequest(view, lowerUrl);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view,
                                                              WebResourceRequest request) {
                // Newer WebViews call this overload; it forwards to the string version so both
                // paths share the lower-casing and blocking.
                return shouldInterceptRequest(view, request.getUrl().toString());
            }
        });
        WebSettings webSettings = webviewExercise.getSettings();
        // Appends a suffix to the existing user agent instead of replacing it.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + UserAgentHelper.getSuffix(500));
        // JavaScript must be on for the bridge calls and for the page to render the options and
        // results.
        webviewExercise.getSettings().setJavaScriptEnabled(true);
        webviewExercise.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //与js交互
        webviewExercise.addJavascriptInterface(jsBridge, "android");
        // TEXT_AUTOSIZING is used only from KitKat on; older versions get NORMAL layout.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            webviewExercise.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        } else {
            webviewExercise.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        }
        webviewExercise.setWebChromeClient(new WebChromeClient());

//        确保webview内容相关的资源(图片、css、js)都已经加载完成，需要等待的是content和资源加载完成，所以在onPageFinished()等待。
        webviewExercise.loadUrl("file:///android_asset/questionWeb/onlineExercise.html");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5009 is the request code used when the lottery screen is started from the result dialog,
        // so resultHolder is already set; the button is disabled whatever result code comes back.
        if (requestCode == 5009)// 抽奖返回
        {
            resultHolder.btnLottery.setEnabled(false);// 没有更多的抽奖机会了
        }
    }

    /**
     * Replaced each time showResultDialog builds a dialog; onActivityResult and
     * loadExcersizeResult use the latest one.
     */
    public ResultDialogViewHolder resultHolder;

    /**
     * Binds the result dialog's views; it is built right after show(), once the dialog's content
     * view exists.
     */
    public static class ResultDialogViewHolder {

        @BindView(R.id.imageStatus)
        public ImageView imageStatus;
        @BindView(R.id.tv_beat)
        public TextView tvBeat;
        @BindView(R.id.tv_cridits)
        public TextView tvCridits;
        @BindView(R.id.tv_rightrate)
        public TextView tvRightrate;
        @BindView(R.id.llContent)
        public LinearLayout llContent;
        @BindView(R.id.btnGoOn)
        public Button btnGoOn;
        @BindView(R.id.btnShare)
        public Button btnShare;
        @BindView(R.id.btnNext)
        public Button btnNext;
        @BindView(R.id.btnLottery)
        public Button btnLottery;
        @BindView(R.id.ivCancel)
        public IconTextView ivCancel;

        public ResultDialogViewHolder(Dialog dialog) {
            ButterKnife.bind(this, dialog);
        }
    }

    public FeedBackViewHolder feedbackHolder;

    /**
     * Binds the feedback dialog's views; it is built right after show(), once the dialog's content
     * view exists.
     */
    public static class FeedBackViewHolder {

        @BindView(R.id.iconFeedbackClose)
        public TextView iconFeedbackClose;
        @BindView(R.id.rv_questionType)
        public RecyclerView rvQuestionType;
        @BindView(R.id.editDesc)
        public EditText editDesc;
        @BindView(R.id.tvSure)
        public TextView tvSure;


        public FeedBackViewHolder(Dialog dialog) {
            ButterKnife.bind(this, dialog);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the value saved in initData.
        ActivityStateUtils.remove(this, "APP_SHARE_KEY");
    }

    /**
     * 获取题目
     */
    public void loadQuestion() {

        // Sends the current questionId, which is 0 before any question has been shown; the third
        // argument is always 0.
        apiService.getVideoQuestion(vid, questionId, 0).enqueue(new HttpCallback<BaseResponse<ExerciseBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ExerciseBean>> call, BaseResponse<ExerciseBean> response) {

                // The question is stored even if the page isn't ready; onPageFinished shows it
                // later in that case.
                exerciseBean = response.getData();
                if (pageLoaded) {
                    showQuestion();
                }

            }

            @Override
            public void onError(int statusCode, String msg) {
                if (statusCode == 40001) // 题目全部答完
                {
                    // After the last question the next button is disabled; the server message is
                    // toasted for every error.
                    btnNext.setEnabled(false);
                }

                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    public int questionId;

    /**
     * 展示题目
     */
    public final void showQuestion() {

        if (exerciseBean != null) {
            ExerciseBean.QuestionBean question = exerciseBean.getQuestion();
            // Kept for the next fetch, the answer submit and feedback.
            questionId = question.getId();
            ExerciseBean.QuestionBean.OptionsBean options = question.getOptions();
            // hard_desc and hard_id are parallel arrays. The hard value's position in hard_id
            // selects the icon text in hard_desc, so a value equal to the second hard_id entry
            // shows hardAry[1]. The value has to be present in hard_id.
            String hardAry[] = getResources().getStringArray(R.array.hard_desc);
            String hardIdAry[] = getResources().getStringArray(R.array.hard_id);
            int iconIndex = Arrays.asList(hardIdAry).indexOf(question.getHard());
            String hardIcon = hardAry[iconIndex];
            iconHard.setText(hardIcon);
            tvHard.setText(question.getHard());
            // Shows answered over total credits, e.g. 20 answered of 30 gives 20/30.
            tvCredits.setText(exerciseBean.getAnswered_credits() + "/" + exerciseBean.getTotal_credits());
            // Timing restarts for each shown question.
            timer.start();
            tvCorrectDegree.setText("正确率" + exerciseBean.getCorrect_rate() + "%");
            String questionStr = question.getQuestion();

            String aStr = options.getA();
            String bStr = options.getB();
            String cStr = options.getC();
            String dStr = options.getD();

            String detailStr = question.getDescription();
            // Question, four options and explanation go to the page in one call.
            jsBridge.setContent(questionStr, aStr, bStr, cStr, dStr, detailStr);
            // Progress as current/total, e.g. 3/10.
            tvCount.setText(exerciseBean.getCurrent() + "/" + exerciseBean.getTotal());
            // Back to state 0 with the label 下一题 (next question); tapping now fetches another
            // question without submitting anything.
            answerState = 0;
            btnNext.setText("下一题");
        }


    }

    /**
     * Feedback category: -1 until a type is tapped, otherwise the clicked position plus 1.
     */
    public int questionType = -1;

    /**
     * 题目反馈
     */

    public final void showFeedbackDialog() {
        // question_type gives the grid labels and question_type_content the hint for the same
        // position, so both arrays must be the same length.
        String typeAry[] = getResources().getStringArray(R.array.question_type);
        final String contentAry[] = getResources().getStringArray(R.array.question_type_content);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_exercise_feedback, null, false);
        MyDailogBuilder mDailogBuilder = new MyDailogBuilder(context);
        mDailogBuilder.setView(view, true);
        mDailogBuilder.setWidthRatio(0.84f);
        mDailogBuilder.applyParams();
        feedbackDialog = mDailogBuilder.show();
        // AlertDialog sets FLAG_ALT_FOCUSABLE_IM when its content has no focusable view at
        // creation; clearing it lets the description field open the soft keyboard.
        feedbackDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        feedbackHolder = new FeedBackViewHolder(feedbackDialog);
        feedbackHolder.rvQuestionType.setAdapter(new SimpleRvAdapter(context, R.layout.item_tag, typeAry));
        // Three type tags per row.
        feedbackHolder.rvQuestionType.setLayoutManager(new GridLayoutManager(context, 3));
        feedbackHolder.rvQuestionType.addOnItemTouchListener(new OnRecyclerItemClickListener(feedbackHolder.rvQuestionType) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                super.onItemClick(vh);

                // Positions are shifted by one: tapping the first tag stores 1 and shows the hint
                // contentAry[0].
                questionType = clickedPosition + 1;
                feedbackHolder.editDesc.setHint(contentAry[clickedPosition]);
            }
        });
        feedbackHolder.iconFeedbackClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                feedbackDialog.dismiss();
            }
        });
        // Reset on every opening so a type chosen in an earlier dialog doesn't carry over.
        questionType = -1;
        feedbackHolder.tvSure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only types 1 to 5 pass, which are the first five tags; -1 means none was tapped.
                if (questionType < 0 || questionType >= 6) {
                    Toast.makeText(context, "请选择问题类型", Toast.LENGTH_SHORT).show();
                } else if (feedbackHolder.editDesc.getText().toString().length() > 10) {
                    // The description must be longer than 10 characters, so at least 11.
                    submitFeedback(questionId, questionType); // 题目id,题目类型
                } else {
                    Toast.makeText(context, "请输入问题描述，且内容不低于10个字符", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }


    @Override
    public void initListener() {
        // The top bar's right action opens the rules screen.
        tb.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ExerciseRuleActivity.class);
                startActivity(intent);
            }
        });
        // Page events arrive through the bridge, which initView must have created.
        jsBridge.setOnJsEventListener(new ExerciseJsBridge.OnJsEventListener() {

            @Override
            public void onAnswerSelected(String answerStr) {
                // Choosing an answer moves to state 1 and relabels the button 确定 (confirm), so the
                // next tap submits.
                answer = answerStr;
                answerState = 1;
                btnNext.setText("确定");
            }

            @Override
            public void onFeedback() {
                // The page's feedback action opens the native feedback dialog.
                showFeedbackDialog();
            }

            @Override
            public void onExtraEvent() {

            }
        });
        // 按钮有几个状态，流程为 已经展示题目、已经选择答案、已经显示结果
        btnNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // States 0 and 2 fetch a new question, and state 1 reveals and submits the answer;
                // any other value does nothing.
                switch (answerState) {
                    case 0:
                        loadQuestion();
                        break;
                    case 1:
                        if (exerciseBean != null) {
                            // The page is told the correct answer from the loaded question before
                            // the server replies to the submit.
                            jsBridge.showResult(exerciseBean.getQuestion().getAnswer());
                            submitAnswer();

                        }
                        break;
                    case 2:
                        loadQuestion();
                        break;
                    default:
                        break;
                }
            }
        });
        btnEnd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Ends the session early by fetching and showing the overall result.
                loadExcersizeResult();
            }
        });

    }

    /**
     * 提交答案
     */
    public void submitAnswer() {
        // The loading indicator stays up until one of the callbacks dismisses it.
        showLoading("正在提交...");
        // Whole seconds, truncated: 12,750 ms elapsed sends 12.
        int second = (int) (timer.getElapsedMillis() / 1000);
        // Stopping it here means the sent time covers only this question.
        timer.stop();
        apiService.postSubmitAnswer(questionId, answer, second).enqueue(new HttpCallback<BaseResponse<SubmitAnswerData>>() {
            @Override
            public void onSuccess(Call<BaseResponse<SubmitAnswerData>> call, BaseResponse<SubmitAnswerData> response) {
                // The caller gets result 5016 once any answer is submitted successfully.
                setResult(5016);
                dismissLoading();

                SubmitAnswerData data = response.getData();
                int credits = data.getCredits();//本次回答正确获得学习币
                int levelUp = data.getLevel_up();//是否升级 升级1 不升级0
                int complete = data.getComplete();//是否通关 1为通关 0没通关
                int istrue = data.getIstrue();//是否 回答正确 正确1 错误0
                int multiple = data.getMultiple();//获取积分倍数
                String correctRate = data.getCorrect_rate();//正确率
                tvCorrectDegree.setText("准确率" + correctRate + "%");
                // The local credit total grows by the awarded credits whether or not the answer
                // was right, e.g. 20 + 5 = 25 of 30.
                exerciseBean.setAnswered_credits(exerciseBean.getAnswered_credits() + credits);
                int answeredCridits = exerciseBean.getAnswered_credits();
                int totalCridits = exerciseBean.getTotal_credits();
                // 当学币完成的时候弹出学习结果框
                // 升级或完成三个要求中的任何一个都弹出结果框
                if (answeredCridits == totalCridits || levelUp == 1 || complete == 1)
                    loadExcersizeResult();
                // The right/wrong overlay appears even when the result dialog was just requested
                // above.
                rlAnswerResult.setVisibility(View.VISIBLE);
                // An istrue value above 0 counts as correct for the icon, the text, the credit tip
                // and the counter update.
                imageLoader.loadResource(istrue > 0 ? R.drawable.success : R.drawable.error, ivAnswerResult);
                tvAnswerResult.setText(istrue > 0 ? "恭喜你~回答正确" : "啊哦~回答错了哟");
                // Hides the overlay again 700 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        rlAnswerResult.setVisibility(View.GONE);
                    }
                }, 700);
                // State 2: the next tap loads the following question.
                answerState = 2;
                btnNext.setText("下一题");
                if (istrue > 0) {
                    CreditsTip.show(context, credits, multiple);
                    // The visible credit counter is refreshed only for a correct answer.
                    tvCredits.setText(answeredCridits + "/" + totalCridits);
                }

            }

            @Override
            public void onError(int statusCode, String msg) {
                // State stays at 1 on failure, so the next tap submits again.
                dismissLoading();

                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();

            }
        });
    }


    /**
     * 初始化
     */
    @Override
    public void initView() {
        // The WebView and bridge are set up first; then the timer is created that showQuestion
        // needs.
        initWebview();

        timer = new StopwatchTimer(context);
        // Timer ticks are written into tvTime in mm:ss:S form.
        timer.bind("mm:ss:S", tvTime);

    }


    /*********************
     * 下面是获取显示结果
     **********************/

    public final void loadExcersizeResult() {
        // Fetches the whole-session summary for vid and opens the result dialog with it.
        apiService.getExcersizeResult(vid).enqueue(new HttpCallback<BaseResponse<ExcersizeResultBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ExcersizeResultBean>> call, BaseResponse<ExcersizeResultBean> response) {
                ExcersizeResultBean result = response.getData();
                // This must be set before showResultDialog, which enables the lottery button from
                // this count.
                lotteryCount = result.getIslottery();
                // The dialog is built first so resultHolder exists for the fields filled below.
                showResultDialog(result.getComplete());
                // result.getEx() picks one of these five images and must be 0 to 4.
                int imageIdAry[] = {R.drawable.ex_status_a, R.drawable.ex_status_b, R.drawable.ex_status_c, R.drawable.ex_status_d, R.drawable.ex_status_e};
                String defeat = result.getDefeat() + "%";
                String beatText = "你击败了全球" + defeat + "的人";
                // Finds the percentage so only it is colored: defeat 85 gives 你击败了全球85%的人 with the
                // span over indices 6 to 9.
                int startIndex = beatText.indexOf(defeat);
                int endIndex = startIndex + defeat.length();
                SpannableStringBuilder spannableStr = new SpannableStringBuilder(beatText);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.yb_orange));
                //新建一个颜色的前景色， 设置需要变色的区域
                spannableStr.setSpan(colorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                resultHolder.tvBeat.setText(spannableStr);
                resultHolder.tvCridits.setText(result.getCredits());
                resultHolder.tvRightrate.setText(result.getCorrect_rate() + "%");
                // The status image is loaded with a fixed tint color.
                imageLoader.loadWithColor(imageIdAry[result.getEx()], resultHolder.imageStatus, Color.parseColor("#ffccd7e1"));
                resultHolder.btnShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shares the session result along with the from value taken from the
                        // intent.
                        share(context, false, result, from);
                    }
                });
            }

            @Override
            public void onError(int statusCode, String msg) {

                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 题目反馈
     *
     * @param problem_id
     */
    public final void submitFeedback(int problem_id, int type) {

        // The typed description gets a source line and the app's version info appended.
        String desc = feedbackHolder.editDesc.getText().toString() + "\n 来源:android" + " \n" + AppVersionUtil.getVersionInfo(this);
        // Sent through RetrofitClient's service with the question id, the chosen category and a
        // fixed 3.
        RetrofitClient.getAPIService().postExcerciseFeedback(problem_id, type, 3, desc).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                Toast.makeText(context, "问题已提交成功，我们会尽快核查解决，谢谢您的帮助与支持", Toast.LENGTH_SHORT).show();
                // The dialog closes only on success; on error it stays open with the typed text.
                feedbackDialog.dismiss();
            }

            @Override
            public void onError(int statusCode, String msg) {

                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Builds and shows the session result dialog. When complete is 1 the continue button is
     * disabled and back or outside taps can't dismiss the dialog.
     */
    public final void showResultDialog(int complete) {
        View resultView = LayoutInflater.from(context).inflate(R.layout.dialog_exercise_result, null, false);
        MyDailogBuilder mDailogBuilder = new MyDailogBuilder(context, R.style.MyDailogBuilder);
        mDailogBuilder.setView(resultView, true);
        mDailogBuilder.setWidthRatio(0.84f);
        mDailogBuilder.applyParams();
        resultDialog = mDailogBuilder.show();
        resultHolder = new ResultDialogViewHolder(resultDialog);
        resultHolder.btnGoOn.setEnabled(complete != 1);
        resultDialog.setCancelable(complete != 1);
        resultHolder.btnLottery.setEnabled(lotteryCount > 0);// 抽奖风车

        resultHolder.btnNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Returns 5017 with the original intent and closes the quiz screen.
                setResult(5017, getIntent());
                finish();
            }
        });
        resultHolder.btnLottery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LotteryActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("hasLotteryCount", lotteryCount);
                bundle.putString("vid", vid + "");
                intent.putExtras(bundle);
                // Request code 5009 is what onActivityResult checks before disabling the lottery
                // button.
                startActivityForResult(intent, 5009);

            }
        });
        resultHolder.btnGoOn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                resultDialog.dismiss();
            }
        });
        // The cancel icon dismisses the dialog even when complete is 1.
        resultHolder.ivCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                resultDialog.dismiss();
            }
        });
    }
}
