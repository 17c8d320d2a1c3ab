// Stand-in for the streaming SDK's SWViewDisplay (com.fenvitia.play; SDK not in the tree): the software-decoder
// display. No video is drawn.
package com.fenvitia.play;

import android.content.Context;

public class SWViewDisplay extends SWVideoDisplay {
    public SWViewDisplay(Context context) {
        super(context);
    }
}
