/*
 * Wraps a CompositeResource so that recycling it releases its bitmap and gif parts.
 */
package com;

/**
 * A CompositeResource held as a Resource.
 */
public class ResourceResult implements Resource<CompositeResource> {

    private final CompositeResource resource;

    public ResourceResult(CompositeResource resource) {
        this.resource = resource;
    }

    @Override
    public CompositeResource get() {
        return resource;
    }

    /** Recycles both parts. */
    @Override
    public void recycle() {
        // Either part may be absent; only the parts present are recycled.
        if (resource.getBitmapResource() != null) {
            resource.getBitmapResource().recycle();
        }
        if (resource.getGifResource() != null) {
            resource.getGifResource().recycle();
        }
    }
}
