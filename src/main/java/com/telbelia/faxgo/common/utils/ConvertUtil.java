/*
 * Static helpers that convert between primitive arrays, byte buffers and strings, plus a few small
 * text utilities. Multi-byte integers are packed and unpacked little-endian (low byte first),
 * except in readShort, which reads big-endian. Byte and char arrays are treated as zero-terminated
 * when turned into strings. The other helpers pull tag content out of markup-like text, compute
 * MD5 hex strings, and build short abbreviations from names with help from RegularUtils and
 * PinyinUtils. All methods are static and share no state.
 */
package com.telbelia.faxgo.common.utils;

import android.text.TextUtils;

import com.telbelia.faxgo.common.constant.MD5Code;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class ConvertUtil {
    /**
     * Keeps chars up to, not including, the first zero char; the whole array is used if there is
     * no zero, so {'a','b',0,'c'} gives "ab".
     */
    public static String charArrayToString(char[] prochar) {
        int i = 0;
        while (i < prochar.length) {
            if (prochar[i] != 0) {
                i++;
            } else {
                break;
            }
        }
        char[] str = new char[i];
        System.arraycopy(prochar, 0, str, 0, i);
        return new String(str);
    }

    /**
     * Same zero-terminated cut as for chars; the kept bytes are decoded with the platform default
     * charset.
     */
    public static String byteArrayToString(byte[] procbyte) {
        int i = 0;
        while (i < procbyte.length) {
            if (procbyte[i] != 0) {
                i++;
            } else {
                break;
            }
        }
        byte[] str = new byte[i];
        System.arraycopy(procbyte, 0, str, 0, i);
        return new String(str);
    }

    /**
     * Each int becomes four bytes, low byte first, so 0x01020304 is written as 04 03 02 01.
     */
    public static byte[] intArrayToByteArray(int[] prochar) {
        byte[] temp = new byte[prochar.length * 4];
        for (int i = 0; i < prochar.length; i++) {
            int p = i * 4;
            temp[p + 3] = (byte) (prochar[i] >> 24);
            temp[p + 2] = (byte) (prochar[i] >> 16);
            temp[p + 1] = (byte) (prochar[i] >> 8);
            temp[p] = (byte) (prochar[i] >> 0);

        }
        return temp;
    }

    /**
     * Two bytes per short, low byte first.
     */
    public static byte[] shortArrayToByteArray(short[] prochar) {
        byte[] temp = new byte[prochar.length * 2];
        for (int i = 0; i < prochar.length; i++) {
            int p = i * 2;
            temp[p + 1] = (byte) (prochar[i] >> 8);
            temp[p] = (byte) (prochar[i] >> 0);
        }
        return temp;
    }

    public static byte[] charArrayToByteArray(char[] prochar) {
        byte[] temp = new byte[prochar.length];
        for (int i = 0; i < prochar.length; i++) {
            // The cast keeps only the low 8 bits, so chars above 0xFF lose their high byte.
            temp[i] = (byte) prochar[i];
        }
        return temp;
    }

    public static int byteArrayToInt(byte[] procbyte) {
        // Reads the first four bytes little-endian; masking with 0xFF stops a negative byte from
        // sign-extending over the higher bytes. Arrays shorter than four bytes throw.
        return ((procbyte[0] & 0xFF) |
                ((procbyte[1] & 0xFF) << 8) |
                ((procbyte[2] & 0xFF) << 16) |
                ((procbyte[3] & 0xFF) << 24));
    }

    public static short readShort(byte[] src, int offset) {
        // Big-endian, unlike the rest. The second byte must be masked or its sign extension would
        // overwrite the high byte through the OR.
        return (short) ((src[offset] << 8) | (src[offset + 1] & 0xFF));
    }

    /**
     * Joins the arrays in argument order, skipping null and empty entries.
     */
    public static byte[] mergeArrays(byte[]... arrays) {
        if (arrays == null || arrays.length == 0) {
            return new byte[0];
        }

        int totalLength = 0;
        for (byte[] array : arrays) {
            if (array != null) {
                totalLength += array.length;
            }
        }

        if (totalLength == 0) {
            return new byte[0];
        }

        byte[] result = new byte[totalLength];
        int currentPos = 0;

        for (byte[] array : arrays) {
            if (array != null && array.length != 0) {
                System.arraycopy(array, 0, result, currentPos, array.length);
                currentPos += array.length;
            }
        }

        return result;
    }

    /**
     * Tags are located in a lowercased copy, so matching ignores case, but the result is cut from
     * the original and keeps its case.
     */
    public static String getValue(String sourceMsg, String tagName) {
        String lowerMsg = sourceMsg.toLowerCase();
        String lowerTag = tagName.toLowerCase();
        String startTag = "<" + lowerTag + ">";
        int startIndex = lowerMsg.indexOf(startTag);
        String endTag = "</" + lowerTag + ">";
        // Only the first occurrence of each tag is used, and the end tag must come after the start
        // tag or "" is returned.
        int endIndex = lowerMsg.indexOf(endTag);
        //注意end必须在start后面
        if (startIndex != -1 && endIndex - startIndex > 0) {
            // The offset skips "<", the tag name and ">"; for "<A>hi</a>" with tag "a", start 0
            // and end 5 give substring(3, 5) = "hi".
            return sourceMsg.substring(startIndex + tagName.length() + 2, endIndex);
        }
        return "";
    }

    /**
     * Concatenates four MD5Code results seeded 0 to 3, in that order.
     */
    public static String cal128MD5(String procStr) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            long seed = i;
            MD5Code MDCode = new MD5Code(seed);
            result.append(MDCode.getMD5ofStr(procStr, seed));
        }
        return result.toString();
    }

    /**
     * Returns the 32-character lowercase hex MD5 of the UTF-8 bytes, or null if hashing throws.
     */
    public static String getMD5(String message) {
        String md5 = null;
        byte[] btInput = null;
        try {
            btInput = message.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            try {
                btInput = message.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
        }

        // 用于获取十六进制MD5的字符数组
        char[] md5String = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
                '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            // 获取md5加密对象
            MessageDigest instance = MessageDigest.getInstance("MD5");
            // 输入要加密的字符数组
            instance.update(btInput);
            // 获取字符数组加密后的数组
            byte[] md = instance.digest();
            int j = md.length;
            char[] str = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // High nibble first; the byte is promoted to a sign-extended int, so the 0xf mask
                // is needed. For example, byte 0xAB gives 'a' then 'b'.
                str[k++] = md5String[byte0 >>> 4 & 0xf];
                str[k++] = md5String[byte0 & 0xf];
            }
            md5 = new String(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5;
    }

    /**
     * 解析int
     */
    public static int analysisInt(byte[] recBuffer, int s, int e) {
        // Copies the range [s, e) and reads its first four bytes little-endian, so the range must
        // be at least four bytes long.
        byte[] temp = new byte[e - s];
        System.arraycopy(recBuffer, s, temp, 0, e - s);
        return ConvertUtil.byteArrayToInt(temp);
    }

    /**
     * 解析字符串
     */
    public static String analysisByteArray(byte[] recBuffer, int s, int e) {
        byte[] temp = new byte[e - s];
        System.arraycopy(recBuffer, s, temp, 0, e - s);
        String sendFrom = null;
        try {
            // Decodes the range as UTF-16LE, two bytes per char. Trim then strips leading and
            // trailing chars up to a space, including zero padding.
            sendFrom = (new String(temp, "UTF-16LE")).trim();
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        return sendFrom;
    }

    /**
     * 解析short
     */
    public static short analysisByteArray(byte[] recBuffer, int s, int e, int pos) {
        // Reads two bytes at pos inside the [s, e) range, low byte first, so 0x34 then 0x12 gives
        // 0x1234.
        byte[] temp = new byte[e - s];
        System.arraycopy(recBuffer, s, temp, 0, e - s);
        byte[] hightBytes = new byte[2];
        System.arraycopy(temp, pos, hightBytes, 0, 2);
        return (short) ((hightBytes[1] & 0xFF) << 8 | (hightBytes[0] & 0xFF));
    }

    /**
     * Joins the decimal char codes with commas, so "AB" gives "65,66" and an empty string gives
     * "".
     */
    public static String stringToAscii(String value) {
        StringBuffer sbu = new StringBuffer();
        char[] chars = value.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (i != chars.length - 1) {
                sbu.append((int) chars[i]).append(",");
            } else {
                sbu.append((int) chars[i]);
            }
        }
        return sbu.toString();
    }

    public static String getGroupName(String name) {
        // Null or empty names are returned unchanged; otherwise the trimmed name is cut to at most
        // two chars.
        if (TextUtils.isEmpty(name)) {
            return name;
        }
        name = name.trim();
        if (!TextUtils.isEmpty(name) && name.length() > 2) {
            return name.substring(0, 2);
        }
        return name;
    }

    public static String getShortName(String name) {
        //非中文的全大写（如：GM, discoverChina）、中文的全中文（如：张三， 张三FLYME），
        //空格 取首字母（如：John Mike, John Mike Bob）
        if (TextUtils.isEmpty(name)) {
            return name;
        }
        name = name.trim();
        // Only trimmed names longer than two chars are shortened; shorter ones come back trimmed.
        if (!TextUtils.isEmpty(name) && name.length() > 2) {
            if (RegularUtils.hasChineseByReg(name)) {
                return getChineseName(name);
            } else {
                return getCapitalMonogram(name);
            }
        }
        return name;
    }

    private static String getChineseName(String name) {
        // Removes every character outside U+4E00 to U+9FA5, so Latin letters in a mixed name are
        // dropped.
        name = name.replaceAll("[^\\u4e00-\\u9fa5]*", "");
        if (name.length() <= 2) {
            return name;
        } else {
            // A three-char name whose first two chars PinyinUtils accepts as a compound surname
            // keeps only its last char; all other names longer than two keep their last two.
            if (name.length() == 3 && PinyinUtils.judgeCompoundSurname(name.substring(0, 2))) {
                return name.substring(2);
            }
            return name.substring(name.length() - 2);
        }
    }

    private static String getCapitalMonogram(String name) {
        String result;
        int firstIndex = name.indexOf(" ");
        // With a space present, takes the first char and the char after the first space, so "John
        // Mike Bob" gives "JM". Trimming guarantees a char follows that space.
        if (firstIndex != -1) {
            char firstChar = name.charAt(0);
            char secondChar = name.charAt(firstIndex + 1);
            result = String.valueOf(firstChar) + secondChar;
        } else {
            result = "";
            for (int i = 0; i < name.length(); i++) {
                char value = name.charAt(i);
                boolean upperCase = Character.isUpperCase(value);
                if (upperCase) {
                    result += value;
                }
            }
            // Two or more uppercase letters give the first two, as "HelloWorld" gives "HW".
            // Otherwise the first two chars are used, so "discoverChina", with a single capital,
            // gives "di".
            if (!TextUtils.isEmpty(result) && result.length() > 1) {
                result = result.substring(0, 2);
            } else {
                result = name.substring(0, 2);
            }
        }
        return result;
    }

    public static byte[] intToByteArray(int i) {
        byte[] result = new byte[4];
        result[0] = (byte) (i & 0xFF);
        result[1] = (byte) ((i >> 8) & 0xFF);
        result[2] = (byte) ((i >> 16) & 0xFF);
        // The unsigned shift places the top byte without sign bits, mirroring byteArrayToInt's
        // order.
        result[3] = (byte) (i >>> 24);
        return result;
    }

    public static byte[] shortToByteArray(short i) {
        byte[] result = new byte[2];
        // Low byte first, matching the little-endian short readers.
        result[1] = (byte) (i >> 8);
        result[0] = (byte) (i >> 0);
        return result;
    }
}
