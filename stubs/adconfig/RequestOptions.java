// Stand-in for the Google Mobile Ads request configuration (outside code, not served).
package adconfig;

public final class RequestOptions {
    public final int value;

    public RequestOptions(int value) {
        this.value = value;
    }
}
