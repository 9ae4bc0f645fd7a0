// Stand-in for the Youzan SDK's event AbsChooserEvent: the shop page asks to pick a file with the given intent.
package com.youzan.androidsdk.event;

import android.content.Context;
import android.content.Intent;

public abstract class AbsChooserEvent implements Event {
    public abstract void call(Context context, Intent intent, int requestCode);
}
