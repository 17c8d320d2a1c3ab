package com.brivitor.global.util.aesc;

/**
 * Thrown by an {@link Encoder} that cannot encode its input.
 */
public class EncoderException extends Exception {
}
