package com.tencent.imsdk.sns.api;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's event queue: hands each message (for example an answer coming back from another app)
 * to every handler added; handlers may remove themselves while they handle it.
 */
public class IMEventQueue {
    private static final IMEventQueue instance = new IMEventQueue();
    /**
     * postEvent walks a snapshot, so adding or deleting during delivery needs no lock and takes
     * effect from the next post.
     */
    private final CopyOnWriteArrayList<IEventQueueHandler> handlers = new CopyOnWriteArrayList<IEventQueueHandler>();

    public static IMEventQueue getInstance() {
        return instance;
    }

    public void addEventHandler(IEventQueueHandler handler) {
        // Adding the same handler again changes nothing.
        handlers.addIfAbsent(handler);
    }

    public void deleteEventHandler(IEventQueueHandler handler) {
        handlers.remove(handler);
    }

    public void postEvent(Object msg) {
        for (IEventQueueHandler handler : handlers) {
            handler.onHandleMessage(msg);
        }
    }
}
