/*
 * Shows a pager of image pages created by the ImageLoader, the current entry of titles, and one
 * dot per page. Most setters only store values. setBannerAnimation and setIndicatorGravity act on
 * views at once. start() rebuilds pages and dots, so later setter changes need another start(). A
 * Handler on the thread that built the view drives autoplay: start and onAttachedToWindow post
 * autoPlayTask, which advances one page and reposts itself, and onDetachedFromWindow cancels it.
 * Every page change, whether swiped or automatic, goes through showPosition to recolour the dots
 * and swap the title.
 */
package com.dravedex.app.base.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravedex.app.R;
import com.dravedex.app.base.banner.listener.OnBannerListener;
import com.dravedex.app.base.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：一页一张图（由 ImageLoader 加载），底部是当前页标题（为空时隐藏）和圆点指示器。
 * Configure with the setters, then call start().
 */
public class Banner extends FrameLayout {

    /** setBannerStyle: no indicator. Any other style shows the dots. */
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
    /** setIndicatorGravity values. */
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;

    private final ViewPager viewPager;
    private final TextView titleView;
    private final LinearLayout indicator;
    private final Handler handler = new Handler();
    /**
     * One view per image, kept for the banner's lifetime; the adapter adds and removes these same
     * instances.
     */
    private final List<ImageView> pages = new ArrayList<>();
    /**
     * Each element goes unchanged to ImageLoader.displayImage.
     */
    private List<?> images = new ArrayList<>();
    /**
     * May be shorter than images; pages past its end show no title.
     */
    private List<String> titles = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private int bannerStyle = CIRCLE_INDICATOR;
    private boolean autoPlay = true;
    /**
     * Milliseconds before the first autoplay step and between later ones.
     */
    private int delayTime = 2000;

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            // With 0 or 1 page the task neither moves nor reposts, which ends the chain.
            if (pages.size() > 1) {
                // Wraps to the start: with 3 pages, page 2 moves to (2+1)%3 = 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size());
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The inflated layout must provide the three ids looked up below.
        LayoutInflater.from(context).inflate(R.layout.banner_layout, this, true);
        viewPager = findViewById(R.id.banner_view_pager);
        titleView = findViewById(R.id.banner_title);
        indicator = findViewById(R.id.banner_indicator);
        // Both swipes and autoplay land here, keeping dots and title in step with the page.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> images) {
        this.images = images;
        return this;
    }

    public Banner setBannerAnimation(ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(true, transformer);
        return this;
    }

    public Banner setBannerTitles(List<String> titles) {
        this.titles = titles;
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setIndicatorGravity(int gravity) {
        // Any value other than LEFT or RIGHT, CENTER included, centres the dots.
        int horizontal = gravity == LEFT ? Gravity.LEFT : gravity == RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        indicator.setGravity(horizontal | Gravity.CENTER_VERTICAL);
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /** Builds one page and one dot per image, shows the first page and starts autoplay if on. */
    public Banner start() {
        // Ends the old autoplay chain before rebuilding, so repeated start() calls leave exactly
        // one chain.
        handler.removeCallbacks(autoPlayTask);
        pages.clear();
        indicator.removeAllViews();
        // 8 dp in pixels: at density 2.0, dots are 16 px with 8 px margins, so 16 px separate
        // neighbours.
        int dotSize = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < images.size(); i++) {
            // A final copy so each click handler reports its own index.
            final int position = i;
            // imageLoader must be set before start() whenever images is non-empty.
            ImageView page = imageLoader.createImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                }
            });
            imageLoader.displayImage(getContext(), images.get(i), page);
            pages.add(page);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
            params.leftMargin = params.rightMargin = dotSize / 2;
            // Dots start blank; showPosition gives them their colours.
            indicator.addView(new View(getContext()), params);
        }
        // Dots appear only for a style other than NOT_INDICATOR and at least 2 pages.
        indicator.setVisibility(bannerStyle != NOT_INDICATOR && pages.size() > 1 ? VISIBLE : GONE);
        // A fresh adapter on each start makes the pager reload from the rebuilt pages.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Adds the stored view itself; after destroyItem removes it, the same view can be
                // added again.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The pager does not call onPageSelected for the initial page, so the first dot and title
        // are set here.
        showPosition(0);
        if (autoPlay) {
            handler.postDelayed(autoPlayTask, delayTime);
        }
        return this;
    }

    private void showPosition(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The current dot is opaque white; the others use the same white at half alpha.
            dot.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            indicator.getChildAt(i).setBackground(dot);
        }
        // Null for any position past the end of titles, which hides the title view.
        String title = position < titles.size() ? titles.get(position) : null;
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Cancels first so a re-attach leaves one chain; a single page never autoplays.
        handler.removeCallbacks(autoPlayTask);
        if (autoPlay && pages.size() > 1) {
            handler.postDelayed(autoPlayTask, delayTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled before detaching so no step advances a pager that is off screen.
        handler.removeCallbacks(autoPlayTask);
        super.onDetachedFromWindow();
    }
}
