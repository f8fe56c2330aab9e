// Stand-in for LoadSir (com.kingja.loadsir), a replacement for the project's runs and tests.
package com.kingja.loadsir.core;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Holds the state pages; register() wraps an Activity's content or a View with them. */
public class LoadSir {
    private static volatile LoadSir defaultInstance;
    final List<Callback> callbacks;
    final Class<? extends Callback> defaultCallback;

    private LoadSir(Builder builder) {
        callbacks = Collections.unmodifiableList(new ArrayList<>(builder.callbacks));
        defaultCallback = builder.defaultCallback;
    }

    /** The configuration committed with beginBuilder()...commit() (an empty one before that). */
    public static LoadSir getDefault() {
        if (defaultInstance == null) {
            synchronized (LoadSir.class) {
                if (defaultInstance == null) defaultInstance = new Builder().build();
            }
        }
        return defaultInstance;
    }

    public static Builder beginBuilder() { return new Builder(); }

    /** target: an Activity (its content view is wrapped) or a View that has a parent. */
    public LoadService<?> register(Object target) { return register(target, null); }

    public LoadService<?> register(Object target, Callback.OnReloadListener onReloadListener) {
        return new LoadService<Object>(this, target, onReloadListener);
    }

    public static class Builder {
        private final List<Callback> callbacks = new ArrayList<>();
        private Class<? extends Callback> defaultCallback;

        public Builder addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        /** Page shown right after register(). */
        public Builder setDefaultCallback(Class<? extends Callback> callback) {
            defaultCallback = callback;
            return this;
        }

        public void commit() {
            synchronized (LoadSir.class) { defaultInstance = build(); }
        }

        public LoadSir build() { return new LoadSir(this); }
    }
}
