/*
 * Holder that pairs a list of CacheSticker objects with a FaxPage. Both fields are null until
 * their setters run, and the list is kept by reference, so the caller's later changes show through
 * the getter.
 */
package com.telbelia.faxgo.event;

import com.telbelia.faxgo.bean.CacheSticker;
import com.telbelia.faxgo.bean.FaxPage;

import java.util.ArrayList;

public class StickerEvent {
    private ArrayList<CacheSticker> cacheStickers;
    private FaxPage faxPage;

    public ArrayList<CacheSticker> getCacheStickers() {
        return cacheStickers;
    }

    public void setCacheStickers(ArrayList<CacheSticker> cacheStickers) {
        this.cacheStickers = cacheStickers;
    }

    public FaxPage getFaxPage() {
        return faxPage;
    }

    public void setFaxPage(FaxPage faxPage) {
        this.faxPage = faxPage;
    }
}
