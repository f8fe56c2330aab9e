/*
 * Gives DiffUtil the old and new lists of FaxesWithDeviceAndContact. An item keeps its identity
 * when getId matches, and its contents count as unchanged only when both lists hold the very same
 * object.
 */
package com.telbelia.faxgo.callback;

import androidx.recyclerview.widget.DiffUtil;

import com.telbelia.faxgo.database.entity.FaxesWithDeviceAndContact;

import java.util.List;

public class DiffCallback extends DiffUtil.Callback{
    private final List<FaxesWithDeviceAndContact> mOldLists;
    private final List<FaxesWithDeviceAndContact> mNewLists;

    public DiffCallback(List<FaxesWithDeviceAndContact> mOldLists, List<FaxesWithDeviceAndContact> mNewLists) {
        this.mOldLists = mOldLists;
        this.mNewLists = mNewLists;
    }

    @Override
    public int getOldListSize() {
        // A null list reports size 0, so DiffUtil makes no per-item calls against it.
        return mOldLists != null ? mOldLists.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return mNewLists != null ? mNewLists.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return mOldLists.get(oldItemPosition).getId() == mNewLists.get(newItemPosition).getId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Compares references, so a fresh object with the same id counts as changed and triggers a
        // rebind.
        return mOldLists.get(oldItemPosition)== mNewLists.get(newItemPosition);
    }
}
