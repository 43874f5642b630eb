// Stand-in for the Mobile Ads request logger singleton (outside code, not served).
package adsutil;

public class RequestLogger {
    public static final RequestLogger instance = new RequestLogger();
}
