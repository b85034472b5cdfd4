/*
 * Robolectric tests of MainActivity that start it from the package's launch intent and record
 * every MediaPlayer created, through a create listener set before the activity is built. The tests
 * check that taps on car images play and release sounds, that a second tap stops the first sound,
 * that a long press opens a ringtone dialog, and that pausing stops the sound. The tap helper
 * relies on each click creating a fresh player, because it reads the newest entry in the shared
 * players list.
 */
package com.cydadex.carssoundeffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * The fifteen car image view ids, each expected to be shown, clickable and long-clickable
	 * after start.
	 */
	private static final int[] CARS = { R.id.brabusImageView, R.id.bugattiImageView, R.id.cadllicaImageView,
			R.id.ccxImageView, R.id.corvetteImageView, R.id.dodgeImageView, R.id.jaguarImageView,
			R.id.lamborghiniImageView, R.id.maseratiImageView, R.id.mclarenImageView, R.id.mercedesImageView,
			R.id.nobleImageView, R.id.paganiImageView, R.id.porscheImageView, R.id.shelbyImageView };

	/**
	 * Filled in creation order by the create listener, so its size counts the players made and its
	 * last entry is the newest one.
	 */
	private final List<MediaPlayer> players = new ArrayList<>();
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void startAsLauncher() {
		// The device's decoder: every data source is a sound of one second.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new MediaInfo(1000, 0));
		// Registered before the activity is built, so even players created during setup are
		// recorded.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.cydadex.carssoundeffects");
		// setup() drives create, start and resume, so the views are laid out and isShown() can be
		// true.
		controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
		activity = controller.get();
	}

	/**
	 * Assumes the click created a player: with an empty list, players.get(-1) throws. After two
	 * taps the size is 2 and index 1 is returned.
	 */
	private ShadowMediaPlayer tap(int id) {
		activity.findViewById(id).performClick();
		return shadowOf(players.get(players.size() - 1));
	}

	@Test
	public void startShowsAllFifteenCars() {
		for (int id : CARS) {
			View car = activity.findViewById(id);
			assertTrue(car instanceof ImageView && car.isShown());
			assertTrue(car.hasOnClickListeners() && car.isLongClickable());
		}
	}

	@Test
	public void tapPlaysTheCarsSoundAndReleasesItWhenDone() {
		ShadowMediaPlayer brabus = tap(R.id.brabusImageView);
		assertEquals(R.raw.brabus, brabus.getSourceResId());
		assertEquals(State.STARTED, brabus.getState());

		// One second matches the 1000 ms duration from the info provider, so completion fires and
		// END shows the player was released.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(State.END, brabus.getState());

		ShadowMediaPlayer again = tap(R.id.brabusImageView);
		// The second tap made a new player rather than reusing the released one, so two are
		// recorded.
		assertEquals(2, players.size());
		assertEquals(State.STARTED, again.getState());
	}

	@Test
	public void tapOnAViewThatIsNoCarIsIgnored() {
		View ad = activity.findViewById(R.id.ad);
		// The handlers are called directly with a view that is not a car; the long click still
		// reports it was consumed.
		activity.onClick(ad);
		assertTrue(activity.onLongClick(ad));
		assertTrue(players.isEmpty());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void tapOnAnotherCarStopsTheFirstSound() {
		ShadowMediaPlayer brabus = tap(R.id.brabusImageView);
		ShadowMediaPlayer shelby = tap(R.id.shelbyImageView);
		// The first player ends right away on the second tap, without the looper advancing.
		assertEquals(State.END, brabus.getState());
		assertEquals(R.raw.shelby, shelby.getSourceResId());
		assertEquals(State.STARTED, shelby.getState());
	}

	/**
	 * Besides returning the dialog, this checks that a long press alone plays no sound.
	 */
	private AlertDialog longPress(int id) {
		assertTrue(activity.findViewById(id).performLongClick());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Ringtone!", shadowOf(dialog).getTitle().toString());
		assertTrue(players.isEmpty());
		return dialog;
	}

	@Test
	public void longPressYesSetsTheCarAsRingtone() {
		longPress(R.id.jaguarImageView).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs any work posted by the button handler before the setting is read.
		ShadowLooper.idleMainLooper();
		Uri jaguar = Uri.parse("android.resource://com.cydadex.carssoundeffects/raw/jaguar");
		assertEquals(jaguar, RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));
	}

	@Test
	public void longPressNoLeavesTheRingtone() {
		AlertDialog dialog = longPress(R.id.porscheImageView);
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
		// The ringtone setting stays unset, since nothing in the test wrote it.
		assertNull(Settings.System.getString(activity.getContentResolver(), Settings.System.RINGTONE));
	}

	@Test
	public void pauseStopsThePlayingSound() {
		ShadowMediaPlayer ccx = tap(R.id.ccxImageView);
		controller.pause();
		// Pausing alone ends the player, with no looper idling needed.
		assertEquals(State.END, ccx.getState());
	}
}
