/*
 * Record for one file transfer. It holds a database key, file name and full path, an icon as
 * bytes, progress, target pad, timing and size, status strings, an error code, a server address
 * and UI flags for list selection. The full constructor takes every field in declaration order;
 * the no-arg one leaves all defaults for setters to fill. Boolean accessors use the getIsX and
 * setIsX form rather than isX. toString prints the whole icon array byte by byte.
 */
package com.brivitor.global.bean;

import java.util.Arrays;

/**
 * description： 数据库的数据bean
 */

public class UploadBean {
    /**
     * A boxed Long, so unlike the primitive fields it can be null.
     */
    private Long id;//数据库的主键id
    private String fileName;//文件的名称（不包含全路径）
    /**
     * The array reference is stored and returned as is, so a caller's later changes to the array
     * show up in the bean.
     */
    private byte[] iconByte;//文件的图标(视频的话表示视频的第一帧图片)
    /**
     * An int with no range check; nothing here limits it to 0–100.
     */
    private int progress;//进度信息
    private String path;//文件的路径（包含全路径）
    private String padCode;//该文件需要发往的pad
    /**
     * A long with no time unit fixed in this class.
     */
    private long start;//开始时间
    /**
     * An int, not a boolean, so values other than 0 and 1 can be stored; treat only 1 as finished.
     */
    private int finish;//完成情况 1 完成 0 未完成
    private long totalSize;//文件大小
    /**
     * uploadStatus and uploadStatusStr are set independently, and nothing here keeps them in step.
     */
    private String uploadStatus;//上传状态
    private String uploadStatusStr;//上传状态
    private String createTimeStr;//文件的创建时间
    private boolean isCheck;//是否被选中--->针对于recyclerview中checkbox的显示
    private boolean isShowCheckBox;//是否显示checkBox
    private boolean isUploading;//该条文件是否正在上传
    private String uploadId;//文件在传输过程中的唯一标识
    /**
     * Stored as given. 0 is also the default when nothing was set, so an explicit 0 cannot be told
     * apart from an unset value.
     */
    private int uploadSPCD;//文件上传错误码
    private String value;//虚拟上传到服务器生成的外网访问地址
    private String padName;//用户所传的pad的名称
    private String outId;//它用来记录压缩包文件解压后的文件存放在数据库中的outId

    /**
     * Twenty positional parameters in field order. Swapped adjacent Strings or ints still compile,
     * so match the order exactly.
     */
    public UploadBean(Long id, String fileName, byte[] iconByte, int progress, String path, String padCode, long start, int finish, long totalSize, String uploadStatus, String uploadStatusStr, String createTimeStr, boolean isCheck, boolean isShowCheckBox, boolean isUploading, String uploadId, int uploadSPCD, String value, String padName, String outId) {
        this.id = id;
        this.fileName = fileName;
        this.iconByte = iconByte;
        this.progress = progress;
        this.path = path;
        this.padCode = padCode;
        this.start = start;
        this.finish = finish;
        this.totalSize = totalSize;
        this.uploadStatus = uploadStatus;
        this.uploadStatusStr = uploadStatusStr;
        this.createTimeStr = createTimeStr;
        this.isCheck = isCheck;
        this.isShowCheckBox = isShowCheckBox;
        this.isUploading = isUploading;
        this.uploadId = uploadId;
        this.uploadSPCD = uploadSPCD;
        this.value = value;
        this.padName = padName;
        this.outId = outId;
    }

    public UploadBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public byte[] getIconByte() {
        return iconByte;
    }

    public void setIconByte(byte[] iconByte) {
        this.iconByte = iconByte;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPadCode() {
        return padCode;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public int getFinish() {
        return finish;
    }

    public void setFinish(int finish) {
        this.finish = finish;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public String getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public String getUploadStatusStr() {
        return uploadStatusStr;
    }

    public void setUploadStatusStr(String uploadStatusStr) {
        this.uploadStatusStr = uploadStatusStr;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    /**
     * Named getIsCheck rather than isCheck; keep it paired with setIsCheck if either is renamed.
     */
    public boolean getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public boolean getIsShowCheckBox() {
        return isShowCheckBox;
    }

    public void setIsShowCheckBox(boolean isShowCheckBox) {
        this.isShowCheckBox = isShowCheckBox;
    }

    public boolean getIsUploading() {
        return isUploading;
    }

    public void setIsUploading(boolean isUploading) {
        this.isUploading = isUploading;
    }

    public String getUploadId() {
        return uploadId;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    public int getUploadSPCD() {
        return uploadSPCD;
    }

    public void setUploadSPCD(int uploadSPCD) {
        this.uploadSPCD = uploadSPCD;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setPadName(String padName) {
        this.padName = padName;
    }

    public String getPadName() {
        return padName;
    }

    public void setOutId(String outId) {
        this.outId = outId;
    }

    public String getOutId() {
        return outId;
    }

    /**
     * Arrays.toString expands every byte of iconByte, so a full-size icon makes this string very
     * long. A null array prints as "null".
     */
    @Override
    public String toString() {
        return "UploadBean{" +
                "id=" + id +
                ", fileName='" + fileName + '\'' +
                ", iconByte=" + Arrays.toString(iconByte) +
                ", progress=" + progress +
                ", path='" + path + '\'' +
                ", padCode='" + padCode + '\'' +
                ", start=" + start +
                ", finish=" + finish +
                ", totalSize=" + totalSize +
                ", uploadStatus='" + uploadStatus + '\'' +
                ", uploadStatusStr='" + uploadStatusStr + '\'' +
                ", createTimeStr='" + createTimeStr + '\'' +
                ", isCheck=" + isCheck +
                ", isShowCheckBox=" + isShowCheckBox +
                ", isUploading=" + isUploading +
                ", uploadId='" + uploadId + '\'' +
                ", uploadSPCD=" + uploadSPCD +
                ", value='" + value + '\'' +
                ", padName='" + padName + '\'' +
                ", outId='" + outId + '\'' +
                '}';
    }
}
