// Stand-in for the streaming SDK's DecoderInputBuffer (com.fenvitia.play; SDK not in the tree). No real
// decoding here: it only carries a frame's bytes and timestamp.
package com.fenvitia.play;

import java.nio.ByteBuffer;

public class DecoderInputBuffer {
    public ByteBuffer data;
    public long timeUs;
}
