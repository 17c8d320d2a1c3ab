// Stand-in for the streaming SDK's Format (com.fenvitia.play; SDK not in the tree): a stream's media format.
package com.fenvitia.play;

import java.util.List;

public class Format {
    public final String sampleMimeType;
    public final int width;
    public final int height;
    public final int channelCount;
    public final int sampleRate;
    public final List<byte[]> initializationData;

    private Format(String sampleMimeType, int width, int height, int channelCount, int sampleRate,
                   List<byte[]> initializationData) {
        this.sampleMimeType = sampleMimeType;
        this.width = width;
        this.height = height;
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
        this.initializationData = initializationData;
    }

    public static Format createAudioSampleFormat(String sampleMimeType, int channelCount, int sampleRate,
                                                 int profile, List<byte[]> initializationData) {
        return new Format(sampleMimeType, 0, 0, channelCount, sampleRate, initializationData);
    }

    public static Format createVideoSampleFormat(String sampleMimeType, int width, int height, float frameRate,
                                                 List<byte[]> initializationData) {
        return new Format(sampleMimeType, width, height, 0, 0, initializationData);
    }
}
