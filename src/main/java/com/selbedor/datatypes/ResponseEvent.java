/*
 * Wraps a velrano Response in an event with the given source, for ResponseListener callbacks.
 */
package com.selbedor.datatypes;

import java.util.EventObject;

import velrano.engine.Response;

/**
 * Carries the response to an asynchronous request.
 */
public class ResponseEvent extends EventObject {
    private transient Response response;

    public ResponseEvent(Object source, Response response) {
        super(source);
        this.response = response;
    }

    public Response getResponse() {
        return response;
    }

    /**
     * String concatenation prints a null response as "null".
     */
    public String toString() {
        return getClass().getName() + "[source=" + getSource() + ", response=" + response + "]";
    }
}
