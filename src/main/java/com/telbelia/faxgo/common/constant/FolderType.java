/*
 * Lists folder kinds, each carrying its own text. toString returns that text instead of the
 * constant name, so FAX prints FaxFile and CAMERA prints Fax.
 */
package com.telbelia.faxgo.common.constant;

public enum FolderType {

    PDF("PDF"), //PDF文件
    TIFF("TIFF"), //TIFF文件
    FAX("FaxFile"),
    TIFF2IMG("TIFF2IMG"), //拆TIFF用
    TEMP("Temp"), //临时文件
    SENDIMAGE("SendImage"),
    BINARY("BinImage"),
    CROP("Crop"),
    DISPOSE("Dispose"),

    SOURCE("Source"),
    CAMERA("Fax"),
    SIGNATURE("Signature"),
    VOICELOG("VoiceLog"),
    SERVERLOG("ServerLog"),

    DRAFT("Draft"),
    REPORT("Report");

    private String nType;

    FolderType(String type){
        nType = type;
    }

    @Override
    public String toString() {
        // Every constant passes a non-null literal, so this never yields the text "null".
        return String.valueOf(nType);
    }
}
