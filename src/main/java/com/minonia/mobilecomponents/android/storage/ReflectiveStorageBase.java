package com.minonia.mobilecomponents.android.storage;

import com.minonia.android.util.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Base class that supplies the logger and reflective lookups. The lookups return null instead of
 * throwing.
 */
public class ReflectiveStorageBase {

    protected final Logger logger;

    protected ReflectiveStorageBase(final Logger logger) {
        super();
        this.logger = logger;
    }

    /**
     * Looks for the declared field <code>mPath</code>.
     *
     * @param clazz the class to look the field up in
     * @return the field, <code>null</code> if not found
     */
    final Field findPathField(final Class clazz) {
        Field result = null;
        try {
            result = clazz.getDeclaredField("mPath");
        }
        catch (final SecurityException e) {
            logger.d("HandsetStorage", "ERROR: SecurityException", e);
        }
        catch (final NoSuchFieldException e) {
            logger.e("HandsetStorage", "ERROR: NoSuchMethodException", e);
        }
        return result;
    }

    /**
     * Looks for a public method on <code>classMethod</code> with the specified name and parameter types.
     *
     * @param classMethod the class to look the method up in
     * @param classMethodname the name of the method to find
     * @param paramType the parameter types of the method
     * @return the method with the specified name and parameter types, <code>null</code> if not found
     */
    final Method findMethod(final Class<?> classMethod, final String classMethodname, final Class<?>... paramType) {
        Method methodFound = null;
        try {
            methodFound = classMethod.getMethod(classMethodname, paramType);

        }
        catch (final SecurityException e) {
            logger.e("HandsetStorage", "ERROR: SecurityException", e);

        }
        catch (final NoSuchMethodException e) {
            logger.e("HandsetStorage", "ERROR: NoSuchMethodException", e);
        }
        if (methodFound != null) {
            logger.d("HandsetStorage", "%s found", classMethodname);
        }
        else {
            logger.d("HandsetStorage", "%s NOT found", classMethodname);
        }
        return methodFound;
    }

}
