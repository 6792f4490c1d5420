// Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): a path in the tree.
package com.google.firebase.database;

import java.util.ArrayList;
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

    /**
     * A key holding slashes stays one path segment here, while the real client splits it into
     * nested children.
     */
    public DatabaseReference child(String key) {
        List<String> childPath = new ArrayList<>(path);
        childPath.add(key);
        return new DatabaseReference(database, childPath);
    }

    /** Fires once, with the data as it is now. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        deliver(listener, path);
    }

    /** Fires now, and again after each write at, above or below this path, until removed. */
    public void addValueEventListener(ValueEventListener listener) {
        database.valueListeners.put(listener, path);
        deliver(listener, path);
    }

    public void removeEventListener(ValueEventListener listener) {
        // Removes the listener whichever reference this is called on, and a listener added twice
        // keeps only its last path; the real client tracks each registration per location.
        database.valueListeners.remove(listener);
    }

    /** Replaces the data at this path; null deletes it. */
    public void setValue(Object value) {
        database.root = put(database.root, path, FirebaseDatabase.tree(value));
        for (Map.Entry<ValueEventListener, List<String>> entry : database.valueListeners.entrySet()) {
            List<String> listened = entry.getValue();
            int common = Math.min(listened.size(), path.size());
            if (listened.subList(0, common).equals(path.subList(0, common))) {
                deliver(entry.getKey(), listened);
            }
        }
    }

    private void deliver(final ValueEventListener listener, List<String> at) {
        Object node = database.root;
        for (String key : at) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        final DataSnapshot snapshot = new DataSnapshot(at.isEmpty() ? null : at.get(at.size() - 1), node);
        database.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }

    /**
     * A copy of node with value (already in the tree's form) at path, dropping what it empties: only
     * the maps along the path are copied, and the old tree stays whole for snapshots already taken.
     */
    @SuppressWarnings("unchecked")
    private static Object put(Object node, List<String> path, Object value) {
        if (path.isEmpty()) {
            return value;
        }
        Map<String, Object> map = new TreeMap<>();
        if (node instanceof Map) {
            map.putAll((Map<String, Object>) node);
        }
        Object child = put(map.get(path.get(0)), path.subList(1, path.size()), value);
        if (child == null) {
            map.remove(path.get(0));
        } else {
            map.put(path.get(0), child);
        }
        return map.isEmpty() ? null : map;
    }
}
