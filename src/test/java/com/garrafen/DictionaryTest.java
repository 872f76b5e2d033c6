/*
 * Tests the dictionary section reached from the side menu. A letter chosen on the first screen
 * leads to that letter's words, a word leads to its meanings, and a search box narrows the words.
 * The rows helper settles pending work and then reads the list's texts, which is why each check
 * goes through it.
 */
package com.garrafen;

import static org.junit.Assert.assertEquals;

import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.belvirio.MainActivity;
import com.belvirio.Portal;
import com.belvirio.R;
import com.belvirio.ShareTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {

	@Before
	public void setUp() throws Exception {
		Portal.start();
	}

	/**
	 * Position 0 is the no-choice entry that gives the toast; unlike the cinema helper this one
	 * does not settle, which leaves that to rows.
	 */
	private static Dictionary_First submit(int letter) {
		Dictionary_First first = SideMenu.open("Dictionary", Dictionary_First.class);
		((Spinner) first.findViewById(R.id.sp_dictionary_character)).setSelection(letter);
		first.findViewById(R.id.btn_submit_dictionary).performClick();
		return first;
	}

	/** the rows the list shows */
	private static String rows(ListView list) {
		// Settling first lets pending work fill the list before its texts are read.
		Portal.settle();
		return SideMenu.texts(list);
	}

	// side menu → a letter → its words → a word's meanings
	@Test
	public void sideMenuDictionaryListsTheLettersWordsAndAWordsMeanings() {
		Dictionary_Second words = SideMenu.next(submit(1), Dictionary_Second.class);
		ListView list = (ListView) words.findViewById(R.id.l_dictinary);
		assertEquals("Apple|Air", rows(list));

		// Child 1 is Air, the second word under the first letter, so the meanings screen opens for
		// Air.
		list.getChildAt(1).findViewById(R.id.txt_dictionary_adapter).performClick();
		DictionaryThird word = SideMenu.next(words, DictionaryThird.class);
		// The word's heading and its meanings rows are joined into one string, so a single assert
		// checks both.
		assertEquals("Air|હવા|વાયુ", SideMenu.texts(word.findViewById(R.id.txt_word)) + "|"
				+ rows((ListView) word.findViewById(R.id.l_dictinary_third)));
	}

	// the search narrows the list to matching words, and empties it when none match
	@Test
	public void searchNarrowsTheWordsAndEmptiesTheListWhenNoneMatch() {
		Dictionary_Second words = SideMenu.next(submit(1), Dictionary_Second.class);
		ListView list = (ListView) words.findViewById(R.id.l_dictinary);
		EditText search = (EditText) words.findViewById(R.id.search_dictionary);
		// "pp" matches only Apple, while "zz" matches no word and leaves the list empty, which
		// reads as an empty string.
		search.setText("pp");
		assertEquals("Apple", rows(list));
		search.setText("zz");
		assertEquals("", rows(list));
	}

	@Test
	public void noLetterChosenAsksForOne() {
		submit(0);
		assertEquals("Select character First...", ShadowToast.getTextOfLatestToast());
	}

	// a word's meanings row built anew, or again on its recycled view, shows the meanings once
	@Test
	public void aMeaningsRowBuiltAgainShowsItsMeanings() {
		Dictionary_Second words = SideMenu.next(submit(1), Dictionary_Second.class);
		ListView list = (ListView) words.findViewById(R.id.l_dictinary);
		rows(list);
		list.getChildAt(1).findViewById(R.id.txt_dictionary_adapter).performClick();
		ListView meanings = (ListView) SideMenu.next(words, DictionaryThird.class).findViewById(R.id.l_dictinary_third);
		Adapter adapter = meanings.getAdapter();
		assertEquals("હવા|વાયુ", SideMenu.texts(adapter.getView(0, null, meanings)));
		// Passing the list's first row back as the recycled view covers the reuse path: the
		// meanings must still appear once each and must not be added a second time.
		assertEquals("હવા|વાયુ", SideMenu.texts(adapter.getView(0, meanings.getChildAt(0), meanings)));
	}

	// leaving a screen with a rotating banner stops the rotation
	@Test
	public void leavingTheLettersStopsTheirBannerRotation() {
		Robolectric.buildActivity(MainActivity.class).setup(); // a start caches the banners
		ActivityController<Dictionary_First> letters = Robolectric.buildActivity(Dictionary_First.class).setup();
		Portal.settle();
		// The helper pauses, stops and destroys the letters screen, runs the main looper for one
		// banner interval, and then requires that nothing is scheduled later than now.
		ShareTest.assertBannerStopsWhenLeft(letters);
	}
}
