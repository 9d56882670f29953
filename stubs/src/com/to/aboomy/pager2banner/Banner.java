// Stand-in for pager2banner's Banner (io.github.zguop:pager2banner, not served here): shows its
// adapter's pages in a ViewPager2 and, while auto-play is on and there is more than one page,
// turns to the next page (wrapping to the first) every auto-turning time on the main looper. An
// indicator, when set, sits at the bottom centre and follows the page. Turning stops while the
// banner is off the window and starts again when it is back.
package com.to.aboomy.pager2banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

public class Banner extends RelativeLayout {
    private final ViewPager2 viewPager2;
    private IndicatorView indicator;
    private boolean autoPlay = true;
    private long autoTurningTime = 3000L;
    /** Kept for the caller; pages scroll at ViewPager2's own speed. */
    private long pagerScrollDuration = 800L;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter<?> adapter = viewPager2.getAdapter();
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (autoPlay && count > 1) {
                // Wrapping sets item 0 directly, so after the last page the pager goes back to the
                // first. The library's Banner instead loops forward by padding its adapter with
                // extra pages.
                viewPager2.setCurrentItem((viewPager2.getCurrentItem() + 1) % count, true);
                postDelayed(this, autoTurningTime);
            }
        }
    };

    private final RecyclerView.AdapterDataObserver countObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateIndicatorCount();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateIndicatorCount();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateIndicatorCount();
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager2 = new ViewPager2(context);
        addView(viewPager2, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null) indicator.setSelectedPosition(position);
            }
        });
    }

    public Banner setPagerScrollDuration(long duration) {
        pagerScrollDuration = duration;
        return this;
    }

    public Banner setAutoTurningTime(long time) {
        autoTurningTime = time;
        return this;
    }

    public Banner setOrientation(int orientation) {
        viewPager2.setOrientation(orientation);
        return this;
    }

    /** multiWidth: how much of the neighbouring pages shows on each side; pageMargin: gap between pages (px). */
    public Banner setPageMargin(int multiWidth, int pageMargin) {
        if (pageMargin > 0) {
            viewPager2.setPageTransformer(new MarginPageTransformer(pageMargin));
        }
        if (multiWidth > 0) {
            View recycler = viewPager2.getChildAt(0);
            int padding = multiWidth + pageMargin;
            if (viewPager2.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL) {
                recycler.setPadding(padding, 0, padding, 0);
            } else {
                recycler.setPadding(0, padding, 0, padding);
            }
            ((RecyclerView) recycler).setClipToPadding(false);
        }
        return this;
    }

    public Banner setIndicator(IndicatorView indicatorView) {
        if (indicator != null) removeView(indicator);
        indicator = indicatorView;
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        params.bottomMargin = (int) (10 * getResources().getDisplayMetrics().density);
        addView(indicatorView, params);
        updateIndicatorCount();
        return this;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter<?> old = viewPager2.getAdapter();
        if (old != null) old.unregisterAdapterDataObserver(countObserver);
        viewPager2.setAdapter(adapter);
        if (adapter != null) adapter.registerAdapterDataObserver(countObserver);
        updateIndicatorCount();
    }

    private void updateIndicatorCount() {
        RecyclerView.Adapter<?> adapter = viewPager2.getAdapter();
        if (indicator != null) {
            indicator.setCount(adapter == null ? 0 : adapter.getItemCount());
            indicator.setSelectedPosition(viewPager2.getCurrentItem());
        }
    }

    public ViewPager2 getViewPager2() {
        return viewPager2;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (!autoPlay) stopTurning();
    }

    public void startTurning() {
        stopTurning();
        if (autoPlay) postDelayed(turn, autoTurningTime);
    }

    public void stopTurning() {
        removeCallbacks(turn);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTurning();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTurning();
        super.onDetachedFromWindow();
    }
}
