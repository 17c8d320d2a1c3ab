// Stand-in for the streaming SDK's SWGLDisplay (com.fenvitia.play; SDK not in the tree): the hardware-decoder
// (GL) display. No video is drawn.
package com.fenvitia.play;

import android.content.Context;

public class SWGLDisplay extends SWVideoDisplay {
    public SWGLDisplay(Context context) {
        super(context);
    }
}
