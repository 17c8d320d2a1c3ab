package com.brivitor.global.util.aesc;

/**
 * Thrown by a {@link Decoder} that cannot decode its input.
 */
public class DecoderException extends Exception {
}
