/* Stand-in for Minecraft's PoseStack, not the real class: one pose, the identity. */
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public class PoseStack {
    private final Pose last = new Pose();

    public Pose last() { return last; }

    public static final class Pose {
        private final Matrix4f pose = new Matrix4f();

        public Matrix4f pose() { return pose; }
    }
}
