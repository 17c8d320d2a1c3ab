package com.brivitor.global.util.aesc;

public interface Encoder {

    /**
     * 传入编码对象，返回编码后的对象
     * @param source
     * @return
     * @throws EncoderException
     */
    Object encode(Object source) throws EncoderException;
}
