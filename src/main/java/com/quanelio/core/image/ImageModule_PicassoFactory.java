/*
 * Dagger factory for Picasso. Each get call takes a Context from its provider and passes it to
 * ImageModule.picasso. The static helper rejects a null result with checkNotNullFromProvides. The
 * class keeps no instance, so every get call builds a new Picasso.
 */
package com.quanelio.core.image;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageModule_PicassoFactory implements Factory<Picasso> {
  private final ImageModule module;

  private final Provider<Context> contextProvider;

  public ImageModule_PicassoFactory(ImageModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Picasso get() {
    return picasso(module, contextProvider.get());
  }

  public static ImageModule_PicassoFactory create(ImageModule module,
      Provider<Context> contextProvider) {
    return new ImageModule_PicassoFactory(module, contextProvider);
  }

  public static Picasso picasso(ImageModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.picasso(context));
  }
}
