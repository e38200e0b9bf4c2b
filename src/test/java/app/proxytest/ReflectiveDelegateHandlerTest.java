package app.proxytest;

import static org.junit.Assert.*;

import app.proxy.ReflectiveDelegateHandler;
import delegate.Delegate;
import java.lang.reflect.Proxy;
import java.util.concurrent.Callable;
import org.junit.Test;

// Outside app.proxy, as a caller: Hidden is not visible to the handler.
public class ReflectiveDelegateHandlerTest {
    interface Hidden {
        String name();
    }

    static class Target extends Delegate implements Callable<String>, Runnable, Hidden {
        public String call() {
            return "called";
        }

        public void run() {
            throw new IllegalStateException("from delegate");
        }

        public String name() {
            return "hidden";
        }
    }

    static Object proxy(Class<?> type) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, new ReflectiveDelegateHandler(new Target()));
    }

    @Test
    public void forwardsToDelegateAndRethrowsItsExceptionUnwrapped() throws Exception {
        assertEquals("called", ((Callable<?>) proxy(Callable.class)).call());
        IllegalStateException e = assertThrows(IllegalStateException.class, ((Runnable) proxy(Runnable.class))::run);
        assertEquals("from delegate", e.getMessage());
    }

    @Test
    public void lookupFailureBecomesRuntimeException() {
        Hidden hidden = (Hidden) proxy(Hidden.class);
        RuntimeException e = assertThrows(RuntimeException.class, hidden::name);
        assertTrue(e.getMessage().startsWith("Reflection failed for method"));
    }
}
