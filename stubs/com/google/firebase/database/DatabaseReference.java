// Stand-in for the Firebase Realtime Database client (not served by any registry reached here):
// a path into the in-memory tree of FirebaseDatabase. Listeners are called at once, on the
// caller's thread.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        Collections.addAll(childPath, pathString.split("/"));
        return new DatabaseReference(database, childPath);
    }

    /**
     * Sets each given child of this node and keeps the others. Listeners of this node hear each
     * child added or changed; listeners of each ancestor hear that the child on this path was.
     */
    public void updateChildren(Map<String, Object> update) {
        if (update.isEmpty()) {
            return;
        }
        synchronized (database) {
            List<Map<String, Object>> nodes = new ArrayList<>();
            List<Boolean> existed = new ArrayList<>();
            Map<String, Object> node = database.root;
            for (String key : path) {
                nodes.add(node);
                existed.add(node.get(key) instanceof Map);
                node = node(node, key);
            }
            List<String> added = new ArrayList<>();
            for (Map.Entry<String, Object> entry : update.entrySet()) {
                if (!node.containsKey(entry.getKey())) {
                    added.add(entry.getKey());
                }
                // Each key names one direct child, and a null value is stored as it is, whereas
                // Firebase reads a slash in a key as a path to a deeper node and removes a child
                // set to null.
                node.put(entry.getKey(), entry.getValue() instanceof Map ? copy((Map<?, ?>) entry.getValue()) : entry.getValue());
            }
            for (int depth = 0; depth < path.size(); depth++) {
                String key = path.get(depth);
                notify(path.subList(0, depth), key, nodes.get(depth).get(key), !existed.get(depth));
            }
            for (String key : update.keySet()) {
                notify(path, key, node.get(key), added.contains(key));
            }
        }
    }

    /**
     * Reports every child that the node holds now, then each one added or changed later.
     */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        synchronized (database) {
            List<ChildEventListener> list = database.listeners.get(path);
            if (list == null) {
                list = new ArrayList<>();
                database.listeners.put(new ArrayList<>(path), list);
            }
            list.add(listener);
            Object value = find();
            if (value instanceof Map) {
                for (Map.Entry<?, ?> child : ((Map<?, ?>) value).entrySet()) {
                    listener.onChildAdded(snapshot((String) child.getKey(), child.getValue()), null);
                }
            }
        }
        return listener;
    }

    /**
     * Stops calling the listener about this node.
     */
    public void removeEventListener(ChildEventListener listener) {
        synchronized (database) {
            List<ChildEventListener> list = database.listeners.get(path);
            if (list != null) {
                list.remove(listener);
            }
        }
    }

    private Object find() {
        Object value = database.root;
        for (String key : path) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value;
    }

    private void notify(List<String> parent, String key, Object value, boolean added) {
        List<ChildEventListener> list = database.listeners.get(parent);
        if (list == null) {
            return;
        }
        for (ChildEventListener listener : new ArrayList<>(list)) {
            if (added) {
                // The previous sibling's name is always null here, whereas Firebase passes the key
                // of the child that comes before it.
                listener.onChildAdded(snapshot(key, value), null);
            } else {
                // A child is reported as changed even when the value written equals the old one,
                // whereas Firebase raises no event for a write that changes nothing.
                listener.onChildChanged(snapshot(key, value), null);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> node(Map<String, Object> parent, String key) {
        Object child = parent.get(key);
        if (!(child instanceof Map)) {
            child = new TreeMap<String, Object>();
            parent.put(key, child);
        }
        return (Map<String, Object>) child;
    }

    private static DataSnapshot snapshot(String key, Object value) {
        return new DataSnapshot(key, value instanceof Map ? copy((Map<?, ?>) value) : value);
    }

    private static Map<String, Object> copy(Map<?, ?> map) {
        Map<String, Object> copy = new TreeMap<>();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            copy.put((String) entry.getKey(), entry.getValue() instanceof Map ? copy((Map<?, ?>) entry.getValue()) : entry.getValue());
        }
        return copy;
    }
}
