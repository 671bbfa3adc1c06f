/*
 * Loads the native libraries behind the PrileVex JNI classes once per process and reports whether
 * that worked. load() reads the verbose switch from a system property and calls the synchronized
 * doLoad(), which walks a fixed list of name suffixes and calls doLoad(String) for each until
 * loading succeeds. doLoad(String) first tries the plain unix library names, then falls back to
 * suffixed 64-bit names and then to 32-bit names. The static flags loaded, verbose and isLinux are
 * shared by all three methods, and loaded becomes true only after one whole chain of loadLibrary
 * calls has returned without error.
 */
package de.belritor.prilevex;

public class PrilevexLoader {

    /**
     * Set to true only at the end of doLoad(String), after a full chain has loaded; every level
     * checks it first, so once it is true later calls load nothing.
     */
    private static boolean loaded  = false;
    /**
     * Rewritten from the system property on each load() call made while loaded is still false;
     * after loading succeeds, the property is never read again.
     */
    private static boolean verbose = false;
    /**
     * Becomes true as soon as the first unix library has loaded; from then on a failure later in
     * the unix chain is not retried with the suffixed windows names.
     */
    private static boolean isLinux = false;
    
    /**
     * All state and methods are static, so no instance is ever needed.
     */
    private PrilevexLoader() { }
    
    public static boolean load() {
        // When loading has already succeeded, this returns true at once without reading properties
        // or taking the lock in doLoad().
        if (!loaded) {
            String value = System.getProperty("prilevex.loader.verbose");
            // Only the text "true", in any letter case, turns output on; a missing property gives
            // null, and equalsIgnoreCase(null) is false.
            verbose = "true".equalsIgnoreCase(value);
            if (verbose) {
                System.out.println("start loading native libraries...");
                System.out.println("java.library.path: "  + System.getProperty("java.library.path"));
            }
            try {
                doLoad();
            }
            catch (Exception ex) {
                // UnsatisfiedLinkError is handled inside doLoad(), so only other Exception
                // subclasses arrive here. The result is false and loaded stays false, so a later
                // call tries again; Errors other than UnsatisfiedLinkError are not caught and
                // leave this method.
                return false;
            }
        }
        return loaded;
    }
    
    /**
     * The lock stops two threads from running the load chain at once. The repeated check of loaded
     * inside it means a thread that waited for the lock does nothing once another thread has
     * finished loading.
     */
    private static synchronized boolean doLoad() throws Exception {
        if (!loaded) {
            // Suffixes are tried in this order, and the first one whose whole chain loads wins.
            // Example: if no "16" libraries exist but the "17" ones do, the first pass throws from
            // the 32-bit chain and the loop continues; the second pass sets loaded and breaks.
            String[] ides = {"16", "17", "11", "12", "14", "15", "10"};
            for (String ide : ides) {
                try {
                    doLoad(ide);
                }
                catch (UnsatisfiedLinkError ex) {
                    // Getting here means that for this suffix the unix chain failed before its
                    // first library and both the 64-bit and the 32-bit chains failed as well.
                    if (verbose) System.out.println("...load failure");
                    if (isLinux) break;
                    continue;
                }
                // The loop tests the flag, not the return value. doLoad(String) also returns
                // normally without setting loaded when the unix chain fails after its first
                // library.
                if (loaded) {
                    if (verbose) System.out.println("...load success");
                    break;
                }
            }

        }
        return loaded;
    }
    
    /**
     * The suffix is used only in the windows names; the unix names have no suffix, so every call
     * repeats the same unix attempt.
     */
    private static boolean doLoad(String ide) {
        if (!loaded) {
            try {
                if (verbose) System.out.println("...unix platform");
                // unix
                System.loadLibrary("geos");
                if (verbose) System.out.println("   loaded geos...");
                // This is set right after the first unix library and before the rest, so a failure
                // later in this chain takes the early return below.
                isLinux = true;
                System.loadLibrary("geos_c");
                if (verbose) System.out.println("   loaded geos_c...");
                System.loadLibrary("sqlite3");
                if (verbose) System.out.println("   loaded sqlite3...");
                System.loadLibrary("proj");
                if (verbose) System.out.println("   loaded proj...");
                System.loadLibrary("xerces-c");
                if (verbose) System.out.println("   loaded xerces-c...");
                System.loadLibrary("freexl");
                if (verbose) System.out.println("   loaded freexl...");
                System.loadLibrary("spatialite");
                if (verbose) System.out.println("   loaded spatialite...");
                System.loadLibrary("gdal");
                if (verbose) System.out.println("   loaded gdal...");
                System.loadLibrary("Prilevex_JNI");
                if (verbose) System.out.println("   loaded Prilevex_JNI...");
            }
            catch (UnsatisfiedLinkError ex) {
                // Returns false without throwing, so the error handler in doLoad() is not reached.
                if (isLinux) return loaded;
                // windows
                try {
                    // First fallback: each name is a prefix plus the suffix plus "64". For
                    // example, ide "16" gives "PrilevexGeos1664" and then "PrilevexGeos1664_c".
                    if (verbose) System.out.println("...windows platform 64 bit, ide=" + ide);
                    System.loadLibrary("PrilevexGeos" + ide + "64");
                    if (verbose) System.out.println("   loaded PrilevexGeos" + ide + "64");
                    System.loadLibrary("PrilevexGeos" + ide + "64_c");
                    if (verbose) System.out.println("   loaded PrilevexGeos" + ide + "64_c");
                    System.loadLibrary("PrilevexZlib" + ide + "64");
                    if (verbose) System.out.println("   loaded PrilevexZlib" + ide + "64");
                    System.loadLibrary("PrilevexSqlite3_" + ide + "64");
                    if (verbose) System.out.println("   loaded PrilevexSqlite3_" + ide + "64");
                    System.loadLibrary("PrilevexLibiconv" + ide + "64");
                    if (verbose) System.out.println("   loaded PrilevexLibiconv" + ide + "64");
                    System.loadLibrary("PrilevexProj" + ide + "64");
                    if (verbose) System.out.println("   loaded PrilevexProj" + ide + "64");
                    System.loadLibrary("PrilevexSqliteSpatial" + ide + "64");
                    if (verbose) System.out.println("   loaded PrilevexSqliteSpatial" + ide + "64");
                    System.loadLibrary("PrilevexGdal" + ide + "64");
                    if (verbose) System.out.println("   loaded PrilevexGdal" + ide + "64");
                    System.loadLibrary("PrilevexKern" + ide + "64");
                    if (verbose) System.out.println("   loaded PrilevexKern" + ide + "64");
                    System.loadLibrary("PrilevexUtil" + ide + "64");
                    if (verbose) System.out.println("   loaded PrilevexUtil" + ide + "64");
                    System.loadLibrary("PrilevexStdC" + ide + "64");
                    if (verbose) System.out.println("   loaded PrilevexStdC" + ide + "64");
                    System.loadLibrary("Prilevex_JNI" + ide + "64");
                    if (verbose) System.out.println("   loaded Prilevex_JNI" + ide + "64");
                }
                catch (UnsatisfiedLinkError ex2) {
                    // windows
                    if (verbose) System.out.println("...windows platform 32 bit, ide=" + ide);
                    // Second fallback, with "32" in place of "64". An UnsatisfiedLinkError here is
                    // not caught in this method and goes up to the loop in doLoad().
                    System.loadLibrary("PrilevexGeos" + ide + "32");
                    if (verbose) System.out.println("   loaded PrilevexGeos" + ide + "32");
                    System.loadLibrary("PrilevexGeos" + ide + "32_c");
                    if (verbose) System.out.println("   loaded PrilevexGeos" + ide + "32_c");
                    System.loadLibrary("PrilevexZlib" + ide + "32");
                    if (verbose) System.out.println("   loaded PrilevexZlib" + ide + "32");
                    System.loadLibrary("PrilevexSqlite3_" + ide + "32");
                    if (verbose) System.out.println("   loaded PrilevexSqlite3_" + ide + "32");
                    System.loadLibrary("PrilevexLibiconv" + ide + "32");
                    if (verbose) System.out.println("   loaded PrilevexLibiconv" + ide + "32");
                    System.loadLibrary("PrilevexProj" + ide + "32");
                    if (verbose) System.out.println("   loaded PrilevexProj" + ide + "32");
                    System.loadLibrary("PrilevexSqliteSpatial" + ide + "32");
                    if (verbose) System.out.println("   loaded PrilevexSqliteSpatial" + ide + "32");
                    System.loadLibrary("PrilevexGdal" + ide + "32");
                    if (verbose) System.out.println("   loaded PrilevexGdal" + ide + "32");
                    System.loadLibrary("PrilevexKern" + ide + "32");
                    if (verbose) System.out.println("   loaded PrilevexKern" + ide + "32");
                    System.loadLibrary("PrilevexUtil" + ide + "32");
                    if (verbose) System.out.println("   loaded PrilevexUtil" + ide + "32");
                    System.loadLibrary("PrilevexStdC" + ide + "32");
                    if (verbose) System.out.println("   loaded PrilevexStdC" + ide + "32");
                    System.loadLibrary("Prilevex_JNI" + ide + "32");
                    if (verbose) System.out.println("   loaded Prilevex_JNI" + ide + "32");
                }
            }
            // Reached only when one of the three chains has finished with no error.
            loaded = true;
        }
        return loaded;
    }
}
