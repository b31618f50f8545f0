package com;

/**
 * Where a loaded resource of type R goes; remembers the request bound to it.
 */
public interface Target2<R> {

    Element getRequest();

    void setRequest(Element request);
}
