/*
 * Turns the injected map from view model classes to providers into one ViewModelProvider.Factory,
 * so any screen can get any mapped view model through that factory.
 */
package com.smarthome.com.voice.ui.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Provider;

/**
 * Creates each ViewModel through its provider in the component's map, by its class or, failing
 * that, by a class it extends.
 */
public class ViewModelFactory implements ViewModelProvider.Factory {

    private final Map<Class<? extends ViewModel>, Provider<ViewModel>> creators;

    public ViewModelFactory(Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
        this.creators = creators;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Provider<ViewModel> creator = creators.get(modelClass);
        if (creator == null) {
            // The fallback scan takes the first key that is modelClass or a subclass of it; when
            // several keys match, the map's iteration order decides.
            for (Map.Entry<Class<? extends ViewModel>, Provider<ViewModel>> entry : creators.entrySet()) {
                if (modelClass.isAssignableFrom(entry.getKey())) {
                    creator = entry.getValue();
                    break;
                }
            }
        }
        if (creator == null) {
            // A class with no exact key and no subclass key fails here instead of returning null.
            throw new IllegalArgumentException("unknown model class " + modelClass);
        }
        // The cast is unchecked. It holds because the matched key is modelClass or a subtype, as
        // long as each provider builds its key's class.
        return (T) creator.get();
    }
}
