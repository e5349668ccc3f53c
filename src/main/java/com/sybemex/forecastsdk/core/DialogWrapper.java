/*
 * Launches a DialogFragment either inside this full-screen host activity or as an ordinary dialog,
 * depending on the static fullScreenPreferred switch. In wrapped mode, the fragment's class name
 * and arguments travel in an Intent to this activity, which rebuilds the fragment, marks it
 * fullScreen and adds it under the tag wrapped_dialog. In normal mode, the fragment is shown
 * directly over the caller's activity. endDialog later checks which host it has and returns the
 * result through the matching route.
 */
package com.sybemex.forecastsdk.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sybemex.forecastsdk.R;

public class DialogWrapper extends FragmentActivity {
    /**
     * Static and process-wide: one setFullScreenPreferred call changes the mode for every later
     * startDialog and startDialogForResult call. The default is wrapped mode.
     */
    public static boolean fullScreenPreferred = true;

    /**
     * Implemented by a wrapped fragment that needs to act before the host closes on back press.
     */
    public interface WrappedDialog {
        void onWrapperExit();
    }

    public static void endDialog(DialogFragment dialogFragment, int resultCode, Intent intent) {
        Activity activity = dialogFragment.getActivity();
        // A wrapped fragment ends by finishing the host activity with the result, which reaches
        // the caller's onActivityResult when it was started for result.
        if (activity instanceof DialogWrapper) {
            activity.setResult(resultCode, intent);
            activity.finish();
            return;
        }
        // In normal mode the result goes straight to the target fragment set by
        // startNormalDialogForResult, with its request code; with no target, the dialog is only
        // dismissed.
        Fragment targetFragment = dialogFragment.getTargetFragment();
        if (targetFragment != null) {
            targetFragment.onActivityResult(dialogFragment.getTargetRequestCode(), resultCode, intent);
        }
        dialogFragment.dismiss();
    }

    public static void setFullScreenPreferred(boolean preferred) {
        fullScreenPreferred = preferred;
    }

    public static void startDialog(Fragment fragment, Bundle bundle, Class<? extends DialogFragment> cls, String tag) {
        if (fullScreenPreferred) {
            startWrappedDialog(fragment, bundle, cls);
        } else {
            startNormalDialog(fragment, bundle, cls, tag);
        }
    }

    public static void startDialogForResult(Fragment fragment, Bundle bundle, Class<? extends DialogFragment> cls, int requestCode, String tag) {
        if (fullScreenPreferred) {
            startWrappedDialogForResult(fragment, bundle, cls, requestCode);
        } else {
            startNormalDialogForResult(fragment, bundle, cls, requestCode, tag);
        }
    }

    public static void startNormalDialog(Fragment fragment, Bundle bundle, Class<? extends DialogFragment> cls, String tag) {
        FragmentActivity activity = fragment.getActivity();
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        ((DialogFragment) Fragment.instantiate(activity, cls.getName(), bundle)).show(supportFragmentManager, tag);
    }

    public static void startNormalDialogForResult(Fragment fragment, Bundle bundle, Class<? extends DialogFragment> cls, int requestCode, String tag) {
        FragmentActivity activity = fragment.getActivity();
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        // Fragment.instantiate builds the fragment by reflection from its class name, so cls needs
        // a public no-argument constructor; the bundle becomes its arguments.
        DialogFragment dialogFragment = (DialogFragment) Fragment.instantiate(activity, cls.getName(), bundle);
        dialogFragment.setTargetFragment(fragment, requestCode);
        dialogFragment.show(supportFragmentManager, tag);
    }

    public static void startWrappedDialog(Fragment fragment, Bundle bundle, Class<? extends DialogFragment> cls) {
        // Only the class name and bundle cross to the new activity, and onCreate instantiates the
        // fragment from them there.
        Intent intent = new Intent(fragment.getActivity(), DialogWrapper.class);
        intent.putExtra("args", bundle);
        intent.putExtra("fragmentName", cls.getName());
        fragment.startActivity(intent);
    }

    public static void startWrappedDialogForResult(Fragment fragment, Bundle bundle, Class<? extends DialogFragment> cls, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), DialogWrapper.class);
        intent.putExtra("args", bundle);
        intent.putExtra("fragmentName", cls.getName());
        // Starting from the fragment rather than its activity routes the result back to this
        // fragment's onActivityResult with requestCode.
        fragment.startActivityForResult(intent, requestCode);
    }

    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("wrapped_dialog");
        // onWrapperExit runs before the default back handling closes the activity, while the
        // fragment is still attached.
        if (fragment instanceof WrappedDialog) {
            ((WrappedDialog) fragment).onWrapperExit();
        }
        super.onBackPressed();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.menu_frame);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // After recreation, for example on rotation, the fragment manager restores the tagged
        // fragment itself, so this check keeps a second copy from being added.
        if (supportFragmentManager.findFragmentByTag("wrapped_dialog") == null) {
            Intent intent = getIntent();
            Bundle bundleExtra = intent.getBundleExtra("args");
            // A null bundle passed to a wrapped start method arrives here as null, and putBoolean
            // then throws NullPointerException, so wrapped mode needs a non-null bundle.
            bundleExtra.putBoolean("fullScreen", true);
            DialogFragment dialogFragment = (DialogFragment) Fragment.instantiate(this, intent.getStringExtra("fragmentName"), bundleExtra);
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            // Adds the fragment into the menu_frame container from the layout set above, so
            // setContentView must run first.
            transaction.add(R.id.menu_frame, dialogFragment, "wrapped_dialog");
            transaction.commit();
        }
    }
}
