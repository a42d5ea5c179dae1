/*
 * Walks the home and knowledge tabs, the all-services screen, the web screen and the article
 * search under Robolectric. tab() selects a tab and returns its fragment's view, which the tests
 * query for server-filled lists, tiles and buttons. Lists load asynchronously, so the tests wait
 * for rows before tapping them. The news ticker and the 更多 link switch to the knowledge tab
 * through a sticky EventBus string, and a second test checks that this works when the tab has not
 * been created yet. The search test runs a search, then starts the screen again to find the saved
 * history.
 */
package com.selrozo.ngariandroidgz.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TabHost;

import com.selrozo.ngariandroidgz.MainActivity;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.activity.fun.AllFunActivity;
import com.selrozo.ngariandroidgz.activity.fun.ArticleDetailActivity;
import com.selrozo.ngariandroidgz.activity.fun.BGFindListActivity;
import com.selrozo.ngariandroidgz.activity.fun.HomePageSearchActivity;
import com.selrozo.ngariandroidgz.activity.fun.JKZXSearchActivity;
import com.selrozo.ngariandroidgz.activity.fun.WebActivity;
import com.selrozo.ngariandroidgz.activity.msg.MsgActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.ChooseConditionActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.DocDetailActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.HosListActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.HotDocListActivity;
import com.selrozo.ngariandroidgz.bean.DocBean;
import com.selrozo.ngariandroidgz.bean.KnowlegeBean;
import com.selrozo.ngariandroidgz.client.UrlClient;
import com.selrozo.ngariandroidgz.utils.AppSharedPreferencesUtils;
import com.selrozo.ngariandroidgz.utils.IntentUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

import java.net.URL;
import java.util.Scanner;

import cn.jzvd.JzvdStd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** S2 (home tab), S3 (all services, web pages), S5 (knowledge tab, article) and S6 (article search). */
public class HomeJobsTest extends HomeJobBase {

    /**
     * Fragments are found by the tag equal to their tab's title string; titles lists only three
     * entries, so index 2 maps to tab_four and any index above 2 would be out of range.
     */
    private static View tab(MainActivity main, int index) {
        TabHost tabs = main.findViewById(R.id.mtabhost);
        tabs.setCurrentTab(index);
        idle();
        int[] titles = {R.string.tab_one, R.string.tab_two, R.string.tab_four};
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(main.getString(titles[index]));
        return f.getView();
    }

    @Test
    public void homeTabShowsServerContentAndOpensScreens() {
        MainActivity main = start(MainActivity.class, null);
        View home = tab(main, 0);

        // Banner from the server: a tap opens its page.
        ViewGroup banner = home.findViewById(R.id.frist_banner);
        Intent[] web = new Intent[1];
        // The banner fills in later, so the tap is repeated inside the wait until it starts a
        // screen; before that, next(main) gives null.
        waitFor("the banner", () -> {
            banner.getChildAt(0).performClick();
            return (web[0] = next(main)) != null;
        });
        assertEquals(WebActivity.class.getName(), web[0].getComponent().getClassName());
        assertEquals(server.baseUrl() + "web/banner/booking", web[0].getStringExtra(IntentUtils.DATA));
        assertEquals("预约挂号 足不出户", web[0].getStringExtra(IntentUtils.DATA1));

        // Five newest articles; a tap opens the article.
        View articles = home.findViewById(R.id.mRecyclerView);
        waitRows(articles, 5);
        assertEquals(5, rows(articles));
        tapRow(articles, 0);
        KnowlegeBean.DataBean article = (KnowlegeBean.DataBean) opened(main, ArticleDetailActivity.class)
                .getSerializableExtra(IntentUtils.DATA);
        assertEquals("省内多家医院开通线上预约", article.getTitle());

        // Three hot doctors; a tap saves the doctor's hospital and opens the doctor.
        View doctors = home.findViewById(R.id.mDocGridView);
        waitRows(doctors, 3);
        assertEquals(3, rows(doctors));
        // The home text is captured before the tap so that the opened doctor's name can be checked
        // against what the grid showed.
        String shownHome = shown(home);
        tapRow(doctors, 0);
        DocBean doc = (DocBean) opened(main, DocDetailActivity.class).getSerializableExtra(IntentUtils.DATA);
        assertTrue(shownHome.contains(doc.getDrName()));
        // Tapping a doctor also stores that doctor's hospital as the current hospital.
        assertEquals(doc.getDeptBean().getHosBean().getJgbm(), AppSharedPreferencesUtils.getInstance().getHosInfoData().getJgbm());

        // News ticker shows flash news; a tap opens the knowledge tab on 快讯.
        View news = home.findViewById(R.id.mListView);
        waitRows(news, 2);
        assertTrue(shown(news).contains("省内多家医院开通线上预约\n"));
        tapRow(news, 0);
        // The news tap leaves a sticky String event behind and switches to tab 1, where 快讯 is
        // selected.
        assertEquals("866", EventBus.getDefault().getStickyEvent(String.class));
        assertEquals(1, ((TabHost) main.findViewById(R.id.mtabhost)).getCurrentTab());
        ViewPager pager = tab(main, 1).findViewById(R.id.mViewPager);
        waitFor("the categories", () -> pager.getAdapter() != null);
        assertEquals("快讯", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        // The pager is moved off 快讯 so that the second news tap must select it again on the tab
        // that already exists.
        pager.setCurrentItem(1);
        tab(main, 0);
        tapRow(news, 0);
        ViewPager again = tab(main, 1).findViewById(R.id.mViewPager);
        assertEquals("快讯", again.getAdapter().getPageTitle(again.getCurrentItem()));
        tab(main, 0);

        // Tiles and buttons.
        Object[][] taps = {{R.id.ll_one, HosListActivity.class, 0}, {R.id.ll_two, ChooseConditionActivity.class, 3},
                {R.id.ll_three, BGFindListActivity.class, 0}, {R.id.ll_ten, AllFunActivity.class, 0},
                {R.id.ll_yjj, ChooseConditionActivity.class, 4}, {R.id.ll_zyjl, ChooseConditionActivity.class, 7},
                {R.id.ll_search, HomePageSearchActivity.class, 0}, {R.id.iv_msg, MsgActivity.class, 0},
                {R.id.tv_more_hot_doc, HotDocListActivity.class, 0}};
        // Each row holds a view id, the expected screen and the expected DATA extra; the
        // getIntExtra default is also 0, so screens that pass no extra are expected to give 0.
        for (Object[] t : taps) {
            home.findViewById((Integer) t[0]).performClick();
            idle();
            assertEquals(t[2], opened(main, (Class<?>) t[1]).getIntExtra(IntentUtils.DATA, 0));
        }
        home.findViewById(R.id.ll_seven).performClick();
        // Both third-party tiles ask for confirmation before a page opens, and they lead to skip
        // pages 17 and 14.
        confirm("12320热线服务由第三方机构提供，您确定要前往吗？");
        assertEquals("https://weixin.guizhou12320.org.cn/app/hlk-knowledgebase/H5/skip/17", page(main));
        home.findViewById(R.id.ll_nine).performClick();
        confirm("12320热线服务由第三方机构提供，您确定要前往吗？");
        assertEquals("https://weixin.guizhou12320.org.cn/app/hlk-knowledgebase/H5/skip/14", page(main));
        home.findViewById(R.id.tv_more_jkzx).performClick();
        assertEquals(1, ((TabHost) main.findViewById(R.id.mtabhost)).getCurrentTab());
    }

    /** 更多 before the knowledge tab was ever shown: the sticky empty id reaches the new tab without a failed delivery. */
    @Test
    public void moreArticlesOpensTheKnowledgeTabFirstTime() {
        MainActivity main = start(MainActivity.class, null);
        // The log is cleared first, so only EventBus errors caused by this tap are counted.
        ShadowLog.clear();
        tab(main, 0).findViewById(R.id.tv_more_jkzx).performClick();
        ViewPager pager = tab(main, 1).findViewById(R.id.mViewPager);
        waitFor("the categories", () -> pager.getAdapter() != null);
        // The empty sticky id leaves the new tab on its first page.
        assertEquals(0, pager.getCurrentItem());
        assertTrue(ShadowLog.getLogsForTag("EventBus").stream().noneMatch(l -> l.type == Log.ERROR));
    }

    @Test
    public void allServicesOpenTheirScreensAndWebPages() throws Exception {
        AllFunActivity all = start(AllFunActivity.class, null);
        assertEquals("全部服务", title(all));
        View one = all.findViewById(R.id.mGridViewOne);
        Class<?>[] screens = {HosListActivity.class, ChooseConditionActivity.class, ChooseConditionActivity.class,
                ChooseConditionActivity.class, ChooseConditionActivity.class, ChooseConditionActivity.class};
        // Grid one passes these types in row order, e.g. row 2 gives 6 and row 5 gives 4.
        int[] types = {0, 3, 6, 5, 7, 4};
        for (int i = 0; i < screens.length; i++) {
            tapRow(one, i);
            assertEquals(types[i], opened(all, screens[i]).getIntExtra(IntentUtils.DATA, 0));
        }
        View three = all.findViewById(R.id.mGridViewThree);
        String[] names = {"生活缴费", "药具领取", "12320热线"};
        // Each third-party row names itself in the confirmation text and opens its own skip page.
        String[] skips = {"2", "14", "17"};
        Intent web = null;
        for (int i = 0; i < names.length; i++) {
            tapRow(three, i);
            confirm(names[i] + "服务由第三方机构提供，您确定要前往吗？");
            web = next(all);
            assertEquals("https://weixin.guizhou12320.org.cn/app/hlk-knowledgebase/H5/skip/" + skips[i],
                    web.getStringExtra(IntentUtils.DATA));
        }

        // WebActivity loads the page it is given, under its title: the last one, and the help centre from the server.
        WebActivity page = start(WebActivity.class, web);
        assertEquals("12320热线", title(page));
        assertEquals(web.getStringExtra(IntentUtils.DATA), loaded(page));
        page = start(WebActivity.class, new Intent().putExtra(IntentUtils.DATA, UrlClient.H5_HELP_URL)
                .putExtra(IntentUtils.DATA1, "帮助中心"));
        // The help constant resolves under the stub server's base URL, and that server serves the
        // page with the expected text.
        assertEquals(server.baseUrl() + "web/#/HelpCenter/HelpCenter", loaded(page));
        try (Scanner in = new Scanner(new URL(loaded(page)).openStream(), "UTF-8")) {
            assertTrue(in.useDelimiter("\\A").next().contains("如何预约挂号"));
        }
    }

    private static String loaded(WebActivity page) {
        // This is the last URL passed to the WebView's loadUrl, as recorded by its Robolectric
        // shadow.
        return Shadows.shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void knowledgeTabListsCategoriesAndOpensArticles() {
        MainActivity main = start(MainActivity.class, null);
        ViewPager pager = tab(main, 1).findViewById(R.id.mViewPager);
        waitFor("the categories", () -> pager.getAdapter() != null);
        // The server's categories give four pages, and page 2 is 疾病预防.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("疾病预防", pager.getAdapter().getPageTitle(2));
        pager.setCurrentItem(2);
        idle();
        // instantiateItem returns the fragment the adapter already made for page 2, so its list
        // can be read.
        View list = ((Fragment) pager.getAdapter().instantiateItem(pager, 2)).getView().findViewById(R.id.mRecyclerView);
        waitRows(list, 2);
        assertTrue(shown(list).contains("一分钟学会正确洗手\n"));
        assertTrue(shown(list).contains("糖尿病的早期信号\n"));

        // A video article: the player gets the video, the WebView the HTML text.
        tapRow(list, 0);
        ArticleDetailActivity video = start(ArticleDetailActivity.class, opened(main, ArticleDetailActivity.class));
        assertEquals("一分钟学会正确洗手", title(video));
        WebView web = video.findViewById(R.id.webView);
        // The article HTML is loaded with loadDataWithBaseURL after it arrives, so the test waits
        // for it.
        waitFor("the article", () -> Shadows.shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data.contains("七步洗手法"));
        assertEquals(View.VISIBLE, video.findViewById(R.id.ll_player).getVisibility());
        assertEquals(server.baseUrl() + "files/video/handwashing.mp4",
                ((JzvdStd) video.findViewById(R.id.jz_video)).jzDataSource.getCurrentUrl().toString());

        // A text article: no player.
        pager.setCurrentItem(0);
        View news = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView().findViewById(R.id.mRecyclerView);
        waitRows(news, 2);
        // Row 1 of the first page is a text article, so its player stays hidden.
        tapRow(news, 1);
        ArticleDetailActivity text = start(ArticleDetailActivity.class, opened(main, ArticleDetailActivity.class));
        WebView web2 = text.findViewById(R.id.webView);
        waitFor("the article", () -> Shadows.shadowOf(web2).getLastLoadDataWithBaseURL() != null);
        assertTrue(Shadows.shadowOf(web2).getLastLoadDataWithBaseURL().data.contains("勤洗手、戴口罩"));
        assertEquals(View.GONE, text.findViewById(R.id.ll_player).getVisibility());
    }

    @Test
    public void searchArticlesKeepsHistory() {
        MainActivity main = start(MainActivity.class, null);
        tab(main, 1).findViewById(R.id.ll_search).performClick();
        JKZXSearchActivity search = start(JKZXSearchActivity.class, opened(main, JKZXSearchActivity.class));
        click(search, R.id.tv_sure);
        assertEquals("请输入搜索内容", toast());

        type(search, R.id.et_content, "洗手");
        click(search, R.id.tv_sure);
        View results = search.findViewById(R.id.mRecyclerView);
        waitRows(results, 1);
        assertEquals(1, rows(results));
        assertTrue(shown(results).contains("一分钟学会正确洗手"));

        // Next time the history is offered; a tap searches it again; the bin clears it.
        JKZXSearchActivity again = start(JKZXSearchActivity.class, null);
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_data).getVisibility());
        View history = again.findViewById(R.id.listView);
        assertEquals(1, rows(history));
        // Tapping a history row fills the field and runs the search again.
        tapRow(history, 0);
        assertEquals("洗手", text(again, R.id.et_content));
        waitRows(again.findViewById(R.id.mRecyclerView), 1);
        click(again, R.id.iv_clear);
        // After the bin is tapped, a fresh instance has no history to show.
        assertEquals(View.GONE, start(JKZXSearchActivity.class, null).findViewById(R.id.ll_data).getVisibility());
    }
}
