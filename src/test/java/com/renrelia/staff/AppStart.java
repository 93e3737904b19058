/*
 * Takes the launcher activity from the package manager's launch intent, drives it through
 * Robolectric's lifecycle, and prints its class name along with the staff.service system property.
 * It then walks the view tree depth first and prints each visible TextView, indented two more
 * spaces per level.
 */
package com.renrelia.staff;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host here, Robolectric: the launcher screen under the App application, then prints what
 * the screen shows. Not one of the tests; README says how to run it and point it at a backend.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup runs create, start, postCreate, resume and visible, so the printed tree is the
        // first screen a user would see.
        Activity screen = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        // Prints null for the service when the property is not set.
        System.out.println("== " + screen.getClass().getSimpleName() + " (service " + System.getProperty("staff.service") + ")");
        print(screen.getWindow().getDecorView(), "");
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> activityClass(Intent launch) {
        try {
            // If no launcher activity is declared, the launch intent is null and this line throws
            // a NullPointerException.
            return (Class<Activity>) Class.forName(launch.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(View view, String indent) {
        // A hidden or gone view is skipped along with its whole subtree, because children are only
        // visited below this check.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty text falls back to the hint in parentheses, and a missing hint prints as
            // (null).
            String shown = text.getText().length() > 0 ? text.getText().toString() : "(" + text.getHint() + ")";
            // CheckBox and Switch extend CompoundButton, which is itself a TextView, so they reach
            // this branch and get [x] or [ ] for their checked state.
            String state = view instanceof CompoundButton ? (((CompoundButton) view).isChecked() ? " [x]" : " [ ]") : "";
            System.out.println(indent + view.getClass().getSimpleName() + ": " + shown + state);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level adds two spaces, so a view three levels below the decor view prints
                // with six spaces.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
