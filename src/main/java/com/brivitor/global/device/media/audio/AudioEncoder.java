/*
 * Encodes PCM chunks to AAC with a MediaCodec and sends each encoded packet, prefixed by a 7-byte
 * ADTS header, to a listener and to a file the constructor opens. The constructor opens the file
 * and configures the codec, and closes the file again if configuration throws. startEncode must
 * run before encodeFromPcmData, which queues one input chunk and then drains every output packet
 * already available. stopEncode releases the codec and closes the file, after which the instance
 * cannot encode again.
 */
package com.brivitor.global.device.media.audio;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.brivitor.global.device.media.AACUtil;
import com.brivitor.global.device.media.MediaFileUtil;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

import com.android.baselibrary.utils.LoggUtils;

/*
Real management class of encoder, realize encoding from PCM to AAC.
 */

public class AudioEncoder
{
	private static final String TAG = "AudioEncoder";
	private MediaCodec mediaEncode;
	private ByteBuffer[] encodeInputBuffers;
	private ByteBuffer[] encodeOutputBuffers;
	private MediaCodec.BufferInfo encodeBufferInfo;
	private AudioRecordListener mListener = null;
	private RandomAccessFile randomAccessFile = null;

	AudioEncoder(AudioRecordListener listener, String filePath) throws IOException
	{
		this.mListener = listener;
		randomAccessFile = MediaFileUtil.createFile(filePath);
		try
		{
			initEncoder();
		} catch (IOException | RuntimeException e)
		{
			MediaFileUtil.closeWriting(randomAccessFile);
			throw e;
		}
	}

	/**
	 * init audio encoder
	 */
	private void initEncoder() throws IOException
	{
		MediaFormat format = MediaFormat.createAudioFormat(AudioRecordConfig.ENCODE_TYPE, AudioRecordConfig.SAMPLE_RATE, AudioRecordConfig.CHANNEL_COUNT);
		format.setInteger(MediaFormat.KEY_BIT_RATE, AudioRecordConfig.BIT_RATE);
		format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, AudioRecordConfig.CHANNEL_COUNT);
		format.setInteger(MediaFormat.KEY_CHANNEL_MASK, AudioRecordConfig.CHANNEL_CONFIG);
		format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
		// 4096 bytes matches the chunk size the recording loop reads: at 8000 Hz with two channels
		// of 2-byte samples that is 4096 / 4 = 1024 frames, or 128 ms of audio.
		format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, AudioRecordConfig.SAMPLES_PER_FRAME);
		mediaEncode = MediaCodec.createEncoderByType(AudioRecordConfig.ENCODE_TYPE);
		mediaEncode.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);

	}

	/**
	 * start encode
	 */
	void startEncode()
	{
		mediaEncode.start();
		encodeInputBuffers = mediaEncode.getInputBuffers();
		encodeOutputBuffers = mediaEncode.getOutputBuffers();
		encodeBufferInfo = new MediaCodec.BufferInfo();
	}

	/**
	 * stop encode
	 */
	void stopEncode()
	{
		releaseMediaCodec();
		MediaFileUtil.closeWriting(randomAccessFile);
		mListener = null;
		randomAccessFile = null;
	}

	/**
	 * release audio encoder
	 */
	private void releaseMediaCodec()
	{
		if (mediaEncode != null)
		{
			mediaEncode.stop();
			mediaEncode.release();
			mediaEncode = null;
		}
		encodeInputBuffers = null;
		encodeOutputBuffers = null;
	}

	/**
	 * transcoding from PCM to AAC
	 *
	 * @param data
	 */
	void encodeFromPcmData(byte[] data)
	{
		// Fetching the buffer arrays on every call keeps them current if the codec replaced its
		// buffers, because a buffers-changed status from the drain below just ends the loop.
		encodeInputBuffers = mediaEncode.getInputBuffers();
		encodeOutputBuffers = mediaEncode.getOutputBuffers();
		encodeBufferInfo = new MediaCodec.BufferInfo();
		// Waits at most 200 microseconds; if no input buffer is free, this chunk is not queued and
		// the call only drains pending output.
		int inputBufferIndex = mediaEncode.dequeueInputBuffer(200L);
		if (inputBufferIndex >= 0)
		{
			ByteBuffer inputBuffer = encodeInputBuffers[inputBufferIndex];
			inputBuffer.clear();
			// The chunk must fit within the buffer's capacity, or setting the limit throws.
			inputBuffer.limit(data.length);
			inputBuffer.put(data);
			mediaEncode.queueInputBuffer(inputBufferIndex, 0, data.length, 0, 0);
		}
		// A zero timeout returns at once; any negative status, such as try-again or a format
		// change, ends the drain loop.
		int outputIndex = mediaEncode.dequeueOutputBuffer(encodeBufferInfo, 0);

		LoggUtils.d(TAG, "encodeFromPcmData, to encode buffer, outputIndex = " + outputIndex);
		while (outputIndex >= 0)
		{
			int outBufSize = encodeBufferInfo.size;
			ByteBuffer outPutBuffer = encodeOutputBuffers[outputIndex];
			// Position and limit bound the buffer to the valid bytes, so the copy reads exactly
			// outBufSize bytes.
			outPutBuffer.position(encodeBufferInfo.offset);
			outPutBuffer.limit(encodeBufferInfo.offset + outBufSize);
			handCollectAudioData(outPutBuffer, encodeBufferInfo.offset, outBufSize);
			outPutBuffer.position(encodeBufferInfo.offset);
			mediaEncode.releaseOutputBuffer(outputIndex, false);
			outputIndex = mediaEncode.dequeueOutputBuffer(encodeBufferInfo, 0);
			LoggUtils.d(TAG, "encodeFromPcmData, encode buffer done, outputIndex = " + outputIndex);
		}
	}

	/**
	 * handle collected audio data
	 */
	private void handCollectAudioData(ByteBuffer outPutBuffer, int offset, int outBufSize)
	{
		byte[] bytes = new byte[outBufSize];
		outPutBuffer.get(bytes);
		handAudioData(bytes, offset, outBufSize);
	}

	/**
	 * prepend the ADTS header, notify the listener and save the encoded data
	 */
	private void handAudioData(byte[] bytes, int offset, int outBufSize)
	{
		// For example, 300 encoded bytes become a 307-byte packet, with bytes 0 to 6 left for the
		// header.
		int outPacketSize = outBufSize + 7; // 7 is ADTS size
		byte[] outData = new byte[outPacketSize];
		AACUtil.addAdts2Packet(outData, outPacketSize);
		System.arraycopy(bytes, 0, outData, 7, outBufSize);
		if (mListener != null)
		{
			// A 2-byte encoder output is reported with 0 as the second argument, and any other
			// size with 1.
			if (outBufSize == 2)
			{
				mListener.onRecordData(outData, 0);
			} else
			{
				mListener.onRecordData(outData, 1);
			}
		}
		// The packet is written whether or not a listener is set.
		MediaFileUtil.saveEncodeData(randomAccessFile, outData);
	}
}
