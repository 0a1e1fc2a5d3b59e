// Stand-in for LiveEventBus, support-library flavour (com.jeremyliao.liveeventbus), which no registry serves:
// one observable per key, delivering posted values through android.arch MutableLiveData. Like the library's
// observe(), an observer gets only values posted after it subscribed.
package com.jeremyliao.liveeventbus;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.OnLifecycleEvent;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class LiveEventBus {

    private static final String TAG = "LiveEventBus";
    private static final Config CONFIG = new Config();
    private static final Map<String, Observable<?>> BUS = new HashMap<>();

    private LiveEventBus() {
    }

    public static Config config() {
        return CONFIG;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> Observable<T> get(String key, Class<T> type) {
        Observable<T> observable = (Observable<T>) BUS.get(key);
        if (observable == null) {
            observable = new Observable<>(key);
            BUS.put(key, observable);
        }
        return observable;
    }

    public static class Config {
        boolean logger;
        boolean alwaysActive;
        Context context;

        public Config enableLogger(boolean enable) {
            logger = enable;
            return this;
        }

        /** true: observers receive values in every state until their owner is destroyed, not only when started. */
        public Config lifecycleObserverAlwaysActive(boolean active) {
            alwaysActive = active;
            return this;
        }

        public Config setContext(Context context) {
            this.context = context == null ? null : context.getApplicationContext();
            return this;
        }
    }

    public static class Observable<T> {
        private final String key;
        // Each value travels with its post number, so a new observer can skip what was posted before it.
        private final MutableLiveData<Event<T>> liveData = new MutableLiveData<>();
        private int posted;

        Observable(String key) {
            this.key = key;
        }

        public void post(T value) {
            Event<T> event;
            synchronized (this) {
                event = new Event<>(++posted, value);
            }
            if (CONFIG.logger) {
                Log.i(TAG, "post: " + key + " = " + value);
            }
            if (Looper.myLooper() == Looper.getMainLooper()) {
                liveData.setValue(event);
            } else {
                // From a background thread the value goes through LiveData.postValue, so when
                // several values are posted before the main thread runs, observers see only the
                // last one; the library queues each post on the main thread, so none is dropped.
                liveData.postValue(event);
            }
        }

        public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<T> observer) {
            final int since;
            synchronized (this) {
                since = posted;
            }
            final Observer<Event<T>> wrapper = event -> {
                if (event != null && event.number > since) {
                    observer.onChanged(event.value);
                }
            };
            if (!CONFIG.alwaysActive) {
                liveData.observe(owner, wrapper);
                return;
            }
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }
            liveData.observeForever(wrapper);
            owner.getLifecycle().addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                public void onDestroy() {
                    liveData.removeObserver(wrapper);
                }
            });
        }
    }

    private static class Event<T> {
        final int number;
        final T value;

        Event(int number, T value) {
            this.number = number;
            this.value = value;
        }
    }
}
