/*
 * Applies a fixed, non-empty list of transformations in order, each one to the previous result,
 * and builds its id by joining theirs.
 */
package com;

import java.util.Arrays;
import java.util.Collection;

/**
 * A transformation that can compose together other transformations.
 */
public class MultiTransformation<T> implements Transformation<T> {
    private final Collection<? extends Transformation<T>> transformations;
    private String cachedId;

    @SafeVarargs
    public MultiTransformation(Transformation<T>... transformations) {
        if (transformations.length < 1) {
            throw new IllegalArgumentException("MultiTransformation must contain at least one"
                    + " Transformation");
        }
        this.transformations = Arrays.asList(transformations);
    }

    @Override
    public String getId() {
        // The id is built on first use and then cached.
        if (cachedId == null) {
            StringBuilder newCachedId = new StringBuilder();
            for (Transformation<T> transformation : transformations) {
                newCachedId.append(transformation.getId());
            }
            cachedId = newCachedId.toString();
        }
        return cachedId;
    }

    @Override
    public Resource<T> transform(Resource<T> resource, int outWidth, int outHeight) {
        Resource<T> previous = resource;

        for (Transformation<T> transformation : transformations) {
            Resource<T> transformed = transformation.transform(previous, outWidth, outHeight);

            // Intermediate results are recycled once replaced, but never the input or a result
            // passed on unchanged: with A then B, A's output is recycled once B returns a new one.
            if (previous != null && !previous.equals(resource) && !previous.equals(transformed)) {
                previous.recycle();
            }
            previous = transformed;
        }
        // Returns the last transformation's output, which may be the input itself.
        return previous;

    }
}
