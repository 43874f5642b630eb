// Stand-in for androidx ComponentActivity: saved-state registry, context-ready listeners, back dispatcher.
package base;

import android.app.Activity;
import android.os.Bundle;

import registry.StateRegistry;

import java.util.ArrayList;

public class BaseActivity extends Activity {
    public static final class StateController {
        public final StateRegistry registry = new StateRegistry();
    }

    /** Back callbacks, each living as long as its owner; the last enabled one gets the press. */
    public static final class BackDispatcher {
        public final ArrayList<BackCallback> callbacks = new ArrayList<>();

        /**
         * Ignores the owner, so callbacks are never removed, while the real dispatcher removes a
         * callback once its lifecycle owner is destroyed.
         */
        public void addCallback(Activity owner, BackCallback callback) {
            callbacks.add(callback);
        }
    }

    public final StateController stateController = new StateController();
    private final ArrayList<ContextReadyListener> contextListeners = new ArrayList<>();
    private final BackDispatcher dispatcher = new BackDispatcher();

    public final void addContextListener(ContextReadyListener listener) {
        contextListeners.add(listener);
    }

    public final BackDispatcher backDispatcher() {
        return dispatcher;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        stateController.registry.restore(savedInstanceState);
        for (ContextReadyListener listener : contextListeners) listener.onContextReady(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        stateController.registry.save(outState);
    }

    @Override
    public void onBackPressed() {
        for (int i = dispatcher.callbacks.size() - 1; i >= 0; i--) {
            BackCallback callback = dispatcher.callbacks.get(i);
            if (callback.enabled) {
                callback.handleOnBackPressed();
                return;
            }
        }
        super.onBackPressed();
    }
}
