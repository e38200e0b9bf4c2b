/*
 * Checks ReflectiveDelegateHandler, the proxy handler that forwards each interface call to a
 * Delegate by looking up the matching method. Each proxy wraps a new Target that implements every
 * interface used. The tests show that the delegate's own exception comes out unwrapped, and that a
 * method from an interface defined by another class loader is still found by its parameter types.
 * They also show that a failed lookup becomes a RuntimeException with a fixed message prefix.
 */
package app.proxytest;

import static org.junit.Assert.*;

import app.proxy.ReflectiveDelegateHandler;
import delegate.Delegate;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.util.concurrent.Callable;
import org.junit.Test;

// Outside app.proxy, as a caller: Hidden is not visible to the handler.
public class ReflectiveDelegateHandlerTest {
    /**
     * Package-private, so code in app.proxy cannot reach this interface or its method.
     */
    interface Hidden {
        String name();
    }

    public static class Tag {}

    public interface Tagged {
        String tagged(Tag tag);
    }

    static class Target extends Delegate implements Callable<String>, Runnable, Hidden, Tagged {
        public String call() {
            return "called";
        }

        public void run() {
            throw new IllegalStateException("from delegate");
        }

        public String name() {
            return "hidden";
        }

        public String tagged(Tag tag) {
            return "tagged";
        }
    }

    static Object proxy(Class<?> type) {
        // The proxy class comes from the interface's own loader, so a foreign Tagged yields a
        // proxy of the foreign type.
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, new ReflectiveDelegateHandler(new Target()));
    }

    @Test
    public void forwardsToDelegateAndRethrowsItsExceptionUnwrapped() throws Exception {
        assertEquals("called", ((Callable<?>) proxy(Callable.class)).call());
        // The exception thrown by Target.run comes out as itself, not wrapped in a reflection
        // exception.
        IllegalStateException e = assertThrows(IllegalStateException.class, ((Runnable) proxy(Runnable.class))::run);
        assertEquals("from delegate", e.getMessage());
    }

    // Tagged and Tag defined again by a second loader, as a proxy interface from another loader would be.
    @Test
    public void mapsAMethodFromAnotherLoaderWithItsParameterTypes() throws Exception {
        ClassLoader app = Tagged.class.getClassLoader();
        ClassLoader foreign = new ClassLoader(app) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                // Checking findLoadedClass first means a second request returns the earlier class;
                // defining the same name twice in one loader throws LinkageError.
                synchronized (getClassLoadingLock(name)) {
                    Class<?> c = findLoadedClass(name);
                    // Only Tagged and Tag are defined here from the parent's class bytes; every
                    // other name, including Target, goes to the parent.
                    if (c == null && (name.equals(Tagged.class.getName()) || name.equals(Tag.class.getName()))) {
                        try (InputStream in = app.getResourceAsStream(name.replace('.', '/') + ".class")) {
                            byte[] b = in.readAllBytes();
                            c = defineClass(name, b, 0, b.length);
                        } catch (IOException e) {
                            throw new ClassNotFoundException(name, e);
                        }
                    }
                    return c != null ? c : super.loadClass(name, resolve);
                }
            }
        };
        Class<?> tagged = foreign.loadClass(Tagged.class.getName());
        Class<?> tag = foreign.loadClass(Tag.class.getName());
        // The two Tag classes differ, so the foreign tagged(Tag) does not match Target's
        // tagged(Tag) by parameter class and must be matched another way.
        assertNotSame(Tag.class, tag);
        // The cast to Object passes one null argument rather than a null argument array.
        assertEquals("tagged", tagged.getMethod("tagged", tag).invoke(proxy(tagged), (Object) null));
    }

    @Test
    public void lookupFailureBecomesRuntimeException() {
        Hidden hidden = (Hidden) proxy(Hidden.class);
        // The handler cannot reach the Hidden method, and that lookup failure surfaces as a
        // RuntimeException.
        RuntimeException e = assertThrows(RuntimeException.class, hidden::name);
        assertTrue(e.getMessage().startsWith("Reflection failed for method"));
    }
}
