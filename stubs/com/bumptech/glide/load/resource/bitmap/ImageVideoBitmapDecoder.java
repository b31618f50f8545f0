// Stand-in for the image library's image/video bitmap decoder, with the constructor ImageLoader2 calls.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

import com.ByteBufferData;
import com.Encoder;

public class ImageVideoBitmapDecoder implements Encoder<ByteBufferData, Bitmap> {

    public ImageVideoBitmapDecoder(StreamBitmapDecoder streamDecoder, FileDescriptorBitmapDecoder fileDescriptorDecoder) {
    }
}
