/*
 * Finds every generated Binding class by listing the compiled databinding package directory. It
 * calls each class's static inflate with a FrameLayout parent and attach set to false, and counts
 * the classes.
 */
package com.android.metronome;

import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;


import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * Every binding class inflates its layout: the root has the type it casts to and every view it
 * looks up is there.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // Wrapping the application in AppTheme lets the layouts resolve their theme attributes
        // during inflation.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        String pkg = "com.android.metronome.databinding";
        // Needs the package to be a directory on the test classpath; inside a jar the URI is not a
        // file, and this line throws.
        File dir = new File(getClass().getClassLoader().getResource(pkg.replace('.', '/')).toURI());
        int count = 0;
        for (String name : dir.list()) {
            if (!name.endsWith("Binding.class")) {
                continue;
            }
            Class<?> binding = Class.forName(pkg + "." + name.replace(".class", ""));
            ViewBinding bound = (ViewBinding) binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, new FrameLayout(context), false);
            assertNotNull(name, bound.getRoot());
            count++;
        }
        // The count is pinned, so adding or removing a layout with a binding fails here until the
        // number is changed.
        org.junit.Assert.assertEquals(26, count);
    }
}
