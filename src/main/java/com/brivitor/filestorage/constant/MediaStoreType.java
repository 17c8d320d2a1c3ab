/*
 * Lists the kinds of content a picker request can target; in the managers shown, only SAFManager
 * reacts to a value, APK_TYPE.
 */
package com.brivitor.filestorage.constant;

public enum MediaStoreType {
    /**
     * 视频
     * */
    VIDEO_TYPE,

    /**
     * 图片
     * */
    IMAGE_TYPE,

    /**
     * 音频
     * */
    AUDIO_TYPE,

    /**
     * 单个安装包
     * */
    APK_TYPE,

    /**
     * 下载文件
     * */
    DOWNLOAD_TYPE,

    /**
     * 文件
     * */
    FILE_TYPE,

    /**
     * 未知
     * */
    UNKNOWN_TYPE
}
