/*
 * Drives GardaRelActivity under Robolectric: each test starts it, taps list rows or picks menu
 * entries, then checks the list labels, the state of the shadowed media players, and the dialogs
 * and alerts shown. setUp hooks player creation so every MediaPlayer the activity makes lands in
 * players in creation order. It also turns each data source into the text of its file offset,
 * which rawSource rebuilds for comparison. Preferences written through one activity are read by
 * the next start(), so tests start again to see what was stored.
 */
package de.gardarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

/**
 * Starts GardaRelActivity as Android does and runs its jobs: the list, playing notes and the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class GardaRelActivityTest {
  /**
   * The players that the activity creates, in order.
   */
  private final List<MediaPlayer> players = new ArrayList<MediaPlayer>();

  /**
   * JUnit 4 makes a new test instance per method, so players starts empty each time and
   * players.get(n) is the n-th player made in that test.
   */
  @Before
  public void setUp() {
    // A phone starts in touch mode, where the list selects nothing until it is tapped.
    ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
    // Every note lasts 1.5 s, and a player's source is named by its offset in the resource package.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(1500, 0));
    // Each new player is recorded here, so the first note played is index 0 and the next is index
    // 1.
    ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    // With this transform, two sources compare equal only when they come from the same offset,
    // which is what rawSource relies on.
    DataSource.setFileDescriptorTransform((fd, offset) -> Long.toString(offset));
  }

  @Test
  public void startShowsTheLabelsOfTheA440Tuning() {
    // Default A440 tuning gives 16 rows, with "f'" at position 0 and "C" at position 15.
    ListView list = start().get().findViewById(R.id.listViewNotes);
    assertEquals(16, list.getCount());
    assertEquals("f'", list.getItemAtPosition(0));
    assertEquals("C", list.getItemAtPosition(15));
  }

  @Test
  public void choosingAStringPlaysItsNoteOnce() throws Exception {
    GardaRelActivity activity = start().get();
    ListView list = activity.findViewById(R.id.listViewNotes);
    // Passing a null view with position 0 and id 0 fires the list's item-click listener as a tap
    // on the first row would.
    list.performItemClick(null, 0, 0);
    assertEquals(1, players.size());
    // Under A440, the first row plays raw resource fx.
    assertEquals(rawSource(activity, R.raw.fx), shadowOf(players.get(0)).getDataSource());
    assertEquals(State.STARTED, shadowOf(players.get(0)).getState());

    list.performItemClick(null, 1, 1);
    // Choosing a second row leaves the first player in END, meaning it was released.
    assertEquals(State.END, shadowOf(players.get(0)).getState());
    assertEquals(State.STARTED, shadowOf(players.get(1)).getState());

    // commit writes at once, so the activity started on the next line already reads A415 and its
    // first row plays fx_415 through the third player.
    activity.getPreferences(Context.MODE_PRIVATE).edit().putString("Tuned", "A415").commit();
    ((ListView) start().get().findViewById(R.id.listViewNotes)).performItemClick(null, 0, 0);
    assertEquals(rawSource(activity, R.raw.fx_415), shadowOf(players.get(2)).getDataSource());
  }

  @Test
  public void repeatedNoteStartsAgainUntilAnotherIsChosenOrTheScreenIsLeft() throws Exception {
    ActivityController<GardaRelActivity> controller = start();
    // Repeat settings are read when the activity starts, hence the second start() below.
    controller.get().getPreferences(Context.MODE_PRIVATE).edit()
        .putBoolean("RepeatNote", true).putInt("RepeatNoteInterval", 1000).commit();
    controller = start();
    ListView list = controller.get().findViewById(R.id.listViewNotes);
    list.performItemClick(null, 0, 0);
    awaitStarted(players.get(0));
    // The gap runs on the UI thread's clock, which goes on meanwhile, and not in a sleep.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
    // At 1600 ms the 1500 ms note has finished and only 100 ms of the 1000 ms gap have passed, so
    // the player is stopped at completion.
    assertEquals(State.PLAYBACK_COMPLETED, shadowOf(players.get(0)).getState());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    // At 2600 ms the gap ended at 1500 + 1000 = 2500 ms, so the same player has started again.
    assertEquals(State.STARTED, shadowOf(players.get(0)).getState());

    list.performItemClick(null, 1, 1);
    // Choosing another row ends the repeating player as well.
    assertEquals(State.END, shadowOf(players.get(0)).getState());
    awaitStarted(players.get(1));
    // Pausing the screen stops the repeat and releases the current player.
    controller.pause();
    assertEquals(State.END, shadowOf(players.get(1)).getState());
  }

  @Test
  public void tuningModeDialogAppliesTheChosenModeOnOk() {
    GardaRelActivity activity = start().get();
    ListView list = activity.findViewById(R.id.listViewNotes);
    Dialog dialog = openFromMenu(activity, R.id.menu_set_tuning_mode);
    // A new activity opens the dialog with A440 checked.
    assertTrue(((RadioButton) dialog.findViewById(R.id.radioButtonAX440)).isChecked());
    ((RadioButton) dialog.findViewById(R.id.radioButtonAX415)).setChecked(true);
    ((CheckBox) dialog.findViewById(R.id.checkBoxRenaissanceLute)).setChecked(true);
    // A415 with the Renaissance lute box gives 15 rows starting at "g'".
    click(dialog, R.id.buttonTuneModeOK);
    assertFalse(dialog.isShowing());
    assertEquals(15, list.getCount());
    assertEquals("g'", list.getItemAtPosition(0));

    dialog = openFromMenu(activity, R.id.menu_set_tuning_mode);
    // Reopening shows the applied choice again.
    assertTrue(((RadioButton) dialog.findViewById(R.id.radioButtonAX415)).isChecked());
    assertTrue(((CheckBox) dialog.findViewById(R.id.checkBoxRenaissanceLute)).isChecked());
    ((CheckBox) dialog.findViewById(R.id.checkBoxRenaissanceLute)).setChecked(false);
    ((RadioButton) dialog.findViewById(R.id.radioButtonAX415Halbton)).setChecked(true);
    click(dialog, R.id.buttonTuneModeOK);
    // A415 half-tone without the lute box labels the first row "fes'".
    assertEquals("fes'", list.getItemAtPosition(0));

    dialog = openFromMenu(activity, R.id.menu_set_tuning_mode);
    ((RadioButton) dialog.findViewById(R.id.radioButtonAX440)).setChecked(true);
    // Cancel closes the dialog without applying the A440 pick, so the list keeps "fes'".
    click(dialog, R.id.buttonTuneModeCancel);
    assertFalse(dialog.isShowing());
    assertEquals("fes'", list.getItemAtPosition(0));
  }

  @Test
  public void tuningModeSetDefaultStoresTheModeForTheNextStartOnly() {
    GardaRelActivity activity = start().get();
    Dialog dialog = openFromMenu(activity, R.id.menu_set_tuning_mode);
    ((RadioButton) dialog.findViewById(R.id.radioButtonAX415Halbton)).setChecked(true);
    click(dialog, R.id.buttonTuneModeSetDefault);
    // Set default leaves the running list as it is.
    assertEquals("f'", ((ListView) activity.findViewById(R.id.listViewNotes)).getItemAtPosition(0));
    // Only a new activity shows the stored half-tone mode.
    assertEquals("fes'", ((ListView) start().get().findViewById(R.id.listViewNotes)).getItemAtPosition(0));
  }

  @Test
  public void tuningModeDialogRejectsAMissingChoice() {
    GardaRelActivity activity = start().get();
    Dialog dialog = openFromMenu(activity, R.id.menu_set_tuning_mode);
    RadioButton halfToneDown = dialog.findViewById(R.id.radioButtonAX415Halbton);
    CheckBox renaissanceLute = dialog.findViewById(R.id.checkBoxRenaissanceLute);
    halfToneDown.setChecked(true);
    renaissanceLute.setChecked(true);
    // Checking the lute box hides the half-tone button and clears it, so no radio button stays
    // selected.
    assertFalse(halfToneDown.isChecked());
    assertEquals(View.GONE, halfToneDown.getVisibility());

    // OK with no selection shows an alert and keeps the dialog open.
    click(dialog, R.id.buttonTuneModeOK);
    assertEquals("Please select a radio button", alertShown());
    assertTrue(dialog.isShowing());
    click(dialog, R.id.buttonTuneModeSetDefault);
    assertEquals("Please select a radio button", alertShown());
    // Set default was refused as well, so a new start still shows the A440 label.
    assertEquals("f'", ((ListView) start().get().findViewById(R.id.listViewNotes)).getItemAtPosition(0));

    renaissanceLute.setChecked(false);
    // Clearing the lute box makes the half-tone button visible again.
    assertEquals(View.VISIBLE, halfToneDown.getVisibility());
  }

  @Test
  public void repetitionDialogStoresAValidRepetition() {
    Dialog dialog = openFromMenu(start().get(), R.id.menu_repeat_note);
    CheckBox repeat = dialog.findViewById(R.id.checkBoxRepeatNote);
    EditText time = dialog.findViewById(R.id.editTextRepeatNoteTime);
    assertFalse(repeat.isChecked());
    repeat.setChecked(true);
    // Text of only a space counts as blank.
    time.setText(" ");
    click(dialog, R.id.buttonRepetitionOK);
    assertEquals("Time must not be blank", alertShown());
    // Eleven digits are refused as not a number.
    time.setText("99999999999");
    click(dialog, R.id.buttonRepetitionOK);
    assertEquals("Time must be a number", alertShown());
    assertTrue(dialog.isShowing());
    // Neither refusal stored the repeat box.
    assertFalse(repetitionAfterRestart().isChecked());

    time.setText("250");
    click(dialog, R.id.buttonRepetitionOK);
    // 250 is accepted: no alert, and the dialog closes.
    assertNull(alertShown());
    assertFalse(dialog.isShowing());
    dialog = openFromMenu(start().get(), R.id.menu_repeat_note);
    // A new activity fills the dialog from the stored values.
    assertTrue(((CheckBox) dialog.findViewById(R.id.checkBoxRepeatNote)).isChecked());
    assertEquals("250", ((EditText) dialog.findViewById(R.id.editTextRepeatNoteTime)).getText().toString());

    ((CheckBox) dialog.findViewById(R.id.checkBoxRepeatNote)).setChecked(false);
    click(dialog, R.id.buttonRepetitionOK);
    // Clearing the box and pressing OK stores repetition as off.
    assertFalse(repetitionAfterRestart().isChecked());

    dialog = openFromMenu(start().get(), R.id.menu_repeat_note);
    click(dialog, R.id.buttonRepetitionCancel);
    assertFalse(dialog.isShowing());
  }

  @Test
  public void aboutShowsTheProgramNameVersionAndCopyright() {
    openFromMenu(start().get(), R.id.menu_about);
    String about = alertShown();
    assertTrue(about, about.startsWith("GardaRel for Android\nVersion 1.0\nCopyright " + (char) 169));
  }

  /**
   * Start the activity as Android does.
   */
  private static ActivityController<GardaRelActivity> start() {
    // setup() takes the activity through create, start and resume. Each call makes a new activity
    // that shares the same preferences.
    return Robolectric.buildActivity(GardaRelActivity.class).setup();
  }

  /**
   * Choose an item of the options menu, as a user does, and return the dialog that it shows.
   */
  private static Dialog openFromMenu(final GardaRelActivity activity, final int itemId) {
    // This fires the options item as if chosen from the menu; the call returns true only if the
    // item was handled.
    assertTrue(activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, itemId, 0));
    return ShadowDialog.getLatestDialog();
  }

  private static void click(final Dialog dialog, final int buttonId) {
    // performClick runs the button's click listener.
    dialog.findViewById(buttonId).performClick();
  }

  /**
   * Return the message of the alert dialog showing now, and close it; null when none shows.
   */
  private static String alertShown() {
    AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
    // The latest alert may be an old, already dismissed one, so only a showing alert counts.
    if (alert == null || !alert.isShowing()) {
      return null;
    }
    // Dismissing it means a later call returns null unless a new alert appears.
    alert.dismiss();
    return shadowOf(alert).getMessage().toString();
  }

  /**
   * Return the repeat box of the repetition dialog of a newly started activity.
   */
  private static CheckBox repetitionAfterRestart() {
    // Opening it on a new activity shows what was stored, not what an open dialog holds.
    return openFromMenu(start().get(), R.id.menu_repeat_note).findViewById(R.id.checkBoxRepeatNote);
  }

  private static DataSource rawSource(final Context context, final int rawId) throws Exception {
    // try-with-resources closes the descriptor once the offset has been read.
    try (AssetFileDescriptor afd = context.getResources().openRawResourceFd(rawId)) {
      // Builds the same offset text as the transform in setUp.
      return DataSource.toDataSource(Long.toString(afd.getStartOffset()));
    }
  }

  /**
   * Wait for the repeat thread to start the player.
   */
  private static void awaitStarted(final MediaPlayer player) throws InterruptedException {
    // Polls up to 500 times at 10 ms, about 5 s, because the player is started off the test
    // thread.
    for (int i = 0; i < 500 && shadowOf(player).getState() != State.STARTED; i++) {
      Thread.sleep(10);
    }
    assertEquals(State.STARTED, shadowOf(player).getState());
  }
}
