/*
 * Extends DrawableProvider with accept, which receives a ResultCallback.
 */
package com;

public interface RequestListener extends DrawableProvider {

    void accept(ResultCallback result);

}
