// Stand-in for the Play Core library's OnCompleteListener, written for this app.
// Told when a stand-in Task is complete.
package com.google.android.play.core.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
