/*
 * Builds SearchView in a plain Activity, with a hint and a hidden search button given as
 * attributes. It checks the hint, the button's visibility and the order of callbacks: a text
 * change, a search with the trimmed text, and then a clear that reports empty text before onClear.
 */
package com.quavafen.stepaward.base.view.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import cn.obraren.company.base.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchViewTest {

    @Test
    public void inflatesItsLayoutAndSendsTrimmedQueryOnSearchButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.hint, "find a product")
                .addAttribute(R.attr.searchButtonVisibility, "false")
                .build();
        SearchView searchView = new SearchView(activity, attrs);
        List<String> calls = new ArrayList<>();
        searchView.setSearchViewCallback(new RecordingCallback(calls));

        EditText editText = searchView.findViewById(R.id.edittext_search);
        View searchButton = searchView.findViewById(R.id.rl_search_btn);
        assertEquals("find a product", editText.getHint().toString());
        // The "false" attribute makes the button GONE, yet performClick below still runs its
        // listener.
        assertEquals(View.GONE, searchButton.getVisibility());

        editText.setText("  shoes ");
        searchButton.performClick();
        searchView.findViewById(R.id.search_btn_clear).performClick();

        assertEquals("", editText.getText().toString());
        // The callbacks show the text reported trimmed on change and on search. Clearing empties
        // the field, which reports "text:" before "clear". onStart is never called in this flow.
        assertEquals(List.of("text:shoes", "search:shoes", "text:", "clear"), calls);
        // Inflation must have added at least three children to the view.
        assertTrue(searchView.getChildCount() >= 3);
    }

    /**
     * Records each callback as a tagged string, in the order the callbacks arrive, for the
     * comparison above.
     */
    private static class RecordingCallback extends SearchViewCallback {
        private final List<String> calls;

        RecordingCallback(List<String> calls) {
            this.calls = calls;
        }

        @Override
        public void onSearch(String query) {
            calls.add("search:" + query);
        }

        @Override
        public void onTextChange(String text) {
            calls.add("text:" + text);
        }

        @Override
        public void onStart() {
            calls.add("start");
        }

        @Override
        public void onClear() {
            calls.add("clear");
        }
    }
}
