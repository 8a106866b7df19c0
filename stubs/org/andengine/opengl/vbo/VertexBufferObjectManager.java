// Stand-in for AndEngine's VertexBufferObjectManager (not served). The engine keeps OpenGL vertex
// buffers here; this stand-in draws with a Canvas and has none, so it carries no state. It is
// passed around only because the engine's constructors take it.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
