// Stand-in for the maker's PromptDialog (shared.android.core): a confirm dialog built in code.
package shared.android.core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.talsarix.talsaRixLib.utils.DialogUtils;

public class PromptDialog extends AlertDialog {

    public interface Listener {
        void onCancel();

        void onConfirm();
    }

    private final float widthFraction;

    private PromptDialog(Context context, float widthFraction) {
        super(context);
        this.widthFraction = widthFraction;
    }

    /**
     * The header, when not empty, is shown above the message; the window takes widthFraction of
     * the screen's width.
     */
    public static PromptDialog create(Context context, final Listener listener, String header, String title,
                                      String message, float widthFraction) {
        PromptDialog dialog = new PromptDialog(context, widthFraction);
        dialog.setTitle(title);
        dialog.setMessage(header == null || header.isEmpty() ? message : header + "\n\n" + message);
        dialog.setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), new OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                listener.onConfirm();
            }
        });
        dialog.setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), new OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                listener.onCancel();
            }
        });
        dialog.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                listener.onCancel();
            }
        });
        return dialog;
    }

    @Override
    public void show() {
        super.show();
        DialogUtils.resize(getContext(), this, widthFraction);
    }
}
