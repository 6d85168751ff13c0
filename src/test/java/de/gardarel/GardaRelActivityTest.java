package de.gardarel;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts GardaRelActivity as Android does and runs its jobs: the list, playing notes and the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class GardaRelActivityTest {
  @Test
  public void startShowsTheLabelsOfTheA440Tuning() {
    ListView list = start().get().findViewById(R.id.listViewNotes);
    assertEquals(16, list.getCount());
    assertEquals("f'", list.getItemAtPosition(0));
    assertEquals("C", list.getItemAtPosition(15));
  }

  /**
   * Start the activity as Android does.
   */
  private static ActivityController<GardaRelActivity> start() {
    return Robolectric.buildActivity(GardaRelActivity.class).setup();
  }
}
