/*
 * Bundles the four custom animation resources of a fragment transaction (enter, exit, pop enter,
 * pop exit) into presets that screens can share.
 */
package com.quanelio.ui;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quanelio.R;

public class FragmentAnimations {

    /**
     * Animates adding or replacing a screen, and plays nothing when the back stack is popped.
     */
    public static final FragmentAnimations CONTENT_INOUT = FragmentAnimations.create(
            R.anim.screen_in,
            R.anim.screen_out
    );

    /**
     * Uses the same forward animations and adds separate animations for going back.
     */
    public static final FragmentAnimations CONTENT_INOUT_POP = FragmentAnimations.create(
            R.anim.screen_in,
            R.anim.screen_out,
            R.anim.screen_in_pop,
            R.anim.screen_out_pop
    );

    public static FragmentAnimations create(
            int in,
            int out
    ) {
        // A pop resource of zero means setCustomAnimations plays no animation for that direction.
        return create(in, out, 0, 0);
    }

    public static FragmentAnimations create(
            int in,
            int out,
            int inPop,
            int outPop
    ) {
        return new FragmentAnimations(in, out, inPop, outPop);
    }

    private final int in;
    private final int out;
    private final int inPop;
    private final int outPop;

    FragmentAnimations(
            int in,
            int out,
            int inPop,
            int outPop
    ) {
        this.in = in;
        this.out = out;
        this.inPop = inPop;
        this.outPop = outPop;
    }

    /**
     * Starts a new transaction with the animations already set. setCustomAnimations applies only
     * to operations added after it, so the fragment operations must follow.
     */
    public FragmentTransaction beginTransaction(FragmentManager fm) {
        return fm.beginTransaction().setCustomAnimations(in, out, inPop, outPop);
    }

    /**
     * For a transaction that already exists, call this before adding the operations that should be
     * animated.
     */
    public void attachTo(FragmentTransaction transaction) {
        transaction.setCustomAnimations(in, out, inPop, outPop);
    }
}
