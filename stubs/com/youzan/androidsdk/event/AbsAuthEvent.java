// Stand-in for the Youzan SDK's event AbsAuthEvent: the shop page asks for the user's sign-in (needLogin true when nobody is signed in).
package com.youzan.androidsdk.event;

import android.content.Context;

public abstract class AbsAuthEvent implements Event {
    public abstract void call(Context context, boolean needLogin);
}
