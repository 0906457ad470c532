// Stands in for the ConvenientBanner library: a paging banner that turns by itself, with indicator dots.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

public class ConvenientBanner extends FrameLayout {
    public enum PageIndicatorAlign { CENTER_HORIZONTAL }

    private final ViewPager pager;
    private final LinearLayout dots;
    private CBViewHolderCreator creator;
    private List<?> data = new ArrayList<>();
    private int[] indicator;
    private OnItemClickListener clickListener;
    private boolean canLoop = true, turning;
    private long interval;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (!turning) return;
            int next = pager.getCurrentItem() + 1;
            if (next < data.size() || (canLoop && data.size() > 1)) pager.setCurrentItem(next % data.size());
            postDelayed(this, interval);
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setAdapter(new Pages());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        addView(dots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDots();
            }
        });
    }

    public ConvenientBanner setPages(CBViewHolderCreator creator, List<?> data) {
        this.creator = creator;
        this.data = data;
        pager.getAdapter().notifyDataSetChanged();
        setPageIndicator(indicator);
        return this;
    }

    public ConvenientBanner setPointViewVisible(boolean visible) {
        dots.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    /** The two drawables are the unselected and the selected dot. */
    public ConvenientBanner setPageIndicator(int[] indicator) {
        this.indicator = indicator;
        dots.removeAllViews();
        for (int i = 0; indicator != null && i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(5, 5, 5, 5);
            dots.addView(dot);
        }
        markDots();
        return this;
    }

    private void markDots() {
        for (int i = 0; i < dots.getChildCount(); i++) {
            ((ImageView) dots.getChildAt(i)).setImageResource(indicator[i == pager.getCurrentItem() ? 1 : 0]);
        }
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        ((LayoutParams) dots.getLayoutParams()).gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        dots.requestLayout();
        return this;
    }

    /**
     * Here looping only lets the timed turn wrap from the last page back to the first, and a swipe
     * stops at either end. In the library, the loop pager lets swipes wrap as well.
     */
    public ConvenientBanner setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
        return this;
    }

    public ConvenientBanner startTurning(long interval) {
        stopTurning();
        this.interval = interval;
        turning = true;
        postDelayed(turn, interval);
        return this;
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turn);
    }

    public boolean isTurning() {
        return turning;
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return creator == null ? 0 : data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, final int position) {
            Holder holder = creator.createHolder();
            View page = holder.createView(getContext());
            holder.updateUI(getContext(), position, data.get(position));
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) clickListener.onItemClick(position);
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
