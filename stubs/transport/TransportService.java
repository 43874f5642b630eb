// Stand-in for the transport runtime service (outside code, not served).
package transport;

import transportdeps.TransportDependency;
import transportwork.WorkDependency;

public class TransportService {
    public final TransportDependency first, second, third, fourth;
    public final TransportScheduler scheduler;
    public final TransportUploader uploader;
    public final WorkDependency work;

    public TransportService(TransportDependency first, TransportDependency second, TransportDependency third,
            TransportDependency fourth, TransportScheduler scheduler, TransportUploader uploader, WorkDependency work) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.scheduler = scheduler;
        this.uploader = uploader;
        this.work = work;
    }
}
