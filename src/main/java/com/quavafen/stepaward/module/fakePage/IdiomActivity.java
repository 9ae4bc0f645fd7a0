/*
 * Shows the idiom quiz fragment full screen in a container built in code, outside any tab pager.
 */
package com.quavafen.stepaward.module.fakePage;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.stepaward.module.fragment.IdiomFragment;

/**
 * The idiom quiz as a page of its own, opened by TabEvent 2.
 */
public class IdiomActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // A generated id gives the transaction a container to add into without a layout file.
        container.setId(android.view.View.generateViewId());
        setContentView(container);
        // Adds the fragment only on first creation, so a recreated activity does not get a second
        // copy.
        if (savedInstanceState == null) {
            IdiomFragment fragment = new IdiomFragment();
            // commitNow attaches the fragment at once, so it exists before being marked visible,
            // since no pager here does that.
            getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
            fragment.setUserVisibleHint(true);
        }
    }
}
