/*
 * Dagger factory for ImageLoader. Each get call takes a Picasso from its provider and passes it to
 * ImageModule.imageLoader. The static helper rejects a null result with checkNotNullFromProvides.
 * The class keeps no instance, so every get call builds a new loader.
 */
package com.quanelio.core.image;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageModule_ImageLoaderFactory implements Factory<ImageLoader> {
  private final ImageModule module;

  private final Provider<Picasso> picassoProvider;

  public ImageModule_ImageLoaderFactory(ImageModule module, Provider<Picasso> picassoProvider) {
    this.module = module;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public ImageLoader get() {
    return imageLoader(module, picassoProvider.get());
  }

  public static ImageModule_ImageLoaderFactory create(ImageModule module,
      Provider<Picasso> picassoProvider) {
    return new ImageModule_ImageLoaderFactory(module, picassoProvider);
  }

  public static ImageLoader imageLoader(ImageModule instance, Picasso picasso) {
    return Preconditions.checkNotNullFromProvides(instance.imageLoader(picasso));
  }
}
