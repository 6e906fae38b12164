package unnamed;

/** List item holding a duration. */
public final class TimedListItem extends ListItem {
  /**
   * A float; MinutesAdapter stores milliseconds here.
   */
  public float duration;

  public TimedListItem(final float duration, final int value) {
    super(value);
    this.duration = duration;
  }
}
