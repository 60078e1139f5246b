package velrano.models;

import velrano.engine.DoubleResponse;
import velrano.engine.Response;

/**
 * Helpers for the responses of requests.
 */
public final class RequestUtilities {
    private RequestUtilities() {
    }

    /** The double a DoubleResponse carries. */
    public static double extractDouble(Response response) {
        return ((DoubleResponse) response).getValue();
    }
}
