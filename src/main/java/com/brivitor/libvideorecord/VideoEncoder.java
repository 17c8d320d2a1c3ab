/*
 * Encodes NV21 camera frames to H.264 with MediaCodec, passes each encoded buffer to a
 * VideoRecordListener and appends it to a .h264 file. The constructor opens the save files.
 * prepare picks an AVC encoder and a color format, builds the MediaFormat and starts the codec,
 * setting VideoRecorder's started flag. encodeFrame is then called once per frame, and
 * stopMediaCodec stops the codec, clears the recorder's frames and closes the files.
 * yuv420RotateDegrees rotates a frame; when the rotated size differs from the current one,
 * encodeReset rebuilds the codec while keeping the listener and files. Combined SPS and PPS
 * buffers are split and also saved to two files next to the main one.
 */
package com.brivitor.libvideorecord;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

class VideoEncoder {

    /**
     * Fixed names joined to the main file's directory, so every save path in one directory uses
     * the same SPS and PPS files.
     */
    private static final String SAVE_VIDEO_SPS_PATH = "/EncodeVideoSps.h264";
    private static final String SAVE_VIDEO_PPS_PATH = "/EncodeVideoPps.h264";
    private RandomAccessFile mVideoSaveFile = null;
    private RandomAccessFile mVideoSpsSaveFile = null;
    private RandomAccessFile mVideoPpsSaveFile = null;

    private VideoRecorder videoRecorder;

    private MediaCodec mMediaCodec;
    private MediaCodecInfo mCodecInfo;
    private MediaFormat mediaFormat;
    private MediaCodec.BufferInfo mBufferInfo;

    private VideoRecordListener mListener;

    /**
     * Holds one converted frame of width*height*3/2 bytes, 1382400 for 1280x720, allocated by
     * prepare.
     */
    private byte[] mFrameData;
    private int mUseColorFormat;//设置颜色编码格式
    /**
     * True while encodeFrame runs; encodeReset waits on it before tearing down the codec.
     */
    private boolean mIsEcodeing = false;
    private int bitRate; //码率
    private int mVideoRotateDegrees = 0;
    private int mWidth;
    private int mHeight;

    VideoEncoder(VideoRecorder videoRecorder, VideoRecordListener listener, String videoSaveFile,
                 int videoWidth, int videoHeight, int scaleBit) {
        this.videoRecorder = videoRecorder;
        this.mWidth = videoWidth;
        this.mHeight = videoHeight;
        // 22118400 is 1280*720*24, so the bit rate is scaleBit*43200; scaleBit 64 gives 2764800.
        // The multiplication is done in long, so large scaleBit values do not overflow int.
        this.bitRate = (int) ((long) scaleBit * 22118400 / 512);
        this.mListener = listener;
        initSaveFiles(videoSaveFile);
    }


    /**
     * With a null path no file is created and the three file fields stay null.
     */
    private void initSaveFiles(String videoSaveFile) {
        if (videoSaveFile == null) {
            return;
        }
        // A path without the suffix gets it added: out becomes out.h264.
        if (!videoSaveFile.endsWith(".h264")) {
            videoSaveFile += ".h264";
        }

        mVideoSaveFile = VideoFileUtil.createFile(videoSaveFile);

        String rootDir = VideoFileUtil.getDirByAbsPath(videoSaveFile);
        mVideoSpsSaveFile = VideoFileUtil.createFile(rootDir + SAVE_VIDEO_SPS_PATH);
        mVideoPpsSaveFile = VideoFileUtil.createFile(rootDir + SAVE_VIDEO_PPS_PATH);
    }

    /**
     * 加载编码器
     */
    void prepare() {
        // The frame buffer is allocated before the encoder lookup, so it exists even when no
        // encoder is found.
        mFrameData = new byte[mWidth * mHeight * 3 / 2];
        mBufferInfo = new MediaCodec.BufferInfo();

        mCodecInfo = EncodeUtil.selectCodec("video/avc");
        // With no AVC encoder nothing is started and the recorder's started flag is left as it
        // was.
        if (null == mCodecInfo) {
            return;
        }

        //编码器支持的颜色格式
        // 19 COLOR_FormatYUV420Planar I420
        // 20 COLOR_FormatYUV420PackedPlanar YV12
        // 21 COLOR_FormatYUV420SemiPlanar NV12
        // 39 COLOR_FormatYUV420PackedSemiPlanar NV21
        // 0x7F000100 COLOR_TI_FormatYUV420PackedSemiPlanar

        int useColorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;//默认支持NV12
        MediaCodecInfo.CodecCapabilities capabilities = mCodecInfo.getCapabilitiesForType("video/avc");
        if (capabilities != null && capabilities.colorFormats != null) {
            // Semi-planar (21) wins as soon as it appears; planar (19) is only remembered and can
            // be replaced by a later 21. With neither, the default 21 stays. Example: [19, 21]
            // gives 21, [19] gives 19.
            for (int i = 0; i < capabilities.colorFormats.length; i++) {
                int colorFormat = capabilities.colorFormats[i];
                if (colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar) {//21 编码器 NV12
                    useColorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
                    break;
                }
                if (colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar) {//19 编码器 I420
                    useColorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar;
                }
            }
        }

        //创建视频编码器
        mUseColorFormat = useColorFormat;
        mediaFormat = MediaFormat.createVideoFormat("video/avc", mWidth, mHeight);
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);// 码率
        // KEY_I_FRAME_INTERVAL is in seconds, so 20 * 6 on the next line requests a key frame
        // every 120 seconds, not every 120 frames.
        mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 20);//帧率
        mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, useColorFormat);
        mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 20 * 6);


        startMediaCodec();
    }

    private void startMediaCodec() {
        // Returns when the recorder is already started, so a second prepare without a stop does
        // not build another codec; stopMediaCodec clears the flag, which lets encodeReset restart.
        if (null == videoRecorder || videoRecorder.isStarted()) {
            return;
        }
        try {
            //创建MediaCodec编码器  ：必须要配置 encode
            mMediaCodec = MediaCodec.createByCodecName(mCodecInfo.getName());
            mMediaCodec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            mMediaCodec.start();
            // The started flag is set only after configure and start succeed.
            videoRecorder.setStart(true);
            videoRecorder.unlock();
        } catch (Exception e) {
            // On failure a partly created codec is released and the flag cleared, leaving
            // mMediaCodec null.
            if (mMediaCodec != null) {
                mMediaCodec.release();
                mMediaCodec = null;
            }
            videoRecorder.setStart(false);
            VRLog.e("VideoEncoder", "startMediaCodec exception", e);
        }
    }

    /**
     * 编码处理
     *
     * @param data NV21
     */
    void encodeFrame(byte[] data) {
        mIsEcodeing = true;
        int outputBufferIndex;
        //转换颜色空间
        switch (mUseColorFormat) {
            // Conversions write into mFrameData and expect data to be an NV21 frame of mWidth by
            // mHeight.
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar://NV12
                EncodeUtil.NV21toI420SemiPlanar(data, mFrameData, mWidth, mHeight);
                break;
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar://I420
                EncodeUtil.nv21ToI420(data, mFrameData, mWidth, mHeight);
                break;

            default:
                // For any other format the frame is sent unconverted, and mFrameData then points
                // at the caller's array instead of the buffer from prepare.
                mFrameData = data;
                break;
        }

        ByteBuffer[] inputBuffers = mMediaCodec.getInputBuffers();
        ByteBuffer[] outputBuffers = mMediaCodec.getOutputBuffers();

        //dequeueInputBuffer（time）需要传入一个时间值，-1表示一直等待；0表示不需要等待，
        // 立即返回；大于0表示等待对应微秒数 查询目前可用的inputbuffer即将要被填充的索引
        int inputBufferIndex = mMediaCodec.dequeueInputBuffer(10000);
        // If no input buffer frees up within 10 ms the frame is dropped, but pending output is
        // still drained below.
        if (inputBufferIndex >= 0) {
            ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
            inputBuffer.clear();
            // The whole converted frame is copied in and queued with a timestamp of
            // System.nanoTime converted to microseconds.
            inputBuffer.put(mFrameData);
            //queueInputBuffer输入数据丢给编码器
            mMediaCodec.queueInputBuffer(inputBufferIndex, 0, mFrameData.length, System.nanoTime() / 1000, 0);
        }

        //查询获取已经编码成功的数据的outputbuffer：总是返回最先编码成功的那个数据  BufferInfo是一个出参，如果有可用数据，一些位置数据就会被设置
        outputBufferIndex = mMediaCodec.dequeueOutputBuffer(mBufferInfo, 10000);
        int count = 0;
        // The first dequeued result is handled in the first pass; the loop then continues only
        // while dequeueOutputBuffer returns a buffer index within 10 ms and the recorder is still
        // started, so any INFO_ code ends it.
        do {
            switch (outputBufferIndex) {
                case MediaCodec.INFO_TRY_AGAIN_LATER:
                    break;
                case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
                    outputBuffers = mMediaCodec.getOutputBuffers();
                    break;
                case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
                    mMediaCodec.getOutputFormat();
                    break;
                default:
                    if (outputBufferIndex >= 0) {

                        ByteBuffer encoderOutputBuffer = outputBuffers[outputBufferIndex];
                        if (encoderOutputBuffer == null) {
                            throw new RuntimeException("encoderOutputBuffer " + outputBufferIndex +
                                    " was null");
                        }
                        // Empty output buffers are not forwarded but are still released.
                        if (mBufferInfo.size != 0) {
                            // Position and limit bound the readable region so handCollectVideoData
                            // copies exactly size bytes from offset.
                            encoderOutputBuffer.position(mBufferInfo.offset);
                            encoderOutputBuffer.limit(mBufferInfo.offset + mBufferInfo.size);
                            handCollectVideoData(encoderOutputBuffer, mBufferInfo.offset, mBufferInfo.size);//输出视频数据
                        }
                        // Every dequeued buffer is released so the codec can reuse it.
                        mMediaCodec.releaseOutputBuffer(outputBufferIndex, false);//释放此ByteBuffer
                    }
                    break;
            }

            outputBufferIndex = mMediaCodec.dequeueOutputBuffer(mBufferInfo, 10000);
            count++;
        } while ((outputBufferIndex >= 0 || count < 3) && outputBufferIndex >= 0 && videoRecorder.isStarted());

        mIsEcodeing = false;
    }


    void stopMediaCodec() {
        // stop comes before release, and both run only when a codec exists.
        if (null != mMediaCodec) {
            // 必须在startMediaCodec里面调用configure(如果没调configure()，后面调用stop()会报错)
            mMediaCodec.stop();
            mMediaCodec.release();
            mMediaCodec = null;
        }
        if (videoRecorder != null) {
            videoRecorder.setStart(false);
            videoRecorder.clearFrames();
        }
        mFrameData = null;
        mCodecInfo = null;
        mMediaCodec = null;
        mBufferInfo = null;
        mediaFormat = null;
        mUseColorFormat = 0;

        // Closing the files here is why encodeReset moves them into local variables first.
        VideoFileUtil.closeWriting(mVideoSaveFile);
        VideoFileUtil.closeWriting(mVideoSpsSaveFile);
        VideoFileUtil.closeWriting(mVideoPpsSaveFile);
        mVideoSaveFile = null;
        mVideoSpsSaveFile = null;
        mVideoPpsSaveFile = null;
        mListener = null;
    }

    /**
     * Rebuilds the codec for a new size and returns true, or returns false when no codec runs or
     * the size is unchanged. It first polls mIsEcodeing every 30 ms so no encodeFrame is using the
     * codec; an interrupt is only logged and the wait goes on.
     */
    private boolean encodeReset(int videoWidth, int videoHeight) {
        if (mMediaCodec != null && (mWidth != videoWidth || mHeight != videoHeight)) {
            while (mIsEcodeing) {
                try {
                    Thread.sleep(30);
                } catch (InterruptedException e) {
                    VRLog.e("VideoEncoder", "encodeReset exception", e);
                }
            }
            mWidth = videoWidth;
            mHeight = videoHeight;
            // Keep the listener and the open save files across the rebuild.
            VideoRecordListener listener = mListener;
            RandomAccessFile videoSaveFile = mVideoSaveFile;
            RandomAccessFile spsSaveFile = mVideoSpsSaveFile;
            RandomAccessFile ppsSaveFile = mVideoPpsSaveFile;
            // Nulling these before stopMediaCodec means its closeWriting calls get null, so the
            // open files and the listener survive the rebuild and are restored right after.
            mVideoSaveFile = null;
            mVideoSpsSaveFile = null;
            mVideoPpsSaveFile = null;
            this.stopMediaCodec();//释放资源，并停止编码
            mListener = listener;
            mVideoSaveFile = videoSaveFile;
            mVideoSpsSaveFile = spsSaveFile;
            mVideoPpsSaveFile = ppsSaveFile;
            // prepare reallocates mFrameData and the codec for the new size, e.g. 720x1280 after a
            // 90-degree turn of 1280x720.
            this.prepare();//加载编解码器
            return true;
        }
        return false;
    }

    /**
     * 根据视频角度旋转图像
     *
     * @param cameraData    采集的摄像头NV21数据
     * @param outI420Bytes  输出的旋转后数据（宽高可能互换）
     */
    boolean yuv420RotateDegrees(final byte[] cameraData, final byte[] outI420Bytes) {
        // A missing recorder, empty input or no output buffer returns false without rotating.
        if (videoRecorder == null || cameraData == null || cameraData.length == 0 || outI420Bytes == null) {
            return false;
        }

        // The rotation helper assumes 1280x720 input and returns the width and height after
        // turning.
        int[] resultWh = EncodeUtil.yuv420RotateDegrees(mVideoRotateDegrees, cameraData, outI420Bytes);
        boolean sizeChange = encodeReset(resultWh[0], resultWh[1]);
        // False means either bad input or that the codec was just rebuilt for a new size; true
        // means the existing codec matches the rotated frame.
        return !sizeChange;
    }

    /**
     * 从编码器输出中取出编码数据
     *
     * @param buffer 编码器的输出数据
     * @param index  指定数据的开始位置
     * @param length 有效数据长度
     */
    private void handCollectVideoData(ByteBuffer buffer, int index, int length) {
        // Copies from the buffer's current position up to its limit, which encodeFrame set to the
        // valid region.
        byte[] data = new byte[length];
        buffer.get(data);
        handVideoData(data, index, length);
    }

    /**
     * 发送所有编码数据
     *
     * @param data       编码后的数据
     * @param realOffset 有效数据的真实偏移量
     * @param size       有效数据长度
     */
    private void handVideoData(byte[] data, int realOffset, int size) {
        if (mListener != null) {
            // Byte 4 is the NAL header after a four-byte start code; its low five bits give the
            // type: 7 SPS, 5 IDR key frame, anything else a normal frame.
            if ((data[4] & 0x1F) == 7) { //sps and pps, 缓存
                //sps帧
                int ppsStartIndex = EncodeUtil.getPpsStartIndex(data);
                int offset = ppsStartIndex + 1;
                int ppsSize = size - offset;
                if (offset > 0 && ppsSize > 0) {
                    byte[] sps = new byte[offset];
                    System.arraycopy(data, 0, sps, 0, offset);

                    //pps帧
                    byte[] pps = new byte[ppsSize];
                    System.arraycopy(data, ppsStartIndex + 1, pps, 0, ppsSize);
                    // Listener type codes: 0 SPS, 1 PPS, 2 key frame, 3 other frame.
                    mListener.onRecordData(sps, 0);
                    mListener.onRecordData(pps, 1);
                    VideoFileUtil.saveEncodeData(mVideoSpsSaveFile, sps);
                    VideoFileUtil.saveEncodeData(mVideoPpsSaveFile, pps);
                }
            } else if ((data[4] & 0x1F) == 5) { //关键帧
                mListener.onRecordData(data, 2);
            } else { //其他帧
                mListener.onRecordData(data, 3);
            }
        }

        //写入文件
        VideoFileUtil.saveEncodeData(mVideoSaveFile, data);
    }

}
