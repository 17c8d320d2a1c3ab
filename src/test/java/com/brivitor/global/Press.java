package com.brivitor.global;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Presses a control the way a person can: only when it is shown, measures more than 0 both ways, lies
 * inside its window, for a text control shows a word, and takes clicks (enabled and clickable); then lets the
 * main looper run.
 */
public final class Press {

    private Press() {
    }

    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        String name = name(view);
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " measures " + view.getWidth() + "x" + view.getHeight(), view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        int cx = at[0] + view.getWidth() / 2, cy = at[1] + view.getHeight() / 2;
        assertTrue(name + " lies outside its window at " + cx + "," + cy + " of " + root.getWidth() + "x" + root.getHeight(),
                cx >= 0 && cy >= 0 && cx < root.getWidth() && cy < root.getHeight());
        if (view instanceof TextView && !(view instanceof EditText) && !(view instanceof CompoundButton)) {
            TextView text = (TextView) view;
            boolean art = false;
            for (android.graphics.drawable.Drawable d : text.getCompoundDrawables()) art |= d != null;
            assertTrue(name + " shows no word", text.getText().toString().trim().length() > 0 || art);
        }
        assertTrue(name + " cannot be pressed", view.isEnabled());
        assertTrue(name + " takes no click", view.isClickable());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue(name(id) + " is not on " + activity.getClass().getSimpleName(), view != null);
        tap(view);
    }

    public static void tap(Dialog dialog, int id) {
        View view = dialog.findViewById(id);
        assertTrue(name(id) + " is not in the dialog", view != null);
        tap(view);
    }

    private static String name(View view) {
        return view.getId() == View.NO_ID ? view.getClass().getSimpleName() : name(view.getId());
    }

    private static String name(int id) {
        try {
            return org.robolectric.RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return String.valueOf(id);
        }
    }
}
