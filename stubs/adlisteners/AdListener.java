// Stand-in for the Google Mobile Ads banner listener (outside code, not served).
package adlisteners;

public interface AdListener {
    void onAdLoaded();
}
