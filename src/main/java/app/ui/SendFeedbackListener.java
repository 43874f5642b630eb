package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import bar.BarCallback;
import bar.BarRecord;
import bar.MessageBar;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.zenrarix.hibernate.MainActivity;
import com.zenrarix.hibernate.R;

import convert.Values;

import database.DbReference;
import database.WriteLocationException;

import dbcore.Path;
import dbcore.PathValidator;
import dbcore.Repo;

import dbnode.Key;
import dbnode.Node;

import dbutil.TaskCompleter;
import dbutil.TaskPair;
import dbutil.Validation;

import dispatch.Action;

import nodebuild.Nodes;

import pathiter.PathIterator;

import priority.Priorities;

import queue.BarManager;

import java.util.ArrayList;
import java.util.Random;

public final class SendFeedbackListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final EditText input;
    public final View view;

    public SendFeedbackListener(MainActivity activity, EditText input, View view) {
        this.activity = activity;
        this.input = input;
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface d, int i) {
        MainActivity a = activity;
        View view = this.view;
        String message = input.getText().toString().trim();
        Random random = new Random();
        // Key is a random non-negative long followed by the first three message characters without
        // any '/', '.', '#', '$', '[' or ']', e.g. 4521 plus "Hel" gives "4521Hel".
        long keyNumber = random.nextLong() & Long.MAX_VALUE;
        // A message of three characters or fewer is still written, under the bare number. Only the
        // text shown afterwards differs.
        String childKey = keyNumber + (message.length() > 3 ? message.substring(0, 3).replaceAll("[/.#$\\[\\]]", "") : "");
        String succMsg = a.getString((message.length() > 3) ? R.string.feedback_sent : R.string.feedback_too_short);

        // Writes the feedback under a random key
        DbReference root = a.repository.feedbackRef;
        if (childKey == null) {
            throw new NullPointerException("Can't pass null for argument 'pathString' in child()");
        }
        Path rootPath = root.path;
        // The validator is chosen by whether the feedback reference sits at the database root.
        if (rootPath.isEmpty()) {
            Validation.validateRootPath(childKey);
        } else {
            Validation.validatePath(childKey);
        }
        Path childPath = rootPath.child(new Path(childKey));
        Repo repo = root.repo;
        DbReference child = new DbReference(repo, childPath);
        Node priority = Priorities.forPath(childPath, null);
        Key lastKey = childPath.lastKey();
        // Keys starting with '.' are refused as write locations. Here the last key always begins
        // with the random digits.
        if (lastKey != null && lastKey.name.startsWith(".")) {
            throw new WriteLocationException("Invalid write location: " + childPath.toString());
        }
        PathValidator validator = new PathValidator();
        validator.parts = new ArrayList<>();
        validator.byteLength = 0;
        PathIterator iterator = new PathIterator(childPath);
        while (iterator.hasNext()) {
            Key key = (Key) iterator.next();
            validator.parts.add(key.name);
        }
        // Starts at the segment count, at least 1, and then adds each segment's UTF-8 byte length.
        // For example, segments "a" and "bc" give 2 + 1 + 2 = 5 before checkBounds runs.
        validator.byteLength = Math.max(1, validator.parts.size());
        for (int index = 0; index < validator.parts.size(); index++) {
            int length = validator.byteLength;
            validator.byteLength = PathValidator.utf8Length((CharSequence) validator.parts.get(index)) + length;
        }
        validator.checkBounds();
        validator.checkValue(message);
        // The message is converted to a plain value, validated as writable, and turned into a node
        // with the priority looked up for the path.
        Object plain = Values.toPlain(message);
        Validation.validateWritable(plain);
        Node node = Nodes.fromValue(plain, priority);
        // The task is paired with its completer and sent with the Action. Nothing here listens to
        // it, so the bar below appears without waiting for the write to finish.
        TaskCompletionSource source = new TaskCompletionSource<>();
        TaskCompleter completer = new TaskCompleter(source);
        TaskPair pair = new TaskPair(source.getTask(), completer);
        repo.schedule(new Action(child, node, pair, 17));

        // Finds the parent to attach the message bar to
        ViewGroup group = null;
        // Walks up from the clicked view. A CoordinatorLayout or the window's content FrameLayout
        // ends the search. Any other FrameLayout is kept as a fallback while the walk continues,
        // so the outermost one found wins if neither stopping point is met.
        while (true) {
            if (view instanceof CoordinatorLayout) {
                group = (ViewGroup) view;
                break;
            }
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    group = (ViewGroup) view;
                    break;
                }
                group = (ViewGroup) view;
            }
            if (view != null) {
                ViewParent parent = view.getParent();
                // A parent that is not a View, such as the view root, ends the walk.
                view = parent instanceof View ? (View) parent : null;
            }
            if (view == null) {
                break;
            }
        }
        if (group == null) {
            // Thrown when no CoordinatorLayout or FrameLayout lies on the path from the view to
            // the top.
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        Context context = group.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        TypedArray array = context.obtainStyledAttributes(MessageBar.THEME_ATTRS);
        // The alternate content layout is used only when both theme attributes resolve. A value of
        // -1 means the attribute is absent from the theme.
        int resourceId = array.getResourceId(0, -1);
        int resourceId1 = array.getResourceId(1, -1);
        // The TypedArray is recycled once both ids are read, as the platform requires.
        array.recycle();
        SnackbarContentLayout layout = (SnackbarContentLayout) inflater.inflate(resourceId != -1 && resourceId1 != -1
                ? R.layout.message_bar_content_alt : R.layout.message_bar_content, group, false);
        MessageBar messageBar = new MessageBar(context, group, layout, layout);
        ((SnackbarContentLayout) messageBar.view.getChildAt(0)).getMessageView().setText(succMsg);
        // Duration 0 is not -2. So on API 29 and above it is replaced by the accessibility
        // manager's recommended timeout for text content, starting from 2750 ms. Below API 29 it
        // stays 0.
        messageBar.duration = 0;

        // Queues the message bar for display
        BarManager manager = BarManager.getInstance();
        int duration = messageBar.duration;
        if (duration == -2) {
            duration = -2;
        } else if (Build.VERSION.SDK_INT >= 29) {
            duration = messageBar.accessibilityManager.getRecommendedTimeoutMillis(2750, AccessibilityManager.FLAG_CONTENT_TEXT);
        }
        BarCallback callback = messageBar.callback;
        Object lock = manager.lock;
        // The manager is a shared singleton, so every read and write of current and next happens
        // under its lock.
        synchronized (lock) {
            // If this bar's callback is already showing, only its duration is updated. Pending
            // messages for that record are removed and a fresh timeout is scheduled.
            if (manager.isCurrent(callback)) {
                BarRecord current = (BarRecord) manager.current;
                current.duration = duration;
                ((Handler) manager.handler).removeCallbacksAndMessages(current);
                manager.scheduleTimeout((BarRecord) manager.current);
            } else {
                BarRecord next = (BarRecord) manager.next;
                // A bar already queued next with the same callback just takes the new duration.
                // Otherwise this bar replaces whatever was queued.
                if (next != null && callback != null && next.callback.get() == callback) {
                    ((BarRecord) manager.next).duration = duration;
                } else {
                    manager.next = new BarRecord(duration, callback);
                }
                BarRecord current = (BarRecord) manager.current;
                // If nothing is showing, or dismiss returns false, current is cleared and the
                // queued bar is shown at once. When dismiss returns true, nothing is shown from
                // here.
                if (current == null || !manager.dismiss(current, 4)) {
                    manager.current = null;
                    manager.showNext();
                }
            }
        }
    }

}
