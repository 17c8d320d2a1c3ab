package com.android.basecomp.http;

/**
 * Converter object HttpCommonResult creates per response; HttpCommonResult does not call it yet.
 */
public class GsonConvert {
}
