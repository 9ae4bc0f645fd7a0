// Stand-in for the debug panel library's item: builds its row in the panel.
package com.obraren.debugtools.model.subitem;

import android.content.Context;
import android.view.View;

public abstract class DebugModelItem {
    public abstract View createView(Context context);
}
