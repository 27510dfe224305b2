/*
 * Drawer listener bound to a MainActivity whose state-change and slide callbacks both do nothing,
 * so drawer events cause no action here.
 */
package app.ui;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.selrinor.whistlephonefinder.MainActivity;

public class DrawerStateListener extends DrawerLayout.SimpleDrawerListener {
  public final MainActivity activity;

  public DrawerStateListener(MainActivity mainActivity) {
    activity = mainActivity;
  }

  @Override public void onDrawerStateChanged(int newState) {

  }

  @Override public void onDrawerSlide(View drawerView, float slideOffset) {

  }

}
