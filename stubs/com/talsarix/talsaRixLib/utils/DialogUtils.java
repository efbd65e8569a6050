// Stand-in for the maker's DialogUtils (talsaRixLib): sizes a dialog's window to the screen.
package com.talsarix.talsaRixLib.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

public class DialogUtils {

    /**
     * The window takes the given fraction of the screen's width and the height its content needs.
     */
    public static void resize(Context context, Dialog dialog, float widthFraction) {
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * widthFraction);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
