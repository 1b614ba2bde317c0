package com.ralrezo.fish_new;

import android.app.Activity;

/**
 * The activity that the option views (MorphView, LayoutView) are built in.
 */
public class TaskOptions extends Activity {
}
