/*
 * Contract for one pager tab: the fragment to show and its title.
 */
package com.obraren.vipgift.business.adapter;

import androidx.fragment.app.Fragment;

public interface TabItem {

    Fragment fragment();

    String title();
}
