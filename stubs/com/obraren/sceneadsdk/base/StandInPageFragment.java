// Part of the SceneAdSdk stand-in: the page shown in place of an SDK page that is not rebuilt here (sign-in
// welfare, news, idiom quiz, game centre, lucky wheel). It says which page it stands in for.
package com.obraren.sceneadsdk.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class StandInPageFragment extends Fragment {
    public StandInPageFragment() {
    }

    protected StandInPageFragment(String pageName) {
        Bundle arguments = new Bundle();
        arguments.putString("page", pageName);
        setArguments(arguments);
    }

    public static StandInPageFragment of(String pageName) {
        return new StandInPageFragment(pageName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setText(requireArguments().getString("page") + "\n(ad SDK page stand-in)");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        view.setBackgroundColor(Color.WHITE);
        return view;
    }

    /** Whether the page used the back press; the stand-in has nothing to go back to. */
    public boolean onBackPressed() {
        return false;
    }
}
