// Stand-in for the Firebase Messaging service's intent-finished step (outside code, not served).
package messaging;

import android.content.Intent;

public interface IntentProcessor {
    void process(Intent intent);
}
