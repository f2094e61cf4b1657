/*
 * Runs the other search tab. loadData fills the hot-word and channel tags from the server and
 * wires the clear-history button. loadExtraData hooks live suggestions, the search key and icon,
 * and a keyword passed in the launch intent. Every search path, whether a tag, a suggestion or
 * typed text, ends in search. search moves the name to the front of a JSON list kept in the
 * "search_history" preferences, redraws the history through refresh and opens
 * SearchResultActivity. Only the view is held as a field; the history is reread from preferences
 * on each use.
 */
package com.veldarel.shoppingguide.presenter.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.veldarel.shoppingguide.data.remote.ApiClient;
import com.veldarel.shoppingguide.model.db.Goods_Search_Hot_New;
import com.veldarel.shoppingguide.presenter.fragment.iface.IDtkSearchPresenter;
import com.veldarel.shoppingguide.ui.activity.SearchResultActivity;
import com.veldarel.shoppingguide.ui.fragment.iview.DtkSearchView;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DtkSearchPresenter implements IDtkSearchPresenter {
    /**
     * Key of the JSON string array inside the "search_history" preferences file. readHistory,
     * search and the clear-history listener all use it.
     */
    private static final String HISTORY = "history";
    private final DtkSearchView view;

    public DtkSearchPresenter(DtkSearchView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        loadTags("search/hot", view.getHotTagLayout(), view.getHotListLayout());
        loadTags("channels", view.getCategoryTagLayout(), view.getCategoryListLayout());
        view.getClearHistoryLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the key removed, readHistory falls back to "[]", so the refresh that
                // follows hides the history section.
                prefs().edit().remove(HISTORY).apply();
                refresh();
            }
        });
    }

    @Override
    public void loadExtraData() {
        view.getSearchEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit, including setText calls. So a keyword passed in the launch
                // intent also requests suggestions.
                showSuggestions(s.toString().trim());
            }
        });
        bindSearchInput(view.getSearchEditText(), view.getRightIconLayout(), new Runnable() {
            @Override
            public void run() {
                searchTyped();
            }
        });
        // A keyword passed with the launch intent is put in the box and searched at once, which
        // also records it in the history.
        String keyword = view.getLaunchIntent().getStringExtra("intent_keyword");
        if (keyword != null) {
            view.getSearchEditText().setText(keyword);
            searchTyped();
        }
    }

    @Override
    public void refresh() {
        List<String> history = readHistory();
        showTags(view.getHistoryTagLayout(), history);
        // The whole history section, not just its tags, is hidden when the list is empty.
        view.getHistoryListLayout().setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void search(Goods_Search_Hot_New g) {
        // Example: a history of ["tea","cup"] and a search for "cup" gives ["cup","tea"]. remove
        // drops the older copy so each name appears once, and add(0) puts the newest first. No
        // size limit is applied.
        List<String> history = readHistory();
        history.remove(g.getName());
        history.add(0, g.getName());
        // apply updates the in-memory preferences at once and writes to disk later, so the refresh
        // right after already reads the new list.
        prefs().edit().putString(HISTORY, new Gson().toJson(history)).apply();
        refresh();
        Activity activity = view.getHostActivity();
        activity.startActivity(new Intent(activity, SearchResultActivity.class).putExtra("intent_keyword", g.getName()));
    }

    private void searchTyped() {
        String keyword = view.getSearchEditText().getText().toString().trim();
        if (!keyword.isEmpty()) {
            search(word(keyword));
        }
    }

    // hot words and channels both carry a "name"
    private void loadTags(String path, final TagFlowLayout layout, final View listLayout) {
        // The same request with no parameters serves both tag sets. Each set's section is shown or
        // hidden on its own.
        ApiClient.get(view.getHostActivity(), path, null, new TypeToken<List<JsonObject>>() {
        }.getType(), new ApiClient.Callback<List<JsonObject>>() {
            @Override
            public void onSuccess(List<JsonObject> data) {
                List<String> names = new ArrayList<>();
                for (JsonObject o : data) {
                    // Only the name of each element is kept; any other fields are ignored.
                    names.add(o.get("name").getAsString());
                }
                showTags(layout, names);
                // An empty reply hides the section, just as a failed request does.
                listLayout.setVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(String message) {
                listLayout.setVisibility(View.GONE);
            }
        });
    }

    private void showSuggestions(final String text) {
        final View layout = view.getRelativeWordLayout();
        final ListView list = view.getRelativeWordListView();
        final TextView edit = view.getSearchEditText();
        // An empty box sends no request and hides the suggestion panel, so clearing the box closes
        // it.
        if (text.isEmpty()) {
            layout.setVisibility(View.GONE);
            return;
        }
        ApiClient.get(view.getHostActivity(), "search/suggest", Collections.singletonMap("q", text),
                new TypeToken<List<String>>() {
                }.getType(), new ApiClient.Callback<List<String>>() {
                    @Override
                    public void onSuccess(final List<String> words) {
                        // Replies can arrive out of order. The text captured for this request is
                        // compared with the box's current trimmed text, so a reply for "te"
                        // arriving after "tea" was typed is dropped.
                        if (!text.equals(edit.getText().toString().trim())) {
                            return; // typed on meanwhile
                        }
                        // A new adapter and item listener are set on each accepted reply. The
                        // listener indexes into the same words list, so a click searches the word
                        // that was displayed.
                        list.setAdapter(new ArrayAdapter<>(list.getContext(), android.R.layout.simple_list_item_1, words));
                        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                                search(word(words.get(position)));
                            }
                        });
                        // An empty suggestion list hides the panel rather than showing an empty
                        // one.
                        layout.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
                    }

                    // A failed suggestion request leaves the panel as it was.
                    @Override
                    public void onFailure(String message) {
                    }
                });
    }

    private void showTags(TagFlowLayout layout, final List<String> words) {
        // The tags and the click listener must get the same list, since onTagClick looks up the
        // clicked position in words.
        layout.setTags(words);
        layout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View v, int position, TagFlowLayout parent) {
                search(word(words.get(position)));
            }
        });
    }

    private List<String> readHistory() {
        // A missing key reads as "[]", giving an empty list. Gson builds an ArrayList for a List
        // type, which lets search call remove and add on the result.
        return new Gson().fromJson(prefs().getString(HISTORY, "[]"), new TypeToken<List<String>>() {
        }.getType());
    }

    private SharedPreferences prefs() {
        // The file is looked up through the host activity on each call rather than kept in a
        // field.
        return view.getHostActivity().getSharedPreferences("search_history", Context.MODE_PRIVATE);
    }

    // The keyboard's search action and the right icon both run the search of the typed keyword.
    static void bindSearchInput(TextView edit, View rightIcon, final Runnable search) {
        // Other editor actions return false, so the system still handles them; only the search
        // action is consumed.
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                search.run();
                return true;
            }
        });
        rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search.run();
            }
        });
    }

    /**
     * Builds a search item from a plain string, with name and describe both set to that string.
     * The search methods here read only the name.
     */
    static Goods_Search_Hot_New word(String name) {
        Goods_Search_Hot_New g = new Goods_Search_Hot_New();
        g.setAct(1);
        g.setName(name);
        g.setDescribe(name);
        return g;
    }
}
