/*
 * Hands a single Startable over to be started.
 */
package com;

/**
 * Starts Startables.
 */
public interface StartHandler {

    void dispatchStart(Startable startable);
}
