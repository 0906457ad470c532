/*
 * Passes calls both ways between a question WebView and a listener. Java-side calls become
 * javascript: URLs, which are loaded on the view's thread. Page events are posted to that same
 * thread and then forwarded through OnJsEventListener.
 */
package bridge;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import util.JsEscapeUtil;

/**
 * Between ExerciseOnlineActivity and its question page (questionWeb/onlineExercise.html), added to
 * the page as "android". Java draws through the page's setContent/showResult; the page's calls
 * come on a WebView thread and are handed to the listener on the UI thread.
 */
public class ExerciseJsBridge {

    /**
     * Receives the page's events, and the bridge calls it only from the UI thread.
     */
    public interface OnJsEventListener {
        void onAnswerSelected(String answer);

        void onFeedback();

        void onExtraEvent();
    }

    public Context context;
    public WebView webView;
    public OnJsEventListener listener;

    public ExerciseJsBridge(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    /**
     * Set this before the page can send any event, because the forwarding runnables call the
     * listener without checking it for null.
     */
    public void setOnJsEventListener(OnJsEventListener listener) {
        this.listener = listener;
    }

    public void setContent(String question, String a, String b, String c, String d, String detail) {
        call("setContent", question, a, b, c, d, detail);
    }

    public void showResult(String answer) {
        call("showResult", answer);
    }

    /**
     * Builds function('a','b',...) by running each argument through JsEscapeUtil.escape with true
     * and wrapping it in single quotes, adding no comma before the first one. For example,
     * showResult with answer x loads javascript: showResult('<x escaped>').
     */
    private void call(String function, String... args) {
        StringBuilder js = new StringBuilder("javascript: " + function + "(");
        for (int i = 0; i < args.length; i++) {
            js.append(i == 0 ? "'" : ",'").append(JsEscapeUtil.escape(args[i], true)).append("'");
        }
        final String url = js.append(")").toString();
        // loadUrl is posted to the WebView, so it runs on the view's thread whatever thread called
        // setContent or showResult.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url);
            }
        });
    }

    @JavascriptInterface
    public void onAnswerSelected(final String answer) {
        // Methods marked @JavascriptInterface run on a WebView background thread, so each event is
        // reposted to the UI thread before the listener sees it.
        webView.post(new Runnable() {
            @Override
            public void run() {
                listener.onAnswerSelected(answer);
            }
        });
    }

    @JavascriptInterface
    public void onFeedback() {
        webView.post(new Runnable() {
            @Override
            public void run() {
                listener.onFeedback();
            }
        });
    }

    @JavascriptInterface
    public void onExtraEvent() {
        webView.post(new Runnable() {
            @Override
            public void run() {
                listener.onExtraEvent();
            }
        });
    }
}
