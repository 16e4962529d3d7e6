/*
 * Builds a DialogFragment whose AlertDialog names the app in its message and sends the user to the
 * system accessibility settings. create only sets cancelability; the dialog itself is built later,
 * in onCreateDialog, when the caller shows the fragment through a FragmentManager.
 */
package app.adapters;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import lanrotra.myphotophonedailer.R;

/**
 * Builds the dialog that asks to enable this app's accessibility service, which the floating
 * button needs.
 */
public class PermissionDialogFactory {

    public static DialogFragment create(boolean cancelable) {
        PermissionDialog dialog = new PermissionDialog();
        // With false, back presses and outside touches don't dismiss the dialog, so the Enable
        // button is the only way to close it.
        dialog.setCancelable(cancelable);
        return dialog;
    }

    public static class PermissionDialog extends DialogFragment {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            String appName = getString(R.string.app_name);
            return new AlertDialog.Builder(requireActivity())
                    .setTitle("Accessibility permission")
                    .setMessage("Enable " + appName + " in the accessibility settings to show the floating button.")
                    .setPositiveButton("Enable", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Opens the general accessibility settings screen, not this app's
                            // entry within it.
                            startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
                        }
                    })
                    .create();
        }
    }
}
