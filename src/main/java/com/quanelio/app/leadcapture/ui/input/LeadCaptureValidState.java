/*
 * Combines per-id validity flags into one value that is true only when every recorded flag is
 * true. The listener is called only when that combined value flips.
 */
package com.quanelio.app.leadcapture.ui.input;

import android.util.SparseBooleanArray;

abstract class LeadCaptureValidState {

    static LeadCaptureValidState create(OnValidStateListener listener) {
        return new Impl(listener);
    }

    abstract void setValid(int id, boolean valid);

    static class Impl extends LeadCaptureValidState {

        private final SparseBooleanArray array = new SparseBooleanArray();
        private final OnValidStateListener listener;
        /**
         * Starts false, so recording invalid entries triggers no callback. The first callback
         * comes when all entries become valid.
         */
        private boolean valid;

        Impl(OnValidStateListener listener) {
            this.listener = listener;
        }

        @Override
        void setValid(int key, boolean valid) {
            // A repeated key overwrites its flag, and keys are never removed. For example, with A
            // false and B true the result is false. Setting A to true flips it to true and calls
            // the listener with true.
            array.put(key, valid);
            validate();
        }

        private void validate() {
            final int length = array.size();
            boolean out = true;
            for (int i = 0; i < length; i++) {
                if (!array.valueAt(i)) {
                    out = false;
                    break;
                }
            }
            if (valid != out) {
                valid = out;
                listener.onValidStateChanged(out);
            }
        }
    }

    interface OnValidStateListener {
        void onValidStateChanged(boolean valid);
    }
}
