/*
 * A Robolectric shadow for libcore.io.IoUtils whose acquireRawFd reads the private int field fd of
 * java.io.FileDescriptor by reflection and returns it, leaving the descriptor as it was.
 */
package com.cybenex.app.activities;

import java.io.FileDescriptor;
import java.lang.reflect.Field;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIoUtils;

/**
 * Host part, not a stand-in: libcore's IoUtils under Robolectric (robolectric.properties). Its acquireRawFd
 * (ParcelFileDescriptor.detachFd, as SDK 35's PdfRenderer calls it) reads the owner id that only Android's
 * FileDescriptor has (getOwnerId$, a NoSuchMethodError on the JVM); here it hands out the raw fd, which its
 * descriptor keeps, as the host has no fd owners and no native code that takes the fd over.
 */
@Implements(className = "libcore.io.IoUtils")
public class HostIoUtils extends ShadowIoUtils {
    @Implementation
    protected static int acquireRawFd(FileDescriptor fd) throws ReflectiveOperationException {
        // If the field is absent or cannot be made accessible, the reflective or runtime exception
        // propagates to the caller of detachFd.
        Field raw = FileDescriptor.class.getDeclaredField("fd");
        raw.setAccessible(true);
        return raw.getInt(fd);
    }
}
