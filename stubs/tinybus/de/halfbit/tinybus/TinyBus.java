// Stand-in for TinyBus: own replacement written from the app's callers; only the members the app calls.
package de.halfbit.tinybus;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * An event bus. Handlers are the public methods of registered objects annotated with
 * {@link Subscribe}; an event goes to every handler whose single parameter type accepts it.
 * <p>
 * Threading: a mode 0 handler runs on the main thread. An event posted on the main thread reaches
 * it at once, inside post(); one posted on another thread is handed to the main Looper's handler.
 * A mode 1 handler runs on one background thread shared by all buses, one handler after another in
 * posting order. postDelayed hands the event to the main Looper's handler, which posts it after the
 * delay. A handler runs only if its object is still registered when its turn comes.
 */
public class TinyBus {

    private static final int MODE_BACKGROUND = 1;

    private static final Map<Context, TinyBus> BUSES = new WeakHashMap<>();
    private static final Map<Class<?>, List<Method>> HANDLERS = new ConcurrentHashMap<>();
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "tinybus-background");
        thread.setDaemon(true);
        return thread;
    });

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Object> receivers = new ArrayList<>();

    /** The bus of this context: the same one on every call for the same context. */
    public static TinyBus from(Context context) {
        synchronized (BUSES) {
            TinyBus bus = BUSES.get(context);
            if (bus == null) {
                bus = new TinyBus();
                BUSES.put(context, bus);
            }
            return bus;
        }
    }

    /** Adds the object's handlers; registering an object twice throws IllegalArgumentException. */
    public void register(Object receiver) {
        synchronized (receivers) {
            if (contains(receiver)) {
                throw new IllegalArgumentException("Already registered: " + receiver);
            }
            receivers.add(receiver);
        }
    }

    /** Removes the object's handlers; an object that is not registered throws IllegalArgumentException. */
    public void unregister(Object receiver) {
        synchronized (receivers) {
            for (int i = 0; i < receivers.size(); i++) {
                if (receivers.get(i) == receiver) {
                    receivers.remove(i);
                    return;
                }
            }
        }
        throw new IllegalArgumentException("Not registered: " + receiver);
    }

    public boolean hasRegistered(Object receiver) {
        synchronized (receivers) {
            return contains(receiver);
        }
    }

    public void post(Object event) {
        List<Object> snapshot;
        synchronized (receivers) {
            snapshot = new ArrayList<>(receivers);
        }
        boolean onMainThread = Looper.myLooper() == Looper.getMainLooper();
        for (Object receiver : snapshot) {
            for (Method method : handlersOf(receiver.getClass())) {
                if (!method.getParameterTypes()[0].isInstance(event)) continue;
                if (method.getAnnotation(Subscribe.class).mode() == MODE_BACKGROUND) {
                    BACKGROUND.execute(() -> deliver(receiver, method, event));
                } else if (onMainThread) {
                    deliver(receiver, method, event);
                } else {
                    mainHandler.post(() -> deliver(receiver, method, event));
                }
            }
        }
    }

    public void postDelayed(Object event, long delayMillis) {
        mainHandler.postDelayed(() -> post(event), delayMillis);
    }

    private boolean contains(Object receiver) {
        for (Object registered : receivers) {
            if (registered == receiver) return true;
        }
        return false;
    }

    private void deliver(Object receiver, Method method, Object event) {
        if (!hasRegistered(receiver)) return;
        try {
            method.invoke(receiver, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Method> handlersOf(Class<?> type) {
        List<Method> handlers = HANDLERS.get(type);
        if (handlers == null) {
            handlers = new ArrayList<>();
            for (Method method : type.getMethods()) {
                if (method.isAnnotationPresent(Subscribe.class) && method.getParameterTypes().length == 1) {
                    handlers.add(method);
                }
            }
            HANDLERS.put(type, handlers);
        }
        return handlers;
    }
}
