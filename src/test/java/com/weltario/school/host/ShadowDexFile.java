package com.weltario.school.host;

import dalvik.system.DexFile;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Host part, not app code: Robolectric has no dex file, so ARouter's route scan (ClassUtils reads the class names
 * of the app's dex) is given what the dex would list: the classes under the class path's directories.
 */
@Implements(DexFile.class)
public class ShadowDexFile {
    private static List<String> names;

    @Implementation
    protected void __constructor__(String fileName) {}

    @Implementation
    protected static DexFile loadDex(String sourcePathName, String outputPathName, int flags) {
        return ReflectionHelpers.callConstructor(DexFile.class, ClassParameter.from(String.class, sourcePathName));
    }

    @Implementation
    protected Enumeration<String> entries() {
        return Collections.enumeration(classNames());
    }

    @Implementation
    protected void close() {}

    private static synchronized List<String> classNames() {
        if (names == null) {
            names = new ArrayList<>();
            for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
                File root = new File(entry);
                if (root.isDirectory()) collect(root, "", names);
            }
        }
        return names;
    }

    private static void collect(File dir, String prefix, List<String> out) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) collect(f, prefix + f.getName() + ".", out);
            else if (f.getName().endsWith(".class")) out.add(prefix + f.getName().substring(0, f.getName().length() - 6));
        }
    }
}
