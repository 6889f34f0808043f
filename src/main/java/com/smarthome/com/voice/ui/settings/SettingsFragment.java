/*
 * A fragment whose only state is the ViewModel factory, which is set from outside by field
 * injection rather than through a constructor.
 */
package com.smarthome.com.voice.ui.settings;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import javax.inject.Inject;

/**
 * The voice settings screen; MainActivity's injector gives it the ViewModel factory.
 */
public class SettingsFragment extends Fragment {

    @Inject
    ViewModelProvider.Factory factory;
}
