// Replaces Android-PickerView's listener.CustomListener (com.bigkoo.pickerview), written from the app's callers.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Binds the views of a picker's own layout (its confirm and cancel buttons) once it is inflated. */
public interface CustomListener {
    void customLayout(View v);
}
