// Stand-in for the runtime library: where a component's archive is read from and extracted to.
package com.mathworks.toolbox.javabuilder;

public class MWComponentOptions {
  private final MWCtfExtractLocation fExtractLocation;
  private MWCtfSource fCtfSource;

  public MWComponentOptions(MWCtfExtractLocation extractLocation, MWCtfSource ctfSource) {
    fExtractLocation = extractLocation;
    fCtfSource = ctfSource;
  }

  public MWComponentOptions(MWComponentOptions options) {
    this(options.fExtractLocation, options.fCtfSource);
  }

  public MWCtfExtractLocation getExtractLocation() {
    return fExtractLocation;
  }

  public MWCtfSource getCtfSource() {
    return fCtfSource;
  }

  public void setCtfSource(MWCtfSource ctfSource) {
    fCtfSource = ctfSource;
  }
}
