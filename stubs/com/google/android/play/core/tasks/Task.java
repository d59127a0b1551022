// Stand-in for the Play Core library's Task, written for this app.
// The result of an in-app review step; listeners hear of its completion on the main thread.
package com.google.android.play.core.tasks;

public abstract class Task<T> {
    public abstract Task<T> addOnCompleteListener(OnCompleteListener<T> listener);

    public abstract boolean isSuccessful();

    public abstract T getResult();
}
