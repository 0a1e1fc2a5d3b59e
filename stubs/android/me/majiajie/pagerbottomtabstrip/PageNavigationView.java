// Stand-in for PagerBottomTabStrip (me.majiajie.pagerbottomtabstrip), which no registry serves: a bottom row of
// equal tabs, each an icon over its title, built with material().addItem(...).build().
package me.majiajie.pagerbottomtabstrip;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PageNavigationView extends LinearLayout {

    public PageNavigationView(Context context) {
        this(context, null);
    }

    public PageNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public MaterialBuilder material() {
        return new MaterialBuilder();
    }

    public class MaterialBuilder {
        private final List<NavigationController.Tab> mTabs = new ArrayList<>();

        public MaterialBuilder addItem(int drawable, int checkedDrawable, String title) {
            Context context = getContext();
            float density = getResources().getDisplayMetrics().density;
            LinearLayout item = new LinearLayout(context);
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER);
            int pad = (int) (4 * density);
            item.setPadding(0, pad, 0, pad);
            ImageView icon = new ImageView(context);
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            item.addView(icon, new LinearLayout.LayoutParams((int) (24 * density), (int) (24 * density)));
            TextView text = new TextView(context);
            text.setText(title);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            text.setGravity(Gravity.CENTER);
            item.addView(text, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            mTabs.add(new NavigationController.Tab(item, icon, text, drawable, checkedDrawable));
            return this;
        }

        /** Puts the tabs in this view (the first one selected) and returns their controller. */
        public NavigationController build() {
            removeAllViews();
            for (NavigationController.Tab tab : mTabs) {
                addView(tab.item, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            return new NavigationController(mTabs);
        }
    }
}
