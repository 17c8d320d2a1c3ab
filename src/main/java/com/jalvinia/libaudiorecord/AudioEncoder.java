/*
 * Wraps a MediaCodec AAC-LC encoder that turns raw PCM chunks into ADTS-framed AAC. Each framed
 * packet goes to the listener and is appended to a file. The constructor creates the file and
 * configures the codec. startEncode must run before any encodeFromPcmData call, and stopEncode
 * releases the codec and closes the file.
 */
package com.jalvinia.libaudiorecord;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

class AudioEncoder {

    private static final String TAG = "AudioEncoder";
    private MediaCodec mediaEncode;
    private ByteBuffer[] encodeInputBuffers;
    private ByteBuffer[] encodeOutputBuffers;
    private MediaCodec.BufferInfo encodeBufferInfo;
    private AudioRecordListener mListener = null;
    private RandomAccessFile randomAccessFile = null;

    /**
     * If codec setup throws, the file that was just created is closed before the exception is
     * rethrown, so a failed constructor leaves no file open.
     */
    AudioEncoder(AudioRecordListener listener, String recordFileZPath) throws IOException {
        this.mListener = listener;
        randomAccessFile = MediaFileUtil.createFile(recordFileZPath);
        try {
            initEncoder();
        } catch (IOException | RuntimeException e) {
            MediaFileUtil.closeWriting(randomAccessFile);
            throw e;
        }
    }

    private void initEncoder() throws IOException {
        // The 8000 Hz stereo format matches the AudioRecord that RecorderProvider builds.
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC,
                8000, 2);
        format.setInteger(MediaFormat.KEY_BIT_RATE, 96000);
        format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 2);
        format.setInteger(MediaFormat.KEY_CHANNEL_MASK, AudioFormat.CHANNEL_IN_STEREO);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        // 4096 matches the size of each PCM read that AudioRecorder passes in.
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 4096);
        mediaEncode = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
        mediaEncode.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
    }

    /**
     * The codec has to be started before its buffer arrays can be fetched.
     */
    void startEncode() {
        mediaEncode.start();
        encodeInputBuffers = mediaEncode.getInputBuffers();
        encodeOutputBuffers = mediaEncode.getOutputBuffers();
        encodeBufferInfo = new MediaCodec.BufferInfo();
    }

    /**
     * After this call mediaEncode is null, so the encoder cannot be reused and a new one must be
     * built.
     */
    void stopEncode() {
        releaseMediaCodec();
        MediaFileUtil.closeWriting(randomAccessFile);
        mListener = null;
        randomAccessFile = null;
    }

    private void releaseMediaCodec() {
        if (mediaEncode != null) {
            mediaEncode.stop();
            mediaEncode.release();
            mediaEncode = null;
        }
        encodeInputBuffers = null;
        encodeOutputBuffers = null;
    }

    /**
     * Queues one PCM chunk, waiting at most 200 microseconds for a free input slot. It then drains
     * every encoded frame that is ready without waiting. Because of this, the frames emitted on a
     * call may come from earlier chunks.
     */
    void encodeFromPcmData(byte[] pcmData) {

        encodeInputBuffers = mediaEncode.getInputBuffers();
        encodeOutputBuffers = mediaEncode.getOutputBuffers();
        encodeBufferInfo = new MediaCodec.BufferInfo();
        int inputIndex = mediaEncode.dequeueInputBuffer(200);
        // no input buffer free yet: drop this chunk
        if (inputIndex < 0) {
            return;
        }
        ByteBuffer inputBuffer = encodeInputBuffers[inputIndex];
        inputBuffer.clear();

        // The chunk must fit the buffer's capacity, since setting a limit beyond it throws.
        inputBuffer.limit(pcmData.length);
        inputBuffer.put(pcmData);

        mediaEncode.queueInputBuffer(inputIndex, 0, pcmData.length, 0, 0);

        // A timeout of 0 returns at once, and any negative status such as "try later" ends the
        // drain loop.
        int outputIndex = mediaEncode.dequeueOutputBuffer(encodeBufferInfo, 0);

        ByteBuffer outputBuffer;
        ARLog.d(TAG, "encodeFromPcmData, to encode buffer, outputIndex = " + outputIndex);
        while (outputIndex >= 0) {
            int outBitsSize = encodeBufferInfo.size;
            outputBuffer = encodeOutputBuffers[outputIndex];
            // Narrowing position and limit to the valid region makes the copy take exactly
            // encodeBufferInfo.size bytes.
            outputBuffer.position(encodeBufferInfo.offset);
            outputBuffer.limit(encodeBufferInfo.offset + outBitsSize);
            handCollectAudioData(outputBuffer, encodeBufferInfo.offset, outBitsSize);
            outputBuffer.position(encodeBufferInfo.offset);
            mediaEncode.releaseOutputBuffer(outputIndex, false);
            outputIndex = mediaEncode.dequeueOutputBuffer(encodeBufferInfo, 0);
            ARLog.d(TAG, "encodeFromPcmData, encode buffer done, outputIndex = " + outputIndex);
        }

    }

    private void handCollectAudioData(ByteBuffer buffer, int offset, int outBitsSize) {
        byte[] data = new byte[outBitsSize];
        buffer.get(data);
        handAudioData(data, offset, outBitsSize);
    }

    private void handAudioData(byte[] data, int offset, int outBitsSize) {
        // The header and payload share one array. For example, 200 encoded bytes give a 207-byte
        // packet whose header records 207.
        byte[] adts = new byte[outBitsSize + 7];
        AACUtil.addAdts2Packet(adts, adts.length);
        System.arraycopy(data, 0, adts, 7, outBitsSize);
        if (mListener != null) {
            // A 2-byte output is reported with 0 and every other output with 1.
            if (outBitsSize == 2) {
                mListener.onRecordData(adts, 0);
            } else {
                mListener.onRecordData(adts, 1);
            }

        }
        // Every packet is written to the file, whether or not a listener is attached.
        MediaFileUtil.saveEncodeData(randomAccessFile, adts);
    }
}
