package com.brivitor.global.b;

/** The name FailureToDeclearActivity uses for {@link com.brivitor.global.api.ResponseParser}. */
public class ResponseParser extends com.brivitor.global.api.ResponseParser {
}
