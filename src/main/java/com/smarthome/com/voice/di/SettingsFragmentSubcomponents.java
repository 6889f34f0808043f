/*
 * Declares the AndroidInjector subcomponent and its builder, which MainActivity's dispatching
 * injector uses to seed and inject SettingsFragment.
 */
package com.smarthome.com.voice.di;

import com.smarthome.com.voice.ui.settings.SettingsFragment;

/**
 *  SettingsFragmentSubcomponents用于继承`dagger.android.AndroidInjector`的接口
 */
public abstract class SettingsFragmentSubcomponents {

    public interface Subcomponent extends dagger.android.AndroidInjector<SettingsFragment>{

        abstract class Builder extends dagger.android.AndroidInjector.Builder<SettingsFragment>{}
    }
}
