/*
 * Checks that RootDetector.isRooted reports a rooted device when Build.TAGS contains a tag the
 * detector builds itself. The test reads the detector's private byte table and decoding method by
 * reflection. It calls that method with the arguments the detector's own check uses, so the tag is
 * never written out here.
 */
package com.bellafen.ads;

import static org.junit.Assert.*;

import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RootDetectorTest {
    @Test
    public void buildTagsOfATestBuildMeanRooted() throws Exception {
        // the tag is the one the detector builds for itself, taken the way hasTestKeys takes it
        Field table = RootDetector.class.getDeclaredField("encodedData");
        table.setAccessible(true);
        byte[] data = (byte[]) table.get(null);
        Method decode = RootDetector.class.getDeclaredMethod("decodeString", int.class, byte.class, byte.class);
        decode.setAccessible(true);
        // Static methods are invoked with a null target; the first argument is widened to int to
        // match the declared (int, byte, byte) signature.
        String tag = (String) decode.invoke(null, (int) data[6], data[6], data[17]);

        // Build.TAGS is a final static field, hence ReflectionHelpers; the tag comes second after
        // "release," so it must be found among comma-separated tags, not only as the whole value.
        ReflectionHelpers.setStaticField(Build.class, "TAGS", "release," + tag);
        assertTrue(RootDetector.isRooted());
    }
}
