/*
 * Declares five int constants, 0 to 4, grouped by a source-retained IntDef, so lint checks that
 * annotated int values are one of them.
 */
package com.brivitor.global.widget.popupwindow;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        VerticalPosition.CENTER,
        VerticalPosition.ABOVE,
        VerticalPosition.BELOW,
        VerticalPosition.ALIGN_BOTTOM,VerticalPosition.ALIGN_TOP
})
@Retention(RetentionPolicy.SOURCE)
public @interface VerticalPosition {
    int CENTER = 0;
    int ABOVE = 1;
    int BELOW = 2;

    int ALIGN_TOP = 3;
    int ALIGN_BOTTOM = 4;
}
