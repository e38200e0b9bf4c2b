package app.proxy;

import delegate.Delegate;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveDelegateHandler implements InvocationHandler {
    public final Delegate _delegate;
    public ReflectiveDelegateHandler(Delegate delegate) {
        _delegate = delegate;
    }
    // Resolves the called method through the delegate's class loader and invokes it on the delegate.
    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Delegate target = _delegate;
        ClassLoader runtimeClassLoader = Delegate.class.getClassLoader();
        try {
            // The declaring interface is looked up again by name in the loader of Delegate, so a
            // proxy method from another loader maps onto the matching method there.
            // Its parameter types are looked up the same way.
            Class<?> targetClass = Class.forName(method.getDeclaringClass().getName(), true, runtimeClassLoader);
            Class<?>[] parameterTypes = method.getParameterTypes();
            for (int i = 0; i < parameterTypes.length; i++) {
                if (!parameterTypes[i].isPrimitive()) {
                    parameterTypes[i] = Class.forName(parameterTypes[i].getName(), true, runtimeClassLoader);
                }
            }
            Method targetMethod = targetClass.getDeclaredMethod(method.getName(), parameterTypes);
            return targetMethod.invoke(target, args);
        } catch (InvocationTargetException e) {
            // Rethrows the delegate's own exception so callers never see the reflective wrapper.
            throw e.getTargetException();
        } catch (ReflectiveOperationException e) {
            // Any other lookup or access failure becomes unchecked.
            throw new RuntimeException("Reflection failed for method " + method, e);
        }
    }
}
