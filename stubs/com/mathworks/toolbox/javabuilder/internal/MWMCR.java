// Stand-in for the runtime library's runtime: runs a component's MATLAB function in one GNU Octave
// session (octave-cli), which it talks to through the session's standard input and output.
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.StringJoiner;

public class MWMCR {
  private static final String DONE = "@@MWMCR done";
  private static final String FAILED = "@@MWMCR failed ";

  private final Process fOctave;
  private final PrintStream fIn;
  private final BufferedReader fOut;

  private MWMCR(Process octave) {
    fOctave = octave;
    fIn = new PrintStream(octave.getOutputStream(), true, StandardCharsets.UTF_8);
    fOut = new BufferedReader(new InputStreamReader(octave.getInputStream(), StandardCharsets.UTF_8));
  }

  /** Extracts the component's archive and starts an Octave session with it on the path. */
  public static MWMCR newInstance(MWComponentOptions options, Class<?> componentClass,
      String componentName, String componentId, int[] version) throws MWException {
    String folder = options.getExtractLocation().getDirectory();
    File dir = folder == null ? new File(System.getProperty("java.io.tmpdir"), componentId)
                              : new File(folder);
    try {
      dir.mkdirs();
      options.getCtfSource().extract(componentName, dir);
      return new MWMCR(new ProcessBuilder("octave-cli", "-q", "--path", dir.getPath())
          .redirectError(ProcessBuilder.Redirect.INHERIT).start());
    } catch (IOException e) {
      throw new MWException("Cannot start " + componentName + ": " + e);
    }
  }

  public static List<Object> getRhsCompat(Object[] rhs, MWFunctionSignature signature) {
    return Arrays.asList(rhs);
  }

  /** Calls the function with the inputs; returns once it has finished and its figures are drawn. */
  public void invoke(List lhs, List rhs, MWFunctionSignature signature) throws MWException {
    run(signature.name + "(" + arguments(rhs) + "); drawnow;");
  }

  /**
   * Calls the function with the arguments, then waits until its figures are closed; the figure
   * windows take events such as a close only in __fltk_check__.
   */
  public void runMain(MWFunctionSignature signature, String[] args) throws MWException {
    run(signature.name + "(" + arguments(Arrays.asList(args)) + "); drawnow;"
        + " while ~isempty(get(0, 'children')), __fltk_check__; pause(0.1); end;");
  }

  /** Ends the session, which closes its figures. */
  public void dispose() {
    fOctave.destroyForcibly();
  }

  /** Octave's form of the inputs: strings as char arrays, numbers as numbers. */
  private static String arguments(List<?> rhs) throws MWException {
    StringJoiner joined = new StringJoiner(", ");
    for (Object input : rhs) {
      if (input instanceof Number) {
        joined.add(String.valueOf(((Number) input).doubleValue()));
      } else if (input instanceof String) {
        // the string's UTF-8 bytes, each from 0 to 255
        joined.add("char(" + Arrays.toString(((String) input).getBytes(StandardCharsets.UTF_8))
            .replace("-", "256-") + ")");
      } else {
        throw new MWException("Unsupported input: " + input);
      }
    }
    return joined.toString();
  }

  /** Runs the statements in the session; what they print goes to System.out, an error is thrown. */
  private synchronized void run(String statements) throws MWException {
    fIn.println("try, " + statements + " disp('" + DONE + "'); catch e, disp(['" + FAILED
        + "' strrep(e.message, \"\\n\", ' ')]); end");
    try {
      for (String line; (line = fOut.readLine()) != null; ) {
        if (line.equals(DONE)) {
          return;
        }
        if (line.startsWith(FAILED)) {
          throw new MWException(line.substring(FAILED.length()));
        }
        System.out.println(line);
      }
    } catch (IOException e) {
      throw new MWException(e.toString());
    }
    throw new MWException("The Octave session has ended");
  }
}
