/*
 * Gives EventBus precomputed subscriber metadata for three account activities, so their handler
 * methods are found by map lookup instead of by scanning. A static block fills a map keyed by
 * class once, when the class is loaded. EventBus then calls getSubscriberInfo with a subscriber's
 * class and receives either the entry or null. Each entry names handleLoginEvent, taking an
 * AccountMessage and delivered on the main thread.
 */
package com.obraren.vipgift.account.eventbus;

import com.obraren.vipgift.account.InputInviteCodeActivity;
import com.obraren.vipgift.account.login.BindPhoneActivity;
import com.obraren.vipgift.account.login.LoginActivity;
import com.obraren.vipgift.business.account.AccountMessage;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * EventBus subscriber index for the account module.
 */
public class AccountSubscriberIndex implements SubscriberInfoIndex {
    /**
     * Keyed by exact class, so a subclass is not found unless it is registered itself.
     */
    private static final Map<Class<?>, SubscriberInfo> subscriberInfos = new HashMap<>();

    static {
        // The true flag tells EventBus to check superclasses too. The method name is resolved by
        // name against LoginActivity, so renaming handleLoginEvent there breaks registration.
        register(new SimpleSubscriberInfo(LoginActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("handleLoginEvent", AccountMessage.class, ThreadMode.MAIN),
        }));

        register(new SimpleSubscriberInfo(BindPhoneActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("handleLoginEvent", AccountMessage.class, ThreadMode.MAIN),
        }));

        register(new SimpleSubscriberInfo(InputInviteCodeActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("handleLoginEvent", AccountMessage.class, ThreadMode.MAIN),
        }));

    }

    private static void register(SubscriberInfo subscriberInfo) {
        // put replaces any earlier entry for the same class, so if a class is registered twice,
        // the last registration wins.
        subscriberInfos.put(subscriberInfo.getSubscriberClass(), subscriberInfo);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        SubscriberInfo info = subscriberInfos.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            // Null means this index has no entry for the class, and EventBus then falls back to
            // its other lookup.
            return null;
        }
    }
}
