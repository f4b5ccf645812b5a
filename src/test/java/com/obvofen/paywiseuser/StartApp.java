/*
 * Opens the launcher activity, follows the intent the splash starts, and prints each visible
 * TextView of the next screen with its text, or its hint when the text is empty. It walks the view
 * tree depth-first from the decor view and asserts nothing.
 */
package com.obvofen.paywiseuser;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/** The app's start: launches the launcher activity, lets the splash hand over, and prints the screen shown. */
public class StartApp extends Screens {
    @Test
    public void start() {
        Activity splash = launch();
        System.out.println("Started " + splash.getLocalClassName());
        Activity screen = follow();
        System.out.println("Shown " + screen.getLocalClassName() + ":");
        print(screen.getWindow().getDecorView());
    }

    static void print(View view) {
        // A view that is not visible is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // EditText and Button are TextViews too, so empty fields print their hint.
            System.out.println("  " + view.getClass().getSimpleName() + ": " + text.getText() + (text.getText().length() == 0 ? "(" + text.getHint() + ")" : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
