// Stand-in for the Google Mobile Ads ad request (outside code, not served).
package ads;

import adconfig.RequestOptions;

public final class LoadRequest {
    public final RequestOptions options;

    public LoadRequest(RequestOptions options) {
        this.options = options;
    }
}
