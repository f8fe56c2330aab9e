/*
 * Draws a pager tab title as mBitmap centered, then mNormalBitmap over it clipped to a horizontal
 * fraction of the view. onEnter and onLeave store that fraction and its direction and invalidate,
 * so onDraw repaints as pages scroll.
 */
package com.telbelia.faxgo.main.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class MainPagerTitleView(context: Context) : View(context), IPagerTitleView {
    private val mPaint: Paint
    var mClipColor = 0
    private var mClipPercent = 0f
    private var mLeftToRight = false
    /**
     * Both must be assigned before the first draw or onDraw throws; both are drawn at offsets
     * computed from mBitmap, so equal sizes keep them aligned.
     */
    lateinit var mBitmap: Bitmap
    lateinit var mNormalBitmap: Bitmap


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas?.run {
            val bitmapX = ((width - mBitmap.width) / 2).toFloat()
            val bitmapY = ((height - mBitmap.height) / 2).toFloat()
            drawBitmap(mBitmap, bitmapX, bitmapY, mPaint)

            save()
            // With mClipPercent 0.25 and width 200, left-to-right keeps 0..50 and the other
            // direction keeps 150..200.
            if (mLeftToRight) {
                clipRect(0f, 0f, width * mClipPercent, height.toFloat())
            } else {
                clipRect(width * (1 - mClipPercent), 0f, width.toFloat(), height.toFloat())
            }
            mPaint.color = mClipColor
            drawBitmap(mNormalBitmap, bitmapX, bitmapY, mPaint)
            restore()
        }
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        mLeftToRight = leftToRight
        mClipPercent = enterPercent
        invalidate()
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        mLeftToRight = !leftToRight
        // The leaving tab shows the remaining share from the opposite side: leavePercent 0.3 gives
        // 0.7.
        mClipPercent = 1 - leavePercent
        invalidate()
    }

    override fun onDeselected(index: Int, totalCount: Int) {
    }

    override fun onSelected(index: Int, totalCount: Int) {
    }

    init {
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    }
}
