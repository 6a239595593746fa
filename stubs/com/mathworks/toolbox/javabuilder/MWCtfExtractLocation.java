// Stand-in for the runtime library: the folder that a component's archive is extracted to.
package com.mathworks.toolbox.javabuilder;

public class MWCtfExtractLocation {
  /** A folder of the component's own under the system temp folder. */
  public static final MWCtfExtractLocation EXTRACT_TO_CACHE = new MWCtfExtractLocation(null);

  private final String fDirectory;

  public MWCtfExtractLocation(String directory) {
    fDirectory = directory;
  }

  /** The folder, or null for the cache. */
  public String getDirectory() {
    return fDirectory;
  }
}
