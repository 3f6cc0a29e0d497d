/*
 * Immutable description of one attachment row. Changing any value means building a new instance,
 * and fileType also decides whether the row stands for a real file.
 */
package com.unicom.lygemergency.entity;

/**
 * 待上传的附件：路径、文件名、类型（"add" 为添加按钮）
 */
public class AttamentEntity {
    private String filePath;
    private String fileName;
    private String fileType;

    public AttamentEntity(String filePath, String fileName, String fileType) {
        this.filePath = filePath;
        this.fileName = fileName;
        this.fileType = fileType;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileType() {
        return fileType;
    }
}
