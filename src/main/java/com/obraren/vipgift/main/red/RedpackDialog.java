/*
 * Shows a scrollable list of red packets in a dialog with two buttons. Close only dismisses it;
 * use dismisses it and then opens the main page on the classify tab. The tab id passed in is kept
 * for callers to read back and plays no part in the dialog's own behaviour.
 */
package com.obraren.vipgift.main.red;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.business.bean.RebateRedpacksBean;
import com.obraren.vipgift.business.constants.WebUrls;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.main.MainTabConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Pops up the rebate red packets the user may use on the page of red-packet tab redpackTabId; the
 * use button goes to the mall to spend them.
 */
public class RedpackDialog extends Dialog {

    private final int mRedpackTabId;

    public RedpackDialog(@NonNull Context context, List<RebateRedpacksBean> redpacks, int redpackTabId) {
        super(context, R.style.common_dialog);
        mRedpackTabId = redpackTabId;
        setContentView(R.layout.dialog_redpack);
        RecyclerView recyclerView = findViewById(R.id.rv_redpack);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // A null list becomes an empty one, so the adapter is never given null and the dialog just
        // shows no rows.
        recyclerView.setAdapter(new SurpriseRedAdapter(redpacks == null ? new ArrayList<RebateRedpacksBean>() : redpacks));
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.btn_use).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The same jump, with the same 0 argument, is made by the use button of the daily
                // surprise dialog.
                WebUrls.jumpMainPage(MainTabConstants.TabId.CLASSIFY_TAB, 0);
            }
        });
    }

    public int getRedpackTabId() {
        return mRedpackTabId;
    }
}
