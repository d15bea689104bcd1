/*
 * Holds one multipart file field: a form field name, a file name, and the content as either a File
 * or a byte array.
 */
package com.peltanor.integrate_android.okhttp;

import java.io.File;

/**
 * 文件上传的参数
 */
public class FileParam {
    private String name;
    private String fileName;
    private File uploadFile;
    private byte[] datas;

    /**
     * The path constructor wraps the path in a File. The byte-array constructor leaves uploadFile
     * null and the File constructors leave datas null, so a reader must check which of the two is
     * non-null.
     */
    public FileParam(String name,String fileName,String uploadFilePath){
        this(name, fileName, new File(uploadFilePath));
    }

    public FileParam(String name,String fileName,byte[] datas){
        this.name = name;
        this.fileName = fileName;
        this.datas = datas;
    }

    public FileParam(String name,String fileName,File uploadFile){
        this.name = name;
        this.fileName = fileName;
        this.uploadFile = uploadFile;
    }

    public String getFieldName() {
        return name;
    }

    public String getFileName() {
        return fileName;
    }

    public File getUploadFile() {
        return uploadFile;
    }

    public byte[] getDatas() {
        return datas;
    }

}
