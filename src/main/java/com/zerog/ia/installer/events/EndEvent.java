package com.zerog.ia.installer.events;

import java.util.EventObject;

/**
 * Sent by the Installer when install() has finished.
 */
public class EndEvent extends EventObject {
    public EndEvent(final Object source) {
        super(source);
    }
}
