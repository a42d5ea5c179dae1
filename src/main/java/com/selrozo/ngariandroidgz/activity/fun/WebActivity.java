/*
 * Shows a web page in a WebView, taking the address and an optional title from the launching
 * intent. initView checks the address and prefixes a scheme if needed, findView binds the views,
 * and initWebSetting configures the WebView and starts the load. The Chrome client's progress
 * events drive the top progress bar, and load errors run errorOperation. Both paths end in
 * finishOperation, which shows or hides the bad-network text and fades the bar out. The isContinue
 * flag is shared between the progress callback and the bar's end listener so the final animation
 * starts once per load.
 */
package com.selrozo.ngariandroidgz.activity.fun;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.utils.NetUtils;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.views.HProgressBarLoading;

public class WebActivity extends BaseActivity {


    public static final String H5_URL = "https://h5.portal.example/app/hlk-knowledgebase/H5/skip/";
    private WebView webView;
    private TextView mTvCenterBadnet;
    private HProgressBarLoading mTopProgress;
    /**
     * True while the bar is animating from the 80% mark to 100; it is set when that animation
     * starts and cleared in its end listener.
     */
    private boolean isContinue = false;
    private String LoadURL = "";
    private String title = "";
    private LinearLayout ll_title;

    @Override
    public void initModel() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // The address comes from the DATA extra and the optional title from DATA1.
        LoadURL =  getIntent().getStringExtra(IntentUtils.DATA);
        title =  getIntent().getStringExtra(IntentUtils.DATA1);
        // With no address there is nothing to show, so the activity closes before any view lookup
        // or WebView setup.
        if (TextUtils.isEmpty(LoadURL)){
            ToastUtil.makeText(mContext,"网址为空");
            finish();
            return;
        }
        if(!LoadURL.startsWith("http")){
            LoadURL = "http://"+LoadURL;
        }
        findView();
        initWebSetting();
    }


    private void findView(){
        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        // An empty or missing title hides the whole title row.
        if (title == null || TextUtils.isEmpty(title)){
            ll_title.setVisibility(View.GONE);
        }
        webView = (WebView)findViewById(R.id.webView);
        mTopProgress = (HProgressBarLoading)findViewById(R.id.top_progress);
        mTvCenterBadnet = (TextView)findViewById(R.id.tv_center_badnet);
        setBack();
        setTopTitle(title);
    }

    private void initWebSetting() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setBlockNetworkImage(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setSavePassword(false);
        // Mixed-content mode needs API 21, so older devices keep the default.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // Progress under 80 is shown directly. At 80 or more the bar animates to 100 once
                // and then calls finishOperation(true).
                int progressing = newProgress;
                // Without a connection the bar is left alone, and the error path handles the
                // display.
                if(!NetUtils.isConnected(mContext)){
                    return;
                }

                // 4 is the value of View.INVISIBLE, the state hideProgressWithAnim leaves the bar
                // in, so a reload shows the bar again.
                if (4 == mTopProgress.getVisibility()) {
                    mTopProgress.setVisibility(View.VISIBLE);
                }

                if (progressing >= 80) {
                    // Later events at 80 or more, for example 90 and then 100 after the animation
                    // started at 85, return here so the 3000-step animation is not restarted.
                    if (!isContinue) {
                        mTopProgress.setCurProgress(100, 3000, new HProgressBarLoading.OnEndListener() {
                            @Override
                            public void onEnd() {
                                finishOperation(true);

                                // Cleared only once the animation ends, so the next page load can
                                // trigger it again.
                                isContinue = false;
                            }
                        });

                        isContinue = true;
                    } else {
                        return;
                    }
                } else {
                    mTopProgress.setNormalProgress(progressing);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            // Any certificate error cancels that load.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                errorOperation();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The new URL is loaded in this same WebView instead of being passed to another
                // app.
                webView.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        webView.loadUrl(LoadURL);

        // Only http or https download links go to an ACTION_VIEW intent, so another app handles
        // the file. Other schemes are ignored.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String s, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri downloadUri = Uri.parse(s);
                String scheme = downloadUri.getScheme();
                if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                    return;
                }
                Intent intent1 = new Intent(Intent.ACTION_VIEW, downloadUri);
                startActivity(intent1);
            }
        });

    }

    /**
     * Hides the page, runs the bar to 80 and then to 100 in two timed steps, and ends with
     * finishOperation(false), which shows the bad-network text.
     */
    private void errorOperation() {
        webView.setVisibility(View.INVISIBLE);
        if (View.INVISIBLE == mTopProgress.getVisibility()) {
            mTopProgress.setVisibility(View.VISIBLE);
        }
        mTopProgress.setCurProgress(80, 3500, new HProgressBarLoading.OnEndListener() {
            @Override
            public void onEnd() {
                mTopProgress.setCurProgress(100, 3500, new HProgressBarLoading.OnEndListener() {
                    @Override
                    public void onEnd() {
                        finishOperation(false);
                    }

                });
            }
        });
    }

    /**
     * Called with true after a load and false after an error. The bad-network text is shown only
     * for false, and tapping it hides it and reloads the page.
     */
    private void finishOperation(boolean isSuccess) {
        mTopProgress.setNormalProgress(100);
        mTvCenterBadnet.setVisibility(isSuccess ? View.INVISIBLE : View.VISIBLE);
        mTvCenterBadnet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvCenterBadnet.setVisibility(View.INVISIBLE);
                webView.reload();
            }
        });
        hideProgressWithAnim();
    }

    /**
     * The bar is set INVISIBLE only when the fade ends. Otherwise it would jump back to full
     * opacity after the animation.
     */
    private void hideProgressWithAnim() {
        AnimationSet animationSet = getDismissAnim(mContext);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mTopProgress.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mTopProgress.startAnimation(animationSet);
    }


    /**
     * Fades from fully opaque to fully transparent over 1000 ms.
     */
    private AnimationSet getDismissAnim(Context context) {
        AnimationSet dismissAnimSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnim = new AlphaAnimation(1.0f, 0.0f);
        alphaAnim.setDuration(1000);
        dismissAnimSet.addAnimation(alphaAnim);
        return dismissAnimSet;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Every cookie the WebView holds is removed, not only those of this page, and the removal
        // is synced.
        CookieSyncManager.createInstance(mContext);
        CookieManager cm = CookieManager.getInstance();
        cm.removeAllCookie();
        CookieSyncManager.getInstance().sync();

        // Detaches the clients and clears the cache, including disk files, so late callbacks do
        // not reach this destroyed activity. The null check covers an activity that finished early
        // in initView, where the WebView was never looked up.
        if (webView != null) {
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearCache(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the page history. Only when there is none does it fall through
        // to the normal back handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }
}
