/*
 * Glide target that passes the loaded resource, by reflection, to a subclass overload of
 * onResourceReady whose first parameter type matches it. It also asks Glide for the original image
 * size.
 */
package com.obraren.vipgift.base.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;

import java.lang.reflect.Method;

/**
 * Glide 的目标：加载完成后交给子类按资源类型写的 onResourceReady(Drawable/Bitmap/File, Transition)；
 * 默认按原图大小加载，子类可重写 getSize
 */
public class ResourceTarget<Z> extends BaseTarget<Z> {

    @Override
    public void onResourceReady(@NonNull Z resource, @Nullable Transition<? super Z> transition) {
        // Walks from the runtime class up to, but not including, ResourceTarget. It invokes the
        // first declared two-argument onResourceReady whose first parameter is not Object and
        // accepts the resource; skipping Object excludes the generic override itself. If nothing
        // matches, no overload is called. If several match in one class, getDeclaredMethods order
        // decides.
        for (Class<?> type = getClass(); type != ResourceTarget.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                Class<?>[] parameters = method.getParameterTypes();
                if (method.getName().equals("onResourceReady") && parameters.length == 2
                        && parameters[0] != Object.class && parameters[0].isInstance(resource)) {
                    try {
                        method.setAccessible(true);
                        method.invoke(this, resource, transition);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                    return;
                }
            }
        }
    }

    @Override
    public void getSize(@NonNull SizeReadyCallback cb) {
        // SIZE_ORIGINAL in both dimensions makes Glide load at source size. Because the callback
        // is answered at once, removeCallback has nothing pending.
        cb.onSizeReady(SIZE_ORIGINAL, SIZE_ORIGINAL);
    }

    @Override
    public void removeCallback(@NonNull SizeReadyCallback cb) {
    }
}
