/*
 * Holds one fax file row as plain fields; it has no DAO session, and a Fax reaches it through
 * faxFileId and Fax.getFaxFile.
 */
package com.telbelia.faxgo.bean;

/** Fax file of the legacy greenDAO database (table FAX_FILE, greendao.FaxFileDao). */
public class FaxFile {
    /**
     * Its value is what Fax.faxFileId refers to; Fax.setFaxFile copies it from here.
     */
    private Long id;
    private String fileName;
    private String filePath;
    private String fileContent;
    /**
     * A primitive int, so a FaxFile from the no-arg constructor reports 0 pages until set.
     */
    private int totalPage;

    public FaxFile(Long id, String fileName, String filePath, String fileContent, int totalPage) {
        this.id = id;
        this.fileName = fileName;
        this.filePath = filePath;
        this.fileContent = fileContent;
        this.totalPage = totalPage;
    }

    public FaxFile() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileContent() {
        return this.fileContent;
    }

    public void setFileContent(String fileContent) {
        this.fileContent = fileContent;
    }

    public int getTotalPage() {
        return this.totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
