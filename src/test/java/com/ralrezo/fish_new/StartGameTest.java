/*
 * Checks the start screen: its seven listed buttons show with labels, and Continue appears only
 * when a file with the default save name exists in the save folder.
 */
package com.ralrezo.fish_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.Button;

import com.ralrezo.save.SaveGame_Manage;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land")
public class StartGameTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Before
	public void saveFolder() {
		// Points the static save folder at this test's temporary folder, so Continue depends only
		// on files the test creates.
		SaveGame_Manage.SAVE_FOLDER = tmp.getRoot().getPath() + "/";
	}

	@Test
	public void startScreenShowsItsButtons() {
		StartGame start = Robolectric.buildActivity(StartGame.class).setup().get();
		int[] ids = { R.id.Button01, R.id.Button03, R.id.Button04, R.id.Button05, R.id.Bug,
				R.id.Button_dashboard, R.id.buyGoods_button };
		for (int id : ids) {
			Button button = (Button) start.findViewById(id);
			assertEquals(View.VISIBLE, button.getVisibility());
			assertFalse(button.getText().toString().isEmpty());
		}
	}

	@Test
	public void continueShowsOnlyWithTheDefaultSave() throws Exception {
		StartGame start = Robolectric.buildActivity(StartGame.class).setup().get();
		assertEquals(View.GONE, start.findViewById(R.id.Button02).getVisibility());

		// An empty file is enough, since only its presence matters; a new activity is built so the
		// check runs again.
		new File(SaveGame_Manage.SAVE_FOLDER + SaveGame_Manage.DEFAULT_SAVE_NAME).createNewFile();
		start = Robolectric.buildActivity(StartGame.class).setup().get();
		assertEquals(View.VISIBLE, start.findViewById(R.id.Button02).getVisibility());
	}
}
