// Stand-in for the Plan API (com.djrapitops.plan.extension.annotation.TableProvider): marks a method giving a Table for a player.
package com.djrapitops.plan.extension.annotation;

import com.djrapitops.plan.extension.icon.Color;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** A table provider method: Table name(UUID playerUUID). */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface TableProvider {
    Color tableColor() default Color.NONE;
}
