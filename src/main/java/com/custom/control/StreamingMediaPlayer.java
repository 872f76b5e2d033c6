package com.custom.control;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.Button;

import com.belvirio.R;

import java.io.IOException;

public class StreamingMediaPlayer {
	private final Context context;
	private final Button playButton;
	private final Handler handler = new Handler();
	private MediaPlayer mediaPlayer;

	public StreamingMediaPlayer(Context context, Button playButton)
	{
		this.context = context;
		this.playButton = playButton;
	}

	// prepares the player on the url; the song plays when its button is pressed
	public void startStreaming(String mediaUrl, long mediaLengthInKb, long mediaLengthInSeconds) throws IOException
	{
		if (mediaPlayer != null) mediaPlayer.release();
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setDataSource(context, android.net.Uri.parse(mediaUrl));
		mediaPlayer.prepareAsync();
	}

	// stops following playback and frees the player, when its screen goes
	public void release()
	{
		handler.removeCallbacksAndMessages(null);
		mediaPlayer.release();
	}

	public MediaPlayer getMediaPlayer()
	{
		return mediaPlayer;
	}

	// follows playback and puts the button back to play when the song ends
	public void startPlayProgressUpdater()
	{
		if (mediaPlayer.isPlaying())
		{
			handler.postDelayed(new Runnable() {
				public void run() {
					startPlayProgressUpdater();
				}
			}, 1000);
		}
		else
		{
			playButton.setBackgroundResource(R.drawable.btn_play);
			playButton.setText("Play");
		}
	}
}
