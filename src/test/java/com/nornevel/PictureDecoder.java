package com.nornevel;

import android.graphics.ImageDecoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Robolectric's legacy (default) graphics mode for a picture the app opens by its file or content URI
 * (ImageView.setImageURI, ImageDecoder.createSource(resolver, uri)): Robolectric 4.18.1's legacy ImageDecoder
 * shadow has no nCreate(FileDescriptor, long, boolean, Source) (the signature of SDK 34 on), so the decoder comes
 * back null. This one reads the file's bytes and decodes them as the legacy shadow decodes a byte array. Tests
 * that pick a picture name it in their @Config; native graphics (x86_64 only) need no stand-in.
 */
@Implements(value = ImageDecoder.class, isInAndroidSdk = false, minSdk = 34)
public class PictureDecoder extends ShadowImageDecoder {
    @Implementation
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src) throws IOException {
        // the descriptor stays open: the AssetFileDescriptor that owns it closes it with the decoder
        byte[] data = new FileInputStream(fd).readAllBytes();
        return nCreate(data, 0, data.length, preferAnimation, src);
    }
}
