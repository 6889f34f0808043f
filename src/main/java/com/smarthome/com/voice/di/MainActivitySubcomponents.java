/*
 * Declares the Dagger injector type and builder that ChatApp's dispatching injector uses for
 * MainActivity.
 */
package com.smarthome.com.voice.di;

import com.smarthome.com.MainActivity;

public abstract class MainActivitySubcomponents {

    public interface Subcomponent extends dagger.android.AndroidInjector<MainActivity> {

        abstract class Builder extends dagger.android.AndroidInjector.Builder<MainActivity>{}
    }

}
