/*
 * Declares five int constants, 0 to 4, under a source-retained IntDef, so lint can check that int
 * values annotated with it are one of them.
 */
package com.brivitor.global.widget.popupwindow;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        HorizontalPosition.CENTER,
        HorizontalPosition.LEFT,
        HorizontalPosition.RIGHT,
        HorizontalPosition.ALIGN_LEFT,
        HorizontalPosition.ALIGN_RIGHT
})
@Retention(RetentionPolicy.SOURCE)
public @interface HorizontalPosition {
    int CENTER = 0;

    int LEFT = 1;

    int RIGHT = 2;

    int ALIGN_LEFT = 3;

    int ALIGN_RIGHT = 4;
}
