// Stand-in for Mojang's BufferBuilder: keeps the vertices drawn into it, where a run can read them.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

public class BufferBuilder implements VertexConsumer {
    private final List<Vertex> vertices = new ArrayList<>();

    /**
     * Minecraft's BufferBuilder has no such list and writes vertices into native memory in a
     * vertex format, while this keeps each one as an object.
     */
    public List<Vertex> getVertices() {
        return vertices;
    }

    @Override
    public VertexConsumer addVertex(float x, float y, float z) {
        vertices.add(new Vertex(new Vector3f(x, y, z)));
        return this;
    }

    @Override
    public VertexConsumer setColor(int red, int green, int blue, int alpha) {
        last().color = new int[] {red, green, blue, alpha};
        return this;
    }

    @Override
    public VertexConsumer setUv(float u, float v) {
        last().uv = new float[] {u, v};
        return this;
    }

    @Override
    public VertexConsumer setUv1(int u, int v) {
        last().overlay = new int[] {u, v};
        return this;
    }

    @Override
    public VertexConsumer setUv2(int u, int v) {
        last().light = new int[] {u, v};
        return this;
    }

    @Override
    public VertexConsumer setNormal(float x, float y, float z) {
        last().normal = new Vector3f(x, y, z);
        return this;
    }

    private Vertex last() {
        if (vertices.isEmpty()) {
            throw new IllegalStateException("Not building a vertex");
        }
        return vertices.get(vertices.size() - 1);
    }

    /** One vertex as drawn: its position and the attributes set on it. */
    public static class Vertex {
        public final Vector3f position;
        public int[] color;
        public float[] uv;
        public int[] overlay;
        public int[] light;
        public Vector3f normal;

        Vertex(Vector3f position) {
            this.position = position;
        }
    }
}
