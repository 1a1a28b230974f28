package com.daltavan.cefrvocabb2;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Android starts this app by creating MainActivity; here Robolectric is its host.
 * Builds MainActivity, selects the drawer entry named by -Dentry="..." if given, and prints the
 * title bar, the drawer entries and the texts on the screen. Run it with the README's command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals(System.getProperty("entry"))) {
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + activity.getTitle());
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("   menu: " + menu.getItem(i).getTitle());
        }
        print(activity.findViewById(R.id.container));
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("   " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
