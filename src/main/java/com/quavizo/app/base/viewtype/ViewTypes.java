package com.quavizo.app.base.viewtype;

import com.quavizo.app.base.holder.VHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The row types of a list: each item class registered with its holder; the view type is the
 * registration index.
 */
public class ViewTypes {

    private final List<Class<?>> classes = new ArrayList<>();
    private final List<VHolder<?, ?>> holders = new ArrayList<>();

    public void register(Class<?> clazz, VHolder<?, ?> holder) {
        int index = classes.indexOf(clazz);
        if (index >= 0) {
            holders.set(index, holder);
        } else {
            classes.add(clazz);
            holders.add(holder);
        }
    }

    public int getType(Class<?> clazz) {
        return classes.indexOf(clazz);
    }

    public VHolder<?, ?> getHolder(int viewType) {
        return holders.get(viewType);
    }
}
