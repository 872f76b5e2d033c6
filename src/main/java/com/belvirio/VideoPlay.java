/*
 * Plays, in videoView1, the video at the uri passed in the intent's vname extra, starting at once
 * with no media controls attached.
 */
package com.belvirio;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

public class VideoPlay extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_play);
		VideoView video = (VideoView) findViewById(R.id.videoView1);
		video.setVideoURI(Uri.parse(getIntent().getStringExtra("vname")));
		video.start();
	}
}
