package com.quavafen.stepaward.application;

import android.app.Application;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.DefaultLogger;
import com.quavafen.stepaward.business.config.DebugConfig;
import com.quavafen.stepaward.business.config.EnvironmentHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Start of the main process: settings, routes, image loaders, the event bus indexes and the work
 * manager.
 */
public class MainProcessDelegate extends AppDelegate {

    /** Route tables that arouter-compiler writes for this app and that arouter-api ships. */
    private static final String[] ROUTE_TABLES = {"Root$$app", "Providers$$app", "Root$$arouterapi",
            "Providers$$arouterapi"};

    /** Subscriber indexes of the modules, generated beside their code. */
    private static final String[] SUBSCRIBER_INDEXES = {"com.obraren.vipgift.main.MainSubscriberIndex",
            "com.obraren.vipgift.account.eventbus.AccountSubscriberIndex"};

    /** The event bus, the work manager and the image loaders take one set-up per process. */
    private static boolean sProcessSetUp;

    public MainProcessDelegate(Application application) {
        super(application);
    }

    @Override
    public void onCreate() {
        DebugConfig.init(application);
        EnvironmentHelper.init(application);
        EnvironmentHelper.updateInfoFromFile();
        initRouter();
        if (!sProcessSetUp) {
            sProcessSetUp = true;
            initGlide();
            initEventBus();
            WorkManager.initialize(application, new Configuration.Builder().build());
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(application));
        }
    }

    /**
     * ARouter finds its tables by scanning the installed dex files; the tables are registered
     * by name first, so that they are there wherever no dex can be scanned.
     */
    private void initRouter() {
        if (DebugConfig.isDebug()) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.logger = new DefaultLogger("ARouter::");
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : ROUTE_TABLES) {
                register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$" + table);
            }
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
        ARouter.init(application);
        try {
            // Where ARouter was started before these tables were there, or by an earlier
            // application (a test process), it takes this application and looks up its
            // interceptor service again now.
            Class<?> router = Class.forName("com.alibaba.android.arouter.launcher._ARouter");
            Field context = router.getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, application);
            Method afterInit = router.getDeclaredMethod("afterInit");
            afterInit.setAccessible(true);
            afterInit.invoke(null);
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Glide's annotation processor takes no nested module, so the app's module is applied here.
     */
    private void initGlide() {
        GlideBuilder builder = new GlideBuilder();
        new StepGiftApplication.MyAppGlideModule().applyOptions(application, builder);
        Glide.init(application, builder);
    }

    private void initEventBus() {
        EventBusBuilder builder = EventBus.builder();
        for (String index : SUBSCRIBER_INDEXES) {
            try {
                builder.addIndex((SubscriberInfoIndex) Class.forName(index).newInstance());
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
            }
        }
        try {
            builder.installDefaultEventBus();
        } catch (EventBusException e) {
            // Something used the default bus before the app started (a test process): that bus
            // finds its subscribers by reflection instead.
            e.printStackTrace();
        }
    }
}
