/*
 * Wraps an RxJava Single so outside code can only subscribe with success and error consumers; only
 * this package constructs it.
 */
package com.quanelio.core.rx;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

public class RxSingle<T> {
  private final Single<T> single;

  RxSingle(Single<T> single) {
    this.single = single;
  }

  public void subscribe(Consumer<? super T> onSuccess, Consumer<? super Throwable> onError) {
    single.subscribe(onSuccess, onError);
  }
}
