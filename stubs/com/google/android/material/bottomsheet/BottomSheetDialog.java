/*
 * Stand-in for the material library's BottomSheetDialog, which no registry here serves: a plain
 * framework Dialog with the given theme.
 */
package com.google.android.material.bottomsheet;

import android.app.Dialog;
import android.content.Context;

public class BottomSheetDialog extends Dialog {
    public BottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }
}
