/*
 * Robolectric tests for StartActivity that set the camera-flash feature and a sticky battery
 * broadcast, build the activity through its full start-up, and then act on it as a user would:
 * touches, gallery clicks, slider moves, menu picks and dialog rows. Results are read back from
 * the drawable resource ids on screen, view visibility, window brightness, toasts, the saved
 * picture file, the system screen timeout and the activity's private camera field. Timed behaviour
 * runs by advancing the paused main looper clock, so there is no real waiting.
 */
package de.misator.flashlightlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.FileInputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Drives StartActivity as Robolectric launches it, after the phone's sticky battery broadcast. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	/**
	 * setup() runs create through resume in one call, so the flash feature and the battery
	 * broadcast must be in place first; the no-flash tests depend on this to start on a different
	 * page.
	 */
	private ActivityController<StartActivity> launch(boolean flash, int level) {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, flash);
		// The sticky intent stays in the system, so a receiver registered during setup() gets it
		// straight away.
		battery(level);
		return Robolectric.buildActivity(StartActivity.class).setup();
	}

	private StartActivity start(boolean flash, int level) {
		return launch(flash, level).get();
	}

	/**
	 * Sends only the "level" extra with no "scale"; a later call replaces the sticky intent, and
	 * the tests rely on that to change the level mid-test.
	 */
	private static void battery(int level) {
		RuntimeEnvironment.getApplication().sendStickyBroadcast(
				new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level));
	}

	/**
	 * Robolectric records the resource id a drawable was inflated from, so this compares resources
	 * rather than bitmaps; a drawable not built from a resource gives 0.
	 */
	private static int shown(StartActivity a, int id) {
		return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static int visibility(StartActivity a, int id) {
		return a.findViewById(id).getVisibility();
	}

	/**
	 * One event at point (0,0) with down and event time 0; it is sent through dispatchTouchEvent,
	 * so the view's touch listener sees it as a real touch would.
	 */
	private static void touch(View v, int action) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
	}

	/**
	 * A full down-then-up pair; the tests expect each pair to toggle the torch exactly once.
	 */
	private static void tapTorch(StartActivity a) {
		touch(a.findViewById(R.id.imageButton2), MotionEvent.ACTION_DOWN);
		touch(a.findViewById(R.id.imageButton2), MotionEvent.ACTION_UP);
	}

	private static String flashMode(StartActivity a) {
		// Reads the private mCamera field by reflection, so renaming that field or leaving it null
		// breaks every flash assertion.
		Camera camera = ReflectionHelpers.getField(a, "mCamera");
		return camera.getParameters().getFlashMode();
	}

	private static void choose(StartActivity a, int position) {
		Gallery gallery = a.findViewById(R.id.flashlightgallery01);
		// A null view with id equal to position is enough to fire the gallery's item-click
		// listener without a laid-out child.
		gallery.performItemClick(null, position, position);
	}

	private static void menu(StartActivity a, int id) {
		// A RoboMenu stands in for the real options menu, so the activity's own
		// onCreateOptionsMenu must fill it before findItem can return the item.
		Menu menu = new RoboMenu(a);
		a.onCreateOptionsMenu(menu);
		a.onOptionsItemSelected(menu.findItem(id));
	}

	private static int timeout() {
		// Returns -1 when no timeout has ever been written.
		return Settings.System.getInt(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.System.SCREEN_OFF_TIMEOUT, -1);
	}

	private static void idle(int seconds) {
		// Runs every main-looper task due within the given seconds; idle(0) runs only tasks that
		// are already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	@Test
	public void startsOnTheTorchPageWithAFlashAndOnPageOneWithout() {
		StartActivity a = start(true, 50);
		assertEquals(R.drawable.metalx, shown(a, R.id.imageView01));
		assertEquals(ImageView.ScaleType.FIT_XY, ((ImageView) a.findViewById(R.id.imageView01)).getScaleType());
		assertEquals(View.INVISIBLE, visibility(a, R.id.imageButton1));
		// The gallery offers 25 styles, positions 0 to 24.
		assertEquals(25, ((Gallery) a.findViewById(R.id.flashlightgallery01)).getAdapter().getCount());
		assertEquals("50%", ((TextView) a.findViewById(R.id.textview_level)).getText().toString());

		a = start(false, 50);
		assertEquals(R.drawable.simplewhitex, shown(a, R.id.imageView01));
		assertEquals(View.INVISIBLE, visibility(a, R.id.imageButton2));
		// Without a flash, the battery icon is hidden together with the torch button.
		assertEquals(View.INVISIBLE, visibility(a, R.id.Button_batterie_480));
	}

	@Test
	public void torchButtonSwitchesTheFlashOnAndOff() {
		StartActivity a = start(true, 50);
		tapTorch(a);
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, flashMode(a));
		assertEquals(R.drawable.flash_is_on, shown(a, R.id.imageButton2));
		assertEquals(R.drawable.metalflashonx, shown(a, R.id.imageView01));
		assertEquals("Flash is ON", ShadowToast.getTextOfLatestToast());

		tapTorch(a);
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, flashMode(a));
		assertEquals(R.drawable.flash_is_off, shown(a, R.id.imageButton2));
		assertEquals(R.drawable.metalx, shown(a, R.id.imageView01));
	}

	@Test
	public void galleryShowsTheChosenStyleAndLeavesTheTorchPage() throws Exception {
		StartActivity a = start(true, 50);
		tapTorch(a);
		// Position 5 switches off a torch that was on and saves the position as text in
		// Bildnummer.txt.
		choose(a, 5);
		assertEquals(R.drawable.rainbow1ax, shown(a, R.id.imageView01));
		assertEquals(ImageView.ScaleType.FIT_XY, ((ImageView) a.findViewById(R.id.imageView01)).getScaleType());
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, flashMode(a));
		assertEquals(View.INVISIBLE, visibility(a, R.id.imageButton2));
		assertEquals(View.VISIBLE, visibility(a, R.id.imageButton1));
		try (FileInputStream in = a.openFileInput("Bildnummer.txt")) {
			assertEquals("5", new String(in.readAllBytes()));
		}

		// Position 21 shows its picture centred rather than stretched, unlike position 5.
		choose(a, 21);
		assertEquals(R.drawable.sun, shown(a, R.id.imageView01));
		assertEquals(ImageView.ScaleType.FIT_CENTER, ((ImageView) a.findViewById(R.id.imageView01)).getScaleType());
	}

	@Test
	public void candleAndEyesPagesPlayTheirAnimations() {
		StartActivity a = start(true, 50);
		// The backgrounds are taken before any choice so the same AnimationDrawable instances are
		// checked after each switch.
		AnimationDrawable kerze = (AnimationDrawable) a.findViewById(R.id.imageView01anim).getBackground();
		AnimationDrawable eyes = (AnimationDrawable) a.findViewById(R.id.imageView02anim).getBackground();
		choose(a, 4);
		assertEquals(View.INVISIBLE, visibility(a, R.id.imageView01));
		assertTrue(kerze.isRunning());

		choose(a, 18);
		assertTrue(eyes.isRunning());
		// Choosing the eyes page stops the candle animation rather than leaving both running.
		assertFalse(kerze.isRunning());
	}

	@Test
	public void torchPageWithoutAFlashSaysSo() {
		StartActivity a = start(false, 50);
		choose(a, 0);
		assertEquals("Can't find LED-FLASH!", ShadowToast.getTextOfLatestToast());
		tapTorch(a);
		// With no flash the camera mode never becomes torch, yet the button still shows its on
		// image.
		assertNotEquals(Camera.Parameters.FLASH_MODE_TORCH, flashMode(a));
		assertEquals(R.drawable.flash_is_on, shown(a, R.id.imageButton2));
	}

	@Test
	public void idleTimeAndHideButtonHideTheControlsAndATouchBringsThemBack() {
		StartActivity a = start(false, 50);
		int[] controls = { R.id.flashlightgallery01, R.id.backlightcontrol, R.id.imageView02 };
		// Nine seconds without a touch is enough for the controls to hide.
		idle(9);
		for (int id : controls) assertEquals(View.INVISIBLE, visibility(a, id));

		// A single down event on the picture is enough to show the controls again; no up event is
		// needed.
		touch(a.findViewById(R.id.imageView01), MotionEvent.ACTION_DOWN);
		for (int id : controls) assertEquals(View.VISIBLE, visibility(a, id));

		a.findViewById(R.id.imageButton1).performClick();
		for (int id : controls) assertEquals(View.INVISIBLE, visibility(a, id));
	}

	@Test
	public void sliderSetsTheBrightnessButNotBelowATenth() {
		StartActivity a = start(true, 50);
		SeekBar slider = a.findViewById(R.id.backlightcontrol);
		slider.setProgress(70);
		// Progress 70 gives brightness 0.7; progress 5 would give 0.05, which is raised to the
		// floor of 0.1.
		assertEquals(0.7f, a.getWindow().getAttributes().screenBrightness, 0.001f);
		slider.setProgress(5);
		assertEquals(0.1f, a.getWindow().getAttributes().screenBrightness, 0.001f);
	}

	@Test
	public void batteryShowsTheLevelAndRefreshesEveryTenSeconds() {
		StartActivity a = start(true, 50);
		// Level 50 shows battery_07; the set runs from battery_00 at level 0 to battery_14 at
		// level 100.
		assertEquals(R.drawable.battery_07, shown(a, R.id.Button_batterie_480));

		battery(0);
		// The new level shows only after the ten-second refresh runs.
		idle(10);
		assertEquals(R.drawable.battery_00, shown(a, R.id.Button_batterie_480));
		assertEquals("0%", ((TextView) a.findViewById(R.id.textview_level)).getText().toString());

		battery(100);
		idle(10);
		assertEquals(R.drawable.battery_14, shown(a, R.id.Button_batterie_480));
	}

	@Test
	public void screenTimeoutDialogWritesTheChosenRowAndCancelWritesNothing() {
		StartActivity a = start(true, 50);
		menu(a, R.id.bilschirmtime);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Row 2 writes 300000 ms, five minutes.
		dialog.getListView().performItemClick(null, 2, 2);
		assertEquals(300000, timeout());

		menu(a, R.id.bilschirmtime);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Runs the dismissal posted by the Cancel click before isShowing is checked.
		idle(0);
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals(300000, timeout());
	}

	@Test
	public void informationShowsTheInformationLayout() {
		StartActivity a = start(true, 50);
		menu(a, R.id.info);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertNotNull(dialog.findViewById(R.id.TextViewInfo02));
	}

	@Test
	public void exitFinishesAndTheSystemsDestroyWritesBackTheStartingTimeoutOnce() {
		// Set before launch so the activity records 120000 as the starting timeout.
		Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.System.SCREEN_OFF_TIMEOUT, 120000);
		ActivityController<StartActivity> controller = launch(true, 50);
		StartActivity a = controller.get();
		menu(a, R.id.bilschirmtime);
		// Row 4 writes 1800000 ms, thirty minutes.
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 4, 4);
		assertEquals(1800000, timeout());

		// A one-element array serves as a counter the anonymous callback can change.
		int[] destroyed = { 0 };
		a.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			public void onActivityCreated(Activity activity, Bundle state) {}
			public void onActivityStarted(Activity activity) {}
			public void onActivityResumed(Activity activity) {}
			public void onActivityPaused(Activity activity) {}
			public void onActivityStopped(Activity activity) {}
			public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
			public void onActivityDestroyed(Activity activity) { destroyed[0]++; }
		});
		menu(a, R.id.beenden);
		assertTrue(a.isFinishing());
		// The controller drives the rest of the lifecycle; isFinishing alone does not destroy the
		// activity here.
		controller.pause().stop().destroy();
		assertEquals(120000, timeout());
		// The callback counts destroy events, so this checks that the activity is destroyed
		// exactly once.
		assertEquals(1, destroyed[0]);
	}
}
