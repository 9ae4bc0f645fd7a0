package com.quavafen.stepaward.application;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.TestLifecycleApplication;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The application Robolectric makes for each test (it takes "Test" + the manifest's application
 * class when one exists): the app itself, plus repairs between tests. Robolectric drops the main
 * looper's messages when a test ends; if EventBus's main-thread poster had one on its way, the
 * poster keeps thinking so and never delivers a background thread's event to a main-thread
 * subscriber again, in every later test of the run; and ButterKnife's click debounce, a static flag
 * that such a message sets back, would swallow every later test's taps.
 */
public class TestStepGiftApplication extends StepGiftApplication implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
        try {
            Field posterField = EventBus.class.getDeclaredField("mainThreadPoster");
            posterField.setAccessible(true);
            Object poster = posterField.get(EventBus.getDefault());
            Field active = poster.getClass().getDeclaredField("handlerActive");
            active.setAccessible(true);
            synchronized (poster) {
                active.setBoolean(poster, false);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
    }
}
