package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TextHelpersTest {

    @Test
    public void aMessageLinkOpensItsCourseAndVideo() {
        String message = "新课上线啦#cid=12&vid=5";
        assertEquals("新课上线啦", SpanUtils.getContent(message));
        assertEquals("12", SpanUtils.getCid(message));
        assertEquals("5", SpanUtils.getVid(message));
        assertNull(SpanUtils.getVid("课程#cid=12"));
        assertNull(SpanUtils.getContent("订单已发货"));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SpannableStringBuilder text = SpanUtils.buildSpannable(activity, "新课上线啦", "12", "5");
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(new TextView(activity));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.mirorix.ybsflz.activity.VideoDetailActivity", started.getComponent().getClassName());
        assertEquals("12", started.getStringExtra("cid"));
        assertEquals("5", started.getStringExtra("vid"));
    }

    @Test
    public void jsEscapeKeepsTextInsideAQuotedLiteral() {
        assertEquals("it\\'s \\\"a\\\"\\nb\\\\c<\\/script>", JsEscapeUtil.escape("it's \"a\"\nb\\c</script>", true));
        assertEquals("it's", JsEscapeUtil.escape("it's", false));
        assertEquals("\\u0001", JsEscapeUtil.escape("\u0001", true));
        assertEquals("", JsEscapeUtil.escape(null, true));
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void densityConversionsRoundToTheNearestPixel() {
        assertEquals(30, DensityUtils.dp2px(RuntimeEnvironment.getApplication(), 10));
        assertEquals(23, DensityUtils.dp2px(RuntimeEnvironment.getApplication(), 7.5f));
        assertEquals(10, DensityUtils.px2dp(RuntimeEnvironment.getApplication(), 31));
    }

    @Test
    public void cacheSizesReadInTheLargestWholeUnit() {
        assertEquals("512B", storage.CacheUtil.formatSize(512));
        assertEquals("1.50MB", storage.CacheUtil.formatSize(1536 * 1024));
        assertEquals("2.00GB", storage.CacheUtil.formatSize(2L << 30));
    }
}
