package util;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Styled text and text measuring. A message that links to a course ends in "#cid=ID", or
 * "#cid=ID&vid=ID" for one video of it; the text before the '#' is what is shown.
 */
public class SpanUtils {
    private static final Pattern LINK = Pattern.compile("#cid=(\\w+)(?:&vid=(\\w+))?$");

    private static Matcher link(String message) {
        Matcher m = LINK.matcher(message);
        return m.find() ? m : null;
    }

    /** The text of a linked message, or null when it carries no link. */
    public static String getContent(String message) {
        Matcher m = link(message);
        return m == null ? null : message.substring(0, m.start());
    }

    public static String getCid(String message) {
        Matcher m = link(message);
        return m == null ? null : m.group(1);
    }

    public static String getVid(String message) {
        Matcher m = link(message);
        return m == null ? null : m.group(2);
    }

    /** The content as a link that opens the course (and the video when vid is given). */
    public static SpannableStringBuilder buildSpannable(final Context context, String content, final String cid, final String vid) {
        SpannableStringBuilder s = new SpannableStringBuilder(content);
        s.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent().setClassName(context, "com.mirorix.ybsflz.activity.VideoDetailActivity");
                intent.putExtra("cid", cid);
                if (vid != null) {
                    intent.putExtra("vid", vid);
                }
                context.startActivity(intent);
            }
        }, 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    /** The whole text in the colour, its size scaled by sizeScale. */
    public static CharSequence colorText(String text, int color, float sizeScale) {
        return highlight(text, text, color, sizeScale);
    }

    /** The first occurrence of target in the colour, its size scaled by sizeScale. */
    public static CharSequence highlight(String text, String target, int color, float sizeScale) {
        SpannableString s = new SpannableString(text);
        int start = text.indexOf(target);
        if (start >= 0) {
            s.setSpan(new ForegroundColorSpan(color), start, start + target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(new RelativeSizeSpan(sizeScale), start, start + target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }

    /** Shows the text with the span over [start, end); a null span shows it plain. */
    public static void setSpan(TextView view, CharSequence text, ForegroundColorSpan span, int start, int end) {
        if (span == null) {
            view.setText(text);
            return;
        }
        SpannableStringBuilder s = new SpannableStringBuilder(text);
        s.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(s);
    }

    public static CharSequence fromHtml(String html) {
        return Html.fromHtml(html == null ? "" : html);
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /** The width the view wants for its content, measured now. */
    public static int measureWidth(View view) {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return view.getMeasuredWidth();
    }
}
