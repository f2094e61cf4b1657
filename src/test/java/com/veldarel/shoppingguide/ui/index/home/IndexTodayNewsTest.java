/*
 * Hosts IndexTodayNewsFragment alone in a plain FragmentActivity and checks what it builds from
 * the per-test server data: the channel tabs, a jump to a pushed page, back-key handling, the
 * float ad and recovery from a failed first load. Several checks go through static members of the
 * fragment and of IndexActivity, which the fragment reads and writes as shared state.
 */
package com.veldarel.shoppingguide.ui.index.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app581436.R;
import com.google.gson.JsonArray;
import com.veldarel.shoppingguide.data.prefs.SelectedClassifyStore;
import com.veldarel.shoppingguide.testutil.StubServerRule;
import com.veldarel.shoppingguide.testutil.Waits;
import com.veldarel.shoppingguide.ui.activity.WebViewAdActivity;
import com.veldarel.shoppingguide.ui.index.IndexActivity;
import com.veldarel.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class IndexTodayNewsTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * commitNow adds the fragment synchronously, so its views can be found as soon as this
     * returns.
     */
    private static FragmentActivity host() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, IndexTodayNewsFragment.newInstance("today")).commitNow();
        return activity;
    }

    @Test
    public void tabsPushedPageBackKeyAndFloatAd() {
        FragmentActivity activity = host();
        JsonArray channels = server.server().data().getAsJsonArray("channels");
        CustomTabLayout tabs = activity.findViewById(R.id.custom_smart_text_tab);
        // There is one tab per channel plus a leading all tab. For example, five channels give six
        // tabs, with channel i at tab i + 1.
        Waits.until(() -> tabs.getTabCount() == channels.size() + 1, "tabs");
        assertEquals("all", tabs.getTabView(0).getText().toString());
        for (int i = 0; i < channels.size(); i++) {
            assertEquals(channels.get(i).getAsJsonObject().get("name").getAsString(), tabs.getTabView(i + 1).getText().toString());
        }

        SelectedClassifyStore.setSelectedCid(activity, channels.get(1).getAsJsonObject().get("cid").getAsString());
        IndexActivity.isSelectPushedPage = true;
        // With the saved cid of channel 1 and the flag set, the jump lands on tab 2 because the
        // all tab occupies tab 0. The jump also clears the flag, so it happens only once.
        IndexTodayNewsFragment.selectPushedPage();
        assertEquals(2, IndexTodayNewsFragment.viewPager.getCurrentItem());
        assertFalse(IndexActivity.isSelectPushedPage);

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.findViewById(R.id.linear_today_deploy).performClick();
        // The back key is consumed while the panel opened by the deploy click is up. After one
        // second of main-looper time it is no longer consumed.
        assertTrue(IndexTodayNewsFragment.handleKeyEvent(KeyEvent.KEYCODE_BACK, back));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(IndexTodayNewsFragment.handleKeyEvent(KeyEvent.KEYCODE_BACK, back));

        // float ad: tap opens its page, close hides it
        View ad = activity.findViewById(R.id.drag_float_view_index_ad);
        Waits.until(() -> ad.getVisibility() == View.VISIBLE, "float ad");
        activity.findViewById(R.id.image_float_index_ad).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewAdActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getStringExtra("intent_webview_address").endsWith("page/float_ad"));
        assertEquals(30000, started.getIntExtra("intent_type", 0));
        activity.findViewById(R.id.linear_float_close).performClick();
        assertEquals(View.GONE, ad.getVisibility());
    }

    @Test
    public void reloadAfterOutageLoadsWhatTheFirstLoadLoads() throws Throwable {
        // The server is stopped before the host starts, so the first load fails and the error
        // layout appears. The chrome client of the web view is set regardless.
        server.stop();
        FragmentActivity activity = host();
        assertTrue(shadowOf((WebView) activity.findViewById(R.id.web_wg_index_effects)).getWebChromeClient() instanceof IndexTodayNewsWebChromeClient);
        View error = activity.findViewById(R.id.linear_error_reload);
        Waits.until(() -> error.getVisibility() == View.VISIBLE, "error layout");
        TextView hint = activity.findViewById(R.id.tv_title_today_hot_search_desc);
        // The hint text from the failed load, kept so that after the reload the test can prove the
        // shown text came from the server.
        String before = hint.getText().toString();

        // A new server on the same port, holding the data the reload must now show.
        server.restart();
        activity.findViewById(R.id.btn_error_reload).performClick();
        String expected = server.server().data().getAsJsonObject("home").get("search_hint").getAsString();
        Waits.until(() -> hint.getText().toString().equals(expected), "hot-search text after reload");
        assertFalse(expected.equals(before));
        View ad = activity.findViewById(R.id.drag_float_view_index_ad);
        // The float ad also arrives through the reload.
        Waits.until(() -> ad.getVisibility() == View.VISIBLE, "float ad after reload");
    }
}
