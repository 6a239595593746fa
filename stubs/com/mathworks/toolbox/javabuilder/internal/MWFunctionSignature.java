// Stand-in for the runtime library: a component's MATLAB function, of which it keeps the name.
package com.mathworks.toolbox.javabuilder.internal;

public class MWFunctionSignature {
  public final String name;

  public MWFunctionSignature(int maxOutputs, boolean hasVarargout, String name, int maxInputs,
                             boolean hasVarargin) {
    this.name = name;
  }
}
