// Stand-in for an image-library resource type ImageLoader2 names as a transcode target, declared as called.
package com.bumptech.glide.load.resource.bitmap;

public class u869 {
}
