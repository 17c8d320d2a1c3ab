/*
 * Declares one callback that delivers an audio byte array and an int.
 */
package com.brivitor.global.device.media.audio;

public interface AudioFrameDataListener
{
	void onAudioRecordData(byte[] audioData, int channelCount);
}
