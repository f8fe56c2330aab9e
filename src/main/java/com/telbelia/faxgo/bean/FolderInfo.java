/*
 * Describes one image folder: a cover page, a name, a path and its list of pages. Two instances
 * are equal when their paths match, and hashCode hashes the same path.
 */
package com.telbelia.faxgo.bean;

import android.text.TextUtils;

import java.util.List;

public class FolderInfo {
    public FaxPage cover;
    public String name;
    public String path;
    public List<FaxPage> imageInfos;

    @Override
    public boolean equals(Object obj) {
        // A non-FolderInfo argument makes the cast throw; the stack trace is printed and
        // super.equals then compares identity, which gives false. Two null paths count as equal
        // through TextUtils.equals.
        if (obj == null) return false;
        try {
            FolderInfo otherBean = (FolderInfo) obj;
            return TextUtils.equals(otherBean.path, path);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return path != null ? path.hashCode() : 0;
    }

}
