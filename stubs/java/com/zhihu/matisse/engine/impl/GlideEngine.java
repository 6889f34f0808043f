// Replaces Matisse's engine.impl.GlideEngine, written from the app's callers.
package com.zhihu.matisse.engine.impl;

/** The thumbnail loader of the library's own grid; the system picker used here draws its own thumbnails. */
public class GlideEngine {
}
