// Stand-in for the runtime library: where a component's deployable archive is read from. In this
// stand-in the archive of component X is its MATLAB file X.m.
package com.mathworks.toolbox.javabuilder;

import java.io.File;
import java.io.IOException;

public interface MWCtfSource {
  /** Copies the archive of the named component into the folder extractDir. */
  void extract(String componentName, File extractDir) throws IOException;
}
