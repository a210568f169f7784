package com.zerog.ia.installer;

/**
 * A piece that puts something on the target system.
 */
public interface Installable {
    public void install() throws Exception;
}
