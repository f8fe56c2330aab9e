/*
 * Finds child views by id, optionally caching the results per parent view, and removes layout
 * listeners.
 */
package com.telbelia.faxgo.common.utils;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewTreeObserver;

public class ViewFindUtils {
    public static <T extends View> T hold(View view, int id) {
        // The parent's tag holds the cache, so it must not be used for anything else; a tag that
        // is not a SparseArray throws ClassCastException. A null lookup is stored but searched
        // again on the next call.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }

    public static <T extends View> T find(View view, int id) {
        return (T) view.findViewById(id);
    }

    public static void removeOnGlobalLayoutListener(View v, ViewTreeObserver.OnGlobalLayoutListener listener) {

        v.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }
}
