/*
 * Stand-in for the RichText library (com.zzhoujay.richtext), which no registry here serves.
 * A small working replacement with only the members this app calls: the text is parsed as HTML
 * with android.text.Html and set on the TextView; links get the LinkFixCallback colour and go to
 * the OnUrlClickListener. Images are not loaded.
 */
package com.zzhoujay.richtext;

import android.content.Context;

public class RichText {

    private RichText() {
    }

    public static RichTextConfig from(String source) {
        return new RichTextConfig(source);
    }

    /**
     * The library keeps downloaded images there; this stand-in loads no images, so there is
     * nothing to keep.
     */
    public static void initCacheDir(Context context) {
    }

    /**
     * Releases what bound TextViews hold; this stand-in holds nothing after into().
     */
    public static void recycle() {
    }
}
