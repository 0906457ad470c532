/*
 * Robolectric test of the adapter's list handling, driven through QuestionHistoryAdapter. It
 * builds beans from JSON with Gson, binds a row into a throwaway FrameLayout parent and reads its
 * text. A registered observer counts onChanged calls.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mirorix.ybsflz.bean.QuestionHistoryCountBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseItemAdapterTest {

    private static QuestionHistoryCountBean bean(String title, int count) {
        // The count goes into the JSON as a string, so a count of 5 becomes "5".
        return new Gson().fromJson("{\"title\":\"" + title + "\",\"count\":\"" + count + "\"}", QuestionHistoryCountBean.class);
    }

    private static String row(QuestionHistoryAdapter adapter, int position) {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // The holder is created with view type 0, and its itemView is cast to TextView, so each
        // row must be a single TextView.
        QuestionHistoryAdapter.QuestionHistoryViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, position);
        return ((TextView) holder.itemView).getText().toString();
    }

    @Test
    public void setDataReplacesTheListRefreshesAndAddDataAppends() {
        final int[] refreshed = {0};
        QuestionHistoryAdapter adapter = new QuestionHistoryAdapter(RuntimeEnvironment.getApplication(),
                new ArrayList<>(Arrays.asList(bean("语文", 2))), null);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                refreshed[0]++;
            }
        });
        assertEquals("语文(2)", row(adapter, 0));

        List<QuestionHistoryCountBean> page1 = new ArrayList<>(Arrays.asList(bean("数学", 5)));
        adapter.setData(page1);
        // A single onChanged call shows that setData sent one full data-change notification.
        assertEquals(1, refreshed[0]);
        assertEquals("数学(5)", row(adapter, 0));
        // The subclasses read the one list as list, items or dataList.
        assertSame(page1, adapter.items);
        // assertSame proves the adapter keeps the very list passed in, not a copy.
        assertSame(page1, adapter.dataList);

        adapter.addData(Arrays.asList(bean("英语", 1)));
        // Two items after addData show that the new bean was appended to page1 rather than
        // replacing it.
        assertEquals(2, adapter.getItemCount());
        assertEquals(2, adapter.getData().size());
        assertEquals("英语(1)", row(adapter, 1));
    }
}
