/*
 * Implements RxTask as a shared singleton that does nothing. Each converter subscribes to its
 * upstream, disposes that subscription at once, and hands back a wrapper around never(), so
 * subscribers get neither a success nor an error callback. containsTask reports every key as
 * present, and dispose has no effect.
 */
package com.quanelio.core.rx;

import io.reactivex.Completable;
import io.reactivex.CompletableConverter;
import io.reactivex.Single;
import io.reactivex.SingleConverter;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class RxTaskNoOp implements RxTask {

  private final Consumer consumerNoOp = (unused) -> {
  };
  private final Action actionNoOp = () -> {
  };
  /**
   * One raw instance serves every T, because Single.never() emits no value and its element type is
   * never seen.
   */
  private final RxSingle lifebusSingleNoOp = new RxSingle<>(Single.never());
  private final RxCompletable lifebusCompletableNoOp = new RxCompletable(Completable.never());

  // region Holder
  public static RxTaskNoOp getInstance() {
    return Holder.INSTANCE;
  }
  private RxTaskNoOp() { }
  /**
   * Initialization-on-demand holder: the JVM creates INSTANCE once, the first time getInstance
   * touches Holder.
   */
  static class Holder {
    static final RxTaskNoOp INSTANCE = new RxTaskNoOp();
  }
  // endregion

  @Override
  public <T> SingleConverter<T, RxSingle<T>> taskSingle(Object key) {
    return upstream -> {
      // the subscription is disposed right away, so the upstream never delivers
      upstream
        .doOnSubscribe(Disposable::dispose)
        .subscribe(consumerNoOp, consumerNoOp);
      return lifebusSingleNoOp;
    };
  }

  @Override
  public CompletableConverter<RxCompletable> taskCompletable(Object key) {
    return upstream -> {
      upstream
        .doOnSubscribe(Disposable::dispose)
        .subscribe(actionNoOp, consumerNoOp);
      return lifebusCompletableNoOp;
    };
  }

  @Override
  public boolean containsTask(Object key) {
    return true;
  }

  @Override
  public void dispose() {

  }
}
