/*
 * Maps a name to one of sixteen palette colours, so the same name always gets the same colour. The
 * bytes of the name's UTF-16LE encoding are summed as unsigned values, and the sum modulo 16 picks
 * color1 to color16. setColorValue paints a view's background with that colour, and getColorValue
 * returns the resolved colour value instead.
 */
package com.telbelia.faxgo.common.utils;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.telbelia.faxgo.R;

import java.io.UnsupportedEncodingException;

public class CircleColorUtil {
    public static void setColorValue(String circleName, View iv, Context context) {
        int res = 0;
        try {
            // UTF-16LE gives two bytes per UTF-16 unit with no byte-order mark, so "A" yields 0x41
            // and 0x00, for a sum of 65.
            byte[] bytes = circleName.getBytes("UTF-16LE");
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 0xff reads each byte as 0 to 255. Without the mask, bytes above
                // 0x7F would count as negative and could make res % 16 negative, which would fall
                // through to the default branch.
                res = res + (bytes[i] & 0xff) ;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // With a sum of 65, 65 % 16 = 1 and color2 is picked. While res is non-negative the
        // default branch is never reached; if it were, the background would be left unchanged.
        switch (res % 16) {
            case 0:
                iv.setBackgroundColor(ContextCompat.getColor(context, R.color.color1));

                break;
            case 1:
                iv.setBackgroundColor(ContextCompat.getColor(context, R.color.color2));

                break;
            case 2:
                iv.setBackgroundColor(ContextCompat.getColor(context, R.color.color3));

                break;
            case 3:
                iv.setBackgroundColor(ContextCompat.getColor(context, R.color.color4));

                break;
            case 4:
                iv.setBackgroundColor(ContextCompat.getColor(context, R.color.color5));

                break;
            case 5:
                iv.setBackgroundColor(ContextCompat.getColor(context, R.color.color6));

                break;
            case 6:
                iv.setBackgroundColor(ContextCompat.getColor(context, R.color.color7));

                break;
            case 7:
                iv.setBackgroundColor(ContextCompat.getColor(context, R.color.color8));

                break;
            case 8:
                iv.setBackgroundColor(ContextCompat.getColor(context, R.color.color9));

                break;
            case 9:
                iv.setBackgroundColor(ContextCompat.getColor(context, R.color.color10));

                break;
            case 10:
                iv.setBackgroundColor(ContextCompat.getColor(context, R.color.color11));
                break;

            case 11:
                iv.setBackgroundColor(ContextCompat.getColor(context, R.color.color12));

                break;
            case 12:
                iv.setBackgroundColor(ContextCompat.getColor(context, R.color.color13));
                break;
            case 13:
                iv.setBackgroundColor(ContextCompat.getColor(context, R.color.color14));

                break;
            case 14:
                iv.setBackgroundColor(ContextCompat.getColor(context, R.color.color15));

                break;
            case 15:
                iv.setBackgroundColor(ContextCompat.getColor(context, R.color.color16));

                break;
            default:

                break;
        }
    }

    /**
     * 获取字符串有关颜色的值
     * @param circleName
     * @return
     */
    public static int getColorValue(Context context,String circleName) {
        // Uses the same byte sum and modulo as setColorValue, so a name gets the same colour from
        // both methods.
        int res = 0;
        try {
            byte[] bytes = circleName.getBytes("UTF-16LE");
            for (int i = 0; i < bytes.length; i++) {
                res = res + (bytes[i] & 0xff);
            }
        } catch (UnsupportedEncodingException e){
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Holds the colour int from ContextCompat.getColor, not a resource id; it stays 0 only in
        // the default branch.
        int colorRes = 0;
        switch (res % 16) {
            case 0:
                colorRes = ContextCompat.getColor(context,R.color.color1);

                break;
            case 1:
                colorRes = ContextCompat.getColor(context,R.color.color2);

                break;
            case 2:
                colorRes = ContextCompat.getColor(context,R.color.color3);

                break;
            case 3:
                colorRes = ContextCompat.getColor(context,R.color.color4);

                break;
            case 4:
                colorRes = ContextCompat.getColor(context,R.color.color5);

                break;
            case 5:
                colorRes = ContextCompat.getColor(context,R.color.color6);

                break;
            case 6:
                colorRes = ContextCompat.getColor(context,R.color.color7);

                break;
            case 7:
                colorRes = ContextCompat.getColor(context,R.color.color8);

                break;
            case 8:
                colorRes = ContextCompat.getColor(context,R.color.color9);

                break;
            case 9:
                colorRes = ContextCompat.getColor(context,R.color.color10);

                break;
            case 10:
                colorRes = ContextCompat.getColor(context,R.color.color11);

                break;

            case 11:
                colorRes = ContextCompat.getColor(context,R.color.color12);

                break;
            case 12:
                colorRes = ContextCompat.getColor(context,R.color.color13);

                break;
            case 13:
                colorRes = ContextCompat.getColor(context,R.color.color14);

                break;
            case 14:
                colorRes = ContextCompat.getColor(context,R.color.color15);

                break;
            case 15:
                colorRes = ContextCompat.getColor(context,R.color.color16);

                break;
            default:

                break;
        }
        return colorRes;
    }
}
