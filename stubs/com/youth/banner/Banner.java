// Stand-in for Banner 1.x's Banner view (com.youth.banner, not served here): a ViewPager of the images
// it is given, each shown through the app's ImageLoaderInterface, turning pages every delay while
// auto play is on, with a row of dots for the circle indicator, and telling its OnBannerListener the
// index of the page tapped.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private ImageLoaderInterface imageLoader;
    private List<?> imageUrls = new ArrayList<>();
    private int count;
    private int delayTime = 2000;
    private boolean isAutoPlay = true;
    private int bannerStyle = BannerConfig.CIRCLE_INDICATOR;
    private int gravity = Gravity.CENTER;
    private OnBannerListener listener;

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            if (isAutoPlay && count > 1) {
                // This stub's pager has exactly count pages, so auto play jumps from the last page
                // straight back to the first. Banner 1.x instead adds an extra page at each end,
                // so the loop scrolls on without a jump.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
                postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < indicator.getChildCount(); i++) {
                    indicator.getChildAt(i).setBackground(dot(i == position));
                }
            }
        });
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        this.imageUrls = imageUrls;
        this.count = imageUrls.size();
        return this;
    }

    public Banner setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(reverseDrawingOrder, transformer);
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setIndicatorGravity(int type) {
        // Any value other than RIGHT centres the dots in this stub. Banner 1.x also places them on
        // the left for BannerConfig.LEFT.
        gravity = type == BannerConfig.RIGHT ? Gravity.RIGHT | Gravity.CENTER_VERTICAL : Gravity.CENTER;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /** Shows the pages with the settings given so far. */
    public Banner start() {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                View view = imageLoader.createImageView(getContext());
                if (view == null) {
                    view = new ImageView(getContext());
                    ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                imageLoader.displayImage(getContext(), imageUrls.get(position), view);
                view.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        indicator.removeAllViews();
        indicator.setGravity(gravity);
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        // This stub draws dots only for the circle style and shows no indicator for any other
        // style. Banner 1.x also draws other styles, such as a number indicator.
        for (int i = 0; bannerStyle == BannerConfig.CIRCLE_INDICATOR && i < count; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, size, size / 2, size);
            View dot = new View(getContext());
            dot.setBackground(dot(i == 0));
            indicator.addView(dot, params);
        }
        removeCallbacks(task);
        postDelayed(task, delayTime);
        return this;
    }

    private static GradientDrawable dot(boolean selected) {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(selected ? Color.WHITE : Color.GRAY);
        return dot;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(task);
        postDelayed(task, delayTime);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(task);
        super.onDetachedFromWindow();
    }
}
