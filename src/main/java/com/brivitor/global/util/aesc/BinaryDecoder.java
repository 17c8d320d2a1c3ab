package com.brivitor.global.util.aesc;

public interface BinaryDecoder extends Decoder {

    /**
     * 传入解码对象，返回解码后的数据
     * @param source
     * @return byte[]
     * @throws DecoderException
     */
    byte[] decode(byte[] source) throws DecoderException;
}
