/*
 * Transforms a Resource to a target width and height; getId identifies the transformation.
 */
package com;

public interface Transformation<T> {

    String getId();

    Resource<T> transform(Resource<T> resource, int outWidth, int outHeight);

}
