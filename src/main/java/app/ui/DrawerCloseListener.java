/*
 * Click handler that closes the left drawer of the MainActivity's drawerLayout, whatever its
 * current state.
 */
package app.ui;

import android.view.Gravity;
import android.view.View;

import com.selrinor.whistlephonefinder.MainActivity;

public class DrawerCloseListener
  implements View.OnClickListener {
  public final MainActivity activity;

  public DrawerCloseListener(MainActivity mainActivity) {
    activity = mainActivity;
  }

  @Override public void onClick(View view) {
    // Gravity.LEFT selects the drawer attached to the left edge.
    activity.drawerLayout.closeDrawer(Gravity.LEFT);
  }
}
