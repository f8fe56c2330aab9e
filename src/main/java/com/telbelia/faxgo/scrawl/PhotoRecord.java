package com.telbelia.faxgo.scrawl;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * @description  图片的实体类
 */

public class PhotoRecord {

    /**
     * 保存当前图片
     */
    public Bitmap bitmap;

    /**
     * 图片的移动和缩放将作用于该矩阵
     */
    public Matrix matrix;

    /**
     * 最大放大倍数
     */
    public float scaleMax = 3.0f;

    /**
     * 原图的矩形区域
     */
    public RectF photoRectSrc = new RectF();
}
