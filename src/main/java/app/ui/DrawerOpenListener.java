package app.ui;

import android.view.Gravity;
import android.view.View;

import com.selrinor.whistlephonefinder.MainActivity;

public class DrawerOpenListener
  implements View.OnClickListener {
  public final MainActivity activity;

  public DrawerOpenListener(MainActivity mainActivity) {
    activity = mainActivity;
  }

  @Override public void onClick(View v) {
    // While listening, a tap acts like DrawerCloseListener; otherwise it opens the left drawer.
    if (!(activity.listening)) {
      activity.drawerLayout.openDrawer(Gravity.LEFT);
    } else {
      activity.drawerLayout.closeDrawer(Gravity.LEFT);
    }
  }
}
