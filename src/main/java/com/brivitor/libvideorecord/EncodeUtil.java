/*
 * Static helpers for the video encoder: finding an encoder for a MIME type, reshaping camera NV21
 * frames into the NV12 or I420 layouts an encoder accepts, rotating semi-planar frames by
 * multiples of 90 degrees, and locating the PPS inside a combined SPS and PPS output buffer. The
 * frame helpers all take a Y plane of width*height bytes followed by interleaved chroma of
 * width*height/2 bytes.
 */
package com.brivitor.libvideorecord;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import java.nio.ByteBuffer;

class EncodeUtil {
    /**
     * 查找编解码器
     *
     * @param mimeType 格式
     * @return null:未找到对应的编解码器
     */
    static MediaCodecInfo selectCodec(String mimeType) {
        // Returns the first encoder in MediaCodecList order that lists the type, compared ignoring
        // case; decoders are skipped.
        int numCodecs = MediaCodecList.getCodecCount();
        for (int i = 0; i < numCodecs; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            if (!codecInfo.isEncoder()) {
                continue;
            }
            String[] types = codecInfo.getSupportedTypes();
            for (String type : types) {
                if (type.equalsIgnoreCase(mimeType)) {
                    return codecInfo;
                }
            }
        }
        return null;
    }

    /**
     * nv21(y : vu = 1:0.5) --- 转 nv12(y : uv = 1:0.5)，交换 u、v
     *
     * @param nv21bytes
     * @param i420bytes
     * @param width
     * @param height
     */
    static void NV21toI420SemiPlanar(byte[] nv21bytes, byte[] i420bytes, int width, int height) {
        // Y is copied unchanged, then each VU byte pair is written back as UV. For 1280x720 the
        // pairs start at 921600; the loop runs to the end of nv21bytes, so i420bytes must be at
        // least that long.
        System.arraycopy(nv21bytes, 0, i420bytes, 0, width * height);
        for (int i = width * height; i < nv21bytes.length; i += 2) {
            //交换u v颜色空间
            i420bytes[i + 1] = nv21bytes[i];
            i420bytes[i] = nv21bytes[i + 1];
        }
    }

    /** nv21(y : vu = 1:0.5) --- 转 I420(y : u : v = 1:0.25:0.25)
     * @param nv21data
     * @param i420
     * @param width
     * @param height
     */
    static void nv21ToI420(byte[] nv21data, byte[] i420, int width, int height) {
        int ySize = width * height;
        // Each wrap covers one plane of the output: for 1280x720, Y is bytes 0 to 921599, U starts
        // at 921600 and V at 1152000, each 230400 bytes; put advances within the slice and throws
        // if it overruns.
        ByteBuffer yBuffer = ByteBuffer.wrap(i420, 0, ySize); // Y
        ByteBuffer uBuffer = ByteBuffer.wrap(i420, ySize, ySize / 4); // U
        ByteBuffer vBuffer
                = ByteBuffer.wrap(i420, ySize + ySize / 4, ySize / 4); // V

        yBuffer.put(nv21data, 0, ySize);

        for (int i = ySize; i < nv21data.length; i += 2) {
            // NV21 stores V before U, so the even byte of each pair goes to the V plane.
            vBuffer.put(nv21data[i]);
            uBuffer.put(nv21data[i + 1]);
        }
    }


    /**
     * 旋转视频的角度
     *
     * @param videoRotateDegrees
     * @param data
     * @param yuv420
     * @return 旋转后的宽高
     */
    static int[] yuv420RotateDegrees(int videoRotateDegrees, byte[] data, byte[] yuv420) {
        // The size is fixed at 1280x720 whatever the input; the array returns the width and height
        // after rotation.
        int[] wh = {1280, 720};
        // Java's % keeps the sign, so -90 stays -90 and 450 becomes 90; 0 and any angle not a
        // multiple of 90 take the default copy.
        switch (videoRotateDegrees % 360) {
            case 90: //视频顺时针转90度
            case -270:
                yuv420spRotate90(yuv420, data, 1280, 720);
                wh[0] = 720;
                wh[1] = 1280;
                break;
            case 180://视频顺时针转180度
            case -180:
                yuv420spRotate180(yuv420, data, 1280, 720);
                break;
            case 270://视频顺时针转270度
            case -90:
                yuv420spRotate270(yuv420, data, 1280, 720);
                wh[0] = 720;
                wh[1] = 1280;
                break;
            default:
                // No rotation: the frame is copied as is, still in its input layout.
                System.arraycopy(data, 0, yuv420, 0, data.length);
                break;
        }
        return wh;

    }

    /**
     * 将视频顺时针旋转90度
     *
     * @param outYuv420
     * @param yuv420Data
     * @param width
     * @param height
     */
    static void yuv420spRotate90(byte[] outYuv420, byte[] yuv420Data, int width, int height) {
        //旋转Y
        int k = 0;
        // Each source column, read bottom row to top, becomes one output row; with width 4 and
        // height 2 the first two outputs are source bytes 4 and 0.
        for (int i = 0; i < width; i++) {
            for (int j = height - 1; j >= 0; j--) {
                outYuv420[k++] = yuv420Data[width * j + i];
            }
        }

        //旋转U、V
        for (int i = 0; i < width; i += 2) {
            for (int j = height / 2 - 1; j >= 0; j--) {
                // Chroma moves in two-byte pairs by column pair, bottom chroma row first, so each
                // pair keeps its byte order.
                outYuv420[k] = yuv420Data[width * j + width * height + i];
                outYuv420[k + 1] = yuv420Data[width * j + width * height + i + 1];
                k += 2;
            }
        }

    }

    /**
     * 顺时针旋转180度
     *
     * @param outYuv420
     * @param yuv420Data
     * @param width
     * @param height
     */
    static void yuv420spRotate180(byte[] outYuv420, byte[] yuv420Data, int width, int height) {
        int n = 0;
        // uh is the number of chroma rows; wh is where the chroma starts.
        int uh = height >> 1;
        int wh = width * height;

        //旋转Y
        for (int j = height - 1; j >= 0; j--) {
            for (int i = width - 1; i >= 0; i--) {
                // Reading the Y plane from its last byte backwards turns it upside down and
                // mirrors it.
                outYuv420[n++] = yuv420Data[width * j + i];
            }
        }

        //旋转U、V
        for (int j = uh - 1; j >= 0; j--) {
            // Pairs are taken right to left with i ending at 1, and bytes i-1 and i are written in
            // their original order so the chroma pairs are not swapped.
            for (int i = width - 1; i > 0; i -= 2) {
                outYuv420[n] = yuv420Data[wh + width * j + i - 1];
                outYuv420[n + 1] = yuv420Data[wh + width * j + i];
                n += 2;
            }
        }
    }

    /**
     * 顺时针旋转270度
     *
     * @param outYuv420
     * @param yuv420Data
     * @param width
     * @param height
     */
    static void yuv420spRotate270(byte[] outYuv420, byte[] yuv420Data, int width, int height) {
        int k = 0;
        int uh = height >> 1;
        int wh = width * height;

        for (int i = width - 1; i >= 0; i--) {
            for (int j = 0; j < height; j++) {
                // Source columns from right to left, each read top to bottom, form the output
                // rows.
                outYuv420[k++] = yuv420Data[width * j + i];
            }
        }

        for (int i = width - 1; i > 0; i -= 2) {
            for (int j = 0; j < uh; j++) {
                // Chroma pairs follow the same right-to-left column order, keeping byte order
                // within each pair.
                outYuv420[k++] = yuv420Data[wh + width * j + i - 1];
                outYuv420[k++] = yuv420Data[wh + width * j + i];
            }
        }
    }


    /**
     * Returns the index just before the last four-byte start code 00 00 00 01 whose NAL header has
     * type 8 (PPS), so bytes 0 through the result are the part before the PPS. Example: a PPS
     * start code at 14 gives 13. A null array or no match gives 0, and a match at 0 gives -1.
     */
    static int getPpsStartIndex(byte[] data) {
        if (data == null) {
            return 0;
        }
        int result = 0;
        int index = 0;
        int dataLength = data.length;
        // 查找最后一个 PPS（NAL 类型 8）起始码之前的位置
        for (int i = 0; i < dataLength - 5; i++) {
            if (data[i] == 0x00 && data[i + 1] == 0x00 && data[i + 2] == 0x00 && data[i + 3] == 0x01 && (data[i + 4] & 0x1f) == 0x08) {
                index = i - 1;
            }
        }
        if (index > 5 || index < (dataLength - 5)) {
            result = index;
        }
        return result;
    }


}
