// Stand-in for the maker's ConfirmDialog (shared.dialogs.confirm): a dialog of a title, a message,
// an optional note and hint, and two buttons that close it.
package shared.dialogs.confirm;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;

import java.io.Serializable;

public class ConfirmDialog extends AppCompatDialogFragment {
    private static final String OPTIONS = "options";

    public static class Options implements Serializable {
        final String title;
        final String message;
        final boolean showNote;
        final String note;
        final boolean showHint;
        final String hint;
        final String positive;
        final String negative;

        public Options(String title, String message, boolean showNote, String note, boolean showHint, String hint,
                       String positive, String negative) {
            this.title = title;
            this.message = message;
            this.showNote = showNote;
            this.note = note;
            this.showHint = showHint;
            this.hint = hint;
            this.positive = positive;
            this.negative = negative;
        }
    }

    public static ConfirmDialog create(Options options) {
        ConfirmDialog dialog = new ConfirmDialog();
        Bundle args = new Bundle();
        args.putSerializable(OPTIONS, options);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Options o = (Options) requireArguments().getSerializable(OPTIONS);
        StringBuilder text = new StringBuilder(o.message);
        if (o.showNote)
            text.append("\n\n").append(o.note);
        if (o.showHint)
            text.append("\n\n").append(o.hint);
        // Both buttons only close the dialog.
        return new AlertDialog.Builder(requireContext())
                .setTitle(o.title)
                .setMessage(text)
                .setPositiveButton(o.positive, null)
                .setNegativeButton(o.negative, null)
                .create();
    }
}
