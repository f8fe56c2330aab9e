// Plain stand-in for the Umeng push service SDK's TagManager (com.umeng.message.tag), a replacement for the project's runs and tests.
package com.umeng.message.tag;

import com.umeng.message.common.inter.ITagManager;

/** No tag is ever stored, so deleting always succeeds. */
public class TagManager {

    public interface TCallBack {
        void onMessage(boolean isSuccess, ITagManager.Result result);
    }

    /** With no names every tag is meant; the callback hears success at once. */
    public void deleteTags(TCallBack callBack, String... tags) {
        if (callBack != null) callBack.onMessage(true, new ITagManager.Result(ITagManager.SUCCESS, "ok"));
    }
}
