// Stand-in for the streaming SDK's SWPlayInfo (com.fenvitia.play; SDK not in the tree): play parameters and
// the video levels (qualities) a session may switch between.
package com.fenvitia.play;

public class SWPlayInfo {
    public int resultCode;
    public String controlIp;
    public int controlPort;
    public int userId;
    public String sessionId;
    public String padCode;
    public int encodeType;
    public int maxFPS;
    public int minFPS;
    public int bitrate;
    public int gop;
    public int resolutionLevel;
    public int videoQuality;
    public int playAudio;
    public VideoLevel[] videoLevels;

    public static class VideoLevel {
        public int encodetype;
        public int width;
        public int height;
        public int maxfps;
        public int minfps;
        public int bitrate;
        public int gop;
        public int resolutionLevel;
        public int videoQuality;
        public int maxDelay;
        public int minDelay;

        public VideoLevel(int encodetype, int width, int height, int maxfps, int minfps, int bitrate, int gop,
                          int videoQuality) {
            this(encodetype, width, height, maxfps, minfps, bitrate, gop, 0, videoQuality, 0, 0);
        }

        public VideoLevel(int encodetype, int width, int height, int maxfps, int minfps, int bitrate, int gop,
                          int resolutionLevel, int videoQuality, int maxDelay, int minDelay) {
            this.encodetype = encodetype;
            this.width = width;
            this.height = height;
            this.maxfps = maxfps;
            this.minfps = minfps;
            this.bitrate = bitrate;
            this.gop = gop;
            this.resolutionLevel = resolutionLevel;
            this.videoQuality = videoQuality;
            this.maxDelay = maxDelay;
            this.minDelay = minDelay;
        }
    }
}
