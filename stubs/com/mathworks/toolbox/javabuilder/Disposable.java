// Stand-in for the runtime library: an object whose native resources dispose() frees.
package com.mathworks.toolbox.javabuilder;

public interface Disposable {
  void dispose();
}
