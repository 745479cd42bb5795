package app.mainthread;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import kotlin.Unit;

public final class NullInvocationHandler implements InvocationHandler {
    public static final NullInvocationHandler INSTANCE = new NullInvocationHandler();

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        // Every proxied call is ignored and returns Unit.INSTANCE, whatever the method's
        // return type.
        return Unit.INSTANCE;
    }
}
