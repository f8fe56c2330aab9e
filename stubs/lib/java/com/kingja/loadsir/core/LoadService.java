// Stand-in for LoadSir (com.kingja.loadsir), a replacement for the project's runs and tests.
package com.kingja.loadsir.core;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Replaces the target in its parent (for an Activity: the content view) with a FrameLayout
 * holding the target and, on demand, one state page at a time on top of it. While a page shows,
 * the target is INVISIBLE; showSuccess() removes the page and shows the target again. Calls from
 * other threads are posted to the main thread.
 */
public class LoadService<T> {
    private final LoadSir loadSir;
    private final Callback.OnReloadListener onReloadListener;
    private final FrameLayout loadLayout;
    private final View content;
    private final Map<Class<? extends Callback>, View> pages = new HashMap<>();
    private Class<? extends Callback> current = SuccessCallback.class;

    LoadService(LoadSir loadSir, Object target, Callback.OnReloadListener onReloadListener) {
        this.loadSir = loadSir;
        this.onReloadListener = onReloadListener;
        ViewGroup parent;
        if (target instanceof Activity) {
            parent = ((Activity) target).findViewById(android.R.id.content);
            content = parent.getChildAt(0);
        } else if (target instanceof View) {
            content = (View) target;
            parent = (ViewGroup) content.getParent();
        } else {
            throw new IllegalArgumentException("The target must be an Activity or a View");
        }
        if (parent == null || content == null) throw new IllegalStateException("The target has no parent or content view");
        Context context = content.getContext();
        loadLayout = new FrameLayout(context);
        int index = parent.indexOfChild(content);
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        parent.removeViewAt(index);
        loadLayout.addView(content, new FrameLayout.LayoutParams(-1, -1));
        parent.addView(loadLayout, index, lp);
        if (loadSir.defaultCallback != null) showCallback(loadSir.defaultCallback);
    }

    public void showSuccess() { showCallback(SuccessCallback.class); }

    public void showCallback(Class<? extends Callback> callback) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            loadLayout.post(() -> showCallback(callback));
            return;
        }
        if (callback == SuccessCallback.class) {
            removePage();
            content.setVisibility(View.VISIBLE);
            current = callback;
            return;
        }
        Callback prototype = null;
        for (Callback c : loadSir.callbacks) if (c.getClass() == callback) prototype = c;
        if (prototype == null) throw new IllegalArgumentException("The Callback (" + callback.getName() + ") is nonexistent.");
        View page = pages.get(callback);
        if (page == null) {
            Context context = loadLayout.getContext();
            page = LayoutInflater.from(context).inflate(Callback.layoutOf(prototype), loadLayout, false);
            final Callback proto = prototype;
            page.setOnClickListener(v -> {
                if (!Callback.reloadEvent(proto, context, v) && onReloadListener != null) onReloadListener.onReload(v);
            });
            pages.put(callback, page);
        }
        if (current != callback) {
            removePage();
            loadLayout.addView(page, new FrameLayout.LayoutParams(-1, -1));
        }
        content.setVisibility(View.INVISIBLE);
        current = callback;
    }

    private void removePage() {
        View page = pages.get(current);
        if (page != null) loadLayout.removeView(page);
    }

    /** The FrameLayout that took the target's place. */
    public FrameLayout getLoadLayout() { return loadLayout; }
}
