// Stand-in for the runtime library: an error of the runtime or of the function that it runs.
package com.mathworks.toolbox.javabuilder;

public class MWException extends Exception {
  public MWException(String message) {
    super(message);
  }
}
