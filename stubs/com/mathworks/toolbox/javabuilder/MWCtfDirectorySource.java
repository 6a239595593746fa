// Stand-in for the runtime library: the archive in a folder.
package com.mathworks.toolbox.javabuilder;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class MWCtfDirectorySource implements MWCtfSource {
  private final String fDirectory;

  public MWCtfDirectorySource(String directory) {
    fDirectory = directory;
  }

  @Override
  public void extract(String componentName, File extractDir) throws IOException {
    String archive = componentName + ".m";
    // Copies nothing where the archive is already in extractDir.
    Files.copy(new File(fDirectory, archive).toPath(), new File(extractDir, archive).toPath(),
               StandardCopyOption.REPLACE_EXISTING);
  }
}
