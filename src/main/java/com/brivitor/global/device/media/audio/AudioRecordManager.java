/*
 * Process-wide singleton that collects a listener, an optional save path and a start-check delay,
 * then builds a fresh AudioRecorder on each start and launches its thread. Listener and path
 * setters are ignored while the current recorder reports recording. stop tears the recorder down
 * and resets every setting to its default, so the settings must be given again before the next
 * start.
 */
package com.brivitor.global.device.media.audio;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.io.IOException;

import com.android.baselibrary.utils.LoggUtils;

/*
Audio record manager
 */
public class AudioRecordManager
{

	private static final long DEFAULT_CHECK_RECORD_STATE_DELAY = 500L;

	private AudioRecorder mRecorder = null;
	private AudioRecordListener mListener = null;
	private String mAudioSavePath = null;
	private long checkRecordStateDelay = DEFAULT_CHECK_RECORD_STATE_DELAY;

	private AudioRecordManager()
	{

	}

	public static AudioRecordManager instance()
	{
		return SingletonHolder.INSTANCE;
	}

	static private class SingletonHolder
	{
		/**
		 * Created on the first instance() call; class initialization makes that creation
		 * thread-safe.
		 */
		private static AudioRecordManager INSTANCE = new AudioRecordManager();
	}


	/**
	 * display debug message
	 *
	 * @param enabled
	 * @return
	 */
	public AudioRecordManager setLogEnabled(boolean enabled)
	{
		return this;
	}


	/**
	 * listen record callback
	 *
	 * @param listener
	 * @return
	 */
	public AudioRecordManager setRecordListener(AudioRecordListener listener)
	{

		if (mRecorder != null)
		{
			// isRecording turns true only after the recorder thread has started its encoder and
			// recorder, so a change made just after start still lands here but reaches only the
			// next recorder.
			if (mRecorder.isRecording())
			{
				return this;
			}
		}

		mListener = listener;
		return this;
	}


	/**
	 * save audio file
	 *
	 * @param audioSavePath
	 * @return
	 */
	public AudioRecordManager setAudioSavePath(String audioSavePath)
	{
		if (mRecorder != null)
		{
			if (mRecorder.isRecording())
			{
				return this;
			}
		}

		mAudioSavePath = audioSavePath;
		return this;
	}


	/**
	 * set delay to check recording state
	 *
	 * @param delay
	 * @return
	 */
	public AudioRecordManager setCheckRecordStateDelay(long delay)
	{

		// This setter has no recording guard; the value is read only when start builds the next
		// recorder, and 0 or less skips the delayed check.
		this.checkRecordStateDelay = delay;
		return this;
	}


	/**
	 * start record audio
	 *
	 * @return true-open recording successfully;
	 * false-Failed to open recording
	 */
	public boolean start(Context context)
	{
		if (!checkPermission(context))
		{
			return false;
		}

		if (mRecorder != null)
		{
			if (mRecorder.isRecording())
			{
				return false;
			}
		}

		try
		{
			// Listener, path and delay are captured now; true means only that the thread was
			// launched, and the real start result arrives later through onStartRecordCallback.
			mRecorder = new AudioRecorder(mListener, mAudioSavePath, checkRecordStateDelay);
			mRecorder.start();

		} catch (IOException e)
		{
			// IOException comes from file or codec setup, and IllegalStateException from failing
			// to create the AudioRecord.
			e.printStackTrace();
			return false;
		} catch (IllegalStateException e)
		{
			e.printStackTrace();
			return false;
		}

		return true;
	}


	/**
	 * stop record audio
	 */
	public void stop()
	{
		LoggUtils.i("AudioRecord", "enter stop audio record");
		if (mRecorder != null)
		{
			// Also while the thread has not yet marked itself started.
			mRecorder.stopRecord();
		}
		mRecorder = null;
		mListener = null;
		mAudioSavePath = null;
		checkRecordStateDelay = DEFAULT_CHECK_RECORD_STATE_DELAY;
		LoggUtils.i("AudioRecord", "finish stop audio record");
	}

	/**
	 * check the permission
	 */
	private boolean checkPermission(Context context)
	{
		// Both branches require only RECORD_AUDIO.
		if (mAudioSavePath == null)
		{
			return checkPermissions(context, Manifest.permission.RECORD_AUDIO);
		}
		return checkPermissions(context, Manifest.permission.RECORD_AUDIO);
	}


	/**
	 * check the permission
	 */
	private boolean checkPermissions(Context context, String... permissions)
	{
		if (context == null || permissions == null)
		{
			return false;
		}

		for (String perm : permissions)
		{
			if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED)
			{
				return false;
			}
		}
		return true;
	}
}
