/*
 * Defines the callbacks through which a presenter delivers spike data to a view or reports that
 * loading it failed.
 */
package com.obraren.vipgift.main.home.holder.homelimitedtimespike;

import com.obraren.vipgift.main.home.bean.HomeLimitedTimeSpikeBean;

/**
 * 新人秒杀view
 */
public interface NewComerSpikeView {

    void showNewComerSpikeData(HomeLimitedTimeSpikeBean data);

    void getNewComerSpikeDataError();
}
