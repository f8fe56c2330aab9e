/*
 * Represents one fax page: its source image path and several derived file paths (binary source,
 * binary, colourful, signature, TIFF), a name and time, update and cover flags, a random id, a
 * transient sticker list and a cover template event. Equality and hashing use srcPath alone, so
 * two pages with the same source path are equal even if every other field differs. deleteFile
 * removes only the binary and TIFF files listed by getPathList, and FaxStruct collects the same
 * two paths when it deletes a whole fax.
 */
package com.telbelia.faxgo.bean;

import android.text.TextUtils;

import com.telbelia.faxgo.common.utils.FileUtil;
import com.telbelia.faxgo.event.FaxCoverTemplateEvent;
import com.telbelia.faxgo.faxdispose.Serializer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FaxPage extends Serializer {

    private static final long serialVersionUID = 5742908528241809727L;
    private String srcPath;
    private String binSrcPath;
    private String binaryPath;
    private String colorfulPath;
    private String cSignPath;
    private String tiffPath;
    public String name;
    public long time;
    private boolean isUpdate = false;
    private boolean isFaxCover = false;
    /**
     * Each new instance takes the low 64 bits of a random UUID; the id is not part of equals, and
     * a serialized page keeps its saved id because the field is not transient.
     */
    private long id = UUID.randomUUID().getLeastSignificantBits();
    /**
     * Transient, so this list is not saved by Java serialization and comes back null after a
     * FaxStruct is saved and decoded.
     */
    private transient ArrayList<CacheSticker> cacheStickers;
    private FaxCoverTemplateEvent faxCoverTemplateEvent;

    public FaxPage(String srcPath, String name, long time) {
        this.srcPath = srcPath;
        this.name = name;
        this.time = time;
    }

    /** 重写equals方法 **/
    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        // For a non-FaxPage argument the cast throws ClassCastException, which is printed and then
        // falls through to the inherited equals; two pages whose srcPath is null compare equal,
        // because TextUtils.equals treats two nulls as equal.
        try {
            return TextUtils.equals(srcPath, ((FaxPage) other).srcPath); /* 源路径相同则相等 */
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(other);
    }

    @Override
    public int hashCode() {
        // Mirrors equals: pages with the same srcPath get the same hash, and a null srcPath hashes
        // to 0, so pages stay findable in hash-based collections as long as srcPath is not changed
        // while they are stored.
        return srcPath != null ? srcPath.hashCode() : 0;
    }

    /**
     * Leaves name null and time 0.
     */
    public FaxPage(String srcPath) {
        this.srcPath = srcPath;
    }

    public String getSrcPath() {
        return srcPath;
    }

    public void setSrcPath(String srcPath) {
        this.srcPath = srcPath;
    }

    /**
     * FaxPage的文件路径
     **/
    public List<String> getPathList() {
        // Only binaryPath and tiffPath are listed, in that order, and either may be null; srcPath,
        // binSrcPath, colorfulPath and cSignPath are left out, so deleteFile keeps those files.
        List<String> pathList = new ArrayList<>();
        pathList.add(binaryPath);
        pathList.add(tiffPath);

        return pathList;
    }

    public void deleteFile() {
        List<String> pathList = getPathList();
        for (String path : pathList) {
            FileUtil.deleteFile(path);
        }
    }

    public long getId() {
        return id;
    }

    /**
     * Replaces the random id assigned at construction.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getBinaryPath() {
        return binaryPath;
    }

    public String getColorfulPath() {
        return colorfulPath;
    }

    public void setColorfulPath(String colorfulPath) {
        this.colorfulPath = colorfulPath;
    }

    public void setBinaryPath(String binaryPath) {
        this.binaryPath = binaryPath;
    }

    public String getcSignPath() {
        return cSignPath;
    }

    public void setcSignPath(String cSignPath) {
        this.cSignPath = cSignPath;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    public String getTiffPath() {
        return tiffPath;
    }

    public void setTiffPath(String tiffPath) {
        this.tiffPath = tiffPath;
    }

    public ArrayList<CacheSticker> getCacheStickers() {
        return cacheStickers;
    }

    public void setCacheStickers(ArrayList<CacheSticker> cacheStickers) {
        this.cacheStickers = cacheStickers;
    }

    public String getBinSrcPath() {
        return binSrcPath;
    }

    public void setBinSrcPath(String binSrcPath) {
        this.binSrcPath = binSrcPath;
    }

    public FaxCoverTemplateEvent getFaxCoverTemplateEvent() {
        return faxCoverTemplateEvent;
    }

    public void setFaxCoverTemplateEvent(FaxCoverTemplateEvent faxCoverTemplateEvent) {
        this.faxCoverTemplateEvent = faxCoverTemplateEvent;
    }

    public boolean isFaxCover() {
        return isFaxCover;
    }

    public void setFaxCover(boolean faxCover) {
        isFaxCover = faxCover;
    }
}
