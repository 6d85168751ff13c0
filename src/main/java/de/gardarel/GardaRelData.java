package de.gardarel;

/**
 * Class retains the data needed for handling the tuning order in the lute.
 */
public class GardaRelData {
  /**
   * Defines tuning of A to 440 Hz.
   */
  public static final int TUNED_A_440 = 1;

  /**
   * Defines tuning of A to 415 Hz.
   */
  public static final int TUNED_AX_415 = 2;

  /**
   * Defines tuning of A to 415 Hz and all strings lowered a half note.
   */
  public static final int TUNED_AX_415_DOWN_12 = 3;

  /**
   * Defines all the notes played for the A-440 mode of playing.
   */
  private static final String NOTES_MODE_0[] = {
    "f'", "d'", "a", "f", "d", "A0", "g", "G0", "f", "F0", "e", "E0", "d", "D0", "c", "C0", "H0", "H1", "A0", "A1",
  };

  /**
   * Defines all the notes played for the A-415 mode of playing.
   */
  private static final String NOTES_MODE_1[] = {
    "f'-415", "d'-415", "a-415", "f-415", "d-415", "A0-415", 
    "g-415", "G0-415", "f-415", "F0-415", "e-415", "E0-415", 
    "d-415", "D0-415", "c-415", "C0-415", "H0-415", "H1-415", "A0-415", "A1-415", 
  };

  /**
   * Defines all the notes played for the A-415-down-1/2 mode of playing.
   */
  private static final String NOTES_MODE_2[] = {
    "fes'-415", "des'-415", "as-415", "fes-415", "des-415", "As0-415",
    "ges-415", "Ges0-415", "fes-415", "Fes0-415", "es-415", "Es0-415", 
    "des-415", "Des0-415", "ces0-415", "Ces1-415",
  };

  /**
   * Defines all the notes played for the Renaissance lute
   * for the A-440 mode of playing.
   */
  private static final String NOTES_MODE_3[] = {
    "g'", "d'", "a", "f", "c", "g", "G0", "f", "F0", "e", "E0", "d", "D0", "c", "C0", "H0", "H1", "A0", "A1",
  };

  /**
   * Defines all the notes played for the Renaissance lute
   * for the A-415 mode of playing.
   */
  private static final String NOTES_MODE_4[] = {
    "g'-415", "d'-415", "a-415", "f-415", "c-415", "g-415", "G0-415", 
    "f-415", "F0-415", "e-415", "E0-415", "d-415", "D0-415", "c-415", 
    "C0-415", "H0-415", "H1-415", "A0-415", "A1-415",
  };

  /**
   * Defines all the annotations for the notes played for the A-440 mode of playing.
   */
  private static final String BESCHRIFTUNG_0[] = {
    "f'", "d'", "a", "f", "d", "A", "g", "G", "f", "F", "e", "E", "d", "D", "c", "C",
  };

  /**
   * Defines all the annotations for the notes played for the A-415 mode of playing.
   */
  private static final String BESCHRIFTUNG_1[] = {
    "f'", "d'", "a", "f", "d", "A", "g", "G", "f", "F", "e", "E", "d", "D", "c", "C",
  };

  /**
   * Defines all the annotations for the notes played for the A-415-down-1/2 mode of playing.
   */
  private static final String BESCHRIFTUNG_2[] = {
    "fes'", "des'", "as", "fes", "des", "As", "ges", "Ges", "fes", "Fes", "es", "Es", "des", "Des", "ces", "Ces",
  };

  /**
   * Defines all the annotations for the Renaissance lute notes played for the 
   * A-440 mode of playing.
   */
  private static final String BESCHRIFTUNG_3[] = {
    "g'", "d'", "a", "f", "c", "g", "G", "f", "F", "e", "E", "d", "D", "c", "C",
  };

  /**
   * Defines all the annotations for the Renaissance lute notes played for the 
   * A-415 mode of playing.
   */
  private static final String BESCHRIFTUNG_4[] = {
    "g'", "d'", "a", "f", "c", "g", "G", "f", "F", "e", "E", "d", "D", "c", "C",
  };

  /**
   * Return the annotations for a given mode.
   * @param tuned The tuning mode, one of the TUNED_... constants such as
   * {@link #TUNED_A_440}.
   * @param renaissanceLute Whether the annotations for a Renaissance lute are needed.
   * @return An array of strings containing the annotations, or null for an unknown mode.
   */
  public static String[] getBeschriftung(final int tuned, final boolean renaissanceLute) {
    // For a Renaissance lute there is no TUNED_AX_415_DOWN_12 case, so that combination, like any
    // unknown mode, yields null. The settings dialog blocks this combination.
    String[] result = null;
    if (!renaissanceLute) {
      switch (tuned) {
        case TUNED_A_440:
          result = BESCHRIFTUNG_0;
          break;

        case TUNED_AX_415:
          result = BESCHRIFTUNG_1;
          break;

        case TUNED_AX_415_DOWN_12:
          result = BESCHRIFTUNG_2;
          break;
      }
    } else {
      switch (tuned) {
        case TUNED_A_440:
          result = BESCHRIFTUNG_3;
          break;

        case TUNED_AX_415:
          result = BESCHRIFTUNG_4;
          break;
      }
    }
    return result;
  }

  /**
   * Return the notes for a given mode.
   * @param tuned The tuning mode, one of the TUNED_... constants such as
   * {@link #TUNED_A_440}.
   * @param renaissanceLute Whether the notes for a Renaissance lute are needed.
   * @return An array of strings containing the note names, or null for an unknown mode.
   */
  public static String[] getNotes(final int tuned, final boolean renaissanceLute) {
    // The pairing of tuned and renaissanceLute must match getBeschriftung exactly, since doSelect
    // indexes this array with list positions taken from that one.
    String[] result = null;
    if (!renaissanceLute) {
      switch (tuned) {
        case TUNED_A_440:
          result = NOTES_MODE_0;
          break;

        case TUNED_AX_415:
          result = NOTES_MODE_1;
          break;

        case TUNED_AX_415_DOWN_12:
          result = NOTES_MODE_2;
          break;
      }
    } else {
      // As in getBeschriftung, the half-tone-down mode with a Renaissance lute returns null.
      switch (tuned) {
        case TUNED_A_440:
          result = NOTES_MODE_3;
          break;

        case TUNED_AX_415:
          result = NOTES_MODE_4;
          break;
      }
    }
    return result;
  }
}
