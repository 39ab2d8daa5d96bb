/*
 * Tracks activities and their latest lifecycle state to answer which one is visible. After init
 * registers this object with the Application, every lifecycle callback goes through set. set drops
 * that activity's old node and any node whose activity was collected, then appends a new node. As
 * a result, each activity appears at most once and the list end holds the latest change;
 * destruction removes without appending.
 */
package com.quanelio.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.quanelio.core.utils.IxUtil;
import com.quanelio.core.utils.ObjectUtil;

import ix.Ix;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
class ActivityStackImpl extends ActivityStack implements Application.ActivityLifecycleCallbacks {

  /**
   * Ordered by last change, oldest first; nodes hold activities weakly, so this list alone does
   * not keep them in memory.
   */
  private final List<Node> nodes = new ArrayList<>();

  @Inject
  ActivityStackImpl() {
  }

  @Override
  public void init(Application application) {
    application.registerActivityLifecycleCallbacks(this);
  }

  // we iterate in reverse order and try to find out the visible Activity
  @Override
  public Activity currentlyVisibleActivity() {
    // Example: with A resumed and B created afterwards, the reversed sequence is B(Created),
    // A(Resumed). Only A passes any of the three checks, because none of them accepts Created,
    // Stopped or SavedState.
    final Entry entry = IxUtil.first(
        Ix.from(nodes)
            .map(node -> {
              // A cleared reference maps to null and is filtered out before reversing, so
              // collected activities never reach the state checks.
              final Activity activity = node.ref.get();
              //noinspection ConstantConditions
              return activity != null ? new Entry(activity, node.state) : null;
            })
            .filter(ObjectUtil::testNotNull)
            .reverse(),
        entry0 -> entry0.state == State.Resumed,
        entry0 -> entry0.state == State.Paused,
        entry0 -> entry0.state == State.Started
    );
    // No qualifying entry gives null; ApiErrorHandlerImpl and AppMessageImpl then fall back to a
    // toast.
    return entry != null ? entry.activity : null;
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    set(activity, State.Created);
  }

  @Override
  public void onActivityStarted(Activity activity) {
    set(activity, State.Started);
  }

  @Override
  public void onActivityResumed(Activity activity) {
    set(activity, State.Resumed);
  }

  @Override
  public void onActivityPaused(Activity activity) {
    set(activity, State.Paused);
  }

  @Override
  public void onActivityStopped(Activity activity) {
    set(activity, State.Stopped);
  }

  /**
   * Saving state moves the activity to the end as SavedState, which no visibility check accepts
   * until a later callback replaces its node.
   */
  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    set(activity, State.SavedState);
  }

  @Override
  public void onActivityDestroyed(Activity activity) {

    set(activity, null);
  }

  private void set(Activity activity, State state) {
    // Removing matches in place also prunes every node whose activity was collected, so dead
    // entries do not pile up.
    Ix.from(nodes)
        .removeAll(node -> {
          final Activity activity0 = node.ref.get();
          return activity0 == null || activity0 == activity;
        });
    if (state != null) {
      nodes.add(new Node(activity, state));
    }
  }

  /**
   * Used by Node.toString; a cleared reference prints as [null].
   */
  private static String debugDescribe(Activity activity) {
    return activity == null ? "[null]" : activity.getClass().getSimpleName();
  }

  public enum State {
    Created,
    Started,
    Resumed,
    Paused,
    Stopped,
    SavedState
  }

  private static class Node {

    final WeakReference<Activity> ref;
    State state;

    Node(Activity activity, State state) {
      this.ref = new WeakReference<>(activity);
      this.state = state;
    }

    @Override
    public String toString() {
      return "Node{" +
          "ref=" + debugDescribe(ref.get()) +
          ", state=" + state +
          '}';
    }
  }

  private static class Entry {

    final Activity activity;
    final State state;

    Entry(Activity activity, State state) {
      this.activity = activity;
      this.state = state;
    }

    @Override
    public String toString() {
      return "Entry{" +
          "activity=" + activity +
          ", state=" + state +
          '}';
    }
  }
}
