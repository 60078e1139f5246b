package velrano.models;

import java.util.HashMap;
import java.util.Map;

/**
 * The layer of models: the distributed services of the running engine, by service type.
 */
public class ModelsLayer {
    private final Map services = new HashMap();

    public synchronized Object getDistributedService(Class serviceType) {
        return services.get(serviceType);
    }

    public synchronized void setDistributedService(Class serviceType, Object service) {
        if (service == null)
            services.remove(serviceType);
        else
            services.put(serviceType, service);
    }
}
