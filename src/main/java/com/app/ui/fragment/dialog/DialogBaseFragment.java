/*
 * An empty DialogFragment subclass that adds no behavior of its own.
 */
package com.app.ui.fragment.dialog;

import androidx.fragment.app.DialogFragment;

public class DialogBaseFragment extends DialogFragment {
}
