package de.gardarel;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

public class GardaRelActivity extends Activity {
  /**
   * Tuning mode - defining a tuning mode in settings.
   * Edit it with the method loadSettings() and saveSettings.
   */
  private int tuned;

  /**
   * Create Renaissance Lute? - defining a lute format in settings.
   * Edit it with the method loadSettings() and saveSettings.
   */
  private boolean renaissanceLute;
  private final String SETTINGS_KEY_TUNED = "Tuned";
  private final String SETTINGS_VALUE_TUNED_A_440 = "A440";
  private final String SETTINGS_VALUE_TUNED_AX_415 = "A415";
  private final String SETTINGS_VALUE_TUNED_AX_415_DOWN_12 = "A415-DOWN-12";
  private final String SETTINGS_KEY_RENAISSANCELUTE = "RenaissanceLute";
  private final String SETTINGS_KEY_REPEATNOTE = "RepeatNote";
  private final String SETTINGS_KEY_REPEATNOTEINTERVAL = "RepeatNoteInterval";

  /**
   * Repeat tone - Define a repeat time for playing stored loun tone.
   * Edit it with the method loadSettings() and saveSettings.
   */
  private boolean repeatNote;
  private int repeatNoteInterval;

  /**
   * The view used in the dialog for setting the tuning mode and
   * the format (normal, Renaissance) of the lute
   */
  private View tuneDialogView;

  /**
   * The current instance of MediaPlayer used for playing.
   */
  private MediaPlayer mp;
  /**
   * The current instance of Thread used for repeating tones.
   */
  private PlayerRepeatThread pt;

  /**
   * The view used in the dialog for specifying the repetition of notes
   */
  private View repetitionDialogView;

  /**
   * {@inheritDoc}
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.main);

    loadSettings();
    mp = null;
    pt = null;

    ListView lv = (ListView) findViewById(R.id.listViewNotes);
    lv.setOnItemSelectedListener(new ItemSelected(this));
    lv.setOnItemClickListener(new ItemSelected(this));

    fillList();
  }

  /**
   * Load the settings stored.
   */
  private void loadSettings() {
    SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);

    /*
     * Load tunedValue
     */
    String tunedStr = prefs.getString(SETTINGS_KEY_TUNED, SETTINGS_VALUE_TUNED_A_440);
    // An unrecognised stored string matches none of these branches, so tuned keeps its previous
    // value, which is 0 on a fresh instance, and that value leads getBeschriftung and getNotes to
    // return null.
    if (tunedStr.equals(SETTINGS_VALUE_TUNED_A_440)) {
      tuned = GardaRelData.TUNED_A_440;
    }
    if (tunedStr.equals(SETTINGS_VALUE_TUNED_AX_415)) {
      tuned = GardaRelData.TUNED_AX_415;
    }
    if (tunedStr.equals(SETTINGS_VALUE_TUNED_AX_415_DOWN_12)) {
      tuned = GardaRelData.TUNED_AX_415_DOWN_12;
    }

    /*
     * Load renaissanceLuteValue
     */
    renaissanceLute = prefs.getBoolean(SETTINGS_KEY_RENAISSANCELUTE, false);

    /*
     * Load repeatNote
     */
    repeatNote = prefs.getBoolean(SETTINGS_KEY_REPEATNOTE, false);
    // The default of 2000 milliseconds applies only until the repetition dialog stores a value.
    // Nothing bounds the stored number, so a negative entry would later become the repeat delay.
    repeatNoteInterval = prefs.getInt(SETTINGS_KEY_REPEATNOTEINTERVAL, 2000);
  }

  /**
   * Store the settings present. If uiSettings is null, causes it to be ignored.
   * @param uiSettings
   */
  private void saveSettings(final UISettings uiSettings) {
    SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
    Editor edit = prefs.edit();

    // A null argument means that only the repetition settings get written, and the stored tuning
    // and lute format stay as they were.
    if (uiSettings != null) {
      /*
       * Store tunedValue 
       */
      switch (uiSettings.tuned) {
        // A tuned value outside the three constants writes no tuning key at all, and the
        // previously stored string stays in place.
        case GardaRelData.TUNED_A_440:
          edit.putString(SETTINGS_KEY_TUNED, SETTINGS_VALUE_TUNED_A_440);
          break;

        case GardaRelData.TUNED_AX_415:
          edit.putString(SETTINGS_KEY_TUNED, SETTINGS_VALUE_TUNED_AX_415);
          break;

        case GardaRelData.TUNED_AX_415_DOWN_12:
          edit.putString(SETTINGS_KEY_TUNED, SETTINGS_VALUE_TUNED_AX_415_DOWN_12);
          break;
      }

      /*
       * Store renaissanceLuteValue
       */
      edit.putBoolean(SETTINGS_KEY_RENAISSANCELUTE, uiSettings.renaissanceLute);
    }

    /*
     * Store repeatNote 
     */
    edit.putBoolean(SETTINGS_KEY_REPEATNOTE, repeatNote);
    edit.putInt(SETTINGS_KEY_REPEATNOTEINTERVAL, repeatNoteInterval);
    // commit() writes synchronously on the UI thread and returns once the values are persisted.
    edit.commit();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.main_menu, menu);
    return true;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Handle item selection
    boolean handled = true;
    switch (item.getItemId()) {
      case R.id.menu_set_tuning_mode:
        doSetTuningMode();
        handled = true;
        break;

      case R.id.menu_repeat_note:
        doRepeatNote();
        handled = true;
        break;

      case R.id.menu_about:
        // VERSION NUMBER
        StringBuffer text = new StringBuffer();
        text.append("GardaRel for Android");
        text.append("\n");
        text.append("Version 1.0");
        text.append("\n");
        text.append("Copyright " + (char) 169 + " by Max Mustermann (2011)");
        text.append("\n\n");
        text.append("In memory of my brother Paul who wrote such a program for desktop Windows and Pocket PC");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("About this program").setMessage(text.toString()).setCancelable(false)
            .setNeutralButton("OK", new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int id) {
              }
            });
        AlertDialog dialog = builder.create();
        dialog.show();
        handled = true;
        break;


      default:
        handled = super.onOptionsItemSelected(item);
        break;
    }
    return handled;
  }

  private void doRepeatNote() {
    showDialog(2);
  }

  /**
   * Carry the values of the dialog object to a new structure.
   * 
   * @param radioButtonAX440 defines whether A is tuned to 440 Hz
   * @param radioButtonAX415 defines whether A is tuned to 415 Hz
   * @param radioButtonAX415Halbton defines whether A is tuned to 415 Hz and all strings are lowered 1/2 note
   * @param checkboxRenaissanceLute Whether a Renaissance lute is selected
   * @return a new {@link UISettings} object with the values passed
   */
  private UISettings getUISettings(RadioButton radioButtonAX440, RadioButton radioButtonAX415, RadioButton radioButtonAX415Halbton,
      CheckBox checkboxRenaissanceLute) {
    // The half-tone-down mode has no Renaissance-lute tables, because getNotes and getBeschriftung
    // return null for that pair. The combination is therefore rejected here, even though updateUI
    // already hides the option.
    if (radioButtonAX415Halbton.isChecked() && checkboxRenaissanceLute.isChecked()) {
      throw new RuntimeException("This choice is invalid");
    }
    UISettings uiSettings = new UISettings();
    if (radioButtonAX440.isChecked()) {
      uiSettings.tuned = GardaRelData.TUNED_A_440;
    } else if (radioButtonAX415.isChecked()) {
      uiSettings.tuned = GardaRelData.TUNED_AX_415;
    } else if (radioButtonAX415Halbton.isChecked()) {
      uiSettings.tuned = GardaRelData.TUNED_AX_415_DOWN_12;
    } else {
      // This is reached when no radio button is checked, which the OK and Set Default handlers
      // turn into an error dialog that shows this message.
      throw new RuntimeException("Please select a radio button");
    }

    uiSettings.renaissanceLute = checkboxRenaissanceLute.isChecked();
    return uiSettings;
  }

  /**
   * Check the status of the dialog and change the visibility of certain elements to prevent
   * the user for choosing nonsense elements.
   * 
   * @param radioButtonAX440 defines whether A is tuned to 440 Hz
   * @param radioButtonAX415 defines whether A is tuned to 415 Hz
   * @param radioButtonAX415Halbton defines whether A is tuned to 415 Hz and all strings are lowered 1/2 note
   * @param checkboxRenaissanceLute Whether a Renaissance lute is selected
   */
  private void updateUI(RadioButton radioButtonAX440, RadioButton radioButtonAX415, RadioButton radioButtonAX415Halbton,
      CheckBox checkboxRenaissanceLute) {
    // Checking the Renaissance box clears and hides the half-tone radio button so that the invalid
    // pairing cannot be picked. Unchecking the box brings the button back, but it stays unchecked.
    if (checkboxRenaissanceLute.isChecked()) {
      if (radioButtonAX415Halbton.isChecked()) {
        radioButtonAX415Halbton.setChecked(false);
      }
      radioButtonAX415Halbton.setVisibility(View.GONE);
    } else {
      radioButtonAX415Halbton.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Move values in object into global variables. Temporary objects of this type
   * should be used to store the current state of the user interface dialog.
   * @param uiSettings
   */
  private void setUISettings(final UISettings uiSettings) {
    tuned = uiSettings.tuned;
    renaissanceLute = uiSettings.renaissanceLute;
  }

  /**
   * Id 1 builds the tuning-mode dialog and id 2 builds the repetition dialog. showDialog creates
   * each of them once and reuses it, so onPrepareDialog refills their controls on every display.
   */
  @Override
  protected Dialog onCreateDialog(int id) {
    Dialog result = null;
    final  LayoutInflater layoutInflater = LayoutInflater.from(this);

    switch (id) {
      case 1:
        // Initialize dialog
        tuneDialogView = layoutInflater.inflate(R.layout.settings_tuningmode, null);
        final RadioButton radioButtonAX440 = (RadioButton) tuneDialogView.findViewById(R.id.radioButtonAX440);
        final RadioButton radioButtonAX415 = (RadioButton) tuneDialogView.findViewById(R.id.radioButtonAX415);
        final RadioButton radioButtonAX415Halbton = (RadioButton) tuneDialogView.findViewById(R.id.radioButtonAX415Halbton);
        final CheckBox checkboxRenaissanceLute = (CheckBox) tuneDialogView.findViewById(R.id.checkBoxRenaissanceLute);
        final Button buttonOK = (Button) tuneDialogView.findViewById(R.id.buttonTuneModeOK);
        final Button buttonSetDefault = (Button) tuneDialogView.findViewById(R.id.buttonTuneModeSetDefault);
        final Button buttonCancel = (Button) tuneDialogView.findViewById(R.id.buttonTuneModeCancel);

        // Initialize dialog UI
        updateUI(radioButtonAX440, radioButtonAX415, radioButtonAX415Halbton, checkboxRenaissanceLute);

        // When Renaissance lute check box is selected, we won't want the interval down.
        checkboxRenaissanceLute.setOnCheckedChangeListener(new OnCheckedChangeListener() {
          public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
            updateUI(radioButtonAX440, radioButtonAX415, radioButtonAX415Halbton, checkboxRenaissanceLute);
          }
        });

        // Create dialog object
        final Dialog dialog = new Dialog(this);

        // Assign OK, button action
        buttonOK.setOnClickListener(new OnClickListener() {
          public void onClick(View v) {
            // Get UI settings
            UISettings uiSettings = null;
            try {
              uiSettings = getUISettings(radioButtonAX440, radioButtonAX415, radioButtonAX415Halbton, checkboxRenaissanceLute);

              // Apply UI changes to global variables
              setUISettings(uiSettings);

              // Refill list with new settings
              stopPlaying();
              fillList();
            } catch (Exception e) {
              showErrorMessage(e.getMessage());
              return;
            }

            // Dismiss dialog
            dialog.dismiss();
          }
        });

        // Assign Set Default, button action
        buttonSetDefault.setOnClickListener(new OnClickListener() {
          public void onClick(View v) {
            // Get UI settings
            UISettings uiSettings = null;
            try {
              uiSettings = getUISettings(radioButtonAX440, radioButtonAX415, radioButtonAX415Halbton, checkboxRenaissanceLute);

              // Save UI settings only; do not copy the information to the global variables 
              saveSettings(uiSettings);
            } catch (Exception e) {
              showErrorMessage(e.getMessage());
              return;
            }
          }
        });

        // Assign Cancel, button action
        buttonCancel.setOnClickListener(new OnClickListener() {
          public void onClick(View v) {
            dialog.dismiss();
          }
        });

        // Configure dialog
        dialog.setTitle("Set tuning mode...");
        dialog.setCancelable(true);

        dialog.setContentView(tuneDialogView);

        result = dialog;
        break;
      case 2:
        // Initialize dialog
        repetitionDialogView = layoutInflater.inflate(R.layout.settings_repetition, null);
        final CheckBox checkBoxRepeatNote = (CheckBox) repetitionDialogView.findViewById(R.id.checkBoxRepeatNote);
        final EditText editTextRepeatNoteTime = (EditText) repetitionDialogView.findViewById(R.id.editTextRepeatNoteTime);
        final Button buttonRepetitionOK = (Button) repetitionDialogView.findViewById(R.id.buttonRepetitionOK);
        final Button buttonRepetitionCancel = (Button) repetitionDialogView.findViewById(R.id.buttonRepetitionCancel);

        // Create dialog object
        final Dialog dialogRepetition = new Dialog(this);

        buttonRepetitionOK.setOnClickListener(new OnClickListener() {
          public void onClick(View v) {
            // If the box is checked, the interval must be a non-blank integer, and repeatNote is
            // set only after parsing succeeds. A failure returns early, leaving both fields and
            // the stored settings unchanged.
            if (checkBoxRepeatNote.isChecked()) {
              String str = editTextRepeatNoteTime.getText().toString();
              str = str.trim();
              if (str.equals("")) {
                showErrorMessage("Time must not be blank");
                return;
              }
              try {
                repeatNoteInterval = Integer.parseInt(str);
                // At this point the checkbox is known to be checked, so this always sets the value
                // to true.
                repeatNote = checkBoxRepeatNote.isChecked();
              } catch (Exception e) {
                showErrorMessage("Time must be a number");
                return;
              }
            } else {
              repeatNote = false;
            }

            // Store new settings
            stopPlaying();
            // Passing null persists only the repetition fields and leaves the stored tuning
            // defaults as they are.
            saveSettings(null);

            // Dismiss dialog
            dialogRepetition.dismiss();
          }
        });

        buttonRepetitionCancel.setOnClickListener(new OnClickListener() {
          public void onClick(View v) {
            dialogRepetition.dismiss();
          }
        });

        // Configure dialog
        dialogRepetition.setTitle("Repetition of notes");
        dialogRepetition.setCancelable(true);
        dialogRepetition.setContentView(repetitionDialogView);
        result = dialogRepetition;

        break;
    }
    return result;
  }

  @Override
  protected void onPause() {
    super.onPause();

    /*
     * Clear resources
     */
    stopPlaying();
  }

  /**
   * Fill data into the dialogs before displaying them.
   */
  @Override
  protected void onPrepareDialog(int id, Dialog dialog) {
    switch (id) {
      case 1:
        // Fill in the current settings to the dialog box
        final RadioButton radioButtonAX440 = (RadioButton) tuneDialogView.findViewById(R.id.radioButtonAX440);
        final RadioButton radioButtonAX415 = (RadioButton) tuneDialogView.findViewById(R.id.radioButtonAX415);
        final RadioButton radioButtonAX415Halbton = (RadioButton) tuneDialogView.findViewById(R.id.radioButtonAX415Halbton);
        final CheckBox checkboxRenaissanceLute = (CheckBox) tuneDialogView.findViewById(R.id.checkBoxRenaissanceLute);

        // A tuned value outside the three constants checks no button, so pressing OK immediately
        // would raise "Please select a radio button".
        switch (tuned) {
          case GardaRelData.TUNED_A_440:
            radioButtonAX440.setChecked(true);
            break;

          case GardaRelData.TUNED_AX_415:
            radioButtonAX415.setChecked(true);
            break;

          case GardaRelData.TUNED_AX_415_DOWN_12:
            radioButtonAX415Halbton.setChecked(true);
            break;
        }

        checkboxRenaissanceLute.setChecked(renaissanceLute);
        break;
      case 2:
        // Initialize dialog
        final CheckBox checkBoxRepeatNote = (CheckBox) repetitionDialogView.findViewById(R.id.checkBoxRepeatNote);
        final EditText editTextRepeatNoteTime = (EditText) repetitionDialogView.findViewById(R.id.editTextRepeatNoteTime);

        checkBoxRepeatNote.setChecked(repeatNote);
        if (repeatNote) {
          // When repetition is off, the field is shown empty, even though the last interval is
          // still held in repeatNoteInterval.
          editTextRepeatNoteTime.setText(Integer.toString(repeatNoteInterval));
        } else {
          editTextRepeatNoteTime.setText("");
        }
        break;
    }
  }

  private void doSetTuningMode() {
    showDialog(1);
  }

  /**
   * Show a dialog containing an error message.
   * 
   * @param errMsg The error message to be displayed.
   */
  private void showErrorMessage(final String errMsg) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle("Error").setMessage(errMsg).setCancelable(true).setNeutralButton("Close", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int id) {
      }
    });
    AlertDialog dialog = builder.create();
    dialog.show();
  }

  private void fillList() {
    ListView lv = (ListView) findViewById(R.id.listViewNotes);
    // If getBeschriftung returns null for an unknown mode, the adapter receives a null array.
    final ArrayAdapter<String> listAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, GardaRelData.getBeschriftung(tuned, renaissanceLute));
    lv.setAdapter(listAdapter);
  }

  /**
   * Stop playing the current tone.
   */
  private void stopPlaying() {
    // Stop loop-repeating thread
    if (pt != null) {
      pt.stopThread();
      pt = null;
    } else {
      // Release the single-shot player
      if (mp != null) {
        mp.release();
        mp = null;
        // This is a hint to the VM only, and it does not force a collection.
        System.gc();
      }
    }
  }

  class ItemSelected implements OnItemSelectedListener, OnItemClickListener {
    private Context context;

    /**
     * Constructor.
     * 
     * @param context The context used to look up the note resources.
     */
    ItemSelected(final Context context) {
      this.context = context;
    }

    /**
     * {@inheritDoc}
     */
    public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
      doSelect(position);
    }

    /**
     * {@inheritDoc}
     */
    public void onNothingSelected(final AdapterView<?> parent) {
      // Ignore this particular event.
    }

    /**
     * {@inheritDoc}
     */
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
      doSelect(position);
    }

    /**
     * Called when an item has been selected, either through click or by navigating to the
     * element. Tries to play the associated note pointed to by the position.
     * @param pos Position of the selected note in the list view.
     */
    private void doSelect(final int pos) {
      // Any note that is still sounding is stopped first, so only one player or repeat thread
      // exists at a time.
      stopPlaying();


      // Play selected note
      String[] nameArr = GardaRelData.getNotes(tuned, renaissanceLute);
      // The position indexes the note table, but the list shows the shorter annotation table, for
      // example 16 against 20 entries in A-440 mode. The index is therefore always in range.
      String name = nameArr[pos];
      // Clean name so that it satisfies the resource name definition of Android
      name = name.toLowerCase().replace('-', '_').replace('\'', 'x');
      int resId = context.getResources().getIdentifier(name, "raw", "de.gardarel");
      if (resId == 0) {
        // Should never happen
        String errMsg = "Could not find resource '" + name + "' (original name was '" + nameArr[pos] + "')";
        throw new RuntimeException(errMsg);
      }
      mp = new MediaPlayer();

      AssetFileDescriptor afd = null;
      try {
        afd = context.getResources().openRawResourceFd(resId);
        mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getDeclaredLength());
        mp.prepare();
      } catch (final Exception e) {
        // If setDataSource or prepare fails, the player is released and the selection plays
        // nothing.
        mp.release();
        mp = null;
        System.gc();
        return;
      } finally {
        // The descriptor is closed in every case. The player has already been given the file
        // descriptor by setDataSource, so closing here does not affect playback.
        if (afd != null) {
          try {
            afd.close();
          } catch (Exception e2) {
          }
        }
      }

      if (!repeatNote) {
        // Simply play the material because we do not need
        // to repeat it.
        mp.start();
      } else {
        // Create a repeating thread and start it
        pt = new PlayerRepeatThread(mp, repeatNoteInterval);
        pt.start();
        mp = null;
      }
    }
  }

  /**
   * Support class playing a notes for repetition until it is
   * aborted because a new button is pressed or the program quits.
   */
  static class PlayerRepeatThread extends Thread {
    private MediaPlayer mp;
    int delay;

    /**
     * Handler of the UI thread, which creates this object and gets the player's completion.
     */
    private final Handler handler = new Handler();

    /**
     * Constructor.
     * @param mp The {@link MediaPlayer} object which will alert us when playing has
     * completed.
     * @param delay The delay in milliseconds between repetitions.
     */
    PlayerRepeatThread(final MediaPlayer mp, final int delay) {
      this.mp = mp;
      this.delay = delay;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void run() {
      // So we want a sequence of player.start(), player.onEnd() -> delay -> player.start()
      // until stopThread breaks the cycle and releases the media.
      mp.setOnCompletionListener(new OnCompletionListener() {
        public void onCompletion(final MediaPlayer mp) {
          // This callback runs on the UI thread, so the next start is posted there after the delay
          // rather than sleeping, which would freeze the UI. The delay is in milliseconds, and for
          // example 2000 gives a 2 second gap between plays.
          handler.postDelayed(new Runnable() {
            public void run() {
              mp.start();
            }
          }, delay);
        }
      });
      mp.start();
    }

    /**
     * Call this method to have the thread stopped in an ordely fashion.
     */
    public void stopThread() {
      // The listener is removed first so that no further completion schedules another start.
      mp.setOnCompletionListener(null);
      // Because run() returns right after starting the player, interrupt and join usually affect
      // an already finished thread, so the player is released here, which also stops it.
      this.interrupt();
      try {
        this.join();
      } catch (Exception e) {
        // Ignore
      }
      // A start that still waits for its delay is dropped before the player is released.
      handler.removeCallbacksAndMessages(null);
      mp.release();
      // just to be sure that the stuff gets close :)
      System.gc();
    }
  }

  /**
   * Intermediate class for configuration
   */
  class UISettings {
    /**
     * Tuning mode.
     */
    public int tuned;

    /**
     * Renaissance lute?
     */
    public boolean renaissanceLute;
  }
}
