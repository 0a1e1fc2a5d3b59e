/*
 * Shows a family web page for the logged-in user inside an X5WebView, with native title, back and
 * refresh controls around it. Each time the fragment resumes it reads the stored "USERINFO" JSON,
 * builds a page address from its mobile and avatar values, loads it, and installs a client that
 * keeps the title and back button in step with the page. A hardware back press reaches the
 * fragment as an EventBus BackEvent: for this tab it steps back in the page history, and when
 * there is no history it falls through to a press-twice-to-quit check. The bus subscription runs
 * from onCreate (or a recreated onCreateView) to onDestroyView.
 */
package com.dravedex.app.bdqqjm;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dravedex.app.R;
import com.dravedex.app.base.BaseFragment;
import com.dravedex.app.webview.base.X5WebView;
import com.dravedex.base.SharedPreferencesUtils;
import com.dravedex.base.Url;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class JiaTingFragment extends BaseFragment {

    /**
     * The arguments Bundle is always empty; the fragment takes its data from stored preferences
     * rather than arguments.
     */
    public static JiaTingFragment newInstance() {
        JiaTingFragment fragment = new JiaTingFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroyView; a view made again registers
        // it again in onCreateView.
        EventBus.getDefault().register(this);
    }

    @BindView(R.id.webView)
    X5WebView webView;

    Unbinder unbinder;

    @BindView(R.id.titleBar_title)
    TextView titleBarTitle;
    private EventBus eventBus;
    /**
     * It starts at 0, so the first back press at the root page always shows the toast instead of
     * quitting.
     */
    private long mExitTime; //退出app的时间线
    private JsonObject USERINFO = null;
    @BindView(R.id.titleBar_back)
    LinearLayout titleBarBack;
    @BindView(R.id.titleBar_refresh)
    LinearLayout titleBarRefresh;
    /**
     * Holds the last value given to setUserVisibleHint.
     */
    private boolean isVisibleToUser_;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jia_ting, container, false);
        unbinder = ButterKnife.bind(this, view);
        titleBarTitle.setText("我的家庭");
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // String.valueOf always yields a non-null string, and Gson turns the empty default into
        // null, which ends onResume early.
        String userinfo = String.valueOf(SharedPreferencesUtils.get(getActivity(), "USERINFO", ""));
        //登陆状态
        try {
            USERINFO = new Gson().fromJson(userinfo, JsonObject.class);
        } catch (Exception e) {
            return;
        }
        if (USERINFO == null) {
            return;
        }

        // String.valueOf of a JsonElement gives its JSON text with quotes, e.g. "\"123\"", so the
        // quotes are stripped to get 123; a missing key gives the text "null".
        String tel = String.valueOf(USERINFO.get("mobile")).replace("\"", "");
        String avatar = String.valueOf(USERINFO.get("avatar")).replace("\"", "");
        // The avatar link is encoded, keeping ':' and '/', so its own '&', '?' or '#' stay in it.
        String url = Url.getInstance().BASEURL + "/bdq-family/index.html?mobile=" + tel + "&head=" + Uri.encode(avatar, ":/");
        webView.loadUrl(url);
        Log.i("TAG", "url--" + url);
        webView.setWebChromeClient(new WebChromeClient());
        // A new client is installed on every resume, replacing the one from the previous resume.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String webTitle = view.getTitle();
                // Pages without a title keep whatever title is showing.
                if (webTitle != null && webTitle.length() > 0) {
                    titleBarTitle.setText(webTitle);
                }
                updateLeftView();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // A load error resets the title to the default, so a title from an earlier page is
                // not left on screen.
                titleBarTitle.setText("我的家庭");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                updateLeftView();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same view and reported as handled, so navigation
                // stays here and builds the history that back handling relies on.
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisibleToUser_ = isVisibleToUser;
    }

    @Subscribe
    public void BackEnvent(BackEvent event) {
        //只处理本页所在标签的返回事件
        if (event.tabIndex != 1) {
            return;
        }

        // Back steps through the page history first; quitting is offered only once the history is
        // exhausted.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            exit();
        }
    }


    /**
     * Two presses within 2000 ms quit: a press at 10000 ms with mExitTime 0 differs by 10000, so
     * it only toasts and records 10000; a press at 11500 differs by 1500, so the activity finishes
     * and the process exits.
     */
    public void exit() {
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(getActivity(), "再按一次退出程序",
                    Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            getActivity().finish();
            System.exit(0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            // The web view is destroyed before unbind, because unbind sets the webView field to
            // null.
            webView.destroy();
        }
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }


    /**
     * The title-bar back button only steps back and never quits; refresh reloads the current page,
     * not the start address.
     */
    @OnClick({R.id.titleBar_back, R.id.titleBar_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_back:
                if (webView.canGoBack()) {
                    webView.goBack();
                }
                break;
            case R.id.titleBar_refresh:
                webView.reload();
                break;
        }
    }

    /**
     * Runs on every page start and finish, so the back button shows only while the page history
     * can go back.
     */
    private void updateLeftView() {
        if (webView.canGoBack()) {
            titleBarBack.setVisibility(View.VISIBLE);
        } else {
            titleBarBack.setVisibility(View.GONE);
        }
    }
}
