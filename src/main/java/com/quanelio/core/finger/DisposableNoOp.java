/*
 * An already-disposed Disposable, returned when an operation fails before it starts; disposing it
 * does nothing.
 */
package com.quanelio.core.finger;

import io.reactivex.disposables.Disposable;

class DisposableNoOp implements Disposable {

  @Override public void dispose() {}

  @Override public boolean isDisposed() {
    return true;
  }
}
