/*
 * Abstract contract: init attaches tracking to an Application, then currentlyVisibleActivity
 * reports the visible Activity.
 */
package com.quanelio.core;

import android.app.Activity;
import android.app.Application;

public abstract class ActivityStack {

  public abstract void init(Application application);

  public abstract Activity currentlyVisibleActivity();

}
