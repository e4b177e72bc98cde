package com.tech.supercontacts.net;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds a screen's running requests so they can all be dropped when the screen goes away.
 */
public class CompositeDisposableManager {
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public void addDisposable(Disposable disposable) {
        mDisposables.add(disposable);
    }

    public void clearDisposable() {
        mDisposables.clear();
    }
}
