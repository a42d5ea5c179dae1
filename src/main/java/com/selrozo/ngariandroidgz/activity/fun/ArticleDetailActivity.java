/*
 * Shows one knowledge article. The list item passed in the intent supplies the title and the id,
 * and the presenter fetches the detail for that id. The callback fills a WebView with the returned
 * HTML and, when the show type is "3", a video player above it. A WebViewClient keeps link
 * navigation inside the view and, after each page finishes, injects script that fits images to the
 * screen width. Pausing the screen stops all video, and destroying it clears cookies and the
 * WebView cache.
 */
package com.selrozo.ngariandroidgz.activity.fun;

import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.bean.KnowlegeBean;
import com.selrozo.ngariandroidgz.bean.KnowlegeDetailBean;
import com.selrozo.ngariandroidgz.model.Category_Model;
import com.selrozo.ngariandroidgz.presenter.Category_Presenter;
import com.selrozo.ngariandroidgz.utils.GlideUtil;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.view.Category_View;
import com.selrozo.ngariandroidgz.views.MyWebView;

/**
 * Description：图文详情
 */
public class ArticleDetailActivity extends BaseActivity<Category_Presenter, Category_Model> implements Category_View {

    private JzvdStd videoplayer;
    private MyWebView webView;
    private LinearLayout ll_player;
    /**
     * Read from the intent in initView; initPresenter uses its id, so it must already be set when
     * the presenter is created.
     */
    private KnowlegeBean.DataBean dataBean;
    private boolean isPause, isPlay;

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    @Override
    public void initModel() {
        mModel = new Category_Model();
    }

    @Override
    public void initPresenter() {
        mPresenter = new Category_Presenter(this.getClass().getName(), mContext, mModel, this);
        // The numeric id becomes a String by concatenation before it is sent to the presenter.
        mPresenter.getKnowledgeDetail(dataBean.getId() + "");
    }

    @Override
    public void initView() {
        // The DATA extra must hold a serialized KnowlegeBean.DataBean; its title and id are used
        // right away.
        dataBean = (KnowlegeBean.DataBean) getIntent().getSerializableExtra(IntentUtils.DATA);
        setBack();
        setTopTitle(dataBean.getTitle());
        setVisibleLine(true);
        init();
    }

    private void init() {
        videoplayer = findViewById(R.id.jz_video);
        webView = findViewById(R.id.webView);
        ll_player = findViewById(R.id.ll_player);
        WebSettings webSetting = webView.getSettings();
        // JavaScript must stay enabled here, or the script injected by imgReset has no effect.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);// 开启 DOM storage API 功能
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setPluginState(WebSettings.PluginState.ON);
        webSetting.setSupportZoom(false); // 屏蔽webview缩放功能
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSetting.setBlockNetworkImage(false);
        webSetting.setSavePassword(false);// 关闭密码保存提醒功能
        webView.setWebViewClient(new ArticleWebViewClient());
    }

    /**
     * Loading each clicked URL in the same view and returning true keeps navigation inside this
     * WebView instead of handing it to another app.
     */
    private class ArticleWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every page load, including pages reached through links, so images are
            // resized each time.
            imgReset();//重置webview中img标签的图片大小
        }
    }

    @Override
    public void onDestroy() {//清除缓存
        super.onDestroy();
        // createInstance must come before CookieSyncManager.getInstance(). CookieManager is
        // process-wide, so this removes all WebView cookies in the app, not just this page's.
        CookieSyncManager.createInstance(mContext);
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        // Detaching the clients stops later page events from calling back into this finished
        // activity.
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearCache(true);
    }


    @Override
    public void onBackPressed() {
        // Jzvd.backPress() returns true when the player handles the back press itself, and the
        // activity then stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases every Jzvd player whenever this screen is paused.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void showknowlegeBeanData(KnowlegeBean knowlegeBean) {

    }

    @Override
    public void showknowlegeDetailData(KnowlegeDetailBean data) {
        // Only the first entry of the detail list is read. showType is compared as a string; for
        // example, "1" hides the player but the HTML is still loaded below.
        if (data.getData().get(0).getShowType().equals("3")) {
            ll_player.setVisibility(View.VISIBLE);
            videoplayer.setUp(data.getData().get(0).getUrls(), "");
            // The same URLs value is used as the video source and as the thumbnail image, with
            // default_img shown until the thumbnail loads.
            GlideUtil.setPic(mContext, data.getData().get(0).getUrls(), videoplayer.thumbImageView, R.mipmap.default_img);
        } else {
            ll_player.setVisibility(View.GONE);
        }
        // With a null base URL, WebView uses about:blank, so relative links in the content have
        // nothing to resolve against.
        webView.loadDataWithBaseURL(null, data.getData().get(0).getContent(), "text/html", "UTF-8", null);
    }

    /**
     * Runs a javascript: URL in the loaded page that sets max-width 100% and auto height on every
     * img. Wide images then shrink to the view width and keep their aspect ratio.
     */
    private void imgReset() {
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++) " +
                " {" +
                "var img = objs[i];       " +
                "img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                "}" +
                "})()");
    }

}
