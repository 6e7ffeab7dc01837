// Stand-in for material-dialogs 0.9's DialogAction (served only on the support library).
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
