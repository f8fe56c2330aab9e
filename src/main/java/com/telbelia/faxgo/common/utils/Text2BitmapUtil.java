/*
 * Renders fax pages as bitmaps by drawing with a Paint on a Canvas. Two methods fill cover-page
 * templates, where each FaxCoverTemplate entry gives a base point, a box size, a font size and a
 * value, drawn as wrapped text, a mark glyph or a white box that blanks the area. Both wrap text
 * through autoSplit, which cuts a string by measured pixel width. A third method lays out a
 * transmission report page from a fax record, with label and value columns and a framed, scaled
 * image of the first page.
 */
package com.telbelia.faxgo.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.bean.FaxCoverTemplate;
import com.telbelia.faxgo.database.entity.FaxesWithDeviceAndContact;

import java.util.ArrayList;
import java.util.Arrays;

public class Text2BitmapUtil {
    public static final int LARGE = 10;
    public static final int SMALL = 11;
    public static final int LEFT = 101;
    public static final int CENTER = 102;
    public static final int RIGHT = 100;
    private static final int HEIGHT = 2200;
    /**
     * Page width in pixels; START_CENTER is half of it (864), and the report bitmap uses it as its
     * width.
     */
    private static final int WIDTH = 1728;
    private static final float LARGE_TEXT = 35.0f;
    private static final float SMALL_TEXt = 23.0f;
    private static final float START_CENTER = WIDTH / 2F;
    private static final float START_LEFT = 200;
    private static final float START_RIGHT = WIDTH;
    private static final int PADDING_LEFT = 141;
    /**
     * Height of the report bitmap; the thumbnail frame inside it ends at y 2100.
     */
    private static final int REPORT_HEIGHT = 2254;
    private static final int PADDING_RIGHT = 148;
    private static final int CHECK_TO_TEXT = 16;
    private static float x = START_LEFT;
    private static float y = 0;

    /**
     * Draws every entry onto a mutable copy of the bundled cover drawable and returns that copy.
     * Entries are drawn in list order, so a later white box can paint over earlier text.
     */
    public static Bitmap ListToBitmap(Context context, ArrayList<FaxCoverTemplate> list) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With density scaling off, the drawable keeps its stored pixel size, so template
        // coordinates map one to one onto it.
        options.inScaled = false;
        // decodeResource gives an immutable bitmap, so Canvas needs this mutable ARGB_8888 copy.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_faxcover_template1, options).copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint();
        paint.setAntiAlias(false);//抗锯齿
        paint.setTypeface(Typeface.DEFAULT_BOLD);//黑体
        Canvas canvas = new Canvas(bitmap);
        for (int i = 0; i < list.size(); i++) {
            FaxCoverTemplate template = list.get(i);
            String type = template.getContentType();
            String value = template.getContentValue();
            int logo_x = template.getBasePointX();
            int logo_y = template.getBasePointY();
            int wid = template.getMaxWidth();
            int hig = template.getMaxHeight();
            // The font size is set before measuring, so getTextBounds and autoSplit use each
            // entry's own size.
            paint.setTextSize(template.getFontSize());
            Rect rect = new Rect();
            // A null content type throws NullPointerException in this String switch, and an
            // unknown type draws nothing.
            switch (type) {
                case "Long_Text":
                    if (!TextUtils.isEmpty(value)) {
                        paint.setColor(Color.BLACK);
                        paint.setTextAlign(Paint.Align.LEFT);
                        // rect.top is negative above the baseline. Drawing at logo_y - rect.top
                        // puts glyph tops at the base point: with rect.top = -30 the baseline
                        // lands at logo_y + 30. The same offset is used for every line.
                        paint.getTextBounds(value, 0, value.length(), rect);
                        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                        float height = (fontMetrics.descent - fontMetrics.ascent);
                        // Long text wraps at a fixed 1439 pixels, not at the entry's maximum
                        // width.
                        int width = 1439;
                        String[] split = autoSplit(value, paint, width);
                        for (String part : split) {
                            canvas.drawText(part, logo_x - rect.left, logo_y - rect.top, paint);
                            // Each line moves down by the font's ascent-to-descent height plus its
                            // leading.
                            logo_y += fontMetrics.leading + height;
                        }
                    } else {
                        // An empty value blanks the template's wid by hig box in white, hiding any
                        // printed placeholder there.
                        paint.setColor(Color.WHITE);
                        canvas.drawRect(logo_x, logo_y, logo_x + wid, logo_y + hig, paint);
                    }
                    break;
                case "Text":
                    if (!TextUtils.isEmpty(value)) {
                        paint.setColor(Color.BLACK);
                        paint.setTextAlign(Paint.Align.LEFT);
                        paint.getTextBounds(value, 0, value.length(), rect);
                        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                        float height = (fontMetrics.descent - fontMetrics.ascent);
                        String[] split = autoSplit(value, paint, wid);
                        for (String part : split) {
                            canvas.drawText(part, logo_x - rect.left, logo_y - rect.top, paint);
                            logo_y += fontMetrics.leading + height;
                        }
                    } else {
                        paint.setColor(Color.WHITE);
                        canvas.drawRect(logo_x, logo_y, logo_x + wid, logo_y + hig, paint);
                    }
                    break;
                case "Check":
                    // Only the exact string "true" draws the mark; 1.5 pixels moves it slightly
                    // below the aligned position.
                    if ("true".equals(value)) {
                        paint.setColor(Color.BLACK);
                        paint.setTextAlign(Paint.Align.LEFT);
                        paint.getTextBounds("\u221a", 0, 1, rect);
                        canvas.drawText("\u221a", logo_x - rect.left, logo_y - rect.top + 1.5f, paint);
                    } else {
                        paint.setColor(Color.WHITE);
                        canvas.drawRect(logo_x, logo_y, logo_x + wid, logo_y + hig, paint);
                    }
                    break;
                // Picture entries draw nothing here.
                case "Picture":
                    break;
            }
        }
        // save followed at once by restore leaves the canvas state as it was; the drawing is
        // already in the bitmap.
        canvas.save();
        canvas.restore();
        return bitmap;
    }

    /**
     * Works on a copy, so the caller's bitmap is not changed. Only two kinds of entry are redrawn:
     * "Fax" with the recipient-fax tag, and any entry named "To". Each is first blanked in white
     * and then gets its new text, so the old value is replaced.
     */
    public static Bitmap ListToBitmap2(Context context, ArrayList<FaxCoverTemplate> list, Bitmap bitmap) {
        Paint paint = new Paint();
        paint.setAntiAlias(false);//抗锯齿
        paint.setTypeface(Typeface.DEFAULT_BOLD);//黑体
        Bitmap newBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(newBitmap);
        for (int i = 0; i < list.size(); i++) {
            FaxCoverTemplate template = list.get(i);
            String type = template.getContentType();
            String name = template.getContentName();
            String value = template.getContentValue();
            int wid = template.getMaxWidth();
            int hig = template.getMaxHeight();
            String tag = template.getTag();
            // These locals hide the static x and y fields, so the static ones are not touched.
            int x = template.getBasePointX();
            int y = template.getBasePointY();
            paint.setTextSize(template.getFontSize());
            Rect rect = new Rect();
            if ("Fax".equals(name) && "TAG_FAX_COVER_RECIPIENT_FAX".equals(tag)) {
                paint.setColor(Color.WHITE);
                canvas.drawRect(x, y, x + wid, y + hig, paint);
                if (!TextUtils.isEmpty(value)) {
                    paint.setColor(Color.BLACK);
                    paint.setTextAlign(Paint.Align.LEFT);
                    paint.getTextBounds(value, 0, value.length(), rect);
                    Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                    float height = (fontMetrics.descent - fontMetrics.ascent);
                    String[] split = autoSplit(value, paint, wid);
                    for (String part : split) {
                        canvas.drawText(part, x - rect.left, y - rect.top, paint);
                        // y is moved down in place, so each wrapped line sits one line height
                        // below the last.
                        y += fontMetrics.leading + height;
                    }
                }
            }
            if ("To".equals(name)) {
                paint.setColor(Color.WHITE);
                canvas.drawRect(x, y, x + wid, y + hig, paint);
                if (!TextUtils.isEmpty(value)) {
                    paint.setColor(Color.BLACK);
                    paint.setTextAlign(Paint.Align.LEFT);
                    paint.getTextBounds(value, 0, value.length(), rect);
                    Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                    float height = (fontMetrics.descent - fontMetrics.ascent);
                    String[] split = autoSplit(value, paint, wid);
                    for (String part : split) {
                        canvas.drawText(part, x - rect.left, y - rect.top, paint);
                        y += fontMetrics.leading + height;
                    }
                }
            }
        }
        canvas.save();
        canvas.restore();
        return newBitmap;
    }

    // Breaks the text into pieces by measured width; a piece ends once it grows past the width.
    private static String[] autoSplit(String content, Paint p, float width) {
        int length = content.length();
        float textWidth = p.measureText(content);
        int pos = 0;
        // Text that fits returns as one piece. Empty content measures 0 and also returns here.
        if (textWidth <= width) {
            return new String[]{content};
        }
        // Slots are sized from total width. For example, 2500 pixels of text at width 1000 gives 3
        // slots, and the copy at the end drops any that are unused.
        String[] split = new String[(int) Math.ceil(textWidth / width)];
        int index = 0;
        int idx = 1;
        while (pos < length) {
            // measureText measures chars pos to idx-1. The piece is cut once it is wider than
            // width, so the char that overflows stays in it. For example, with 30-pixel chars and
            // width 100, the first cut is at idx 4 and gives a 120-pixel piece.
            if (p.measureText(content, pos, idx) > width) {
                split[index] = (String) content.subSequence(pos, idx);
                pos = idx;
                index++;
            }
            // The rest goes into the last slot. If a cut happened right at the end, pos equals idx
            // and that last piece is empty.
            if (idx == length) {
                split[index] = (String) content.subSequence(pos, idx);
                break;
            }
            idx++;
        }
        // index is the last slot written, so index + 1 pieces are kept.
        return Arrays.copyOf(split, index + 1);
    }

    /**
     * Builds a white 1728 by 2254 page. It has a centred title, then label and value rows 50
     * pixels apart from y 180 to 580, with labels at x 145 and values at x 450. Below them is the
     * first page image, scaled into a 1130 by 1440 frame at 300,660.
     */
    public static Bitmap toTransmissionReport(Context context, FaxesWithDeviceAndContact contact) {
        String title = context.getString(R.string.IDS_TRANS_REPORT_TITLE);
        String reportTime = context.getString(R.string.IDS_TRANS_REPORT_REPORT_TIME);
        String pid = context.getString(R.string.IDS_TRANS_REPORT_PID);
        String tid = context.getString(R.string.IDS_TRANS_REPORT_TID);
        String sendTime = context.getString(R.string.IDS_TRANS_REPORT_SENT_TIME);
        String to = context.getString(R.string.IDS_TRANS_REPORT_TO);
        String fax_num = context.getString(R.string.IDS_TRANS_REPORT_FAX_NUM);
        String duration = context.getString(R.string.IDS_TRANS_REPORT_DURATION);
        String pages_send = context.getString(R.string.IDS_TRANS_REPORT_PAGES_SENT);
        String result = context.getString(R.string.IDS_TRANS_REPORT_RESULT);
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, REPORT_HEIGHT, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.parseColor("#FFFFFF"));
        Paint paint = new Paint();
        paint.setAntiAlias(false);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        Canvas canvas = new Canvas(bitmap);
        //文字对齐方式
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(48);
        // With left alignment, the title is centred by starting half its width left of 864. A
        // 400-pixel title starts at 664.
        canvas.drawText(title, START_CENTER - paint.measureText(title) / 2, 90, paint);
        paint.setTextSize(32);
        int startLeft = 145, start_right = 450;
        canvas.drawText(reportTime, startLeft, 180, paint);
        canvas.drawText(TimeUtils.getToday(), start_right, 180, paint);
        canvas.drawText(pid, startLeft, 230, paint);
        canvas.drawText("TelbeLia[" + contact.getServerId() + "]", start_right, 230, paint);
        canvas.drawText(tid, startLeft, 280, paint);
        canvas.drawText(String.valueOf(contact.getTaskId()), start_right, 280, paint);
        canvas.drawText(sendTime, startLeft, 330, paint);
        canvas.drawText(contact.getSendTime(), start_right, 330, paint);
        canvas.drawText(to, startLeft, 380, paint);
        canvas.drawText(contact.getReceiver(), start_right, 380, paint);
        canvas.drawText(fax_num, startLeft, 430, paint);
        canvas.drawText(contact.getPhone(), start_right, 430, paint);
        canvas.drawText(duration, startLeft, 480, paint);
        canvas.drawText(String.format(context.getString(R.string.IDS_TRANS_REPORT_SEC), contact.getSpendTime()), start_right, 480, paint);
        canvas.drawText(pages_send, startLeft, 530, paint);
        // The resource format strings are filled with the seconds spent, and with the pages sent
        // and the total.
        canvas.drawText(String.format(context.getString(R.string.IDS_TRANS_REPORT_OAGES_TOTAL), contact.getPageSended(), contact.getPageTotal()), start_right, 530, paint);
        canvas.drawText(result, startLeft, 580, paint);
        // Status 2 shows the success string; any other status shows the record's issue text.
        if (contact.getStatus() == 2) {
            canvas.drawText(context.getString(R.string.text_status_success), start_right, 580, paint);
        } else {
            canvas.drawText(contact.getIssue(), start_right, 580, paint);
        }
        // Only the first path in the semicolon-separated list is used. decodeFile returns null for
        // an unreadable file, and the thumbnail is then left out.
        String fileContent = contact.getFileContent();
        Bitmap temp = fileContent == null ? null : BitmapFactory.decodeFile(fileContent.split(";")[0]);
        if (temp != null) {
            int wid = temp.getWidth();
            int hig = temp.getHeight();
            Matrix matrix = new Matrix();
            // Each axis is scaled on its own, so the image is stretched to 1130 by 1440 whatever
            // its aspect. A 1728 by 2200 page scales by about 0.654 and 0.655.
            matrix.postScale(1130f / wid, 1440f / hig);
            Bitmap zoomBitmap = Bitmap.createBitmap(temp, 0, 0, wid, hig, matrix, true);
            // The scaled image's top-left corner matches the frame's top-left corner.
            canvas.drawBitmap(zoomBitmap, 300, 660, paint);
        }
        // The frame spans 300 to 1430 across and 660 to 2100 down, the same 1130 by 1440 as the
        // scaled image. It is drawn even when no image was decoded.
        canvas.drawLine(300, 660, 1430, 660, paint);
        canvas.drawLine(300, 660, 300, 2100, paint);
        canvas.drawLine(1430, 660, 1430, 2100, paint);
        canvas.drawLine(300, 2100, 1430, 2100, paint);
        canvas.save();
        canvas.restore();
        return bitmap;
    }
}
