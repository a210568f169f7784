package com.zerog.ia.installer.exceptions;

/**
 * A piece was handed a listener of a kind it does not send events to.
 */
public class ListenerUnknownException extends Exception {
    public ListenerUnknownException(final String message) {
        super(message);
    }
}
