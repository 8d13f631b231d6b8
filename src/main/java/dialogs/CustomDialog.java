/*
 * Wraps AlertDialog behind a builder whose public fields are set one by one before show() creates
 * and displays the dialog. Title, message, icon and cancelability go straight to
 * AlertDialog.Builder. A button appears only when its text is non-null, and its ClickListener may
 * be null. CustomDialog itself only keeps a Builder reference.
 */
package dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

public final class CustomDialog {
    public final Builder builder;

    public CustomDialog(Builder builder) {
        this.builder = builder;
    }

    public interface ClickListener {
        void onClick();
    }

    public static final class Builder {
        public final Context context;
        public String title;
        public String message;
        public String positiveText;
        public String negativeText;
        public ClickListener positiveListener;
        public ClickListener negativeListener;
        public Drawable icon;
        public int iconSize;
        public boolean cancelable = true;
        public boolean cancelOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public AlertDialog show() {
            AlertDialog.Builder alert = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setIcon(icon)
                    .setCancelable(cancelable);
            if (positiveText != null) {
                // AlertDialog dismisses the dialog after a button's handler runs, so ClickListener
                // code need not dismiss it.
                alert.setPositiveButton(positiveText, listener(positiveListener));
            }
            if (negativeText != null) {
                alert.setNegativeButton(negativeText, listener(negativeListener));
            }
            AlertDialog dialog = alert.create();
            // Cancelling on an outside touch is a Dialog setting, not a builder option, so it is
            // applied after create() and before show().
            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
            dialog.show();
            return dialog;
        }

        private static DialogInterface.OnClickListener listener(ClickListener clickListener) {
            return new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // A button can be given text without a listener; a tap then only closes the
                    // dialog.
                    if (clickListener != null) {
                        clickListener.onClick();
                    }
                }
            };
        }
    }
}
