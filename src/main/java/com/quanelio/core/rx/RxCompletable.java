/*
 * Wraps an RxJava Completable so outside code can only subscribe with a completion action and an
 * error consumer; only this package constructs it.
 */
package com.quanelio.core.rx;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class RxCompletable {
  private final Completable completable;

  RxCompletable(Completable completable) {
    this.completable = completable;
  }

  public void subscribe(Action onSuccess, Consumer<? super Throwable> onError) {
    completable.subscribe(onSuccess, onError);
  }
}
