/*
 * Runs an exercise inside a WebView. initWebview loads a local HTML page, and when that page
 * finishes loading, loadExercise fetches the questions for the intent's "vid" and pushes the first
 * one into the page through JsBridge.setContent. The page reports user actions by calling the
 * JsBridge methods registered as "android". Each of these posts a Message to handler, which
 * advances, checks the answer, scrolls to the top or leaves the screen. questionIndex is the
 * shared cursor over questions that every handler path reads or moves.
 */
package com.mirorix.ybsflz.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.baseclass.BaseActivity;
import com.mirorix.ybsflz.baseclass.BaseResponse;
import com.mirorix.ybsflz.bean.OnlineExcerciseData;
import com.mirorix.ybsflz.callback.HttpCallback;
import com.mirorix.ybsflz.view.IconTextView;
import com.mirorix.ybsflz.view.TopBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import util.JsEscapeUtil;

/*
 * 通过 WebView 逐题练习并校验答案
 */

public class ReExerciseActivity2 extends BaseActivity {

    @BindView(R.id.topbar)
    public TopBar topbar;
    @BindView(R.id.LayoutAll)
    public RelativeLayout LayoutAll;
    @BindView(R.id.tvTitlename)
    public TextView tvTitlename;
    @BindView(R.id.iconGrade)
    public IconTextView iconGrade;
    @BindView(R.id.tvGrade)
    public TextView tvGrade;
    @BindView(R.id.tvMaxnum)
    public TextView tvMaxnum;
    @BindView(R.id.tvProgress)
    public TextView tvProgress;
    @BindView(R.id.webviewContent)
    public WebView webviewContent;
    @BindView(R.id.scrollView)
    public ScrollView scrollView;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.imageLogo)
    public TextView imageLogo;
    @BindView(R.id.layoutProgress)
    public LinearLayout layoutProgress;
    @BindView(R.id.layoutLoading)
    public FrameLayout layoutLoading;
    @BindView(R.id.layoutBuleBg)
    public RelativeLayout layoutBuleBg;
    @BindView(R.id.imageAnswerResult)
    public ImageView imageAnswerResult;
    @BindView(R.id.tvAnswerResult)
    public TextView tvAnswerResult;
    @BindView(R.id.layoutAnswerResult)
    public RelativeLayout layoutAnswerResult;

    // 页面与 Handler 之间的消息类型
    private static final int PaintComplete = 2;
    private static final int ConfirmClick = 3;
    private static final int SkipClick = 4;
    private static final int NextClick = 5;
    private static final int ExerciseEnd = 6;

    public String vid;

    /**
     * Zero-based cursor into questions. The screen shows it plus one, so index 0 of 10 questions
     * reads "1" beside "/10".
     */
    public int questionIndex = 0;
    public List<OnlineExcerciseData.QuestionsBean> questions;

    /**
     * Set once from questions.size() for the "/n" label; navigation checks questions.size()
     * directly.
     */
    public int questionCount;
    public JsBridge jsBridge;

    /**
     * Created on the activity's thread, so handleMessage runs on the main thread even though the
     * JsBridge methods that send these messages are called by the WebView on another thread. For
     * that reason every view change triggered by the page goes through here.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NextClick:
                    goToNextQuestion();
                    break;
                case SkipClick:
                    advanceQuestion();
                    break;
                case ConfirmClick:
                    showDialog("正在提交");
                    // The key must match the one confirmClick puts into the Bundle. A missing key
                    // yields null, which checkAnswer then treats as a wrong answer.
                    String answer = msg.getData().getString("answerStr");
                    checkAnswer(answer);  // 检查答案
                    break;
                case ExerciseEnd: // 结束练习
                    // Uses onBackPressed rather than finish, so any back handling of this activity
                    // or its base class runs too.
                    onBackPressed();
                    break;
                case PaintComplete:  // 页面绘制完成
                    // Brings the newly drawn question into view from its top.
                    scrollView.scrollTo(0, 0);
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_re_exercise2;
    }

    @Override
    public void bindEvents() {

    }

    @Override
    public void initData() {
        // The launching intent must carry extras with a "vid" string; without any extras,
        // getExtras() returns null and this line throws.
        vid = getIntent().getExtras().getString("vid");
        this.questions = new ArrayList<>();
    }

    public final void initWebview() {
        // JsBridge does not keep the context passed in; as an inner class it reaches the
        // activity's handler and webviewContent directly.
        jsBridge = new JsBridge(ReExerciseActivity2.this); //webview 添加js交互
        webviewContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                ReExerciseActivity2.this.loadExercise();
            }
        });
        webviewContent.getSettings().setJavaScriptEnabled(true);   //设置能够解析Javascript
        webviewContent.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Exposes jsBridge's @JavascriptInterface methods to the page as the global "android"
        // object, which the page uses to report clicks, answers and repaint completion.
        webviewContent.addJavascriptInterface(jsBridge, "android");
        // TEXT_AUTOSIZING exists only from KITKAT on; older devices fall back to NORMAL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webviewContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webviewContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        webviewContent.setWebChromeClient(new WebChromeClient());
        webviewContent.loadUrl("file:///android_asset/questionWeb/reExercise.html");
    }

    @Override
    public void initViews() {
        initWebview();
    }

    public final void loadExercise(){
        apiService.getQuestion(vid).enqueue(new HttpCallback<BaseResponse<OnlineExcerciseData>>() {
            @Override
            public void onSuccess(Call<BaseResponse<OnlineExcerciseData>> call, BaseResponse<OnlineExcerciseData> response) {
                OnlineExcerciseData data = response.getData();
                questions.addAll(data.getQuestions());
                questionCount = questions.size();
                tvTitlename.setText("当前练习：" + data.getTitle());
                tvMaxnum.setText("/" + questionCount);
                // Evaluated left to right, so the int sum comes first: with questionIndex 0 this
                // is 0 + 1 = 1, then "1", not "01".
                tvProgress.setText(questionIndex + 1 + "");  // 当前题号
                // The first question is read at index 0 directly; an empty question list makes
                // get(0) throw IndexOutOfBoundsException.
                tvGrade.setText(questions.get(0).getHard());
                jsBridge.setContent(questions.get(0).getQuestion(), questions.get(0).getOptions().getA(), questions.get(0).getOptions().getB(),
                        questions.get(0).getOptions().getC(), questions.get(0).getOptions().getD(), questions.get(0).getDescription());
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    // 加载下一题，并隐藏答题结果
    public final void goToNextQuestion() {
        // Moves on only while a later question exists. With 5 questions, index 3 advances to 4,
        // but at index 4 the test 5 > 5 fails, so a toast is shown and the activity finishes.
        if (questions.size() > questionIndex + 1) {
            questionIndex++;
            tvGrade.setText(questions.get(questionIndex).getHard());
            tvProgress.setText(questionIndex + 1 + "" );
            jsBridge.setContent(questions.get(questionIndex).getQuestion(), questions.get(questionIndex).getOptions().getA(), questions.get(questionIndex).getOptions().getB(),
                    questions.get(questionIndex).getOptions().getC(), questions.get(questionIndex).getOptions().getD(),
                    questions.get(questionIndex).getDescription());
        } else {
            Toast.makeText(this, "没有题目啦，请进行下一节的学习吧", Toast.LENGTH_SHORT).show();
            finish();
        }
        // Runs on both branches, hiding any answer overlay still showing from checkAnswer.
        layoutAnswerResult.setVisibility(View.GONE);
    }

    // 加载下一题
    public final void advanceQuestion() {
        // Same bounds logic as goToNextQuestion, but leaves layoutAnswerResult's visibility
        // unchanged.
        if (questions.size() > questionIndex + 1) {
            questionIndex++;
            tvGrade.setText(questions.get(questionIndex).getHard());
            tvProgress.setText(questionIndex + 1 + "" );
            jsBridge.setContent(questions.get(questionIndex).getQuestion(), questions.get(questionIndex).getOptions().getA(), questions.get(questionIndex).getOptions().getB(),
                    questions.get(questionIndex).getOptions().getC(), questions.get(questionIndex).getOptions().getD(),
                    questions.get(questionIndex).getDescription());
        } else {
            Toast.makeText(this, "没有题目啦，请进行下一节的学习吧", Toast.LENGTH_SHORT).show();
            finish();
        }
    }



    //检查答案
    public final void checkAnswer(String answer) {

        // Holds whenever questionIndex points at a loaded question; for example, index 2 needs at
        // least 3 questions.
        if (questions.size() >= questionIndex + 1) {
            tvProgress.setText(questionIndex + 1 + "");
            // The page receives the stored correct answer whether or not the user's choice matches
            // it.
            jsBridge.showResult(questions.get(questionIndex).getAnswer()); //显示正确结果
            layoutAnswerResult.setVisibility(View.VISIBLE);
            // Case is ignored, so a page answer "a" counts as correct for a stored "A"; a null
            // answer never matches.
            if (questions.get(questionIndex).getAnswer().equalsIgnoreCase(answer)) {
                imageAnswerResult.setImageBitmap(bitmapUtils.readBitmap(this, R.mipmap.right));
                tvAnswerResult.setText("恭喜你~回答正确");
            } else {
                imageAnswerResult.setImageBitmap(bitmapUtils.readBitmap(this, R.mipmap.wrong));
                tvAnswerResult.setText("啊哦~回答错了哟");
            }
            // The overlay hides itself after 2000 ms; a NextClick before then hides it sooner
            // through goToNextQuestion.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    layoutAnswerResult.setVisibility(View.GONE);
                }
            }, 2000);
            // Closes the dialog that the ConfirmClick case opened before calling this method.
            dismissDialog();
        }
    }



    /**
     * 与web 交互
     */
    public class JsBridge {

        /**
         * Holds no state of its own. Every method either passes a page event to handler or drives
         * the page through webviewContent.
         */
        public JsBridge(Context context) {
        }

        @JavascriptInterface
        public void skipClick() {
            // Called on the WebView's JavaScript thread, so it only queues a message and leaves
            // all view work to handler.
            Message msg = new Message();
            msg.what = SkipClick;
            handler.sendMessage(msg);
        }

        @JavascriptInterface
        public void nextClick() {
            Message msg = new Message();
            msg.what = NextClick;
            handler.sendMessage(msg);

        }
        @JavascriptInterface
        public void exerciseEnd(){
            Message msg = new Message();
            msg.what = ExerciseEnd;
            handler.sendMessage(msg);
        }

        @JavascriptInterface
        public void paintComplete(){
            Message msg = new Message();
            msg.what = PaintComplete;
            handler.sendMessage(msg);
        }
        @JavascriptInterface
        public void confirmClick(String answerStr) {
            Message msg = new Message();
            msg.what = ConfirmClick;
            Bundle bundle = new Bundle();
            bundle.putString("answerStr", answerStr);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
        //显示结果
        @JavascriptInterface
        public void showResult(final String result) {
            // loadUrl is posted to the WebView's thread because this method may be called from the
            // page's JavaScript thread as well as from checkAnswer on the main thread.
            webviewContent.post(new Runnable() {
                @Override
                public void run() {
                    // Every argument goes through JsEscapeUtil.escape before being wrapped in single
                    // quotes. Keep that for any argument added.
                    webviewContent.loadUrl("javascript: showResult('" + JsEscapeUtil.escape(result, true) + "')");
                }
            });
        }

        @JavascriptInterface
        public void setContent(final String content, final String a, final String b, final String c, final String d,
                               final String description) {
            // Calls the page's setContent with six single-quoted arguments in the order question,
            // option A, B, C, D, description; that order must match the JavaScript function's
            // parameters.
            webviewContent.post(new Runnable() {
                @Override
                public void run() {
                    webviewContent.loadUrl("javascript: setContent('" + JsEscapeUtil.escape(content, true) + "','" + JsEscapeUtil.escape(a, true) + "','" +
                            JsEscapeUtil.escape(b, true) + "','" +
                            JsEscapeUtil.escape(c, true) + "','" +
                            JsEscapeUtil.escape(d, true) + "','" + JsEscapeUtil.escape(description, true) + "')");
                }
            });
        }
    }

}
