/*
 * Lists every row of the local tbl_tv_channel table as a bordered table row holding that row's
 * name and a small play/pause button, under a heading taken from GlobalVariables.MusicType. Each
 * row gets its own StreamingMediaPlayer bound to its button. Streaming of the row's audio URL
 * starts while the screen is being built, and the button then pauses or resumes that player. Every
 * player is kept in players so onDestroy can release it.
 */
package com.garrafen;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.custom.control.GeneralCode;
import com.custom.control.GlobalVariables;
import com.custom.control.StreamingMediaPlayer;
import com.belvirio.DBAdapter;
import com.belvirio.R;
import com.navdrawer.SimpleSideDrawer;

import java.util.ArrayList;

public class Music_Second extends FragmentActivity {

	LinearLayout l_main;
	TextView txt_music;

	GeneralCode gcode;
	// one player per song, released when the screen goes
	ArrayList<StreamingMediaPlayer> players = new ArrayList<StreamingMediaPlayer>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_music__second);

		gcode = new GeneralCode(this, Music_Second.this);
		SimpleSideDrawer slide_me = new SimpleSideDrawer(this);
		gcode.setSideBarConfig(slide_me, "");

		txt_music = (TextView) findViewById(R.id.txt_music_type);
		l_main = (LinearLayout) findViewById(R.id.l_main_music);

		txt_music.setText(GlobalVariables.MusicType);

		ArrayList<String> data = new ArrayList<String>();
		// Each database row becomes one table row. With no rows nothing is added to l_main, and
		// the screen shows only the heading.
		Cursor c = DBAdapter.getData("select * from tbl_tv_channel");

		TableLayout tableLayout = new TableLayout(this);

		tableLayout.setBackgroundResource(R.drawable.table_border);

		if (c.getCount() > 0) {
			c.moveToFirst();
			do {

				// The button starts in the Play state. The click handler below swaps its text and
				// background between Play/btn_play and Pause/push_button.
				final Button t1 = new Button(Music_Second.this);
				t1.setWidth(50);
				t1.setBackgroundResource(R.drawable.btn_play);
				t1.setText("Play");
				t1.setTextSize(10);
				t1.setTextColor(Color.WHITE);
				t1.setPadding(0, 0, 0, 0);

				 // The player is given this row's button, so each row's controls act on its own
				 // stream. Adding it to players is what lets onDestroy release it.
				 final StreamingMediaPlayer audioStreamer = new StreamingMediaPlayer(Music_Second.this, t1);
				players.add(audioStreamer);

				TableRow tableRow = new TableRow(Music_Second.this);

				tableRow.setLayoutParams(new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

				TextView t = new TextView(Music_Second.this);
				t.setText(c.getString(c.getColumnIndex("name")));
				t.setPadding(10, 10, 10, 10);
				t.setTextColor(Color.parseColor("#000000"));
				// Weight 1 lets the name take the row's spare width, so the button column keeps
				// its fixed size.
				t.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f));
				tableRow.addView(t);

				View v = new View(Music_Second.this);
				// A 2-pixel-wide divider, stretched to the row's height, separates the name from
				// the button.
				v.setLayoutParams(new TableRow.LayoutParams(2, TableRow.LayoutParams.MATCH_PARENT));
				v.setBackgroundResource(R.drawable.row_border);
				tableRow.addView(v);

				String url = "";
				try {

					 // The stream URL is the music_mp3 base followed by the row's up_pro_img
					 // value. If reading the column or starting the stream throws, the exception
					 // is caught and the row is still built with its button.
					 url = GlobalVariables.music_mp3 + c.getString(c.getColumnIndex("up_pro_img"));


					if (audioStreamer != null) {
						
						audioStreamer.startStreaming(url, 5208, 216);
					}
				} catch (Exception e) {
					String st = e.toString();
				}

				t1.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						try {

							
							if (audioStreamer != null) {

								// The toggle follows the player's actual state rather than the
								// button label, so the label tracks playback. Resuming also
								// restarts the progress updater.
								if (audioStreamer.getMediaPlayer().isPlaying()) {

									audioStreamer.getMediaPlayer().pause();
									t1.setBackgroundResource(R.drawable.btn_play);
									t1.setText("Play");

								} else {

									audioStreamer.getMediaPlayer().start();
									audioStreamer.startPlayProgressUpdater();
									t1.setBackgroundResource(R.drawable.push_button);
									t1.setText("Pause");

								}

							}

						} catch (Exception e) {
							String st = e.toString();
						}
					}
				});

				LinearLayout ll = new LinearLayout(Music_Second.this);
				ll.setOrientation(LinearLayout.VERTICAL);
				ll.setGravity(Gravity.CENTER);

				// The button is fixed at 40 by 40 with a 10-pixel margin. It sits inside a
				// vertical, centred container so it stays in the middle of its cell.
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(40, 40);
				layoutParams.setMargins(10, 10, 10, 10);
				ll.addView(t1, layoutParams);

				tableRow.addView(ll);
				View v1 = new View(Music_Second.this);
				v1.setLayoutParams(new TableRow.LayoutParams(2, TableRow.LayoutParams.MATCH_PARENT));
				v1.setBackgroundResource(R.drawable.row_border);
				tableRow.addView(v1);

				tableRow.setBackgroundResource(R.drawable.row_border);
				// Each row is added as soon as it is built. The whole table joins l_main only
				// after the cursor is exhausted.
				tableLayout.addView(tableRow, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 0.1f));

			} while (c.moveToNext());

			l_main.addView(tableLayout);

		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases every player created in onCreate, including ones that never started playing.
		for (StreamingMediaPlayer player : players) {
			player.release();
		}
	}

}
