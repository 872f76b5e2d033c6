/*
 * Drives the music section through Robolectric. Each test reaches the album chooser from the side
 * menu, picks an album on its spinner and submits. It then checks the song screen, the media
 * players behind it and the toasts for a missing album. setUp registers the two song files with
 * the shadow player and records every player shadow in creation order. The tests index that list
 * as song one and song two, so they rely on the song screen creating one player per song in list
 * order.
 */
package com.garrafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.view.ViewGroup;

import com.belvirio.Portal;
import com.belvirio.R;
import com.custom.control.GlobalVariables;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MusicTest {
	/**
	 * Filled only by the create listener set in setUp. JUnit makes a new instance per test, so
	 * each test starts with an empty list and index 0 is the first player built in that test.
	 */
	private final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();

	@Before
	public void setUp() throws Exception {
		Portal.start();
		for (String song : new String[] {"song1.mp3", "song2.mp3"}) {
			// Gives each song URL a duration of 180000 ms (three minutes) and a preparation delay
			// of 0 ms. The shadow player can then prepare it at once.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(GlobalVariables.music_mp3 + song),
					new ShadowMediaPlayer.MediaInfo(180000, 0));
		}
		// Runs for every MediaPlayer constructed, so the list order is the order the screen
		// creates its players.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
	}

	/**
	 * Position 0 is the no-album row: submit(0) gets the missing-album toast. Real albums start at
	 * 1.
	 */
	private static Music_First submit(int album) {
		Music_First first = SideMenu.open("Music", Music_First.class);
		((Spinner) first.findViewById(R.id.sp_music_cat)).setSelection(album);
		first.findViewById(R.id.btn_submit_music).performClick();
		// Lets the work started by the click finish, so callers can follow the started activity.
		Portal.settle();
		return first;
	}

	// side menu → an album → its songs; a song's button plays its own file, then pauses it
	@Test
	public void sideMenuMusicListsTheAlbumsSongsAndPlaysAndPausesEach() {
		// By now the screen has made two players, one per listed song.
		Music_Second songs = SideMenu.next(submit(1), Music_Second.class);
		ViewGroup list = (ViewGroup) songs.findViewById(R.id.l_main_music);
		// The visible texts are joined by "|": each song title is followed by its button label.
		assertEquals("પંખીડા|Play|ઢોલ વાગે|Play", SideMenu.texts(list));
		assertEquals(2, players.size());

		// Child 0 of the list is the table, and its row 1 is the second song. In that row, child 2
		// wraps the play button as its first child.
		TableRow second = (TableRow) ((TableLayout) list.getChildAt(0)).getChildAt(1);
		((ViewGroup) second.getChildAt(2)).getChildAt(0).performClick();
		// Proves the second row's button drives its own player and file, not a shared one.
		assertEquals(DataSource.toDataSource(GlobalVariables.music_mp3 + "song2.mp3"), players.get(1).getDataSource());
		assertTrue(players.get(1).isReallyPlaying());
		// The first song's player is left alone while the second plays.
		assertFalse(players.get(0).isReallyPlaying());
		// Only the playing row's label turns to Pause.
		assertEquals("પંખીડા|Play|ઢોલ વાગે|Pause", SideMenu.texts(list));

		((ViewGroup) second.getChildAt(2)).getChildAt(0).performClick();
		// A second tap on the same button pauses the player rather than stopping it.
		assertEquals(ShadowMediaPlayer.State.PAUSED, players.get(1).getState());
	}

	@Test
	public void noAlbumChosenAsksForOne() {
		submit(0);
		assertEquals("Select Music Album First...", ShadowToast.getTextOfLatestToast());
	}

	// no albums at all: submit asks for one
	@Test
	public void noAlbumsAtAllAsksForOne() {
		// Builds the screen directly instead of through the side menu, so the album list that path
		// would load is absent. SliderType is set before the build.
		GlobalVariables.SliderType = "music_cat";
		Robolectric.buildActivity(Music_First.class).setup().get().findViewById(R.id.btn_submit_music).performClick();
		assertEquals("Select Music Album First...", ShadowToast.getTextOfLatestToast());
	}

	// leaving the songs releases every song's player, the playing one too
	@Test
	public void leavingTheSongsReleasesTheirPlayers() {
		// Loads album 1's songs first. The song screen is then built with a controller so the test
		// can drive its lifecycle.
		submit(1);
		ActivityController<Music_Second> songs = Robolectric.buildActivity(Music_Second.class).setup();
		Portal.settle();
		TableRow first = (TableRow) ((TableLayout) ((ViewGroup) songs.get().findViewById(R.id.l_main_music)).getChildAt(0)).getChildAt(0);
		((ViewGroup) first.getChildAt(2)).getChildAt(0).performClick();
		// With ASSERT, any call made on this player after it is released fails the test.
		players.get(0).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT); // as a device: no calls once released
		// Walks the same lifecycle steps as leaving the screen: pause, then stop, then destroy.
		songs.pause().stop().destroy();
		// Runs anything posted to the main looper during teardown before the states are read.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// Both players must reach END: the one playing and the one never started.
		assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
		assertEquals(ShadowMediaPlayer.State.END, players.get(1).getState());
	}
}
