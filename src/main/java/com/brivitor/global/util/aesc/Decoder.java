package com.brivitor.global.util.aesc;

public interface Decoder {

    /**
     * 传入解码对象，返回解码后的对象
     * @param source
     * @return
     * @throws DecoderException
     */
    Object decode(Object source) throws DecoderException;
}
