// Stand-in for PagerBottomTabStrip (me.majiajie.pagerbottomtabstrip), which no registry serves: keeps the
// selected tab, tells the listeners, and keeps a ViewPager and the selection in step.
package me.majiajie.pagerbottomtabstrip;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.listener.SimpleTabItemSelectedListener;

public class NavigationController {

    /**
     * Every tab uses these two fixed title colours, where the library takes the checked colour
     * from each item added through its builder.
     */
    private static final int COLOR_NORMAL = 0xFF999999;
    private static final int COLOR_CHECKED = 0xFF1E88E5;

    static class Tab {
        final View item;
        final ImageView icon;
        final TextView title;
        final int drawable;
        final int checkedDrawable;

        Tab(View item, ImageView icon, TextView title, int drawable, int checkedDrawable) {
            this.item = item;
            this.icon = icon;
            this.title = title;
            this.drawable = drawable;
            this.checkedDrawable = checkedDrawable;
        }
    }

    private final List<Tab> mTabs;
    private final List<SimpleTabItemSelectedListener> mListeners = new ArrayList<>();
    private ViewPager mViewPager;
    private int mSelected = -1;

    NavigationController(List<Tab> tabs) {
        mTabs = tabs;
        for (int i = 0; i < tabs.size(); i++) {
            final int index = i;
            tabs.get(i).item.setOnClickListener(v -> {
                select(index);
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(index, false);
                }
            });
        }
        if (!tabs.isEmpty()) {
            showSelected(0);
        }
    }

    public void addSimpleTabItemSelectedListener(SimpleTabItemSelectedListener listener) {
        mListeners.add(listener);
    }

    /** Tab taps move the pager, and paging moves the selection. */
    public void setupWithViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    /** Selects the tab and calls the listeners with (index, old); selecting the selected tab again does nothing. */
    private void select(int index) {
        // A tap on the tab that is already selected does nothing here, where the library reports
        // it to its full listener as a repeat.
        if (index == mSelected || index < 0 || index >= mTabs.size()) {
            return;
        }
        int old = mSelected;
        showSelected(index);
        for (SimpleTabItemSelectedListener listener : mListeners) {
            listener.onSelected(index, old);
        }
    }

    private void showSelected(int index) {
        mSelected = index;
        for (int i = 0; i < mTabs.size(); i++) {
            Tab tab = mTabs.get(i);
            boolean checked = i == index;
            tab.icon.setImageResource(checked ? tab.checkedDrawable : tab.drawable);
            tab.title.setTextColor(checked ? COLOR_CHECKED : COLOR_NORMAL);
            tab.item.setSelected(checked);
        }
    }
}
