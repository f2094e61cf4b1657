/*
 * Exercises search along the path a user takes. open() starts the index, clicks its search box and
 * builds SearchActivity from the intent that click started, then returns the view of the DTK tab.
 * searched() pops each search the screen starts and reads its keyword, and tags() flattens the
 * texts of a tag layout into one comparable string. Hot words, suggestions and results come from
 * the per-test server, so those checks wait.
 */
package com.veldarel.shoppingguide.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app581436.R;
import com.veldarel.shoppingguide.page.detail.adapter.RecGoodsDetailHotSaleAdapter;
import com.veldarel.shoppingguide.testutil.StubServerRule;
import com.veldarel.shoppingguide.testutil.Waits;
import com.veldarel.shoppingguide.ui.fragment.search.AllSearchFragment;
import com.veldarel.shoppingguide.ui.fragment.search.DtkSearchFragment;
import com.veldarel.shoppingguide.ui.index.IndexActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Set by open(), which must run before view() and searched().
     */
    private SearchActivity search;

    private View open() {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        index.findViewById(R.id.linear_index_home_search_base).performClick();
        search = Robolectric.buildActivity(SearchActivity.class, shadowOf(index).getNextStartedActivity()).setup().get();
        return view(DtkSearchFragment.class);
    }

    private View view(Class<? extends Fragment> cls) {
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            // Returns the first added fragment of that class. If none was added, the test fails
            // naming the class.
            if (cls.isInstance(f)) return f.getView();
        }
        throw new AssertionError(cls);
    }

    private String searched() {
        // getNextStartedActivity consumes the intent, so each call sees the next search started
        // since the last call, or null when none was started.
        Intent next = shadowOf(search).getNextStartedActivity();
        return next == null ? null : next.getStringExtra("intent_keyword");
    }

    private static String tags(View dtk, int id) {
        TagFlowLayout layout = (TagFlowLayout) dtk.findViewById(id);
        StringBuilder sb = new StringBuilder();
        // Every tag text is followed by a comma, so three tags give a,b,c, and an empty layout
        // gives an empty string.
        for (int i = 0; i < layout.getChildCount(); i++) sb.append(((TextView) layout.getChildAt(i)).getText()).append(',');
        return sb.toString();
    }

    @Test
    public void dtkHotWordsSuggestionsSearchAndHistory() {
        View dtk = open();
        Waits.until(() -> tags(dtk, R.id.flowlayout_search_hot).equals("tea,towel,cotton,earbuds,mask,"), "hot words");
        Waits.until(() -> tags(dtk, R.id.flowlayout_search_category).equals("Food,Home,Beauty,Clothing,Digital,"), "channels");

        EditText edit = (EditText) dtk.findViewById(R.id.edt_search_keyword);
        ListView words = (ListView) dtk.findViewById(R.id.list_relative_search_word);
        edit.setText("towe");
        // The prefix towe matches two suggestions in the server data, and the suggestion panel
        // shows.
        Waits.until(() -> words.getAdapter() != null && words.getAdapter().getCount() == 2, "suggestions");
        assertEquals(View.VISIBLE, dtk.findViewById(R.id.layout_search_word_relative).getVisibility());
        edit.setText("");
        // Clearing the text hides the suggestion panel at once; this is asserted without waiting.
        assertEquals(View.GONE, dtk.findViewById(R.id.layout_search_word_relative).getVisibility());

        edit.setText("  ");
        dtk.findViewById(R.id.linear_right_icon_search).performClick();
        // Input made only of whitespace starts no search, so there is nothing to pop.
        assertNull(searched());

        edit.setText("towel");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("towel", searched());
        ((TagFlowLayout) dtk.findViewById(R.id.flowlayout_search_hot)).getChildAt(0).performClick();
        assertEquals("tea", searched());
        dtk.findViewById(R.id.linear_right_icon_search).performClick();
        assertEquals("towel", searched());
        // Worked history: the searches towel, tea, towel leave towel,tea. The repeated towel moves
        // to the front instead of being added a second time, so the newest comes first.
        assertEquals("towel,tea,", tags(dtk, R.id.flowlayout_search_history));
        assertEquals(View.VISIBLE, dtk.findViewById(R.id.linear_history_list).getVisibility());

        dtk.findViewById(R.id.linear_clear_history).performClick();
        assertEquals("", tags(dtk, R.id.flowlayout_search_history));
        assertEquals(View.GONE, dtk.findViewById(R.id.linear_history_list).getVisibility());
    }

    @Test
    public void switchingToAllCarriesTheKeyword() {
        View dtk = open();
        ((EditText) dtk.findViewById(R.id.edt_search_keyword)).setText("tea");
        // Switching tabs hands the typed keyword to the All tab and also starts a search with it.
        search.findViewById(R.id.tv_search_tab_all).performClick();
        View all = view(AllSearchFragment.class);
        Waits.until(all::isShown, "All tab shown");
        assertEquals("tea", ((EditText) all.findViewById(R.id.edt_search_keyword)).getText().toString());
        assertEquals("tea", searched());
    }

    @Test
    public void resultsHoldExactlyTheMatchingGoods() {
        // The index activity serves only as the context for the result intents.
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent(index, SearchResultActivity.class).putExtra("intent_keyword", "TOWEL")).setup().get();
        // The title shows the keyword exactly as given, upper case kept.
        assertEquals("TOWEL", ((TextView) result.findViewById(R.id.tv_search_result_title)).getText().toString());
        RecyclerView list = (RecyclerView) result.findViewById(R.id.swipe_target);
        Waits.until(() -> list.getAdapter().getItemCount() == 2, "two towels");
        RecGoodsDetailHotSaleAdapter goods = (RecGoodsDetailHotSaleAdapter) list.getAdapter();
        // TOWEL matches two goods. Joining their ids checks both ids and their order in one
        // assert: g8 comes before g10.
        assertEquals("g8g10", goods.getItem(0).getId() + goods.getItem(1).getId());

        result = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent(index, SearchResultActivity.class).putExtra("intent_keyword", "Towel & Co")).setup().get();
        View empty = result.findViewById(R.id.relative_empty_base);
        // A keyword with spaces and an ampersand matches nothing, so the empty view shows and the
        // list holds no items.
        Waits.until(() -> empty.getVisibility() == View.VISIBLE, "empty view");
        assertEquals(0, ((RecyclerView) result.findViewById(R.id.swipe_target)).getAdapter().getItemCount());
    }
}
