// Stand-in helper: builds java.lang.reflect.Proxy objects for served plugin APIs (LuckPerms, AuraSkills) that answer only the called methods.
package host.plugins;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/** Proxies answering named methods from a map; default methods fall through to their bodies, others throw. */
public final class Proxies {

    /** A method body: receives the call's arguments (never null). */
    public interface Body {
        Object call(Object[] args) throws Throwable;
    }

    private Proxies() {
    }

    /** A proxy of {@code type} standing for {@code target}, answering {@code bodies} by "name/arity" or name. */
    public static <T> T of(Class<T> type, Object target, Map<String, Body> bodies) {
        Handler h = new Handler(type, target, bodies);
        return type.cast(Proxy.newProxyInstance(Proxies.class.getClassLoader(), new Class<?>[]{type}, h));
    }

    /** The object a proxy made here stands for, or null. */
    public static Object target(Object proxy) {
        if (proxy != null && Proxy.isProxyClass(proxy.getClass())
                && Proxy.getInvocationHandler(proxy) instanceof Handler h) {
            return h.target;
        }
        return null;
    }

    /** Calls a served API provider's package-private static register(api) (null unregisters). */
    public static void registerProvider(Class<?> provider, Class<?> api, Object value) {
        try {
            Method m = provider.getDeclaredMethod("register", api);
            m.setAccessible(true);
            m.invoke(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot register " + api.getSimpleName(), e);
        }
    }

    /** Starts a body map. */
    public static Map<String, Body> bodies() {
        return new HashMap<>();
    }

    private record Handler(Class<?> type, Object target, Map<String, Body> bodies) implements InvocationHandler {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            Object[] a = args == null ? new Object[0] : args;
            Body body = bodies.get(method.getName() + "/" + a.length);
            if (body == null) {
                body = bodies.get(method.getName());
            }
            if (body != null) {
                return body.call(a);
            }
            switch (method.getName()) {
                case "equals":
                    if (a.length == 1) {
                        Object other = Proxies.target(a[0]);
                        return other != null ? other.equals(target) : a[0] == proxy;
                    }
                    break;
                case "hashCode":
                    if (a.length == 0) {
                        return target == null ? System.identityHashCode(proxy) : target.hashCode();
                    }
                    break;
                case "toString":
                    if (a.length == 0) {
                        return type.getSimpleName() + "[" + target + "]";
                    }
                    break;
                default:
                    break;
            }
            if (method.isDefault()) {
                return InvocationHandler.invokeDefault(proxy, method, args);
            }
            throw new UnsupportedOperationException(type.getSimpleName() + "." + method.getName() + " is not in the stand-in");
        }
    }
}
