/*
 * Stand-in for the RichText library (com.zzhoujay.richtext): called once the text is shown.
 */
package com.zzhoujay.richtext.callback;

public interface Callback {
    void done(boolean imageLoadDone);
}
