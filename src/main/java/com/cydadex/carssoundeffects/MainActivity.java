/*
 * Shows a grid of fifteen car images. Tapping one plays that car's raw sound through one shared
 * MediaPlayer, and a long press offers to make that sound the device ringtone. initializeViews
 * runs after the layout is set and registers this activity as both listeners on every image.
 * PlaySound replaces any sound still playing. The completion listener and onPause release the
 * player and reset mPlayer to null, which PlaySound relies on to create the next one. The names
 * used for long presses must match raw resource names, because alertDialog builds the ringtone URI
 * from them.
 */
package com.cydadex.carssoundeffects;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

/**
 * One listener object serves all fifteen images for both taps and long presses, and it tells them
 * apart only by view id.
 */
public class MainActivity extends Activity implements View.OnClickListener, View.OnLongClickListener{

	// ---instance variables for the image views, media player and ringtonemanager---
	private ImageView brabusImageView, bugattiImageView, cadllicaImageView, ccxImageView, corvetteImageView, dodgeImageView, jaguarImageView;
	private ImageView lamborghiniImageView, maseratiImageView, mclarenImageView, mercedesImageView, nobleImageView, paganiImageView, porscheImageView, shelbyImageView;
	/**
	 * Holds the single player in use, and null means none is active. Each path that releases it
	 * also sets it back to null, so PlaySound's first branch creates a fresh player on the next
	 * tap.
	 */
	private MediaPlayer mPlayer = null;
	private Uri uri;
	private RingtoneManager manager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initializeViews(), because findViewById only finds views
		// that are already in the content view.
		setContentView(R.layout.activity_main);
		// initialize all the views of application
		initializeViews();
	}

	/**
	 * Returning true consumes the long press, so Android does not also deliver a click and start
	 * the sound. It returns true even when no id matches.
	 */
	@Override
	public boolean onLongClick(View v) {
		// handling the OnLongClick Event here
		if (v.getId() == R.id.brabusImageView) {
			// This name becomes the last path segment of the ringtone URI, so it must equal the
			// raw resource file name. For example, cadllica must pair with R.raw.cadllica.
			alertDialog(this, "brabus");

		} else if (v.getId() == R.id.bugattiImageView) {
	 		alertDialog(this, "bugatti");

		} else if (v.getId() == R.id.cadllicaImageView) {
			alertDialog(this, "cadllica");
			
		} else if (v.getId() == R.id.ccxImageView) {
			alertDialog(this, "ccx");

			
		} else if (v.getId() == R.id.corvetteImageView) {
			alertDialog(this, "corvette");

			
		} else if (v.getId() == R.id.dodgeImageView) {
			alertDialog(this, "dodge");

			
		} else if (v.getId() == R.id.jaguarImageView) {
			alertDialog(this, "jaguar");

			
		} else if (v.getId() == R.id.lamborghiniImageView) {
			alertDialog(this, "lamborghini");

			
		} else if (v.getId() == R.id.maseratiImageView) {
			alertDialog(this, "maserati");

		
		} else if (v.getId() == R.id.mclarenImageView) {
			alertDialog(this, "mclaren");

			
		} else if (v.getId() == R.id.mercedesImageView) {
			alertDialog(this, "mercedes");

			
		} else if (v.getId() == R.id.nobleImageView) {
			alertDialog(this, "noble");

			
		} else if (v.getId() == R.id.paganiImageView) {
			alertDialog(this, "pagani");

			
		} else if (v.getId() == R.id.porscheImageView) {
			alertDialog(this, "porsche");

			
		} else if (v.getId() == R.id.shelbyImageView) {
			alertDialog(this, "shelby");


		}
		return true;
	}

	/**
	 * Each id maps to the raw sound of the same name, and an id not listed here plays nothing.
	 */
	@Override
	public void onClick(View v) {
		// handling the OnClick Event here
		if (v.getId() == R.id.brabusImageView) {
			PlaySound(R.raw.brabus);

		} else if (v.getId() == R.id.bugattiImageView) {
			PlaySound(R.raw.bugatti);

		} else if (v.getId() == R.id.cadllicaImageView) {
			PlaySound(R.raw.cadllica);

		} else if (v.getId() == R.id.ccxImageView) {
			PlaySound(R.raw.ccx);

		} else if (v.getId() == R.id.corvetteImageView) {
			PlaySound(R.raw.corvette);

		} else if (v.getId() == R.id.dodgeImageView) {
			PlaySound(R.raw.dodge);

		} else if (v.getId() == R.id.jaguarImageView) {
			PlaySound(R.raw.jaguar);

		} else if (v.getId() == R.id.lamborghiniImageView) {
			PlaySound(R.raw.lamborghini);

		} else if (v.getId() == R.id.maseratiImageView) {
			PlaySound(R.raw.maserati);

		} else if (v.getId() == R.id.mclarenImageView) {
			PlaySound(R.raw.mclaren);

		} else if (v.getId() == R.id.mercedesImageView) {
			PlaySound(R.raw.mercedes);

		} else if (v.getId() == R.id.nobleImageView) {
			PlaySound(R.raw.noble);

		} else if (v.getId() == R.id.paganiImageView) {
			PlaySound(R.raw.pagani);

		} else if (v.getId() == R.id.porscheImageView) {
			PlaySound(R.raw.porsche);

		} else if (v.getId() == R.id.shelbyImageView) {
			PlaySound(R.raw.shelby);

		}
	}

	/**
	 * Each view is looked up and given this activity for both events. If an id were missing from
	 * activity_main, findViewById would return null and the following setter call would throw.
	 */
	private void initializeViews() {
		// Defining the ImageViews.
		brabusImageView = findViewById(R.id.brabusImageView);
		// setOnClickListener Listener on the ImageView
		brabusImageView.setOnClickListener(this);
		// setOnLongClickListener Listener on the ImageView
		brabusImageView.setOnLongClickListener(this);


	
		bugattiImageView = findViewById(R.id.bugattiImageView);
		bugattiImageView.setOnClickListener(this);
		bugattiImageView.setOnLongClickListener(this);

		cadllicaImageView = findViewById(R.id.cadllicaImageView);
		cadllicaImageView.setOnClickListener(this);
		cadllicaImageView.setOnLongClickListener(this);

		ccxImageView = findViewById(R.id.ccxImageView);
		ccxImageView.setOnClickListener(this);
		ccxImageView.setOnLongClickListener(this);

		corvetteImageView = findViewById(R.id.corvetteImageView);
		corvetteImageView.setOnClickListener(this);
		corvetteImageView.setOnLongClickListener(this);

		dodgeImageView = findViewById(R.id.dodgeImageView);
		dodgeImageView.setOnClickListener(this);
		dodgeImageView.setOnLongClickListener(this);

		jaguarImageView = findViewById(R.id.jaguarImageView);
		jaguarImageView.setOnClickListener(this);
		jaguarImageView.setOnLongClickListener(this);

		lamborghiniImageView = findViewById(R.id.lamborghiniImageView);
		lamborghiniImageView.setOnClickListener(this);
		lamborghiniImageView.setOnLongClickListener(this);

		maseratiImageView = findViewById(R.id.maseratiImageView);
		maseratiImageView.setOnClickListener(this);
		maseratiImageView.setOnLongClickListener(this);

		mclarenImageView = findViewById(R.id.mclarenImageView);
		mclarenImageView.setOnClickListener(this);
		mclarenImageView.setOnLongClickListener(this);

		mercedesImageView = findViewById(R.id.mercedesImageView);
		mercedesImageView.setOnClickListener(this);
		mercedesImageView.setOnLongClickListener(this);

		nobleImageView = findViewById(R.id.nobleImageView);
		nobleImageView.setOnClickListener(this);
		nobleImageView.setOnLongClickListener(this);

		paganiImageView = findViewById(R.id.paganiImageView);
		paganiImageView.setOnClickListener(this);
		paganiImageView.setOnLongClickListener(this);

		porscheImageView = findViewById(R.id.porscheImageView);
		porscheImageView.setOnClickListener(this);
		porscheImageView.setOnLongClickListener(this);

		shelbyImageView = findViewById(R.id.shelbyImageView);
		shelbyImageView.setOnClickListener(this);
		shelbyImageView.setOnLongClickListener(this);

	}


	/** Play Sound with Resource Folder **/
	private void PlaySound(Integer sound){
				// Media player
		if (mPlayer == null) {
			// MediaPlayer.create returns a prepared player, so start can follow at once.
			// completeMediaPlay is called after start because it registers its listener only while
			// the player is playing.
			mPlayer = MediaPlayer.create(MainActivity.this, sound);
			mPlayer.start();
			completeMediaPlay();
		}else if (mPlayer.isPlaying()) {
			// A sound still playing is stopped and released before the new one is created, so at
			// most one player exists. For example, tapping porsche during bugatti cuts bugatti off
			// and starts porsche.
			mPlayer.stop();
			mPlayer.release();
			mPlayer = null;
			mPlayer = MediaPlayer.create(MainActivity.this, sound);
			mPlayer.start();
			completeMediaPlay();

		}

	}

	/**
	 * Releases the media player once the current sound has finished playing.
	 */
	private void completeMediaPlay(){
		// Media player
		if (mPlayer != null && mPlayer.isPlaying()) {
			// Stopping, releasing and nulling on completion sends the next tap down PlaySound's
			// first branch.
			mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					mPlayer.stop();
					mPlayer.release();
					mPlayer = null;
				}
			});
		}
	}

	/**
	 * Generates a DIALOG that ask you if u want to set a sound as Ringtone
	 * @param context
	 * @param soundname
	 */
	private void alertDialog(final Context context, final String soundname){

		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setTitle("Ringtone!");
		alert.setMessage("Do you want to set this Sound As a ringtone?");


		// The URI is built and stored in the uri field only when Yes is pressed. The system
		// ringtone setting then points at this app's packaged resource rather than a copied file.
		alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				uri = Uri.parse("android.resource://" + getPackageName() + "/raw/" + soundname);

				manager = new RingtoneManager(context);

				//SETTING AS RINGTONE TO DEVICE
				RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, uri);

				dialog.dismiss();
			}
		});

		// Cancel closes the dialog and leaves the ringtone setting untouched.
		alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Canceled.
				dialog.cancel();
			}
		});

		AlertDialog alertDialog = alert.create();
		alertDialog.show();


	}

	/**
	 * Stops and releases a sound that is still playing.
	 */
	@Override
	protected void onPause() {
		// Stopping here keeps a sound from playing on after the activity leaves the foreground.
		// Nulling the field lets the next tap create a new player.
		super.onPause();
		// Media Player
		if (mPlayer != null && mPlayer.isPlaying()) {
			mPlayer.stop();
			mPlayer.release();
			mPlayer = null;
		}

	}
}
