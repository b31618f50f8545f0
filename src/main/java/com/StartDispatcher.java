/*
 * Calls onStart on the given Startable at once, on the calling thread.
 */
package com;

class StartDispatcher implements StartHandler {
    @Override
    public void dispatchStart(Startable startable) {
        startable.onStart();
    }
}
