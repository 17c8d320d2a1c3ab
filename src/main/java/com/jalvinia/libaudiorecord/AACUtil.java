/*
 * Builds the 7-byte ADTS header placed in front of each raw AAC frame so the frames can be stored
 * back to back as a playable stream. The sampling-rate index is always looked up for 8000 Hz.
 */
package com.jalvinia.libaudiorecord;

class AACUtil {

    static void addAdts2Packet(byte[] packet, int packetLength) {
        int samplingRate = mappingAacSampleRate(8000);
        int chanCfg = 0;
        int profile = 2; // AAC LC
        packet[0] = (byte) 0xFF;
        packet[1] = (byte) 0xF1;
        // With profile 2 and index 11 this byte is (1 << 6) + (11 << 2) + 0 = 108, which is 0x6C;
        // chanCfg fills only the lowest bit.
        packet[2] = (byte) (((profile - 1) << 6) + (samplingRate << 2) + chanCfg);
        // packetLength must already include the 7 header bytes. For 207 the three length bytes
        // come out as 0x80, 0x19 and 0xFF.
        packet[3] = (byte) ((packetLength >> 11) + 0x80);
        packet[4] = (byte) ((packetLength & 0x7FF) >> 3);
        packet[5] = (byte) (((packetLength & 7) << 5) + 0x1F);
        packet[6] = (byte) 0xFC;
    }

    /**
     * Returns the ADTS sampling-frequency index, which counts from 96000 Hz down to 7350 Hz.
     */
    private static int mappingAacSampleRate(int sampleRate) {
        int index;
        switch (sampleRate) {
            case 96000:
                index = 0;
                break;
            case 88200:
                index = 1;
                break;
            case 64000:
                index = 2;
                break;
            case 48000:
                index = 3;
                break;
            case 44100:
                index = 4;
                break;
            case 32000:
                index = 5;
                break;
            case 24000:
                index = 6;
                break;
            case 22050:
                index = 7;
                break;
            case 16000:
                index = 8;
                break;
            case 12000:
                index = 9;
                break;
            case 11025:
                index = 10;
                break;
            case 8000:
                index = 11;
                break;
            case 7350:
                index = 12;
                break;
            // Any unlisted rate falls back to the 8000 Hz index.
            default:
                index = 11;
                break;
        }
        return index;
    }
}
