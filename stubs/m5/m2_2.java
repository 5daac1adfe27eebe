// Stand-in for the measurement SDK (not served by any registry): an in-memory session client that runs
// the tasks handed to it one after another on its own thread.
package m5;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public class m2_2 {
    public static final int MAX_USER_PROPERTIES = 25;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final AtomicLong nextEventId = new AtomicLong(System.nanoTime());
    public final String appInstanceId = UUID.randomUUID().toString();
    public volatile String appId;
    public volatile String screenName;
    public volatile String screenClass;
    public final Set<String> exposedAdUnits = new HashSet<>();
    public final Bundle consent = new Bundle();
    public final List<Bundle> events = new ArrayList<>();
    public final List<Bundle> conditionalProperties = new ArrayList<>();
    public final Map<String, Object> userProperties = new HashMap<>();

    public m2_2(String appId) {
        this.appId = appId;
    }

    /** Queues the task; it runs after every task queued before it. */
    public void b(Runnable task) {
        executor.execute(task);
    }

    /** A new event id. */
    public long e() {
        return nextEventId.incrementAndGet();
    }

    public int d(String origin) {
        return MAX_USER_PROPERTIES;
    }

    /** Conditional user properties whose name starts with the prefix (all with an empty one). */
    public synchronized List<Bundle> h(String prefix, String origin) {
        List<Bundle> found = new ArrayList<>();
        for (Bundle property : conditionalProperties) {
            String name = property.getString("name");
            if (prefix == null || prefix.isEmpty() || (name != null && name.startsWith(prefix))) {
                found.add(property);
            }
        }
        return found;
    }

    /** User properties whose name starts with the prefix; internal ones (a leading "_") only on request. */
    public synchronized Map<String, Object> i(String origin, String prefix, boolean includeInternal) {
        Map<String, Object> found = new HashMap<>();
        for (Map.Entry<String, Object> entry : userProperties.entrySet()) {
            String name = entry.getKey();
            if ((includeInternal || !name.startsWith("_")) && (prefix == null || name.startsWith(prefix))) {
                found.put(name, entry.getValue());
            }
        }
        return found;
    }
}
