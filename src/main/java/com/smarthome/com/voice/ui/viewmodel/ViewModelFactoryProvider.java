/*
 * A Dagger factory that builds a ViewModelFactory over the creator map, fetching the map from its
 * provider on each get, so every call returns a separate ViewModelFactory.
 */
package com.smarthome.com.voice.ui.viewmodel;

import android.arch.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactoryProvider implements Factory<ViewModelFactory> {
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

  public ViewModelFactoryProvider(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  public static Factory<ViewModelFactory> create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    return new ViewModelFactoryProvider(creatorsProvider);
  }

  @Override
  public ViewModelFactory get() {
    // The map is passed on exactly as the provider returns it.
    return new ViewModelFactory(creatorsProvider.get());
  }
}
