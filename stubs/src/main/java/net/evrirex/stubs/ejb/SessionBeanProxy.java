package net.evrirex.stubs.ejb;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalObject;

/**
 * Stand-in for the EJB 2.1 container (application server): a session bean's local home and local object.
 * create() makes the bean and calls its ejbCreate(); each call is handed on to the bean's method of the
 * same name, remove() calls ejbRemove(). No transactions, no pooling.
 */
final class SessionBeanProxy implements InvocationHandler {
    private final Class<?> localClass;
    private final Class<?> beanClass;
    private final Object bean;

    private SessionBeanProxy(Class<?> localClass, Class<?> beanClass, Object bean) {
        this.localClass = localClass;
        this.beanClass = beanClass;
        this.bean = bean;
    }

    static Object newHome(Class<?> homeClass, Class<?> localClass, Class<?> beanClass) {
        return Proxy.newProxyInstance(homeClass.getClassLoader(), new Class<?>[] {homeClass},
                new SessionBeanProxy(localClass, beanClass, null));
    }

    /**
     * Answers Object's equals, hashCode and toString as identity.
     */
    static Object identity(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
        case "equals":
            return proxy == args[0];
        case "hashCode":
            return System.identityHashCode(proxy);
        default:
            return "stand-in@" + Integer.toHexString(System.identityHashCode(proxy));
        }
    }

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Class<?> declaringClass = method.getDeclaringClass();
        if (declaringClass == Object.class) {
            return identity(proxy, method, args);
        } else if (bean == null) {
            if (!method.getName().equals("create")) {
                throw new UnsupportedOperationException(method.getName());
            }
            Object newBean = beanClass.getConstructor().newInstance();
            // Unlike an EJB 2.1 container, this never calls setSessionContext on the new bean
            // before ejbCreate.
            call(newBean, "ejbCreate", method.getParameterTypes(), args, false);
            return Proxy.newProxyInstance(localClass.getClassLoader(), new Class<?>[] {localClass},
                    new SessionBeanProxy(localClass, beanClass, newBean));
        } else if (declaringClass == EJBLocalObject.class && method.getName().equals("remove")) {
            // The local object stays usable after remove, whereas a container answers later calls
            // with NoSuchObjectLocalException.
            return call(bean, "ejbRemove", new Class<?>[0], null, true);
        }
        return call(bean, method.getName(), method.getParameterTypes(), args, true);
    }

    private static Object call(Object target, String name, Class<?>[] types, Object[] args, boolean required) throws Throwable {
        try {
            return target.getClass().getMethod(name, types).invoke(target, args);
        } catch (NoSuchMethodException e) {
            if (required) {
                throw new EJBException(e);
            }
            return null;
        } catch (InvocationTargetException e) {
            // Runtime exceptions from the bean reach the caller unwrapped, whereas a container
            // gives local clients an EJBException instead.
            throw e.getCause();
        }
    }
}
