/*
 * Immutable triple of an int duration with start and end scale factors, fixed at construction.
 */
package com;

public class ScaleConfig {

    public final int duration;
    public final float startScale;
    public final float endScale;

    public ScaleConfig(int duration, float startScale, float endScale) {
        this.duration = duration;
        this.startScale = startScale;
        this.endScale = endScale;
    }
}
