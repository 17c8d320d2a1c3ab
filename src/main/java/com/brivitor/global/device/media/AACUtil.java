/*
 * Builds the 7-byte ADTS header that lets a raw AAC-LC frame stand on its own in a stream or file.
 * addAdts2Packet writes packet[0..6] in place from fixed settings and gets the sampling frequency
 * index from mappingAacSampleRate, so the caller must leave those first seven bytes free and pass
 * packetLen as the ADTS frame length, which the standard counts including the header.
 */
package com.brivitor.global.device.media;

/**
 * Aac压缩需要前七个字节的配置信息（ADTS帧头）
 */
public class AACUtil {

    /**
     * 在一帧LC-AAC数据的开头写入7个字节的ADTS帧头
     *
     * @param packet
     * @param packetLen
     */
    public static void addAdts2Packet(byte[] packet, int packetLen) {

        // ADTS stores the profile minus one, so LC (2) is written as 1.
        int profile = 2;//AAC LC
        // The sample rate and channel count are fixed at 8000 Hz (index 11) and 2 channels,
        // whatever the packet holds.
        int mSampleRate = mappingAacSampleRate(8000);
        int mChannelCount = 2;
        int mFreqIdx = mSampleRate;
        int mChanCfg = mChannelCount;
        // fill in ADTS data
        packet[0] = (byte) 0xFF;
        // With 0xFF this gives the 12-bit sync word 0xFFF, MPEG-4, layer 0 and protection absent,
        // so no CRC follows the header.
        packet[1] = (byte) 0xF1;
        // With profile 2, index 11 and 2 channels this is 64 + 44 + 0 = 108 (0x6C).
        packet[2] = (byte) (((profile - 1) << 6) + (mFreqIdx << 2) + (mChanCfg >> 2));
        // packetLen is split into a 13-bit field: its top 2 bits go here, the next 8 bits into
        // byte 4 and the low 3 bits into byte 5; for 207 that gives 128, 25 and 224 + 31 = 255.
        packet[3] = (byte) (((mChanCfg & 3) << 6) + (packetLen >> 11));
        packet[4] = (byte) ((packetLen & 0x7FF) >> 3);
        // 0x1F here and 0xFC in byte 6 set buffer fullness to 0x7FF (variable bitrate) and the
        // raw-block count to 0, meaning one block.
        packet[5] = (byte) (((packetLen & 7) << 5) + 0x1F);
        packet[6] = (byte) 0xFC;
    }


    /**
     * Any rate not listed falls back to index 11, the 8000 Hz entry.
     */
    private static int mappingAacSampleRate(int sampleRate) {
        int aacSampleRate = 11;//默认为8000Hz对应的角标
        switch (sampleRate) {
            case 96000:
                aacSampleRate = 0;
                break;
            case 88200:
                aacSampleRate = 1;
                break;
            case 64000:
                aacSampleRate = 2;
                break;
            case 48000:
                aacSampleRate = 3;
                break;
            case 44100:
                aacSampleRate = 4;
                break;
            case 32000:
                aacSampleRate = 5;
                break;
            case 24000:
                aacSampleRate = 6;
                break;
            case 22050:
                aacSampleRate = 7;
                break;
            case 16000:
                aacSampleRate = 8;
                break;
            case 12000:
                aacSampleRate = 9;
                break;
            case 11025:
                aacSampleRate = 10;
                break;
            case 8000:
                aacSampleRate = 11;
                break;
            case 7350:
                aacSampleRate = 12;
                break;
            default:
                break;
        }
        return aacSampleRate;
    }
}
