// Stand-in for material-dialogs (com.afollestad.materialdialogs), a replacement for the project's runs and tests.
package com.afollestad.materialdialogs;

/** The three buttons of a {@link MaterialDialog}. */
public enum DialogAction { POSITIVE, NEUTRAL, NEGATIVE }
