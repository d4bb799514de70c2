// Stand-in for GlideSlider's SliderLayout (library not served here): a FrameLayout holding a
// ViewPager that pages through the added sliders, moves on by itself every 4 seconds until
// stopAutoCycle(), and drives a PagerIndicator.
package com.glide.slider.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.glide.slider.library.Indicators.PagerIndicator;
import com.glide.slider.library.SliderTypes.BaseSliderView;

import java.util.ArrayList;

public class SliderLayout extends FrameLayout {

    private static final long CYCLE_DURATION = 4000;

    private final ArrayList<BaseSliderView> mSliders = new ArrayList<>();
    private final ViewPager mViewPager;
    private final PagerAdapter mAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return mSliders.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mSliders.get(position).getView();
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    };
    private final Runnable mCycle = new Runnable() {
        @Override
        public void run() {
            if (mSliders.size() > 1) {
                // The next page wraps by modulo, so three slides cycle 0, 1, 2 and then scroll
                // back to 0; the library's infinite pager keeps paging forward instead.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mSliders.size(), true);
            }
            postDelayed(this, CYCLE_DURATION);
        }
    };

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        mViewPager.setAdapter(mAdapter);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        postDelayed(mCycle, CYCLE_DURATION);
    }

    public void addSlider(BaseSliderView slider) {
        mSliders.add(slider);
        mAdapter.notifyDataSetChanged();
    }

    public void setCustomIndicator(PagerIndicator indicator) {
        indicator.setViewPager(mViewPager);
    }

    public int getCurrentPosition() {
        return mViewPager.getCurrentItem();
    }

    public void setCurrentPosition(int position, boolean smooth) {
        mViewPager.setCurrentItem(position, smooth);
    }

    public void stopAutoCycle() {
        removeCallbacks(mCycle);
    }
}
