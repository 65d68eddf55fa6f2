// Stand-in do Minecraft 1.21.1 (nenhum registro serve o jogo): a pilha de translações do desenho.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<float[]> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new float[3]);
    }

    public void pushPose() {
        poses.push(poses.peek().clone());
    }

    public void popPose() {
        poses.pop();
    }

    public void translate(float x, float y, float z) {
        float[] pose = poses.peek();
        pose[0] += x;
        pose[1] += y;
        pose[2] += z;
    }

    // x, y e z da translação atual
    public float[] last() {
        return poses.peek();
    }
}
