/*
 * Builds a search bar from the view_search_bar layout and its XML attributes, then forwards user
 * actions to a single SearchViewCallback. Each text change reports the trimmed text to
 * onTextChange. When auto search is on, it also batches keystrokes into one delayed onSearch. The
 * search button and the keyboard search key call onSearch at once, and the clear button empties
 * the field before calling onClear.
 */
package com.quavafen.stepaward.base.view.search;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import cn.obraren.company.base.R;

public class SearchView extends LinearLayout {
    private ImageView clearButton;
    private EditText editText;
    private FrameLayout searchButton;


    private String query;
    private boolean autoSearch;
    private SearchViewCallback callback;
    private String hintText;
    private boolean searchButtonVisible;
    private String logTag = getClass().getSimpleName();
    private Context context;
    //If previous query is still not completed, this flag prevents additional queries.
    private boolean refreshScheduled = false;

    /**
     * Must be called before the user touches the view, because every listener calls the callback
     * directly.
     */
    public void setSearchViewCallback(SearchViewCallback callback) {
        this.callback = callback;
    }


    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes must be applied first: initAttributes inflates the layout and finds the child
     * views that initListeners then uses.
     */
    public SearchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributes(context, attrs);
        initListeners();
    }

    private void initAttributes(Context context, AttributeSet attributeSet) {
        // getting attribute values
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.SearchView);

        // accessing values
        hintText = attributes.getString(R.styleable.SearchView_hint);
        // When these attributes are absent, auto search is off and the search button is shown.
        autoSearch = attributes.getBoolean(R.styleable.SearchView_autoSearch, false);
        searchButtonVisible = attributes.getBoolean(R.styleable.SearchView_searchButtonVisibility, true);


        //inflating view
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates straight into this LinearLayout, so the returned view is this view itself and
        // the lookups below search its new children.
        View view = inflater.inflate(R.layout.view_search_bar, this);

        editText = view.findViewById(R.id.edittext_search);
        clearButton = view.findViewById(R.id.search_btn_clear);
        searchButton = view.findViewById(R.id.rl_search_btn);

        // An empty or missing hint keeps the layout's own hint.
        if (!TextUtils.isEmpty(hintText))
            editText.setHint(hintText);

        searchButton.setVisibility(searchButtonVisible ? View.VISIBLE : View.GONE);

        // don't forget to free those attributes
        attributes.recycle();
    }

    private void initListeners() {

        clearButton.setOnClickListener(view -> {
            // Clearing the text fires onTextChanged first, so the callback sees onTextChange with
            // an empty string, and possibly a scheduled search, before onClear.
            editText.setText("");
            callback.onClear();
        });

        searchButton.setOnClickListener(view -> {
            performSearch(editText.getText().toString().trim());
        });

        editText.setOnClickListener(view -> {
            callback.onStart();
        });

        editText.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (autoSearch) {
                    scheduleSearch(s.toString().trim());
                }
                callback.onTextChange(s.toString().trim());
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {

            }
        });

        // IME_NULL covers the hardware Enter key; unlike the button, this path passes the text
        // untrimmed.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId ==
                    EditorInfo.IME_NULL) {
                callback.onSearch(v.getText().toString());
                return true;
            }
            return false;
        });
    }

    private void performSearch(String q) {
        callback.onSearch(q);
    }

    /**
     * Coalesces fast typing: the first change starts a 500 ms wait, and later changes within it
     * only overwrite query. When the wait ends, onSearch gets the latest value, so typing a at 0
     * ms and ab at 200 ms gives one onSearch("ab") at about 500 ms.
     */
    private void scheduleSearch(String q) {
        this.query = q;

        Log.d(logTag, "q= " + query);
        if (!refreshScheduled) {


            //Realize delay through doInBackground method
            new AsyncTask() {
                @Override
                protected Object doInBackground(Object[] objects) {
                    try {
                        Thread.sleep(500); //delay
                    } catch (InterruptedException e) {
                        Log.e(logTag, e.getMessage());
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Object o) {
                    // onPostExecute runs on the main thread, so the callback runs there and the
                    // flag is reset after it, letting the next change schedule a new wait.
                    callback.onSearch(query);
                    refreshScheduled = false;
                    Log.d(logTag, "refresh performed");
                }

            }.execute("");
            // Set after starting the task; since onPostExecute is posted to the main thread that
            // runs this code, it cannot run before this line.
            refreshScheduled = true;
            Log.d(logTag, "scheduled refresh");
        }
    }

    public void setHint(String hintText) {
        editText.setHint(hintText);
    }

    /**
     * Only affects later text changes; a wait already under way still fires.
     */
    public void setIsAutoSearch(boolean autoSearch) {
        this.autoSearch = autoSearch;
    }

    public void setSearchButtonVisibility(boolean visibility) {
        searchButton.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }
}
