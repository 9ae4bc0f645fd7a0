/*
 * Runs the keyword side of the search page. The constructor inflates the layout, then loads
 * history from preferences and hot words from the server. Typing requests suggestions, and every
 * way of choosing a keyword ends in handleSearch: history, hot words, suggestions, the search
 * button, the keyboard's search key and EventBus chip taps. handleSearch fills the box without
 * fetching suggestions, records history, hides the keyboard and calls the callback. mIsShowResult
 * tracks whether results are shown and decides what back does and whether a typed search starts or
 * refreshes. Server replies reach the views through ThreadUtils.runInUIThread.
 */
package com.obraren.vipgift.main.search.view;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.vipgift.base.thread.ThreadUtils;
import com.obraren.vipgift.base.utils.KeyboardUtils2;
import com.obraren.vipgift.business.config.DebugConfig;
import com.obraren.vipgift.business.utils.PreferenceUtils;
import com.obraren.vipgift.business.utils.RouteNavigator;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.search.adapter.KeywordListAdapter;
import com.obraren.vipgift.main.search.api.SearchApi;
import com.obraren.vipgift.main.search.data.KeyBean;
import com.obraren.vipgift.main.search.event.SearchEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The keyword part of the search page: the search box, the search history, the hot words and,
 * while typing, the suggested keywords. A chosen keyword is handed to the page to search.
 */
public class SearchKeyLayout extends LinearLayout implements SearchView {

    /**
     * Preference key holding the history as a JSON array of strings.
     */
    private static final String KEY_HISTORY = "search_history_list";
    /**
     * History keeps at most this many keywords, newest first.
     */
    private static final int MAX_HISTORY = 10;
    /**
     * keywordLocation of the search page's hot words and hint.
     */
    private static final int KEYWORD_LOCATION_SEARCH_PAGE = 1;

    /**
     * Calls made to the page: back when leaving results, close when back is pressed with no
     * results, startSearch for a new search and refreshSearch for a typed search while results are
     * shown.
     */
    public interface SearchKeyCallback {
        void back();

        void startSearch(String searchKeyId, String keyword, String keyType);

        void startSearch(String keyword, String keyType);

        void refreshSearch(String keyword);

        void close();
    }

    private EditText mEditText;
    private View mClearButton;
    private View mHistoryLayout;
    private KeyLayout mHistoryKeyLayout;
    private View mHotLayout;
    private KeyLayout mHotKeyLayout;
    private ListView mRelevanceListView;
    private KeywordListAdapter mRelevanceAdapter;

    private SearchKeyCallback mCallback;
    private SearchApi mSearchApi;
    private String mSearchEntrance;
    private String mHint;
    /**
     * Newest first; its indexes match the positions mHistoryKeyLayout reports.
     */
    private List<String> mHistoryList = new ArrayList<>();
    /**
     * Replaced by updateHotView; its indexes match the positions mHotKeyLayout reports.
     */
    private List<KeyBean> mHotList = new ArrayList<>();
    /**
     * Suggestions currently shown; its indexes match the list view's positions.
     */
    private List<KeyBean> mRelevanceList = new ArrayList<>();
    /**
     * True while the results are shown: typing then refreshes suggestions instead of searching.
     */
    private boolean mIsShowResult;
    /**
     * Set only while handleSearch writes the box, so the TextWatcher does not request suggestions
     * for a keyword that is already being searched.
     */
    private boolean mIgnoreTextChange;
    /**
     * While true, autoOpenKeyBoard focuses the box without raising the keyboard.
     */
    private boolean mSurpriseRedDialogVisible;

    public SearchKeyLayout(Context context) {
        this(context, null);
    }

    public SearchKeyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflated into this layout, so initView can find the views.
        LayoutInflater.from(context).inflate(R.layout.search_key_layout, this, true);
        mSearchApi = new SearchApi(context.getApplicationContext());
        // initView must run before loadHistory and loadHotKeys, whose view updates use the views
        // it finds.
        initView();
        loadHistory();
        loadHotKeys();
    }

    private void initView() {
        mEditText = findViewById(R.id.edittext_search);
        mClearButton = findViewById(R.id.search_btn_clear);
        mHistoryLayout = findViewById(R.id.layout_search_history);
        mHistoryKeyLayout = findViewById(R.id.key_layout_history);
        mHotLayout = findViewById(R.id.layout_search_hot);
        mHotKeyLayout = findViewById(R.id.key_layout_hot);
        mRelevanceListView = findViewById(R.id.list_relevance);
        mRelevanceAdapter = new KeywordListAdapter();
        mRelevanceListView.setAdapter(mRelevanceAdapter);

        findViewById(R.id.search_btn_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With results shown, back returns to the keyword lists and reopens the keyboard;
                // otherwise the page is asked to close.
                if (mIsShowResult) {
                    backToKeyLayout(true);
                } else if (mCallback != null) {
                    mCallback.close();
                }
            }
        });
        findViewById(R.id.search_btn_search).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                searchInput();
            }
        });
        mClearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires the TextWatcher, which hides the clear button and the suggestion
                // list.
                mEditText.setText("");
            }
        });
        findViewById(R.id.btn_clear_history).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mHistoryList.clear();
                saveHistory();
                updateHistoryView(mHistoryList);
            }
        });
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key acts like the search button; returning true consumes
                // it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchInput();
                    return true;
                }
                return false;
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                // The clear button follows the text even during a handleSearch write.
                mClearButton.setVisibility(text.isEmpty() ? INVISIBLE : VISIBLE);
                if (mIgnoreTextChange) {
                    return;
                }
                // Each change with text sends a new suggestion request; replies that no longer
                // match the box are dropped in updateRelevanceView.
                if (text.isEmpty()) {
                    hideRelevanceList();
                } else {
                    loadRelevanceKey(text);
                }
            }
        });
        mHistoryKeyLayout.setOnItemSelect(new KeyLayout.OnItemSelectListener() {
            @Override
            public void onItemSelect(int position, boolean isHot) {
                // Positions beyond the current list are ignored.
                if (position < mHistoryList.size()) {
                    handleSearch(mHistoryList.get(position), "history");
                }
            }
        });
        mHotKeyLayout.setOnItemSelect(new KeyLayout.OnItemSelectListener() {
            @Override
            public void onItemSelect(int position, boolean isHot) {
                if (position >= mHotList.size()) {
                    return;
                }
                KeyBean keyBean = mHotList.get(position);
                // A hot word with a route URL opens that route and is not searched or added to
                // history.
                if (keyBean.hasUrl()) {
                    RouteNavigator.navigation(keyBean.getRouteUrl(), getContext());
                } else {
                    handleSearch(keyBean.getKeyword(), "hot");
                }
            }
        });
        mRelevanceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < mRelevanceList.size()) {
                    handleSearch(mRelevanceList.get(position).getKeyword(), "relevance");
                }
            }
        });
    }

    public void setSearchKeyCallback(SearchKeyCallback callback) {
        mCallback = callback;
    }

    public void setSearchEntrance(String searchEntrance) {
        mSearchEntrance = searchEntrance;
    }

    /**
     * The hint shown in the empty search box; searching with an empty box searches the hint.
     */
    public void setSearchHint(String hint) {
        // An empty hint asks the server for one; that reply only applies while mHint is still
        // empty.
        mHint = hint;
        if (!TextUtils.isEmpty(hint)) {
            mEditText.setHint(hint);
        } else {
            loadHint();
        }
    }

    public void setSurpriseRedDialogVisible(boolean visible) {
        mSurpriseRedDialogVisible = visible;
    }

    public void autoOpenKeyBoard() {
        mEditText.requestFocus();
        // Focus is always requested, but the keyboard is raised only from an Activity context and
        // while no surprise red dialog is showing.
        if (getContext() instanceof Activity && !mSurpriseRedDialogVisible) {
            KeyboardUtils2.showKeyBoard((Activity) getContext(), mEditText);
        }
    }

    private void searchInput() {
        String keyword = mEditText.getText().toString().trim();
        // An empty box falls back to the hint: with a blank box and hint "phone", "phone" is
        // searched as "handinput"; if both are empty nothing happens.
        if (keyword.isEmpty()) {
            keyword = mHint;
        }
        if (!TextUtils.isEmpty(keyword)) {
            handleSearch(keyword, "handinput");
        }
    }

    /**
     * Searches keyword: puts it in the box and the history and hands it to the page.
     */
    public void handleSearch(String keyword, String keyType) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // The flag brackets setText so the TextWatcher skips the suggestion request; setSelection
        // puts the cursor after the keyword.
        mIgnoreTextChange = true;
        mEditText.setText(keyword);
        mEditText.setSelection(keyword.length());
        mIgnoreTextChange = false;
        hideRelevanceList();
        addHistory(keyword);
        if (getContext() instanceof Activity) {
            KeyboardUtils2.hideKeyBoard((Activity) getContext(), mEditText);
        }
        // Refresh only when results were already shown and the keyword was typed: a typed keyword
        // over shown results calls refreshSearch, while a history tap there still calls
        // startSearch.
        boolean refresh = mIsShowResult;
        mIsShowResult = true;
        if (mCallback != null) {
            if (refresh && "handinput".equals(keyType)) {
                mCallback.refreshSearch(keyword);
            } else {
                mCallback.startSearch(keyword, keyType);
            }
        }
    }

    /**
     * Leaves the results for the keyword lists again.
     */
    public void backToKeyLayout(boolean openKeyboard) {
        // Reset before the callback, so typing afterwards fetches suggestions and a later search
        // starts afresh.
        mIsShowResult = false;
        if (mCallback != null) {
            mCallback.back();
        }
        if (openKeyboard) {
            autoOpenKeyBoard();
        }
    }

    public boolean isRelevanceListShown() {
        return mRelevanceListView.getVisibility() == VISIBLE;
    }

    public void hideRelevanceList() {
        mRelevanceListView.setVisibility(GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSearchEvent(SearchEvent event) {
        if (event == null) {
            return;
        }
        if (event.getWhat() == SearchEvent.SEARCH_BG_RECOMMENT_WORD && event.getData() instanceof String) {
            handleSearch((String) event.getData(), "recommend");
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Checked so that attaching again does not register this view a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistered on detach so the bus no longer holds the view or delivers events to it.
        EventBus.getDefault().unregister(this);
    }

    private void loadHistory() {
        // A missing key reads as "[]"; a null parse result is replaced by an empty list so
        // addHistory can always modify it.
        String json = PreferenceUtils.getDefaultSharedPreference(getContext()).getString(KEY_HISTORY, "[]");
        List<String> list = JSON.parseArray(json, String.class);
        mHistoryList = list == null ? new ArrayList<String>() : list;
        updateHistoryView(mHistoryList);
    }

    private void addHistory(String keyword) {
        // Removing first moves a repeated keyword to the front: [a, b, c] plus b gives [b, a, c];
        // the loop then trims the oldest entries past MAX_HISTORY.
        mHistoryList.remove(keyword);
        mHistoryList.add(0, keyword);
        while (mHistoryList.size() > MAX_HISTORY) {
            mHistoryList.remove(mHistoryList.size() - 1);
        }
        saveHistory();
        updateHistoryView(mHistoryList);
    }

    private void saveHistory() {
        PreferenceUtils preference = PreferenceUtils.getDefaultSharedPreference(getContext());
        // The whole list is written back on every change, including when it is cleared.
        preference.putString(KEY_HISTORY, JSON.toJSONString(mHistoryList));
        preference.commit();
    }

    private void loadHotKeys() {
        try {
            // Hot words and the hint are both asked for with KEYWORD_LOCATION_SEARCH_PAGE.
            mSearchApi.getHotKey(KEYWORD_LOCATION_SEARCH_PAGE, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // A reply without hotKeywordList gives an empty list, which hides the hot
                    // section.
                    final List<KeyBean> list = JSON.parseArray(response.optString("hotKeywordList", "[]"), KeyBean.class);
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            updateHotView(list);
                        }
                    });
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                }
            }, DebugConfig.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadHint() {
        try {
            mSearchApi.getHintText(KEYWORD_LOCATION_SEARCH_PAGE, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Only the first keyword of the reply is used as the hint.
                    List<String> keywords = JSON.parseArray(response.optString("keywords", "[]"), String.class);
                    if (keywords != null && !keywords.isEmpty()) {
                        final String hint = keywords.get(0);
                        ThreadUtils.runInUIThread(new Runnable() {
                            @Override
                            public void run() {
                                updateHintTextView(hint);
                            }
                        });
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                }
            }, DebugConfig.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadRelevanceKey(final String keyword) {
        try {
            mSearchApi.getRelevanceKey(keyword, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Suggestions sit under data.mallSearchSuggestionList; a missing field gives
                    // an empty string, so the list becomes null and updateRelevanceView hides the
                    // list.
                    JSONObject data = response.optJSONObject("data");
                    String json = data == null ? null : data.optString("mallSearchSuggestionList");
                    final List<KeyBean> list = TextUtils.isEmpty(json) ? null : JSON.parseArray(json, KeyBean.class);
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            // The requested keyword goes along so updateRelevanceView can drop
                            // replies that no longer match the box.
                            updateRelevanceView(keyword, list);
                        }
                    });
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                }
            }, DebugConfig.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateHistoryView(List<String> historyList) {
        // Empty history hides the whole history section, title included.
        boolean empty = historyList == null || historyList.isEmpty();
        mHistoryLayout.setVisibility(empty ? GONE : VISIBLE);
        if (!empty) {
            mHistoryKeyLayout.setHistoryList(historyList);
        }
    }

    @Override
    public void updateHotView(List<KeyBean> hotList) {
        // Null becomes an empty list so the hot-word click handler can always check its size.
        mHotList = hotList == null ? new ArrayList<KeyBean>() : hotList;
        mHotLayout.setVisibility(mHotList.isEmpty() ? GONE : VISIBLE);
        if (!mHotList.isEmpty()) {
            mHotKeyLayout.setHotList(mHotList);
        }
    }

    @Override
    public void updateBroadcastText(String strKeyword, String progressAnimate) {
        // Only the shown hint changes; mHint stays, so searching with an empty box still uses
        // mHint rather than this text.
        mEditText.setHint(strKeyword);
    }

    @Override
    public void updateHintTextView(String hints) {
        // A hint passed to setSearchHint wins, even when the server's hint arrives later.
        if (TextUtils.isEmpty(mHint)) {
            mHint = hints;
            mEditText.setHint(hints);
        }
    }

    /**
     * Shows the suggestions only while the box still holds the keyword they were asked for.
     */
    @Override
    public void updateRelevanceView(String keyWord, List<KeyBean> relevanceList) {
        // After typing "sh" then "sho", a late reply for "sh" no longer matches the box and hides
        // the list, and the reply for "sho" shows it again; an empty reply also hides the list.
        if (!mEditText.getText().toString().trim().equals(keyWord) || relevanceList == null || relevanceList.isEmpty()) {
            hideRelevanceList();
            return;
        }
        mRelevanceList = relevanceList;
        mRelevanceAdapter.setData(relevanceList);
        mRelevanceListView.setVisibility(VISIBLE);
    }
}
