// Stand-in for xUtils 2 (ViewUtils): fills @ViewInject fields and binds @On... methods by reflection, superclasses included.
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnCompoundButtonCheckedChange;
import com.lidroid.xutils.view.annotation.event.OnRadioGroupCheckedChange;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ViewUtils {

    /** Where views are looked up: the activity's window or a view's tree. */
    private interface Finder {
        View find(int id);
    }

    public static void inject(final Activity activity) {
        injectObject(activity, activity::findViewById);
    }

    public static void inject(Object handler, final View view) {
        injectObject(handler, view::findViewById);
    }

    private static void injectObject(Object handler, Finder finder) {
        // Superclasses first, so a subclass binding for the same view wins.
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> c = handler.getClass(); c != null && !isFramework(c); c = c.getSuperclass()) {
            chain.add(0, c);
        }
        for (Class<?> c : chain) {
            for (Field field : c.getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                View view = inject == null ? null : finder.find(inject.value());
                // As xUtils, a view the field cannot hold is left out (xUtils logs the failed set and goes on).
                if (view != null && field.getType().isInstance(view)) {
                    try {
                        field.setAccessible(true);
                        field.set(handler, view);
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
            for (Method method : c.getDeclaredMethods()) {
                bindEvents(handler, method, finder);
            }
        }
    }

    private static boolean isFramework(Class<?> c) {
        String name = c.getName();
        return name.startsWith("java.") || name.startsWith("android.");
    }

    /**
     * Only these three event annotations are bound here, while xUtils also binds others, such as
     * OnLongClick and OnItemClick.
     */
    private static void bindEvents(final Object handler, final Method method, Finder finder) {
        method.setAccessible(true);
        OnClick click = method.getAnnotation(OnClick.class);
        if (click != null) {
            for (int id : click.value()) {
                View view = finder.find(id);
                if (view != null) {
                    view.setOnClickListener(v -> call(handler, method, v));
                }
            }
        }
        OnCompoundButtonCheckedChange checked = method.getAnnotation(OnCompoundButtonCheckedChange.class);
        if (checked != null) {
            for (int id : checked.value()) {
                View view = finder.find(id);
                if (view instanceof CompoundButton) {
                    ((CompoundButton) view).setOnCheckedChangeListener((b, isChecked) -> call(handler, method, b, isChecked));
                }
            }
        }
        OnRadioGroupCheckedChange radio = method.getAnnotation(OnRadioGroupCheckedChange.class);
        if (radio != null) {
            for (int id : radio.value()) {
                View view = finder.find(id);
                if (view instanceof RadioGroup) {
                    ((RadioGroup) view).setOnCheckedChangeListener((g, checkedId) -> call(handler, method, g, checkedId));
                }
            }
        }
    }

    private static void call(Object handler, Method method, Object... args) {
        try {
            method.invoke(handler, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
