package com.brivitor.filestorage.constant;

/**
 * How files are picked: the Storage Access Framework (documents) or the media store API.
 */
public enum OpenType {
    SAF_OPEN,
    MEDIA_API_OPEN
}
