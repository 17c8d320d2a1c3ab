/*
 * Stand-in for the RichText library (com.zzhoujay.richtext): lets the caller change a link's look.
 */
package com.zzhoujay.richtext.callback;

import com.zzhoujay.richtext.LinkHolder;

public interface LinkFixCallback {
    void fix(LinkHolder holder);
}
