package com.selbedor.datatypes;

import java.util.EventListener;

/**
 * Receives the responses to asynchronous requests.
 */
public interface ResponseListener extends EventListener {
    void responseError(ResponseEvent event);

    void responseReceived(ResponseEvent event);
}
