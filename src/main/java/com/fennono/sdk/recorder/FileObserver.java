package com.fennono.sdk.recorder;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Android's FileObserver is not recursive. This keeps one observer per directory found at
 * startWatching(). Directories created later are not watched.
 */
class FileObserver extends android.os.FileObserver {

    public final String rootPath;
    public final MyListener listener;
    public final int eventMask;
    /**
     * The observers must stay referenced here, because a FileObserver that is garbage-collected
     * stops delivering events.
     */
    public List<SingleFileObserver> observers;

    public FileObserver(String rootPath, MyListener listener) {
        super(rootPath, android.os.FileObserver.ALL_EVENTS);
        eventMask = android.os.FileObserver.ALL_EVENTS;
        this.rootPath = rootPath;
        this.listener = listener;
    }

     @Override
    public void onEvent(int event, String path) {
         // Only an exact CLOSE_WRITE matches, and the listener is posted to the main thread.
         if (event == android.os.FileObserver.CLOSE_WRITE) {
             new Handler(Looper.getMainLooper()).post(new Runnable() {
                 public void run() {
                     // A file opened for writing was closed
                     listener.onFileWritten();
                 }
             });
         }
    }

    public class SingleFileObserver extends android.os.FileObserver {

        public final String path;

        public SingleFileObserver(String path, int mask) {
            super(path, mask);
            this.path = path;
        }

        @Override
        public void onEvent(int event, String path) {
            String newPath = this.path + "/" + path;
            FileObserver.this.onEvent(event, newPath);
        }
    }

    /**
     * This does not call super, so the root is watched through its own SingleFileObserver like
     * every subdirectory.
     */
    @Override
    public void startWatching() {
        // A second call while watching does nothing. stopWatching() clears the list so a later
        // start re-scans.
        if (observers != null) {
            return;
        }

        observers = new ArrayList<>();
        Stack<String> stack = new Stack<>();
        stack.push(rootPath);

        while (!stack.isEmpty()) {
            String parent = stack.pop();
            observers.add(new SingleFileObserver(parent, eventMask));

            File path = new File(parent);
            File[] files = path.listFiles();
            // listFiles() returns null for unreadable entries or non-directories. Those are still
            // observed but not descended into.
            if (files == null) continue;
            for (File f : files) {
                if (f.isDirectory() && !f.getName().equals(".")
                        && !f.getName().equals("..")) {
                    stack.push(f.getPath());
                }
            }
        }

        for (SingleFileObserver observer:observers){
            observer.startWatching();
        }
    }

    @Override
    public void stopWatching() {
        if (observers == null) {
            return;
        }

        for (SingleFileObserver observer:observers){
            observer.stopWatching();
        }
        observers.clear();
        observers = null;
    }
}
