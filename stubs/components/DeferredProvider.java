// Stand-in for the Firebase components' optional provider, provided at most once (outside code, not served).
package components;

import deferred.ProviderHandler;
import deferred.ValueProvider;

public final class DeferredProvider {
    public static final ValueProvider EMPTY = () -> null;

    public ProviderHandler handler = provider -> { };
    public ValueProvider delegate = EMPTY;
}
