/* Stand-in for NeoForge's OnlyIn, not the real class: a marker; the stand-in game is a client and keeps everything. */
package net.neoforged.api.distmarker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface OnlyIn {
    Dist value();
}
