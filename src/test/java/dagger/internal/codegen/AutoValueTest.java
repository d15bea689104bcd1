/*
 * Builds two Key.BindingMethodIdentifier values from the same pair of proxy elements and checks
 * four things. They must be AutoValue_Key_BindingMethodIdentifier objects loaded from outside a
 * jar. They must be equal, with the same hash code. They must differ from an identifier whose
 * method or module is another proxy. element gives each proxy identity-based equals and hashCode,
 * so two identifiers can be equal only when they hold the same element objects.
 */
package dagger.internal.codegen;

import org.junit.Test;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.TypeElement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

/** In Dagger's package: Key.BindingMethodIdentifier.create is package-private. */
public class AutoValueTest {

    @Test
    public void bindingMethodIdentifierIsAValue() {
        ExecutableElement method = element(ExecutableElement.class);
        TypeElement module = element(TypeElement.class);
        Key.BindingMethodIdentifier a = Key.BindingMethodIdentifier.create(method, module);
        Key.BindingMethodIdentifier b = Key.BindingMethodIdentifier.create(method, module);

        assertSame(AutoValue_Key_BindingMethodIdentifier.class, a.getClass());
        // the project's class, not the one inside the dagger-compiler jar
        assertFalse(a.getClass().getProtectionDomain().getCodeSource().getLocation().getPath().endsWith(".jar"));
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertNotEquals(a, Key.BindingMethodIdentifier.create(element(ExecutableElement.class), module));
        assertNotEquals(a, Key.BindingMethodIdentifier.create(method, element(TypeElement.class)));
    }

    /** An element equal only to itself. */
    private static <T> T element(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method m, Object[] args) {
                // args[0] is the other object, so each proxy equals only itself and two distinct
                // proxies never compare equal.
                if (m.getName().equals("equals")) return proxy == args[0];
                if (m.getName().equals("hashCode")) return System.identityHashCode(proxy);
                // Every other method answers with its own name, as a String.
                return m.getName();
            }
        }));
    }
}
