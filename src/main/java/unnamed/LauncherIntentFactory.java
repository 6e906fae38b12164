/*
 * Builds a MAIN-action intent with the launcher category, aimed at the given component.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;

class LauncherIntentFactory {
   public Intent createLauncherIntent(ComponentName name) {
      Intent intent = new Intent("android.intent.action.MAIN");
      intent.setComponent(name);
      intent.addCategory("android.intent.category.LAUNCHER");
      return intent;
   }
}
