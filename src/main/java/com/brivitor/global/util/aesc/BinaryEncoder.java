/*
 * Declares a byte-array encoder on top of the Object-based Encoder contract.
 */
package com.brivitor.global.util.aesc;

public interface BinaryEncoder extends Encoder {

    byte[] encode(byte[] source) throws EncoderException;
}
