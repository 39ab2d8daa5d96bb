/*
 * Declares a keyed task tracker that turns RxJava Singles and Completables into subscribe-only
 * wrappers, reports loading changes through a callback, and can be disposed; create returns
 * RxTaskImpl.
 */
package com.quanelio.core.rx;

import io.reactivex.CompletableConverter;
import io.reactivex.SingleConverter;

public interface RxTask {
  static RxTask create(OnLoadingStateChanged onLoadingStateChanged) {
    return new RxTaskImpl(onLoadingStateChanged);
  }

  <T> SingleConverter<T, RxSingle<T>> taskSingle(Object key);

  CompletableConverter<RxCompletable> taskCompletable(Object key);

  boolean containsTask(Object key);

  void dispose();

  interface OnLoadingStateChanged {
    void onLoadingStateChanged(boolean isLoading);
  }
}
