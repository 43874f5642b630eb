// Stand-in for the User Messaging Platform request parameters (outside code, not served).
package request;

import consent.ConsentSettings;

public final class ConsentParams {
    public final ConsentSettings settings;

    public ConsentParams(ConsentSettings settings) {
        this.settings = settings;
    }
}
