// Stand-in for the loader's @EventBusSubscriber (FML can't be had here); the host registers such classes on NeoForge.EVENT_BUS.
package net.neoforged.fml.common;

import net.neoforged.api.distmarker.Dist;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EventBusSubscriber {
    String modid() default "";

    Dist[] value() default {};
}
