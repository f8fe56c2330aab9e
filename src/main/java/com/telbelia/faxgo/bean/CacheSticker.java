/*
 * Describes one sticker laid over a page image: its kind, transform (angle, X/Y scale, offsets),
 * text, up to three bitmap stages, source file path, size ratios and sketch data. It is Parcelable
 * so Android can flatten it: writeToParcel emits the fields in a fixed order, and the Parcel
 * constructor reads them back in exactly that order, with CREATOR as the entry point the platform
 * calls. Any new field must be written and read at the same position in both, or every field after
 * it will be read from the wrong data.
 */
package com.telbelia.faxgo.bean;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.telbelia.faxgo.scrawl.SketchData;

/**
 * 新建贴纸对象
 */
public class CacheSticker implements Parcelable {

    /**
     * Three kind codes, 0 to 2; nothing in this class ties tag to them, and setTag accepts any
     * int.
     */
    public static final int TYPE_STICKER_TEXT      = 0;
    public static final int TYPE_STICKER_DRAWABLE  = 1;
    public static final int TYPE_DRAW  = 2;

    private int tag;

    /**
     * All float fields start at 0 through the no-arg constructor, including scaleX and scaleY, so
     * a fresh sticker has zero scale until set.
     */
    private float angle; // 贴纸旋转的角度

    private float scaleX; // 贴纸X轴方向缩放的比例

    private float scaleY; // 贴纸Y轴方向缩放的比例

    private float offsetX; // 贴纸X位置平移的坐标

    private float offsetY; // 贴纸Y位置平移的坐标

    private float stickerRelativeToPicOffsetX; //贴纸相对BgView本身X平移坐标

    private float stickerRelativeToPicOffsetY; //贴纸相对BgView本身Y平移坐标

    //保存文字信息
    private String text;

    /**
     * All three bitmaps are parcelled in full by writeParcelable, so large images make the parcel
     * large and can hit Android's binder transaction size limit when it crosses processes.
     */
    private Bitmap srcBitmap; // 贴纸的bitmap

    private Bitmap binBitmap; // 转成适合分辨率的bitmap

    private Bitmap scaleBinBitmap; //缩放后的bitmap

    private String bitmapPath; // 创建bitmap时的文件路径

    /**
     * yRatio has no comment of its own; it is parcelled right after xRatio.
     */
    private float xRatio;   //x轴和BgView长度的比值
    private float yRatio;

    /**
     * sketchData must be Parcelable, since it is written with writeParcelable and read back with
     * SketchData's class loader.
     */
    private SketchData sketchData;

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public float getScaleX() {
        return scaleX;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public float getStickerRelativeToPicOffsetX() {
        return stickerRelativeToPicOffsetX;
    }

    public void setStickerRelativeToPicOffsetX(float stickerRelativeToPicOffsetX) {
        this.stickerRelativeToPicOffsetX = stickerRelativeToPicOffsetX;
    }

    public float getStickerRelativeToPicOffsetY() {
        return stickerRelativeToPicOffsetY;
    }

    public void setStickerRelativeToPicOffsetY(float stickerRelativeToPicOffsetY) {
        this.stickerRelativeToPicOffsetY = stickerRelativeToPicOffsetY;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public Bitmap getSrcBitmap() {
        return srcBitmap;
    }

    public void setSrcBitmap(Bitmap srcBitmap) {
        this.srcBitmap = srcBitmap;
    }

    public Bitmap getBinBitmap() {
        return binBitmap;
    }

    public void setBinBitmap(Bitmap binBitmap) {
        this.binBitmap = binBitmap;
    }

    public Bitmap getScaleBinBitmap() {
        return scaleBinBitmap;
    }

    public void setScaleBinBitmap(Bitmap scaleBinBitmap) {
        this.scaleBinBitmap = scaleBinBitmap;
    }

    public String getBitmapPath() {
        return bitmapPath;
    }

    public void setBitmapPath(String bitmapPath) {
        this.bitmapPath = bitmapPath;
    }

    public float getxRatio() {
        return xRatio;
    }

    public void setxRatio(float xRatio) {
        this.xRatio = xRatio;
    }

    public float getyRatio() {
        return yRatio;
    }

    public void setyRatio(float yRatio) {
        this.yRatio = yRatio;
    }

    public SketchData getSketchData() {
        return sketchData;
    }

    public void setSketchData(SketchData sketchData) {
        this.sketchData = sketchData;
    }

    @Override
    public int describeContents() {
        // Returns 0, declaring that the flattened form holds no special objects such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // tag goes first; the constructor below reads it first, and the two methods must stay in
        // the same field order.
        dest.writeInt(this.tag);
        dest.writeFloat(this.angle);
        dest.writeFloat(this.scaleX);
        dest.writeFloat(this.scaleY);
        dest.writeFloat(this.offsetX);
        dest.writeFloat(this.offsetY);
        dest.writeFloat(this.stickerRelativeToPicOffsetX);
        dest.writeFloat(this.stickerRelativeToPicOffsetY);
        // writeString accepts null and readString returns it as null, so an unset text survives
        // the round trip.
        dest.writeString(this.text);
        // writeParcelable writes a null marker for a null bitmap and readParcelable returns null
        // for it, so unset bitmap stages come back null.
        dest.writeParcelable(this.srcBitmap, flags);
        dest.writeParcelable(this.binBitmap, flags);
        dest.writeParcelable(this.scaleBinBitmap, flags);
        dest.writeString(this.bitmapPath);
        dest.writeFloat(this.xRatio);
        dest.writeFloat(this.yRatio);
        dest.writeParcelable(this.sketchData, flags);
    }

    /**
     * Leaves every field at its default: null references and 0 for numbers, so tag is 0, the same
     * value as TYPE_STICKER_TEXT.
     */
    public CacheSticker() {
    }

    /**
     * CREATOR calls this constructor; its reads mirror writeToParcel one for one, for example the
     * fourth read is scaleY because scaleY is the fourth value written.
     */
    protected CacheSticker(Parcel in) {
        this.tag = in.readInt();
        this.angle = in.readFloat();
        this.scaleX = in.readFloat();
        this.scaleY = in.readFloat();
        this.offsetX = in.readFloat();
        this.offsetY = in.readFloat();
        this.stickerRelativeToPicOffsetX = in.readFloat();
        this.stickerRelativeToPicOffsetY = in.readFloat();
        this.text = in.readString();
        // Bitmap's class loader is used so readParcelable can locate Bitmap's own CREATOR.
        this.srcBitmap = in.readParcelable(Bitmap.class.getClassLoader());
        this.binBitmap = in.readParcelable(Bitmap.class.getClassLoader());
        this.scaleBinBitmap = in.readParcelable(Bitmap.class.getClassLoader());
        this.bitmapPath = in.readString();
        this.xRatio = in.readFloat();
        this.yRatio = in.readFloat();
        this.sketchData = in.readParcelable(SketchData.class.getClassLoader());
    }

    /**
     * The platform finds this field by reflection, so it must stay public, static, final and named
     * CREATOR.
     */
    public static final Parcelable.Creator<CacheSticker> CREATOR = new Parcelable.Creator<CacheSticker>() {
        @Override
        public CacheSticker createFromParcel(Parcel source) {
            return new CacheSticker(source);
        }

        @Override
        public CacheSticker[] newArray(int size) {
            // Returns an array of the given size filled with nulls; the platform fills it element
            // by element.
            return new CacheSticker[size];
        }
    };
}
