/*
 * Starts the application by building a BootClassLoader, which adds the ./libs entries to its
 * search path, then loading the core Main class through it and calling its boot method
 * reflectively with the command-line arguments. Any failure, including one thrown from inside
 * boot, is shown in a Swing error dialog, printed, and ends the process with status 1.
 */
package sse.ngts.common.plugin.boot;

import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.logging.Level;

import org.jdesktop.swingx.JXErrorPane;
import org.jdesktop.swingx.error.ErrorInfo;

public class Boot {

    public static void main(String[] args) {
        URL[] urls = new URL[0];
        URLClassLoader bootClassLoader = new BootClassLoader(urls);
        try {
            // Load the real entry point through the loader that sees the libs directory
            Class<?> clazz = bootClassLoader.loadClass("sse.ngts.common.core.Main");
            Method method = clazz.getMethod("boot", String[].class);
            // The args array is wrapped in an Object[] so invoke passes it as the single String[]
            // parameter rather than spreading it as varargs.
            method.invoke(clazz.newInstance(), new Object[]{args});
        } catch (Throwable t) {
            ErrorInfo info = new ErrorInfo(
                    "Error",
                    "<html><h3>A Runtime Exception Happened During Startup</h3></html>",
                    null,
                    null,
                    t,
                    Level.SEVERE, null);
            JXErrorPane.showDialog(null, info);
            t.printStackTrace();
            System.exit(1);
        }
    }
}
