// Stand-in for the runtime library: the archive bundled as a resource beside a class.
package com.mathworks.toolbox.javabuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class MWCtfClassLoaderSource implements MWCtfSource {
  private final Class<?> fClass;

  public MWCtfClassLoaderSource(Class<?> cls) {
    fClass = cls;
  }

  @Override
  public void extract(String componentName, File extractDir) throws IOException {
    String archive = componentName + ".m";
    try (InputStream in = fClass.getResourceAsStream(archive)) {
      if (in == null) {
        throw new FileNotFoundException(archive + " beside " + fClass.getName());
      }
      Files.copy(in, new File(extractDir, archive).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
  }
}
