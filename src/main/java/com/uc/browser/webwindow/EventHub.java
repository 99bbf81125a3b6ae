/*
 * Maps each event name to its subscribers in the order they subscribed; post calls every one of
 * them with the data, and a name nobody subscribed to is ignored.
 */
package com.uc.browser.webwindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** A window's named events: bus hands what is posted under a name to that name's subscribers. */
public final class EventHub {
    public interface Subscriber {
        void onEvent(Object data);
    }

    public static final class Bus {
        private final HashMap<String, List<Subscriber>> subscribers = new HashMap<String, List<Subscriber>>();

        public void subscribe(String name, Subscriber subscriber) {
            // Subscribing the same subscriber twice makes post call it twice.
            List<Subscriber> list = subscribers.get(name);
            if (list == null) {
                list = new ArrayList<Subscriber>();
                subscribers.put(name, list);
            }
            list.add(subscriber);
        }

        public void post(String name, Object data) {
            List<Subscriber> list = subscribers.get(name);
            if (list != null) {
                // Looping over a copy lets a subscriber add subscribers during post; those are
                // called only from the next post.
                for (Subscriber subscriber : new ArrayList<Subscriber>(list)) {
                    subscriber.onEvent(data);
                }
            }
        }
    }

    public final Bus bus = new Bus();
}
