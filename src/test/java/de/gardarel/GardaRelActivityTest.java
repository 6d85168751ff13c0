package de.gardarel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ListView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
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

  @Before
  public void setUp() {
    // A phone starts in touch mode, where the list selects nothing until it is tapped.
    ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
    // Every note lasts 1.5 s, and a player's source is named by its offset in the resource package.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(1500, 0));
    ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    DataSource.setFileDescriptorTransform((fd, offset) -> Long.toString(offset));
  }

  @Test
  public void startShowsTheLabelsOfTheA440Tuning() {
    ListView list = start().get().findViewById(R.id.listViewNotes);
    assertEquals(16, list.getCount());
    assertEquals("f'", list.getItemAtPosition(0));
    assertEquals("C", list.getItemAtPosition(15));
  }

  @Test
  public void choosingAStringPlaysItsNoteOnce() throws Exception {
    GardaRelActivity activity = start().get();
    ListView list = activity.findViewById(R.id.listViewNotes);
    list.performItemClick(null, 0, 0);
    assertEquals(1, players.size());
    assertEquals(rawSource(activity, R.raw.fx), shadowOf(players.get(0)).getDataSource());
    assertEquals(State.STARTED, shadowOf(players.get(0)).getState());

    list.performItemClick(null, 1, 1);
    assertEquals(State.END, shadowOf(players.get(0)).getState());
    assertEquals(State.STARTED, shadowOf(players.get(1)).getState());

    activity.getPreferences(Context.MODE_PRIVATE).edit().putString("Tuned", "A415").commit();
    ((ListView) start().get().findViewById(R.id.listViewNotes)).performItemClick(null, 0, 0);
    assertEquals(rawSource(activity, R.raw.fx_415), shadowOf(players.get(2)).getDataSource());
  }

  @Test
  public void repeatedNoteStartsAgainUntilAnotherIsChosenOrTheScreenIsLeft() throws Exception {
    ActivityController<GardaRelActivity> controller = start();
    controller.get().getPreferences(Context.MODE_PRIVATE).edit()
        .putBoolean("RepeatNote", true).putInt("RepeatNoteInterval", 10).commit();
    controller = start();
    ListView list = controller.get().findViewById(R.id.listViewNotes);
    list.performItemClick(null, 0, 0);
    awaitStarted(players.get(0));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
    assertEquals(State.STARTED, shadowOf(players.get(0)).getState());

    list.performItemClick(null, 1, 1);
    assertEquals(State.END, shadowOf(players.get(0)).getState());
    awaitStarted(players.get(1));
    controller.pause();
    assertEquals(State.END, shadowOf(players.get(1)).getState());
  }

  /**
   * Start the activity as Android does.
   */
  private static ActivityController<GardaRelActivity> start() {
    return Robolectric.buildActivity(GardaRelActivity.class).setup();
  }

  private static DataSource rawSource(final Context context, final int rawId) throws Exception {
    try (AssetFileDescriptor afd = context.getResources().openRawResourceFd(rawId)) {
      return DataSource.toDataSource(Long.toString(afd.getStartOffset()));
    }
  }

  /**
   * Wait for the repeat thread to start the player.
   */
  private static void awaitStarted(final MediaPlayer player) throws InterruptedException {
    for (int i = 0; i < 500 && shadowOf(player).getState() != State.STARTED; i++) {
      Thread.sleep(10);
    }
    assertEquals(State.STARTED, shadowOf(player).getState());
  }
}
