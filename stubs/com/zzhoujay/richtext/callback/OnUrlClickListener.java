/*
 * Stand-in for the RichText library (com.zzhoujay.richtext): a tapped link; true means handled.
 */
package com.zzhoujay.richtext.callback;

public interface OnUrlClickListener {
    boolean urlClicked(String url);
}
