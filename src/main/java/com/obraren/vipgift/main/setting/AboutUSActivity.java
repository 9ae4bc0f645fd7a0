/*
 * Static about page. On create it fills the version line from the installed app's version name and
 * attaches one click listener, this activity, to the back button and three text links. Each link
 * routes to a web address from WebUrls; back simply finishes.
 */
package com.obraren.vipgift.main.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.vipgift.base.utils.ActivityUtils2;
import com.obraren.vipgift.business.activity.BaseLoadingActivity;
import com.obraren.vipgift.business.constants.PagePaths;
import com.obraren.vipgift.business.constants.WebUrls;
import com.obraren.vipgift.business.utils.RouteNavigator;
import com.obraren.vipgift.main.R;

/**
 * 关于我们: the app's version, the user agreement, the privacy policy and the business certificate.
 */
@Route(path = PagePaths.ABOUT_US_PAGE)
public class AboutUSActivity extends BaseLoadingActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mall_activity_about_us);
        TextView version = findViewById(R.id.tv_about_version);
        // The about_version string is a format with one argument, filled with the version name
        // looked up for this package.
        version.setText(getString(R.string.about_version, ActivityUtils2.getAppVersionName(this, getPackageName())));
        findViewById(R.id.btn_about_back).setOnClickListener(this);
        findViewById(R.id.tv_about_agreement).setOnClickListener(this);
        findViewById(R.id.tv_about_privacy).setOnClickListener(this);
        findViewById(R.id.tv_about_certificate).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each id maps to one action; a view whose id matches none of the four does nothing.
        int id = v.getId();
        if (id == R.id.btn_about_back) {
            finish();
        } else if (id == R.id.tv_about_agreement) {
            RouteNavigator.navigation(WebUrls.getUserAgreementUrl(), this);
        } else if (id == R.id.tv_about_privacy) {
            RouteNavigator.navigation(WebUrls.getPrivacyPolicyUrl(), this);
        } else if (id == R.id.tv_about_certificate) {
            RouteNavigator.navigation(WebUrls.getBusinessCertificateUrl(), this);
        }
    }
}
