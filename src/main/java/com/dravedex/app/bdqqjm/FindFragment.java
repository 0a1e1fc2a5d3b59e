/*
 * Shows a web page in an X5 web view as one tab of the home screen. The title bar text follows the
 * loaded page, and its back button appears only when the web view has history. Each resume loads
 * the download index page from the configured base URL and installs a client that keeps link
 * navigation inside the view. Back presses arrive as BackEvent objects on the default EventBus.
 * For tab index 2 they step back through web history, and when no history is left, a second press
 * within two seconds ends the activity and the process.
 */
package com.dravedex.app.bdqqjm;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.dravedex.base.Url;
import com.google.gson.JsonObject;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FindFragment extends BaseFragment {

    @BindView(R.id.titleBar_title)
    TextView titleBarTitle;
    @BindView(R.id.webView)
    X5WebView webView;
    @BindView(R.id.titleBar_back)
    LinearLayout titleBarBack;
    @BindView(R.id.titleBar_refresh)
    LinearLayout titleBarRefresh;
    Unbinder unbinder;
    private JsonObject USERINFO=  null;
    private long mExitTime;
    private EventBus eventBus;

    /**
     * The bundle it attaches is empty.
     */
    public static FindFragment newInstance() {
        FindFragment fragment = new FindFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens in onCreate and is undone in onDestroyView. If the view is
        // recreated without a new onCreate, onCreateView registers the subscriber again.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find, container, false);
        unbinder = ButterKnife.bind(this, view);

        titleBarTitle.setText("发现");
        // Registers only when not already registered, because EventBus throws if the same
        // subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Navigates to this page on every resume, replacing whatever page the user had reached
        // before leaving.
        webView.loadUrl(Url.getInstance().BASEURL+"/bdh-download/index.html");
        webView.setWebChromeClient(new WebChromeClient());

        webView.setWebViewClient(new WebViewClient() {
        //页面加载完成调用 标题获取
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A null or empty page title leaves the previous title bar text in place.
                String title =view.getTitle();
                if (title != null && title.length() > 0) {
                    titleBarTitle.setText(title);
                }
        // 判断是否需要显示返回按钮
                updateLeftView();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                titleBarTitle.setText("发现");
            }

            //页面开始加载调用
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
        // 判断是否需要显示返回按钮
                updateLeftView();
            }

            //覆盖shouldOverrideUrlLoading 方法
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation inside this web view
                // instead of handing the URL to another app.
                view.loadUrl(url);
                return true;
            }

        });

    }
    private boolean isVisibleToUser_;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisibleToUser_ = isVisibleToUser;
    }


    @Subscribe
    public void BackEnvent(BackEvent event) {
        // Index 2 is this fragment's position in the home pager; events meant for other tabs are
        // ignored.
        if (event.tabIndex!=2)
            return;

        if (webView.canGoBack()){
            webView.goBack();
        }else{
            exit();
        }

    }



    public void exit(){
        // With mExitTime starting at 0, a press at 10000 ms differs by 10000, so it shows the
        // toast and stores 10000; a press at 11500 differs by 1500, not over 2000, so it finishes
        // and exits.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(getActivity(),"再按一次退出程序",Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            getActivity().finish();
            System.exit(0);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 解绑会清空 webView 字段，需先销毁
        if (webView!=null){
            webView.destroy();
        }
        unbinder.unbind();
        EventBus.getDefault().unregister(this);

    }


    @OnClick({R.id.titleBar_back, R.id.titleBar_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_back:
                // With no history nothing happens; updateLeftView hides this button in that state
                // after page loads.
                if (webView.canGoBack()){
                    webView.goBack();
                }
                break;
            case R.id.titleBar_refresh:
                webView.reload();
                break;
        }
    }

    /**
     * 判断是否需要显示左侧返回按钮
     */
    private void updateLeftView() {
        // 如果canGoBack 为true 说明webview中有上一个页面历史，这时候显示返回按钮
        if (webView.canGoBack()) {
            // 显示左侧返回按钮
            titleBarBack.setVisibility(View.VISIBLE);
        } else {
            // 隐藏左侧返回按钮
            titleBarBack.setVisibility(View.GONE);
        }
    }
}
