package com.obraren.vipgift.main.main;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Base of the mall's fragment pagers whose pages change with their data: every page is rebuilt
 * after notifyDataSetChanged, and no page state is restored.
 */
public abstract class MainSectionsPagerAdapter extends FragmentStatePagerAdapter {

    public MainSectionsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
