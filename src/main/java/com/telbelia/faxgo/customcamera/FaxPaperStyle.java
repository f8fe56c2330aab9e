/*
 * Describes the paper sizes offered for capture as an enum whose constants carry a width, a height
 * and a display name. The name is read from app resources when the enum is first initialized, so
 * MyApplication.sContext must be set before any use. Callers can list the names or constants in
 * declaration order, turn a stored index into a constant, and turn a constant into a pixel size.
 * getRecordPaperStyle chains these: it reads the saved index, resolves it with getPaperStyle, then
 * calls getPaperPixel.
 */
package com.telbelia.faxgo.customcamera;

import android.content.Context;
import android.graphics.PointF;

import com.telbelia.faxgo.MyApplication;
import com.telbelia.faxgo.R;
import com.telbelia.faxgo.common.utils.LogUtil;
import com.telbelia.faxgo.common.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public enum FaxPaperStyle {

    /** 默认模式。 */
    DEFAULT( 0, 0, MyApplication.sContext.getResources().getString(R.string.text_default_paper)),
    /** A4纸模式。 */
    A4( 210, 297, MyApplication.sContext.getResources().getString(R.string.text_A4_pager)),

    /** B5纸模式。 */
    B5( 176, 250, MyApplication.sContext.getResources().getString(R.string.text_B5_paper)),
    /** 收据纸模式 */
    RECEIPT( 90, 190, MyApplication.sContext.getResources().getString(R.string.text_receipt)),
    /** 发票纸模式 */
    INVOICE( 140, 240, MyApplication.sContext.getResources().getString(R.string.text_invoice)),
    /** 快递单纸模式 */
    EXPRESSLIST( 127, 230, MyApplication.sContext.getResources().getString(R.string.text_shipping_label)),

    SIGNATURE( 40, 40, MyApplication.sContext.getResources().getString(R.string.text_sign));

    private int nWidth;
    private int nHeight;
    private String nName;

    private FaxPaperStyle(int width, int height, String name) {
        this.nWidth = width;
        this.nHeight = height;
        nName = name;
    }

    @Override
    public String toString() {
        // String.valueOf turns a null name into the text "null" rather than returning null.
        return String.valueOf(nName);
    }

    /**
     * Order matches values(), so an index into this array is the index getPaperStyle accepts for
     * the same constant.
     */
    public static String[] getPaperArray(){
        List<String> paperArray = new ArrayList<>();
        FaxPaperStyle[] values = FaxPaperStyle.values();
        for(FaxPaperStyle paper:values) {
            paperArray.add(paper.toString());
        }
        return paperArray.toArray(new String[paperArray.size()]);
    }

    /**
     *  得到纸的数据列表
     */
    public static List<FaxPaperStyle> getPaperList() {
        List<FaxPaperStyle> paperList = new ArrayList<FaxPaperStyle>();
        FaxPaperStyle[] values = FaxPaperStyle.values();
        for (FaxPaperStyle paper: values) {
            paperList.add(paper);
        }
        return paperList;
    }

    public static FaxPaperStyle getPaperStyle(int offset) {
        List<FaxPaperStyle> paperList = getPaperList();
        // Indices outside the constant list fall back to the first constant, DEFAULT; e.g. 3 gives
        // RECEIPT while -1 or 7 give DEFAULT.
        if (offset < 0 || offset >= paperList.size()) {
            offset = 0;
        }
        return paperList.get(offset);
    }

    public static PointF getRecordPaperStyle(Context context){
        // The saved index is cast to Integer, with 0 (DEFAULT) passed as the default; any stored
        // index out of range also resolves to DEFAULT.
        int paperType = (Integer) SPUtil.get(context, "CAMERA_MODE", 0);
        return getPaperStyle(paperType).getPaperPixel();
    }

    /**
     * 是否为默认纸张。
     *
     * @return true：默认纸张,false：非默认纸张。
     */
    private static boolean isDefault(FaxPaperStyle paper) {
        return paper == FaxPaperStyle.DEFAULT;
    }

    /**
     * 判断是否是默认。
     *
     * @return	true：默认尺寸；false：非默认尺寸。
     */
    public boolean isDefault() {
        return this == FaxPaperStyle.DEFAULT;
    }

    /******************************** 获取纸张的尺寸的相关方法。***************************************/


    /**
     * 获取纸张的比例。
     *
     * @return	纸张的比例。
     */
    public PointF getPaperRatio() {
        PointF value = new PointF();
        // These ratios are fixed per constant and separate from nWidth and nHeight; DEFAULT shares
        // A4's 210 by 297.
        switch (this) {
            case A4:
                value.set(210f, 297f);
                break;
            case B5:
                value.set(176f, 250f);
                break;
            case RECEIPT:
                value.set(180f, 220f);
                break;
            case INVOICE:
                value.set(190f, 240f);
                break;
            case EXPRESSLIST:
                value.set(167f, 230f);
                break;
            case SIGNATURE:
                value.set(200f, 200f);
                break;
            case DEFAULT:
            default:
                value.set(210f, 297f);
                break;
        }
        return value;
    }

    /**
     * 获取纸张像素尺寸。
     *
     * @return	返回像素尺寸。
     */
    public PointF getPaperPixel() {
        int xPaper = nWidth;
        int yPaper = nHeight;
        LogUtil.i("mypic","PaperPixel,xPaper:"+xPaper+",yPaper:"+yPaper);
        // Only sizes wider than 210 or taller than 297 are rescaled: width becomes 210 and height
        // keeps the aspect, e.g. 300 by 400 gives 210 by 280.
        if(nWidth > FaxPaperStyle.A4.nWidth || nHeight > FaxPaperStyle.A4.nHeight){
            xPaper = FaxPaperStyle.A4.nWidth;
            yPaper = (int)(((float) FaxPaperStyle.A4.nWidth / nWidth)*nHeight);
        }
        return calculateSize(xPaper, yPaper);
    }


    /************************************* 获取不同的纸张尺寸。************************************************/

    private PointF calculateSize(int xPaper, int yPaper) {
        // Separate x and y factors scale units to pixels; A4 at 210 by 297 gives about 1728 by
        // 2200.
        return new PointF(xPaper * 8.228572F, yPaper * 7.4074073F);
    }

}
