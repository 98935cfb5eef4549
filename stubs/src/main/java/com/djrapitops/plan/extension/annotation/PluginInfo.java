// Stand-in for the Plan API (com.djrapitops.plan.extension.annotation.PluginInfo): names a data extension and its icon.
package com.djrapitops.plan.extension.annotation;

import com.djrapitops.plan.extension.icon.Color;
import com.djrapitops.plan.extension.icon.Family;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Extension name and header icon. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PluginInfo {
    String name();

    String iconName() default "cube";

    Family iconFamily() default Family.SOLID;

    Color color() default Color.NONE;
}
