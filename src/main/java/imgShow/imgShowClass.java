package imgShow;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The <code>imgShowClass</code> class provides a Java interface to the
 * <code>imgShow</code> MATLAB function.
 * <p>
 * The {@link #dispose} method <b>must</b> be called on a <code>imgShowClass</code> 
 * instance when it is no longer needed to ensure that native resources allocated by this class 
 * are properly freed.
 */
public class imgShowClass extends MWComponentInstance<imgShowClass>
{


  /**
   * Keep track of all the existing classes being used by this application.
   */
  private static final Set<Disposable> sInstances = new HashSet<Disposable>();

  /**
   * Signature of the <code>imgShow</code> MATLAB function.
   */
  private static final  MWFunctionSignature sImgShowSignature
    = new MWFunctionSignature(/* max outputs = */ 0,
                              /* has varargout = */ false,
                              /* function name = */ "imgShow",
                              /* max inputs = */ 1,
                              /* has varargin = */ false);

  /**
   * Constructs a new instance of the <code>imgShowClass</code> class and
   * registers it in the instance store.
   *
   * @param   mwMCR   MW interface object
   * @exception MWException An error has occurred during the function call
   */
  private imgShowClass(MWMCR mwMCR) throws MWException
  {
    // The instance is registered only after the superclass constructor succeeds, so a failed
    // construction leaves no entry in the set.
    super(mwMCR);
    // Every access to the static set locks on the class object, because HashSet has no
    // synchronization of its own.
    synchronized (imgShowClass.class) {
      sInstances.add(this);
    }
  }

  /**
   * Constructs a new instance of the <code>imgShowClass</code> class.
   *
   * @exception MWException An error has occurred during the function call
   */
  public imgShowClass() throws MWException
  {
    this(ImgShowMCRFactory.newInstance());
  }


  /**
   * Get the component options needed to create a MWMCR 
   * that extracts and loads the CTF archive from the given location.
   * @param ctfFilePath  A string containing the path for the CTF deployable archive
   * @return A set of options to be used to create the MWMCR
   */
  private static MWComponentOptions getPathToComponentOptions(String ctfFilePath)
  {
    // The same path serves as both extraction location and archive source.
    return new MWComponentOptions(new MWCtfExtractLocation(ctfFilePath),
                                  new MWCtfDirectorySource(ctfFilePath));
  }
    

  /**
   * Constructs a new instance of the <code>imgShowClass</code> class. Use this
   * constructor if you wish to load the CTF archive from, and extract its
   * contents to, a specific directory.
   * 
   * @param pathToComponentCTFArchive a path to the component's ctf archive.
   * @exception MWException An error has occurred during the function call
   */
  public imgShowClass(String pathToComponentCTFArchive) throws MWException
  {
    this(ImgShowMCRFactory.newInstance(getPathToComponentOptions(pathToComponentCTFArchive)));
  }


  /**
    * Constructs a new instance of the <code>imgShowClass</code> class.
    *
    * @param   cmpOpts   special component configuration settings
    * @exception MWException An error has occurred during the function call
    */
  public imgShowClass(MWComponentOptions cmpOpts) throws MWException 
  {
    this(ImgShowMCRFactory.newInstance(cmpOpts));
  }
 



  /**
   * Frees native resources associated with this object
   */
  @Override
  public void dispose()
  { 
    // Removal sits in finally so the instance leaves the set even when native disposal throws.
    try {
      super.dispose();
    } finally {
      synchronized (imgShowClass.class) {
        sInstances.remove(this);
      }
    }
  }


  /**
   * Runs the <code>imgShow</code> MATLAB function with the given command-line arguments.
   *
   * @param   argsIn    Input arguments
   */
  public static void main(final String[] argsIn)
  {
    try {
      // This MWMCR is never added to the instance set, so disposeAllInstances does not reach it.
      MWMCR mcr =  ImgShowMCRFactory.newInstance();
      mcr.runMain( sImgShowSignature, argsIn);
      // Dispose is skipped if runMain throws, because it is not in a finally block.
      mcr.dispose();
    } catch(Throwable t){
      // Errors are printed, not rethrown, so the process exit status does not reflect failure.
      t.printStackTrace();
    }
  }

  /**
   * Dispose of all the instances created.
   */
  public static void disposeAllInstances() 
  {
    synchronized (imgShowClass.class) {
      // Each dispose removes its instance from the set (the lock is reentrant), so the loop goes
      // over a copy of the set.
      for (Disposable instance : new HashSet<Disposable>(sInstances)) {
        instance.dispose();
      }
      // Each dispose has removed its own instance, so the set is already empty before this clear.
      sInstances.clear();
    }
  }


  /**
   * Provides the interface for calling the <code>imgShow</code> MATLAB function
   * where the caller passes in a List of input arguments and a List for capturing outputs.
   *
   * @param lhs list for capturing outputs
   * @param rhs list containing inputs
   * @exception MWException An error has occurred during the function call
   */
  public  void imgShow(List lhs, List rhs) throws MWException 
  {
    fMCR.invoke(lhs, rhs, sImgShowSignature);
  }
  
  /**
   * Provides the interface for calling the <code>imgShow</code> MATLAB function
   * where the caller passes in an Object[] of input arguments and an Object[] for capturing outputs.
   *
   * @param lhs array for capturing outputs
   * @param rhs array containing inputs
   * @exception MWException An error has occurred during the function call
   */
  public  void imgShow(Object[] lhs, Object[] rhs) throws MWException
  {
    // Arrays.asList gives fixed-size views, so the runtime can fill existing slots but cannot add
    // outputs.
    fMCR.invoke(Arrays.asList(lhs), 
                Arrays.asList(rhs), 
                sImgShowSignature);
  }
  

  /**
   * Provides the interface for calling the <code>imgShow</code> MATLAB function
   * where the caller passes in a list of input arguments. The function has no
   * outputs, so an empty array is returned.
   *
   * @param rhs inputs
   * @return  empty array of outputs
   * @exception MWException An error has occurred during the function call
   */
  public  Object[] imgShow(Object... rhs) throws MWException 
  {
    // The signature declares zero outputs, so the output array stays empty.
    Object[] lhs = new Object[0];
    // getRhsCompat adapts the varargs inputs to the signature, which accepts at most one input.
    fMCR.invoke(Arrays.asList(lhs), MWMCR.getRhsCompat(rhs, sImgShowSignature), sImgShowSignature);
    return lhs;
  }
}
