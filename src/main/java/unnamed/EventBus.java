/*
 * Delivers Firebase Event objects to handlers registered for the event's exact type, each on the
 * executor given at registration or the bus's default one. Until flushPending() runs, post() only
 * queues events; afterwards it dispatches at once. flushPending takes the queue out under the lock
 * and reposts its events, which then dispatch directly because the field is null.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public class EventBus implements EventPoster, EventRegistry {


    /**
     * Keyed by the exact class from getType(). Each subscriber holds one executor, so
     * registering the same subscriber again replaces its executor instead of adding a second
     * entry.
     */
    public final Map<Class<?>, ConcurrentHashMap<EventHandler<Object>, Executor>> subscribers = new HashMap<>();

    // Holds events posted before flushPending() runs; null once flushed
    public Queue<Event<?>> pendingEvents = new ArrayDeque<>();

    public final Executor executor;

    public EventBus(Executor executor){
        this.executor = executor;
    }


    /**
     * Calls the handler stored as the entry's key with the event, on whatever thread invokes this
     * method.
     */
    public static void dispatch(Map.Entry entry, final Event event){
        ((EventHandler<Object>)entry.getKey()).handle(event);
    }

    public void post(Event<?> event) {
        Preconditions.checkNotNull(event);
        synchronized (this) {
            // The check and the enqueue share a lock with flushPending, so an event cannot be
            // added to a queue that has already been taken for flushing and then be lost.
            if (this.pendingEvents != null) {
                this.pendingEvents.add(event);
                return;
            }
        }
        // Dispatch happens outside the lock; the entry set is a live view of a ConcurrentHashMap,
        // so handlers registered meanwhile may or may not be seen, and iteration never throws
        // ConcurrentModificationException.
        for (Map.Entry<EventHandler<Object>, Executor> subscriberExecutorEntry : this.getSubscribers(event)) {
            subscriberExecutorEntry.getValue().execute(EventDispatchers.create(subscriberExecutorEntry, event));
        }

    }

    public final synchronized Set<Map.Entry<EventHandler<Object>, Executor>> getSubscribers(Event<?> event) {
        // Lookup uses the exact class: a handler registered for a supertype gets no subtype
        // events, and an unregistered type yields an empty set.
        ConcurrentHashMap<EventHandler<Object>, Executor> eventSubscribers = this.subscribers.get(event.getType());
        return (Set<Map.Entry<EventHandler<Object>, Executor>>) (eventSubscribers == null ? Collections.emptySet() : eventSubscribers.entrySet());
    }


    @Override
    public synchronized <T> void register(Class<T> eventType, Executor executor, EventHandler<? super T> subscriber) {
        Preconditions.checkNotNull(eventType);
        Preconditions.checkNotNull(subscriber);
        Preconditions.checkNotNull(executor);
        if (!this.subscribers.containsKey(eventType)) {
            this.subscribers.put(eventType, new ConcurrentHashMap());
        }

        this.subscribers.get(eventType).put((EventHandler<Object>)subscriber, executor);
    }



    @Override
    public <T> void register(Class<T> eventType, EventHandler<? super T> subscriber) {
        this.register(eventType, this.executor, subscriber);
    }

    /**
     * A second call finds the field already null and does nothing.
     */
    public void flushPending() {
        Queue<Event<?>> pendingEvents = null;
        synchronized(this) {
            if (this.pendingEvents != null) {
                pendingEvents = this.pendingEvents;
                this.pendingEvents = null;
            }
        }

        if (pendingEvents != null) {
            for (Event<?> event : pendingEvents) {
                this.post(event);
            }
        }
    }
}
