/*
 * Creates the MATLAB runtime instance (MWMCR) for the imgShow component by passing its name, id
 * and options to MWMCR.newInstance. The no-argument overload uses the default options, and both
 * paths go through the options-taking method.
 */
package imgShow;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

public class ImgShowMCRFactory {

  private static final String sComponentId = "imgShow_BDD441FF63616951C0CF93D8750520EC"; 
  private static final String sComponentName = "imgShow";
  /**
   * Default options extract the archive to the cache and read it through this class's class
   * loader.
   */
  private static final MWComponentOptions sDefaultComponentOptions =
    new MWComponentOptions(
      MWCtfExtractLocation.EXTRACT_TO_CACHE, 
      new MWCtfClassLoaderSource(ImgShowMCRFactory.class)
    );
  
  private ImgShowMCRFactory() {}
  
  public static MWMCR newInstance(MWComponentOptions componentOptions) throws MWException {
    // Fall back to the archive bundled with this class when no CTF source is given
    if (null == componentOptions.getCtfSource()) {
      // The CTF source is set on a new options object built from the given one, not on the
      // caller's object.
      componentOptions = new MWComponentOptions(componentOptions);
      componentOptions.setCtfSource(sDefaultComponentOptions.getCtfSource());
    }
    return MWMCR.newInstance(
      componentOptions, 
      ImgShowMCRFactory.class, 
      sComponentName, 
      sComponentId,
      new int[] {9,3,0}
    );
      
  }
  
  /**
   * Uses the shared default options, so the archive always comes from the class loader.
   */
  public static MWMCR newInstance() throws MWException {
    return newInstance(sDefaultComponentOptions);
  }
}
