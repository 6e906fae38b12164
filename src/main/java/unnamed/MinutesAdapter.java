/*
 * Builds eight interval items from 2 to 30 minutes and shows their labels as spinner rows. Each
 * item is a TimedListItem whose duration is in milliseconds and whose label is the localized
 * plural.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ru.cydatec.schematicdemo.R;

/** The minutes interval quick select adapter. */
public final class MinutesAdapter extends ResourceSpinnerAdapter {
  /**
   * Milliseconds per minute; being a long, it makes minutes * MINUTE_MILLIS evaluate in long
   * arithmetic.
   */
  private static long MINUTE_MILLIS = 60 * 1000L;
  private static int TWO_MINUTES = 2;
  private static int THREE_MINUTES = 3;
  private static int FIVE_MINUTES = 5;
  private static int SEVEN_MINUTES = 7;
  private static int TEN_MINUTES = 10;
  private static int FIFTEEN_MINUTES = 15;
  private static int TWENTY_MINUTES = 20;
  private static int THIRTY_MINUTES = 30;  

  public MinutesAdapter(final Context context) {
    super(context);
    addInterval(TWO_MINUTES);
    addInterval(THREE_MINUTES);
    addInterval(FIVE_MINUTES);
    addInterval(SEVEN_MINUTES);
    addInterval(TEN_MINUTES);
    addInterval(FIFTEEN_MINUTES);
    addInterval(TWENTY_MINUTES);
    addInterval(THIRTY_MINUTES);
  }  

  /** Adds a new given {@code minutes} interval into list. */
  private void addInterval(final int minutes) {
    final Resources res = context.getResources();
    // minutes both picks the plural form and is substituted into it, e.g. 5 into the five-minute
    // form.
    final String label = res.getQuantityString(R.plurals.minutes, minutes,
        minutes);
    // Five minutes gives 5 * 60000 = 300000; the largest, 30 minutes, gives 1800000, which the
    // float duration still holds exactly.
    final long millis = minutes * MINUTE_MILLIS;
    final TimedListItem item = new TimedListItem(millis, 0);
    item.label = label;
    addItem(item);
  }
  
  @Override
  public final View getItemView(final int position,
      final View convertView, final ViewGroup parent,
      final int resourceId) {
    final View view;
    final LabelHolder holder;

    if (convertView == null) {
      view = inflater.inflate(resourceId, parent, false);
      holder = new LabelHolder();
      holder.label = (TextView) view.findViewById(android.R.id.text1);
      view.setTag(holder);
    } else {
      view = convertView;
      holder = (LabelHolder) view.getTag();
    }

    final ListItem listItem = (ListItem) getItem(position);
    // label is filled in by addInterval, since TimedListItem's constructor leaves it unset.
    holder.label.setText(listItem.label);
    return view;
  }

}
