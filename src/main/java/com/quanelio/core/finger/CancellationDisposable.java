/*
 * Adapts an Android CancellationSignal to an RxJava Disposable. Disposing cancels the signal and
 * runs an optional cleanup action, and the disposed state is read from the signal itself.
 */
package com.quanelio.core.finger;

import android.os.CancellationSignal;

import io.reactivex.disposables.Disposable;

class CancellationDisposable implements Disposable {

  private final CancellationSignal signal;
  private Runnable disposeAction;


  CancellationDisposable(CancellationSignal signal) {
    this(signal, null);
  }

  CancellationDisposable(CancellationSignal signal, Runnable disposeAction) {
    this.signal = signal;
    this.disposeAction = disposeAction;
  }


  @Override public boolean isDisposed() {
    return signal.isCanceled();
  }

  @Override public void dispose() {
    if (!signal.isCanceled()) {
      signal.cancel();
    }

    if (disposeAction != null) {
      disposeAction.run();
      // Cleared so the action runs at most once, even if dispose is called again.
      disposeAction = null;
    }
  }
}
