/*
 * Describes one content element of a fax cover template: its name, type, value and tag, its
 * placement through a base point string plus integer X/Y coordinates, its alignment and maximum
 * width and height, and its font face, size and bold setting. Each accessor copies one value
 * straight through without validation. Fields use capitalised names, so the setters assign them
 * without "this." and rely on the parameter names starting lowercase.
 */
package com.telbelia.faxgo.bean;

import java.io.Serializable;

/** 传真封面模版 实体类 **/
public class FaxCoverTemplate implements Serializable {

    private String ContentName;
    private String ContentType;
    /**
     * The BasePoint string and the BasePointX/BasePointY ints are separate fields; no code here
     * derives one from the other, so whoever fills the template must keep them consistent.
     */
    private String BasePoint;
    private String Align;
    /**
     * MaxWidth and MaxHeight start at 0, and nothing here treats 0 as unlimited or rejects it.
     */
    private int MaxWidth;
    private int MaxHeight;
    private String FontFace;
    private int FontSize;
    /**
     * FontBold is held as a string rather than a boolean; interpreting it is left to the reader of
     * the template.
     */
    private String FontBold;
    private String ContentValue;
    private String Tag;
    /**
     * Auto starts false until set.
     */
    private boolean Auto;
    private int BasePointX;
    private int BasePointY;

    public String getContentName() {
        return ContentName;
    }

    public void setContentName(String contentName) {
        // This bare assignment only works because the parameter differs in case from the field; if
        // the parameter were renamed ContentName it would assign to itself and the field would
        // never change.
        ContentName = contentName;
    }

    public String getContentType() {
        return ContentType;
    }

    public void setContentType(String contentType) {
        ContentType = contentType;
    }

    public String getBasePoint() {
        return BasePoint;
    }

    public void setBasePoint(String basePoint) {
        BasePoint = basePoint;
    }

    public String getAlign() {
        return Align;
    }

    public void setAlign(String align) {
        Align = align;
    }

    public int getMaxWidth() {
        return MaxWidth;
    }

    public void setMaxWidth(int maxWidth) {
        MaxWidth = maxWidth;
    }

    public int getMaxHeight() {
        return MaxHeight;
    }

    public void setMaxHeight(int maxHeight) {
        MaxHeight = maxHeight;
    }

    public String getFontFace() {
        return FontFace;
    }

    public void setFontFace(String fontFace) {
        FontFace = fontFace;
    }

    public int getFontSize() {
        return FontSize;
    }

    public void setFontSize(int fontSize) {
        FontSize = fontSize;
    }

    public String getFontBold() {
        return FontBold;
    }

    public void setFontBold(String fontBold) {
        FontBold = fontBold;
    }

    public String getContentValue() {
        return ContentValue;
    }

    public void setContentValue(String contentValue) {
        ContentValue = contentValue;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String tag) {
        Tag = tag;
    }

    public boolean isAuto() {
        return Auto;
    }

    public void setAuto(boolean auto) {
        Auto = auto;
    }

    public int getBasePointX() {
        return BasePointX;
    }

    public void setBasePointX(int basePointX) {
        BasePointX = basePointX;
    }

    public int getBasePointY() {
        return BasePointY;
    }

    public void setBasePointY(int basePointY) {
        BasePointY = basePointY;
    }
}
