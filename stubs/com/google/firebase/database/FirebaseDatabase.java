// Stand-in for the Firebase Realtime Database client, which no registry serves. It keeps the tree in
// memory, starting from the JSON file named by the system property "firebase.database.json" when it
// is set, and delivers events on the main looper, after the call that asked for them returns.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    final Map<ValueEventListener, List<String>> valueListeners = new LinkedHashMap<>();
    Object root;

    public static synchronized FirebaseDatabase getInstance() {
        // Like the real client, it needs the default app that MyApplication initialises.
        FirebaseApp.getInstance();
        if (instance == null) {
            instance = new FirebaseDatabase();
            String file = System.getProperty("firebase.database.json");
            if (file != null) {
                try {
                    instance.root = tree(new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)));
                } catch (Exception e) {
                    throw new IllegalStateException("Cannot read " + file, e);
                }
            }
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    /**
     * Copies a value into the tree's form: objects become maps ordered by key, and null children
     * and empty maps are dropped, so that a node exists only while it holds data.
     */
    static Object tree(Object value) {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // A JSON null arrives as JSONObject.NULL, not Java null, so it is kept below; the
                // real database stores no nulls.
                map.put(key, object.opt(key));
            }
            value = map;
        }
        if (!(value instanceof Map)) {
            // Lists, JSON arrays and other objects are stored as given, whereas the real client
            // turns arrays into index-keyed children and beans into maps.
            return value;
        }
        TreeMap<String, Object> node = new TreeMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            Object child = tree(entry.getValue());
            if (child != null) {
                node.put(String.valueOf(entry.getKey()), child);
            }
        }
        return node.isEmpty() ? null : node;
    }
}
