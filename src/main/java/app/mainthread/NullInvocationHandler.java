package app.mainthread;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import runtime.UnitValue;

public final class NullInvocationHandler implements InvocationHandler {
    public static final NullInvocationHandler INSTANCE = new NullInvocationHandler();

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        // Every proxied call is ignored and returns UnitValue.INSTANCE, whatever the method's
        // return type.
        return UnitValue.INSTANCE;
    }
}
